/*
 * Unwraps a map search response: missing data becomes a BaseError with code 99999 for exception;
 * otherwise the data goes to success.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.ApartmentSearchApiDTO
import calleren.api.model.BaseError

internal class ApartmentsGetApartmentsListForMap4(
    private val exception: (BaseError) -> Unit,
    private val success: (ApartmentSearchApiDTO.ApartmentSearchDataDTO) -> Unit
) : (ApartmentSearchApiDTO.ApartmentSearchDTO) -> Unit {

    override fun invoke(result: ApartmentSearchApiDTO.ApartmentSearchDTO) {
        if (result.data == null) {
            val error = BaseError()
            error.errorCode = 99999
            // The message embeds the response's error field, so a null field yields the text "data
            // is null. null".
            error.errorMessage = "data is null. ${result.error}"
            exception(error)
        } else {
            success(result.data!!)
        }
    }

}
