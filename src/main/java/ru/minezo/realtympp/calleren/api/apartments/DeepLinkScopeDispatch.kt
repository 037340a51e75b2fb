package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

/**
 * Dispatches deep-link result immediately within the current scope.
 */
internal class DeepLinkScopeDispatch(
    private val success: (DeepLinkObject) -> Unit,
    private val resultObject: DeepLinkObject,
) {
    operator fun invoke() {
        // Runs on whichever scope's dispatcher launched it; no thread switch here.
        success(resultObject)
    }
}
