/*
 * Deserializes an image's path and file name, reading the name from the "file_name" key, and
 * builds full image URLs from them on demand.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.TrendSession

@Serializable
data class UniversalImageDTO(
    val path: String? = null,
    @SerialName("file_name")
    val fileName: String? = null
) {
    /**
     * Rebuilt on each read from the current session's IMAGES_PATH, and null if either part is null
     * or blank. The parts are joined with no separator, so path "a/" and name "b.jpg" give
     * IMAGES_PATH + "a/b.jpg".
     */
    val link get() = if (!path.isNullOrBlank() && !fileName.isNullOrBlank()) {
        TrendSession.getInstance().links.IMAGES_PATH + path + fileName
    } else null
    val linkSmall get() = if (!path.isNullOrBlank() && !fileName.isNullOrBlank()) {
        TrendSession.getInstance().links.IMAGES_PATH + path + "l_" + fileName
    } else null
    /**
     * Same rule, with "m_" placed before the file name.
     */
    val linkMedium get() = if (!path.isNullOrBlank() && !fileName.isNullOrBlank()) {
        TrendSession.getInstance().links.IMAGES_PATH + path + "m_" + fileName
    } else null
    val linkLarge get() = if (!path.isNullOrBlank() && !fileName.isNullOrBlank()) {
        TrendSession.getInstance().links.IMAGES_PATH + path + "l_" + fileName
    } else null
}
