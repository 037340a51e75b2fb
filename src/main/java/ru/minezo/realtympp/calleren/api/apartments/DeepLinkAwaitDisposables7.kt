/*
 * Hands a deep-link result to the success callback once allowed: right away off Android, but on
 * Android only after every disposable in the combined filters reports disposed.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal class DeepLinkAwaitDisposables7(
    private val combinedObject: Apartments.FiltersDisposableCombines,
    private val success: (DeepLinkObject) -> Unit,
    private val resultObject: DeepLinkObject,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (!isAndroid()) {
            scope.launch {
                DeepLinkSuccessInScope7(success, resultObject)()
            }
            return
        }

        // The loop polls every 100 ms, so invoke stays suspended here until isAllDisposed returns
        // true.
        while (!combinedObject.disposables.isAllDisposed()) {
            if (isAndroid()) {
                delay(100)
            }
        }
        // The callback is launched in a new MainScope rather than the caller's scope, once the
        // wait has finished.
        MainScope().launch {
            DeepLinkSuccessOnMain7(success, resultObject)()
        }
    }
}
