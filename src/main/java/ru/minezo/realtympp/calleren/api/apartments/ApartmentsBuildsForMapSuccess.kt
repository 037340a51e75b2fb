/*
 * Routes a builds-map response to one of two callbacks: when the data payload is missing,
 * exception gets a BaseError with code 99999; otherwise success gets the data.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BuildsMapApiDTO
import calleren.api.model.BaseError

internal class ApartmentsBuildsForMapSuccess(
    private val exception: (BaseError) -> Unit,
    private val success: (BuildsMapApiDTO.BuildsMapDataDTO) -> Unit
) : (BuildsMapApiDTO.BuildsMapDTO) -> Unit {

    override fun invoke(result: BuildsMapApiDTO.BuildsMapDTO) {
        if (result.data == null) {
            // A response without data is reported as a generic client-side error
            exception.invoke(
                BaseError().apply {
                    this.errorCode = 99999
                    this.errorMessage = "data is null. ${result.getError()}"
                }
            )
        } else {
            // The payload is passed along as received, without sorting or copying.
            success.invoke(result.data!!)
        }
    }
}
