/*
 * Takes a map of named request results and reports only an outcome, so success receives no
 * response data.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import calleren.api.model.BaseError

/**
 * Runs [exception] if the responses contain an error, otherwise [success].
 */
internal class SmsDeleteAccountResultHandler(
    private val success: () -> Unit,
    private val exception: (BaseError) -> Unit
) : (Map<String, RequestResult>) -> Unit {

    override fun invoke(result: Map<String, RequestResult>) {
        // An error found by getBaseErrorFromResponses goes to exception, and the early return
        // keeps success from also running.
        getBaseErrorFromResponses(result)?.let {
            exception.invoke(it)
            return
        }
        success()
    }
}
