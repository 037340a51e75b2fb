/*
 * Groups kotlinx-serializable response shapes: an optional error plus optional data whose only
 * field is a nullable message, all defaulting to null.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable

class AuthorizationCodeApiDTO {

    @Serializable
    class AuthorizationCodeDTO {
        var error: TrueError? = null
        var data: AuthorizationCodeDataDTO? = null
    }

    @Serializable
    class AuthorizationCodeDataDTO {
        var message: String? = null
    }
}
