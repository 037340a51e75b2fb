/*
 * Passes baseError to callException unless the throwable is a cancellation, then calls dispose on
 * the SingleReq in both cases.
 */
package garvitia

import java.util.concurrent.CancellationException

import calleren.api.model.BaseError

suspend fun SingleReq.subscribeMultiple5Error8(catchException:Throwable, callException:((BaseError)-> Unit), baseError: BaseError) {
// cancellation is not reported as an error
if (catchException !is CancellationException) {
    callException.invoke(baseError)
}
    this.dispose()
}
