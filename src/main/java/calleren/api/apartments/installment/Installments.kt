/*
 * Requests one block's installment list over GET and reports the outcome through callbacks,
 * returning a Disposable for the request. Only the decoded data block reaches success; every
 * failure reaches exception as a BaseError.
 */
package calleren.api.apartments.installment

import garvitia.Disposable
import garvitia.EmptyDisposable
import garvitia.SingleReq
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.api.BaseApiClient
import calleren.api.apartments.installment.model.InstallmentApiDTO
import calleren.api.model.BaseError

class Installments: BaseApiClient() {
    fun getInstallment(blockId: String, flatTypeId: String?, success: (InstallmentApiDTO.InstallmentDataDTO) -> Unit, exception: (BaseError) -> Unit): Disposable {
        // When hasRequestError returns an error, exception runs at once and an EmptyDisposable is
        // returned, so no request is sent.
        hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        val request = SingleReq()
        // blockId is appended as is, so block "42" yields INSTALLMENT_URL followed by "42/list/".
        val rb = networkGet(TrendSession.instance.links.INSTALLMENT_URL + blockId + "/list/")
        rb.url.parameters.append("in_flat", "1")
        // in_flat=1 is always sent; room_type_id is added only when flatTypeId is non-null.
        if (flatTypeId != null) rb.url.parameters.append("room_type_id", flatTypeId)
        return request.setRequestBuilder(rb).subscribe(
            InstallmentApiDTO.InstallmentDTO.serializer(),
            { data -> data.data?.let { success(it) } ?: run {
                    // A response without a data block is reported as a parse error
                    val err = BaseError()
                    err.errorCode = 99999
                    err.errorMessage = "Can't parse JSON ${data.error}"
                    exception(err) } },
            { err -> exception(err) })
    }
}
