/*
 * Hands resultObject to success once it may: at once off Android, or on Android after every
 * disposable in combinedObject is disposed.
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
internal suspend fun CoroutineScope.deepLinkAwaitDisposablesMain(
    combinedObject: Apartments.FiltersDisposableCombines,
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject,
) {
    if (!isAndroid()) {
        launch {
            success(resultObject)
        }
        return
    }
    while (!combinedObject.disposables.isAllDisposed()) {
        if (isAndroid()) {
            delay(100)
        }
    }

    // A new MainScope is made on each call and is not cancelled here, so success still runs if the
    // receiver scope is cancelled afterwards.
    MainScope().launch {
        success(resultObject)
    }
}
