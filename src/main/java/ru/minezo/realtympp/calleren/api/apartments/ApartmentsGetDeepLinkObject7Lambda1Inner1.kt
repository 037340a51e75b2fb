/*
 * Passes the result to success; apartmentsGetDeepLinkObject4Lambda1 launches it in a MainScope on
 * Android.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal suspend fun apartmentsGetDeepLinkObject7Lambda1Inner1 (
	success: (DeepLinkObject) -> Unit,
	resultObject: DeepLinkObject
) {

	success(resultObject)

}
