package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.TrendSession

class FavoriteListApiDTO {
    @Serializable
    class RoomDTO {
        /**
         * Every field is nullable with a null default, so payloads missing any key still decode.
         */
        @SerialName("_id")
        var id: String? = null

        @SerialName("name_all")
        var nameAll: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        @SerialName("name_one")
        var nameOne: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class ImageDTO {
        @SerialName("path")
        var path: String? = null

        @SerialName("file_name")
        var fileName: String? = null

        // Built from the images base URL, path and file name; the stored value is ignored
        @SerialName("link")
        var link: String? = null
            get() {
                // Returns null unless both path and file name are present.
                return if (path != null && fileName != null)
                    // Plain concatenation inserts no separator, so the base URL and path must
                    // already carry any slashes.
                    TrendSession.instance.links.IMAGES_URL + path + fileName
                else
                    null
            }
    }
}
