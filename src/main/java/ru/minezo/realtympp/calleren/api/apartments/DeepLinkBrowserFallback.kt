/*
 * Handles an error by ignoring the BaseError, marking the deep-link result as a browser redirect
 * and passing it to the success callback.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects
import calleren.api.model.BaseError

internal class DeepLinkBrowserFallback(
    private val resultObject: DeepLinkObject,
    private val success: (DeepLinkObject) -> Unit,
) : (BaseError) -> Unit {

    override fun invoke(it: BaseError) {
        resultObject.type = NextViewRedirects.BROWSER
        success(resultObject)
    }
}
