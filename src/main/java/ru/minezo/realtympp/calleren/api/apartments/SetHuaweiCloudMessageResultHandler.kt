/*
 * Checks a batch of named request results: if getBaseErrorFromResponses finds an error, it goes to
 * the exception callback, and otherwise success runs.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import calleren.api.model.BaseError

internal class SetHuaweiCloudMessageResultHandler (
    private val success: () -> Unit,
    private val exception: (BaseError) -> Unit
) : (Map<String, RequestResult>) -> Unit {

    override fun invoke(result: Map<String, RequestResult>) {
        val error = result.getBaseErrorFromResponses()
        if (error != null) {
            exception(error)
            // The return makes only one callback fire per batch.
            return
        }
        success()
    }

}
