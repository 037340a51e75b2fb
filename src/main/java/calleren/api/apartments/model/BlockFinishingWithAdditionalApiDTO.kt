package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class BlockFinishingWithAdditionalApiDTO {
    // Falls back to "errors" when "error" is absent
    var error: JsonElement? = null
        get() = field ?: errors

    /**
     * Read through error's getter, so either response key reports the error.
     */
    var errors: JsonElement? = null

    var data: BlockFinishingWithAdditionalApi? = null
}
