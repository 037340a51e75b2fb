/*
 * Collapses a map of named request results into one outcome: getBaseErrorFromResponses is asked
 * for an error, a non-null error goes to exception, and null means success.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import calleren.api.model.BaseError

internal class ApartmentsConfirmDeleteAccount2(
    private val success: () -> Unit,
    private val exception: (BaseError) -> Unit
) : (Map<String, RequestResult>) -> Unit {

    override fun invoke(result: Map<String, RequestResult>) {
        val error = getBaseErrorFromResponses(result)
        if (error != null) {
            exception(error)
        } else {
            success()
        }
    }

}
