package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

/**
 * Invokes the success callback with the deep-link result; launched on the main scope.
 */
internal class DeepLinkMainDispatch(
    private val success: (DeepLinkObject) -> Unit,
    private val resultObject: DeepLinkObject,
) {
    operator fun invoke() {
        // Runs on the launching dispatcher; both callers launch it from MainScope, i.e.
        // Dispatchers.Main.
        success(resultObject)
    }
}
