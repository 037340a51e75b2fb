/*
 * Calls success for any removal reply and never reads the response body.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BaseResponseDTO

internal class RemoveFlatFromFavoriteResultHandler (
    private val success: () -> Unit
) : (BaseResponseDTO.BaseDTO) -> Unit {

    override fun invoke(result: BaseResponseDTO.BaseDTO) {
        success()
    }
}
