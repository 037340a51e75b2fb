package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.TrendSession

/**
 * Plain holder for the nested serializable classes; it is not serializable itself.
 */
class ApartmentSearchApiDTO {

    @Serializable
    class ApatmentSearchImagesDTO{

        /**
         * Joined straight onto fileName with no separator added; link is null unless both are set.
         */
        var path : String? = null
        @SerialName("file_name") var fileName : String? = null

        // Always built from the images base URL; a value set here is never read back
        @Transient
        var  link : String? = null
            get() = if(path != null && fileName != null) TrendSession.instance.links.IMAGES_URL + path + fileName else null

    }

    @Serializable
    class ApatmentSearchSubwayDTO {
        @SerialName("_id") var id : String? = null
        var name : String? = null
        var line : ApartmentSearchSubwayLineDTO? = null
        var guid : String? = null
        @SerialName("distance_time") var distanceTiming : String? = null
        @SerialName("distance_type") var distanceType : String? = null


    }

}
