/*
 * Models a serialized response holding an optional error and data payload; the payload maps
 * snake_case and underscore-prefixed JSON keys onto properties.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ShareFavoriteApiDTO() {
    @Serializable
    class ShareFavoriteDTO() {
        var error: TrueError? = null
        var data: ShareFavoriteDataDTO? = null
    }

    @Serializable
    class ShareFavoriteDataDTO() {
        @SerialName("_id")
        var id: String? = null
        var city: String? = null
        /**
         * Counts stay nullable strings defaulting to null, so a missing key decodes as null.
         */
        @SerialName("apartments_count")
        var apartmentsCount: String? = null
        @SerialName("blocks_count")
        var blocksCount: String? = null
        @SerialName("total_count")
        var totalCount: String? = null
    }
}
