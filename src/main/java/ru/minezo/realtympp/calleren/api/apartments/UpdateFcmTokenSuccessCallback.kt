/*
 * Adapts the token-update success path: it drops the returned DTO and just signals completion.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BaseResponseDTO

internal class UpdateFcmTokenSuccessCallback(
    private val success: () -> Unit,
) : (BaseResponseDTO.BaseDTO) -> Unit {

    override fun invoke(result: BaseResponseDTO.BaseDTO) {
        success()
    }
}
