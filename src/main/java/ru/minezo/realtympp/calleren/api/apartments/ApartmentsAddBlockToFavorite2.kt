/*
 * Turns a favorite-add response into one callback: when an errors object is present it becomes a
 * BaseError for exception; otherwise the nested result id, which may be null, goes to success.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.AddFlatToFavoriteApiDTO
import calleren.api.model.BaseError

internal class ApartmentsAddBlockToFavorite2(
    private val success: (String?) -> Unit,
    private val exception: (BaseError) -> Unit
) : (AddFlatToFavoriteApiDTO.AddFlatToFavoriteDTO) -> Unit {

    override fun invoke(result: AddFlatToFavoriteApiDTO.AddFlatToFavoriteDTO) {
        val errors = result.errors
        if (errors != null) {
            val baseError = BaseError()
            baseError.errorMessage = errors.descriptionText
            // Error code 4 is reported as 100, and any other code passes through unchanged: 4
            // becomes 100, while 7 stays 7.
            baseError.errorCode = if(errors.code == 4) 100 else errors.code
            baseError.incorrectToken = false
            baseError.httpStatusCode = 200
            exception(baseError)
        } else {
            success(result.data?.result?.id)
        }
    }
}
