/*
 * Kotlinx-serialization models for a collections API response, nested so a top-level envelope
 * holds an error value and a data object that lists collection entries.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only groups the nested serializable classes; it has no members of its own.
 */
class CollectionsApiDTO {
    @Serializable
    class CollectionsDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        var data: CollectionsDataDTO? = null
    }

    @Serializable
    class CollectionsDataDTO {
        @SerialName("_id")
        var id: String? = null
        var name: String? = null
        /**
         * Defaults to an empty list, so a response without this key decodes to no entries instead
         * of null.
         */
        var collections: List<CollectionsDetailDTO> = ArrayList()
    }

    @Serializable
    class CollectionsDetailDTO {
        @SerialName("_id")
        var id: String? = null
        var name: String? = null
        var title: String? = null
        @SerialName("description")
        var descriptionText: String? = null
        @SerialName("additional_description")
        var additionalDescription: String? = null
        var preview: String? = null
    }
}
