/*
 * Unwraps a search reply: a present payload goes to success, and a null payload becomes a locally
 * built error.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.ApartmentSearchApiDTO
import calleren.api.model.BaseError

internal class SearchApartmentsResultHandler (
    private val exception: (BaseError) -> Unit,
    private val success: (ApartmentSearchApiDTO.ApartmentSearchDataDTO) -> Unit
) : (ApartmentSearchApiDTO.ApartmentSearchDTO) -> Unit {

    override fun invoke(result: ApartmentSearchApiDTO.ApartmentSearchDTO) {
        if (result.data == null) {
            val e = BaseError()
            // The code 99999 marks this locally made error, and the message appends whatever the
            // reply's error field renders as.
            e.errorCode = 99999
            e.errorMessage = "data is null. ${result.error}"
            exception(e)
            // Return keeps success from running without a payload.
            return
        }
        success(result.data!!)
    }

}
