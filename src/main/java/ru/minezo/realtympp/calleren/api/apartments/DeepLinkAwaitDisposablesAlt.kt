/*
 * Delivers resultObject to success: off Android immediately in the receiver scope, on Android only
 * after combinedObject's disposables all report disposed.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

/**
 * То же поведение, что и у [deepLinkAwaitDisposables].
 */
internal suspend fun CoroutineScope.deepLinkAwaitDisposablesAlt(
    combinedObject: Apartments.FiltersDisposableCombines,
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject,
) {
    if (!isAndroid()) {
        launch { success(resultObject) }
        return
    }
    while (!combinedObject.disposables.isAllDisposed()) {
        if (isAndroid()) {
            // Checks every 100 ms; delay suspends rather than blocks, so the caller waits without
            // holding its thread.
            delay(100)
        }
    }

    MainScope().launch { success(resultObject) }
}
