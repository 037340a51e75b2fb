/*
 * Hands the result object directly to the success callback from within a suspend context.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

private suspend fun deepLinkSuccessInNestedScope(
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject
) {
    success(resultObject)
}
