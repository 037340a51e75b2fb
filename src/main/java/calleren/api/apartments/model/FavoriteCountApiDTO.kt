/*
 * Models a favorite-count JSON response for kotlinx.serialization: a top-level object with
 * optional error fields and a data object nesting not-viewed counters and item counters. Nested
 * counter objects and every count start zero-filled, so missing keys decode as zeros rather than
 * null.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class FavoriteCountApiDTO {

    @Serializable
    class FavoriteCountDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        /**
         * Stays null when the response has no data key, unlike the nested counter objects.
         */
        var data: FavoriteCountDataDTO? = null
    }

    @Serializable
    class FavoriteCountDataDTO {
        @SerialName("not_viewed_counters")
        var notViewedCounters: FavoriteCountNotViewedCountersDTO? = FavoriteCountNotViewedCountersDTO()
        var counters: FavoriteCountCountersDTO? = FavoriteCountCountersDTO()
    }

    @Serializable
    class FavoriteCountNotViewedCountersDTO {
        var total: Int = 0
        var self: Int = 0

        @SerialName("not_self")
        var notSelf: Int = 0
    }

    @Serializable
    class FavoriteCountCountersDTO {
        @SerialName("apartments_count")
        var apartmentsCount: Int = 0

        @SerialName("blocks_count")
        var blocksCount: Int = 0

        @SerialName("total_count")
        var totalCount: Int = 0

        @SerialName("hidden_count")
        var hiddenCount: Int = 0
    }
}
