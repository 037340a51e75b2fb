package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.utils.Utils

class FavoriteListApiDTO {

    @Serializable
    class ApartmentAgents {
        @SerialName("block_id")
        var blockId: String? = null

        @SerialName("count_apartments_without_agent")
        var countApartmentWithoutAgent: String? = null

        @SerialName("count_active_apartments")
        var countActiveApartments: String? = null

        /**
         * Defaults to false when the key is missing, but an explicit JSON null still leaves it
         * null.
         */
        @SerialName("is_only_agent_apartments")
        var isOnlyAgentApartments: Boolean? = false
    }

    @Serializable
    class BlockSubwaysDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("line_number")
        var lineNumber: String? = null

        @SerialName("color")
        var color: String? = null
            get() = Utils.colorConverter(field)

        @SerialName("guid")
        var guid: String? = null

        @SerialName("distance_timing")
        var distanceTiming: String? = null

        @SerialName("distance_type")
        var distanceTypeText: String? = null
    }



}
