/*
 * Mutable serializable error record with code, description and params fields.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TrueError {
    @SerialName("code")
    var code = 0

    /**
     * Serialized under the key description, not the property name.
     */
    @SerialName("description")
    var descriptionText: String? = null

    @SerialName("params")
    var params: Map<String, String?> = HashMap()
}
