/*
 * Delivers the result string to the success callback, then disposes the request.
 */
package garvitia

fun subscribeStringSuccess2(success: (String) -> Unit, resultString: String, req: SingleReq){
    success(resultString)
    req.dispose()
}
