/*
 * Ignores the response contents entirely and calls success with no arguments whenever a response
 * arrives.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BaseResponseDTO

internal class ApartmentsClearFavorite2(
    private val success: () -> Unit
) : (BaseResponseDTO.BaseDTO) -> Unit {
    override fun invoke(result: BaseResponseDTO.BaseDTO) {
        success()
    }

}
