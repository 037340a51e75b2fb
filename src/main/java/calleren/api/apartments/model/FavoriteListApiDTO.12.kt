package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("PropertyName")
class FavoriteListApiDTO {

    /**
     * JSON key "room" decodes into roomCrmId; every field has a null default, so absent keys
     * decode as null.
     */
    @Serializable
    class MinAreaTotalDTO (
        @SerialName("room")
        var roomCrmId: String? = null,
        var area: String? = null
    )

    @Serializable
    class MinPricesDTO (
        @SerialName("room")
        var roomCrmId: String? = null,
        var price: String? = null,
        var rooms: String? = null,
    )

    /**
     * JSON keys "_id" and "crm_id" map to id and crmId.
     */
    @Serializable
    class BuilderDTO (
        @SerialName("_id")
        var id: String? = null,
        var guid: String? = null,
        var name: String? = null,
        @SerialName("crm_id")
        var crmId: String? = null,
    )

}
