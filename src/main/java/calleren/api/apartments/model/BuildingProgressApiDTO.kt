/*
 * Serializable model of a building-progress response, nested as years, then months, then images,
 * with each image's full link built from its path and file name.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession

class BuildingProgressApiDTO {
    @Serializable
    class BuildingProgressDTO {
        /**
         * Reading error falls back to errors when error itself is null, so a failure sent under
         * either key is seen here.
         */
        var error : JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        var data: MutableList<BuildingProgressDataDTO>? = mutableListOf()
    }

    @Serializable
    class BuildingProgressDataDTO {
        var year = 0
        var months: MutableList<BuildingProgressMonthDTO> = mutableListOf()
    }

    @Serializable
    class BuildingProgressMonthDTO {
        var month = 1
        var images: MutableList<BuildingProgressImagesDTO> = mutableListOf()
    }

    @Serializable
    class BuildingProgressImagesDTO {
        var path: String? = null

        @SerialName("file_name")
        var fileName: String? = null

        /**
         * Not serialized; recomputed on each read, and null unless both path and fileName are set.
         */
        @Transient
        var link: String? = null
            get() = if (path == null || fileName == null) {
                null
            } else  {
                TrendSession.instance.links.IMAGES_URL + path + fileName
            }
    }
}
