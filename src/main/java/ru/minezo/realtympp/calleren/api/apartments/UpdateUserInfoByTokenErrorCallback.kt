/*
 * Hands each user-info update error to the supplied handler, first rewriting its error code in
 * place for one HTTP status.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class UpdateUserInfoByTokenErrorCallback(
    private val exception: (BaseError) -> Unit,
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        // A 403 response is reported with error code 25.
        if (error.httpStatusCode == 403) {
            error.errorCode = 25
        }

        // The handler gets the same error object, and other statuses keep their original error
        // code.
        exception(error)
    }
}
