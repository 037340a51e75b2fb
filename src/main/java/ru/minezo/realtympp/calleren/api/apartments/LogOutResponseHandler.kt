/*
 * Ignores the first reply's contents and subscribes a SingleReq built from the stored request
 * builder. The second reply goes to LogOutSuccessHandler or LogOutErrorHandler, and each clears
 * the stored user before calling back.
 */
package ru.minezo.realtympp.calleren.api.apartments

import io.ktor.client.request.HttpRequestBuilder
import garvitia.SingleReq
import calleren.api.apartments.model.BaseResponseDTO
import calleren.api.model.BaseError

internal class LogOutResponseHandler (
    private val httpRequest: HttpRequestBuilder,
    private val success: () -> Unit,
    private val exception: (BaseError) -> Unit
) : (BaseResponseDTO.BaseDTO) -> Unit {

    override fun invoke(response: BaseResponseDTO.BaseDTO) {
        val single = SingleReq().setRequestBuilder(httpRequest)
        single.subscribe(BaseResponseDTO.BaseDTO.serializer(),
            LogOutSuccessHandler(success), LogOutErrorHandler(exception))
    }

}
