/*
 * Passes a search error to the search activity's networkError with a null second argument and
 * false.
 */
package ru.minezo.realty.modules.filters.activity

import calleren.api.model.BaseError

class NetworkErrorHandler(
    private val activity: FiltersSearchActivity
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        activity.networkError(error, null, false)
    }
}
