package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import ru.minezo.realtympp.calleren.api.TrendSession

class BlockDetailApiDTO {

    /**
     * Every field defaults to null, so keys absent from the payload decode to null.
     */
    @Serializable
    class BlockBuildingAddressDTO(
        var street: String?= null,
        var house: String?= null,
        var housing: String?= null
    )

    /**
     * Link joins base URL, path and fileName with no separator added; a null path or fileName
     * appears as "null" in it.
     */
    @Serializable
    open class BlockGalleryDTO(
        var src: String?= null,
        var path: String?= null,
        @SerialName("file_name")
        var fileName: String?= null
    ){
        // Always built from the current images base URL; the stored value is not read back.
        @Transient
        var link: String? = null
            get() = TrendSession.instance.links.IMAGES_URL + path + fileName
    }
}
