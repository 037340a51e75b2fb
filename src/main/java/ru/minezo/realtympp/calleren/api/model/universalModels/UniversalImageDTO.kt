/*
 * Holds an image reference read from the "path" and "file_name" keys and builds URLs from it. Each
 * link getter joins TrendSession's IMAGES_PATH, the path, an optional prefix and the file name. It
 * reads the session singleton on every access, so the base is whatever the current session holds.
 */
package ru.minezo.realtympp.calleren.api.model.universalModels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.TrendSession

@Serializable
data class UniversalImageDTO(
    @SerialName("path")
    val path: String? = null,
    @SerialName("file_name")
    val fileName: String? = null
) {

    /**
     * The parts are joined with no separator, so path "a/" and file "b.jpg" give IMAGES_PATH +
     * "a/b.jpg". A null or blank part yields null rather than a partial URL.
     */
    val link: String?
        get() = if (path.isNullOrBlank() || fileName.isNullOrBlank()) {
            null
        }
        else
        {
            TrendSession.getInstance().links.IMAGES_PATH + path + fileName
        }

    val linkSmall: String?
        get() = if (path.isNullOrBlank() || fileName.isNullOrBlank()) {
            null
        }
        else
        {
            TrendSession.getInstance().links.IMAGES_PATH + path + "l_" + fileName
        }

    val linkMedium: String?
        get() = if (path.isNullOrBlank() || fileName.isNullOrBlank()) {
            null
        }
        else
        {
            // Same null rule as link, with "m_" placed directly before the file name.
            TrendSession.getInstance().links.IMAGES_PATH + path + "m_" + fileName
        }

    val linkLarge: String?
        get() = if (path.isNullOrBlank() || fileName.isNullOrBlank()) {
            null
        }
        else
        {
            TrendSession.getInstance().links.IMAGES_PATH + path + "l_" + fileName
        }

}
