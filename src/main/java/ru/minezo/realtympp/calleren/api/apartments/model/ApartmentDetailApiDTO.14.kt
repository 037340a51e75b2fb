package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.TrendSession

/**
 * Room and image detail types of an apartment, with their serialized fields and accessors.
 */
@Serializable
class ApartmentDetailApiDTO(
) {
    @Serializable
    class ApartmentDetailRoomDTO(
    ) {
        @SerialName("_id")
        var id : String? = null
        @SerialName("name_all")
        var nameAll : String? = null
        @SerialName("name_short")
        var nameShort : String? = null
        @SerialName("name_one")
        var nameOne : String? = null
        @SerialName("name")
        var name : String? = null
        @SerialName("crm_id")
        var crmId : String? = null
        var priority : String? = null
    }

    @Serializable
    class ApartmentDetailImageDTO(
    ) {
        @SerialName("_id")
        var id : String? = null
        var path : String? = null
        @SerialName("file_name")
        var fileName : String? = null

        // Not serialized; the getter always builds the link from path and fileName.
        @Transient
        var link: String? = null
            get() {
                // Null if either part is missing, so no partial URL is ever formed.
                return if (path == null || fileName == null) {
                    null
                } else {
                    // Parts are joined with no separator, so path "rooms/" and fileName "1.jpg"
                    // give IMAGES_URL + "rooms/1.jpg". The base is read from the session on every
                    // access.
                    TrendSession.getInstance().links.IMAGES_URL + path + fileName
                }
            }
    }
}
