package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only groups the nested DTO.
 */
class FavoriteListApiDTO{
    // Counts of apartments, blocks, total items and hidden items in a favorite list.
    @Serializable
    class FavoriteListCountersDTO {
        /**
         * A counter missing from the JSON decodes as 0 through its default.
         */
        @SerialName("apartments_count") var apartmentsCount: Int = 0
        @SerialName("blocks_count") var blocksCount: Int = 0
        @SerialName("total_count") var totalCount: Int = 0
        @SerialName("hidden_count") var hiddenCount: Int = 0
    }

}
