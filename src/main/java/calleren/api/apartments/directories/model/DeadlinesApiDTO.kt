/*
 * Models a deadlines response with an error value and a list of entries, each holding an optional
 * deadline string.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class DeadlinesApiDTO {

    @kotlinx.serialization.Serializable
    class DeadlinesDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors

        @Serializable
        var errors: JsonElement? = null

        /**
         * Starts as an empty list, not null, so an unfilled instance yields no entries; setData
         * may still set null.
         */
        private var data: List<DeadlinesDataDTO>? = mutableListOf()

        fun getData(): List<DeadlinesDataDTO>? {
            return data
        }

        fun setData(data: List<DeadlinesDataDTO>?) {
            this.data = data
        }
    }


    @kotlinx.serialization.Serializable
    class DeadlinesDataDTO {
        @Serializable
        var deadline: String? = null
    }
}
