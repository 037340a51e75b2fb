package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.TrendSession

internal class BlockSearchApiDTO {

    @Serializable
    internal class BlockSearchApartmentAgents {
        @SerialName("block_id") var blockId: String? = null
        /**
         * The counts and the flag fall back to zero and false when the response omits their keys.
         */
        @SerialName("count_apartments_without_agent") var countApartmentsWithoutAgent: Int = 0
        @SerialName("count_active_apartments") var coutnActiveApartments: Int = 0
        @SerialName("is_only_agent_apartments") var isOnlyAgentApartments: Boolean = false
    }

    @Serializable
    internal class BlockSearchImagesDTO {
        @SerialName("path") var path: String? = null
        // Full image URL from the session's image base URL; null unless both path and file name are set
        @Transient var link: String? = null
            get() {
                // Built on each read from the current session's image base URL, so a value
                // assigned to link is never returned.
                return if (path == null || fileName == null) {null}
                else TrendSession.instance.links.IMAGES_URL + path + fileName
            }
        @SerialName("file_name") var fileName: String? = null
    }
}
