/*
 * Holds the kotlinx.serialization models for an authorization response, nested as wrapper, then
 * data with a token and user, then the user's optional manager, then the manager's optional photo.
 * Every field has a default, so keys missing from the JSON decode as null or false.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.TrendSession

class AuthorizationApiDTO {
    @Serializable
    class AuthorizationDTO {
        var error: TrueError? = null
        var data: AuthorizationDataDTO? = null
    }

    @Serializable
    class AuthorizationDataDTO {
        var token: String? =  null
        var user: AuthorizationUserDTO? = null
    }

    @Serializable
    class AuthorizationUserDTO {
        /**
         * Read from the JSON key "_id".
         */
        @SerialName("_id")
        var id: String? =  null
        @SerialName("manager_appointed")
        var managerAppointed: Boolean =  false
        var phone: String? =  null
        var email: String? =  null
        var name: String? =  null
        var surname: String? =  null
        @SerialName("middle_name")
        var middleName: String? =  null
        var manager: AuthorizationManagerDTO? = null
    }

    @Serializable
    class AuthorizationManagerDTO {
        @SerialName("_id")
        var id: String? =  null
        var email: String? =  null
        var phone: String? =  null
        var name: String? =  null
        var photo: ImageDTO? =  null
    }

    @Serializable
    class ImageDTO {
        var path: String? =  null
        @SerialName("file_name")
        var fileName: String? =  null

        /**
         * Left out of serialization and computed on each read as the images base URL from
         * TrendSession plus path plus fileName, with no separator added. For example, path "a/"
         * and fileName "b.jpg" give base + "a/b.jpg". The result is null when either part is
         * missing.
         */
        @Transient
        var link: String? =  null
            get() {
                return if (path != null && fileName != null) {
                    TrendSession.getInstance().links.IMAGES_URL + path + fileName
                } else {
                    null
                }
            }
    }
}
