/*
 * Fetches finishing data for one finishing and block and passes the decoded data to a callback. A
 * pending request error from the base client goes to exception without a request. Otherwise one
 * GET runs through SingleReq, and the parsed data goes to success; if parsing yields null or data
 * is absent, neither callback fires.
 */
package ru.minezo.realtympp.calleren.api.finishings

import garvitia.Disposable
import garvitia.EmptyDisposable
import garvitia.SingleReq

import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.finishings.model.FinishingDTO

import calleren.api.BaseApiClient
import calleren.api.model.BaseError

class FinishingsApi : BaseApiClient() {

    fun getFinishingData(
        finishingId: String,
        blockId: String,
        success: (dto: FinishingDTO.FinishingDataDTO) -> Unit,
        exception: (error: BaseError) -> Unit
    ): Disposable {
        // On an error the request is skipped and EmptyDisposable is returned below.
        hasRequestError()?.let { error ->
            exception(error)
        } ?: run {
            // With ids "12" and "3" the URL is APARTMENTS_URL + "finishings/12/block/3/".
            val requestBuilder = networkGet(
                url = TrendSession.instance.links.APARTMENTS_URL +
                        "finishings/" + "$finishingId/" +
                        "block/" + "$blockId/"
            )
            // Returns early with the request's own Disposable, so the caller can cancel it.
            return SingleReq().multiRequests(
                mutableMapOf(
                    FINISHING_DATA to requestBuilder
                )
            ) { result ->
                resultToDataObject<FinishingDTO.FinishingApiDTO>(result[FINISHING_DATA])?.let { dto ->
                    dto.data?.let { success(it) }
                }
            }
        }
        return EmptyDisposable()
    }

    companion object {
        /**
         * Key linking the request to its entry in the result map.
         */
        private const val FINISHING_DATA = "FINISHING_DATA"
    }
}
