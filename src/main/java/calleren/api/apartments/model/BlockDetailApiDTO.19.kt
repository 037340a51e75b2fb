package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import ru.minezo.realtympp.calleren.api.TrendSession

class BlockDetailApiDTO {

    @Serializable
    class ApartmentAgents {
        /**
         * Setters are private, so these values come only from deserialization.
         */
        @SerialName("block_id")
        var blockID: String? = null
            private set

        @SerialName("count_apartments_without_agent")
        var countApartmentsWithoutAgent: Long? = null
            private set

        @SerialName("count_active_apartments")
        var countActiveApartments: Long? = null
            private set

        /**
         * Stays false when the key is absent.
         */
        @SerialName("is_only_agent_apartments")
        var isOnlyAgentApartments: Boolean = false
            private set
    }


    @Serializable
    class BlockUniversalImagesDTO {
        @SerialName("path")
        var path: String? = null

        @SerialName("file_name")
        var fileName: String? = null

        // Full image URL, built from the session's image base URL, path and file name
        @Transient
        var link: String? = null
            get() {
                // Null unless both parts are present; the parts are joined as-is, with no
                // separator inserted. The value is recomputed from the current session on every
                // read and is left out of serialized form.
                return if (path != null && fileName != null) {
                    TrendSession.instance.links.IMAGES_URL + path + fileName
                } else null
            }
    }
}
