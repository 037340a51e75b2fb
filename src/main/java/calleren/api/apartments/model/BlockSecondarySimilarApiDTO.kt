/*
 * Holds a serializable similar-blocks response, pairing a list of block search entries with an
 * error value that can come from either of two fields.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

class BlockSecondarySimilarApiDTO {

    @Serializable
    class BlockSecondarySimilarDTO {

        // Falls back to errors when error is absent
        var error: JsonElement? = null
            get() = if (field != null) {
                field
            } else {
                errors
            }
        var errors: JsonElement? = null

        /**
         * Defaults to an empty list, so a response without data gives no entries instead of null.
         */
        var data: List<BlockSearchApiDTO.BlockSearchBlockDTO> = emptyList()

    }
}
