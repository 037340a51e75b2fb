/*
 * Serializable response models for adding a flat to favorites: an envelope carrying error details
 * or a data block whose result holds an id.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class AddFlatToFavoriteApiDTO {
    @Serializable
    class AddFlatToFavoriteDTO {
        // Falls back to the singular "error" field when "errors" is absent
        var errors: TrueError? = null
            get() {
                return field ?: error
            }
        var error: TrueError? = null
        @Suppress("unused")
        var data: AddFlatToFavoriteDataDTO? = null
    }

    @Serializable
    class AddFlatToFavoriteDataDTO {
        @Suppress("unused")
        var result: AddFlatToFavoriteResultDTO? = null
    }

    @Serializable
    class AddFlatToFavoriteResultDTO {
        /**
         * The id is read from the JSON key "_id", which the Kotlin name cannot match.
         */
        @Suppress("PropertyName")
        @SerialName("_id")
        var id: String? = null
    }
}
