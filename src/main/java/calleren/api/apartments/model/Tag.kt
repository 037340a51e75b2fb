/*
 * Serializable tag whose label and background colour are both required when decoding.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val label: String,
    @SerialName("bkgrd_color")
    val bkgrdColor: String
)
