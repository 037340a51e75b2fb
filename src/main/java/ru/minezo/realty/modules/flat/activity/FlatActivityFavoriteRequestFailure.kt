/*
 * Failure callback for a favorite request on one apartment: it marks the apartment as not
 * favorite, has the activity recolor its toolbar, then may report a network error.
 */
package ru.minezo.realty.modules.flat.activity

import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO.ApartmentDetailDataDTO

import calleren.api.model.BaseError

internal class FlatActivityFavoriteRequestFailure(
    private val flat: ApartmentDetailDataDTO,
    private val flatActivity: FlatActivity
) : (BaseError) -> Unit {

    override fun invoke(
        error: BaseError
    ) {
        flat.isFavorite = false
        flatActivity.setToolbarColorsTint()
        // Only error code 100 reaches networkError; any other code stops after the flag reset and
        // the toolbar refresh.
        when (error.errorCode) {
            100 -> flatActivity.networkError(error, null, false)
        }
    }
}
