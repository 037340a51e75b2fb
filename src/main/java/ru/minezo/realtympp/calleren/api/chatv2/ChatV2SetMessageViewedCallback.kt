/*
 * Reports a mark-as-viewed response: any base error found in the result map goes to exception, and
 * otherwise success runs with no data.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import calleren.api.model.BaseError

class ChatV2SetMessageViewedCallback(
    private val success: () -> Unit,
    private val exception: (BaseError) -> Unit
) : (Map<String, RequestResult>) -> Unit {

    override fun invoke(results: Map<String, RequestResult>) {
        val baseErrorFromResult = results.getBaseErrorFromResponses()

        if (baseErrorFromResult != null) {
            exception(baseErrorFromResult)
            // The early return keeps success from also running after an error.
            return
        }

        success()
    }
}
