package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

/**
 * Не на Android сразу отдаёт [resultObject] в [success] в текущем scope.
 * На Android ждёт, пока все disposables будут освобождены, затем отдаёт результат в [MainScope].
 */
internal suspend fun CoroutineScope.deepLinkAwaitDisposables(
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
    // Polls every 100 ms and never returns if the disposables never all report disposed.
    while (!combinedObject.disposables.isAllDisposed()) {
        if (isAndroid()) {
            delay(100)
        }
    }

    // A fresh MainScope runs success on the main thread, outside the caller's scope and its
    // cancellation.
    MainScope().launch {
        success(resultObject)
    }
}
