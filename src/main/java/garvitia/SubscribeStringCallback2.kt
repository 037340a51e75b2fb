/*
 * Hands the error to the callback first, and only then disposes the request.
 */
package garvitia

import calleren.api.model.BaseError

fun subscribeStringCallback2(callException: (BaseError) -> Unit, baseError: BaseError, req: SingleReq){
    callException(baseError)
    req.dispose()
}
