/*
 * Hands a prepared deep-link result to the success callback, always inside a newly launched
 * coroutine rather than inline. On Android, delivery waits until the combined filter disposables
 * are all disposed and then runs in a MainScope.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal suspend fun CoroutineScope.apartmentsGetDeepLinkObject4Lambda1 (
	combinedObject: Apartments.FiltersDisposableCombines,
	success: (DeepLinkObject) -> Unit,
	resultObject: DeepLinkObject
) {

	if (!isAndroid()) {

		// Launched in the receiver scope, so the callback runs once this function has returned.
		launch {
			apartmentsGetDeepLinkObject7Lambda1Inner2 (
				success = success,
				resultObject = resultObject)
		}

		// Returning here means the non-Android path never waits for disposal.
		return

	}

	// Poll until every pending filter request has been disposed
	while (!combinedObject.disposables.isAllDisposed()) {
		// Suspends rather than blocks between checks; the loop ends only when isAllDisposed
		// returns true.
		delay(100)
	}

	// A fresh MainScope puts the callback on the main dispatcher, whatever dispatcher this
	// function was suspended on.
	val scope = MainScope()
	scope.launch {
		apartmentsGetDeepLinkObject7Lambda1Inner1 (
			success = success,
			resultObject = resultObject)
	}

}
