package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.utils.Utils

/**
 * A response without an ids key leaves ids null rather than an empty list.
 */
@Serializable
class FavoriteListApiDTO(
    var ids: List<FavVM>? = null,
) {
    enum class StatusCode {
        /**
         * Server codes arrive as numeric strings, mapped to constants through their serial names.
         */
        @SerialName("100") SUCCESS,
        @SerialName("200") ACCESS_CODE_WRONG,
        @SerialName("350") ACCESS_CODE_EXPIRED,
        /**
         * UNDEFINED and ERROR have no serial name, so they match only their own constant names.
         */
        UNDEFINED,
        ERROR,
    }

    /**
     * Вложенный класс представляющий собой одну станцию метро с её линией.
     * Дистанция и время до метро.
     */
    @Serializable
    class SubwaysDTO {
        @SerialName("distance_time") var distanceTime: String? = null
        @SerialName("distance_type") var distanceType: String? = null
        @SerialName("_id") var id: String? = null
        var guid: String? = null
        var name: String? = null//name station
        @SerialName("crm_id") var crmId: String? = null
        var line: SubwayLineDTO? = null
    }

    @Serializable
    class SubwayLineDTO {
        @SerialName("_id") var id: String? = null
        var name: String? = null
        // the stored colour is passed through the converter on every read
        var color: String? = null
            get() = Utils.colorConverter(field)
        var line: String? = null
    }
}
