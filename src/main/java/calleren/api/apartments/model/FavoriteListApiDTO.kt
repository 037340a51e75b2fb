package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only groups the nested DTOs; this outer class is not itself serializable.
 */
class FavoriteListApiDTO {

    @Serializable
    class FavoriteListDTO {
        // Falls back to the "errors" payload when "error" is absent.
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        /**
         * Null defaults let responses omit any of these keys.
         */
        var data: FavoriteListDataDTO? = null
    }

    @Serializable
    class FavoriteListDataDTO {
        var counters: FavoriteListCountersDTO? = null
        var list: List<FavoriteListElementsDTO>? = null
    }

}
