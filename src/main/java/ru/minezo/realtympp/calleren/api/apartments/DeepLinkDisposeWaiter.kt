package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

/**
 * Delivers the deep-link result: on non-Android platforms right away within the given scope,
 * on Android after polling until all disposables are disposed, then on the main scope.
 */
internal class DeepLinkDisposeWaiter(
    private val combinedObject: Apartments.FiltersDisposableCombines,
    private val success: (DeepLinkObject) -> Unit,
    private val resultObject: DeepLinkObject,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Off Android this returns right after launching; success runs later in the given scope
        // and does not wait for disposal.
        if (!isAndroid()) {
            scope.launch {
                DeepLinkScopeDispatch(success, resultObject).invoke()
            }
        } else {
            // Polls every 100 ms with no upper bound; cancelling the caller's coroutine ends the
            // wait.
            while (!combinedObject.disposables.isAllDisposed()) {
                delay(100)
            }
            // A fresh MainScope, so this callback is not cancelled with the caller's scope.
            MainScope().launch {
                DeepLinkMainDispatch(success, resultObject).invoke()
            }

        }
    }
}
