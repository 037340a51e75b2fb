/*
 * Declares kotlinx-serializable holders for a locations response: a wrapper with a JSON error
 * element and a list of location entries, each carrying optional id, name and guid strings.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

public class LocationsApiDTO {
    @Serializable
    public class LocationsDTO {
        // Falls back to "errors" when "error" is absent.
        public var error: JsonElement? = null
            get() = field ?: errors
            set(value) {
                field = value
            }

        public var errors: JsonElement? = null

        /**
         * Starts as an empty list, so it stays non-null unless something sets it to null.
         */
        public var data: MutableList<LocationsDataDTO>? = mutableListOf()
            get() = field
    }

    @Serializable
    public class LocationsDataDTO {
        public var id: String? = null

        public var name: String? = null

        public var guid: String? = null
    }
}
