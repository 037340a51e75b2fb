/*
 * Reports the error to the callback unless the failure is a cancellation, which stays silent; the
 * request is disposed in either case.
 */
package garvitia

import java.util.concurrent.CancellationException

import calleren.api.model.BaseError

fun subscribeStringError2(catchException: Throwable, callException: (BaseError) -> Unit, baseError: BaseError, req: SingleReq){
    if(catchException !is CancellationException){
        callException(baseError)
    }
    req.dispose()
}
