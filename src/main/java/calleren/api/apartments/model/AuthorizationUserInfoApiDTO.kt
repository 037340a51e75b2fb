/*
 * Serializable user-info response holding a nullable error and nullable user data, typed with
 * AuthorizationApiDTO's user class.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable

class AuthorizationUserInfoApiDTO {

    @Serializable
    class AuthorizationUserInfoDTO {
        var error: TrueError? = null
        var data: AuthorizationApiDTO.AuthorizationUserDTO? = null
    }
}
