/*
 * Groups two serializable classes: a wrapper with optional error and data, and a data object of
 * three nullable strings.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable

class ModifierApiDTO {
    @Serializable
    class ModifierDTO(
        val error: TrueError? = null,
        var data: ModifierDataDTO? = null
    )

    /**
     * Every field defaults to null, so missing keys still decode.
     */
    @Serializable
    class ModifierDataDTO(
        var n: String? = null,
        var nModified: String? = null,
        var ok: String? = null
    )
}
