/*
 * Chooses where the deep-link success callback runs: on Android a new MainScope launches it, on
 * other platforms the caller's scope does.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

/**
 * Platform-specific dispatch for deep link: on Android uses Main, otherwise scope.
 */
internal class DeepLinkPlatformDispatch(
    private val success: (DeepLinkObject) -> Unit,
    private val resultObject: DeepLinkObject
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Neither branch waits for the launched coroutine, so invoke returns without waiting for
        // the callback to run.
        if (isAndroid()) {
            MainScope().launch {
                DeepLinkMainDispatch(success, resultObject).invoke()
            }
        } else {
            scope.launch {
                DeepLinkScopeDispatch(success, resultObject).invoke()
            }
        }
    }
}
