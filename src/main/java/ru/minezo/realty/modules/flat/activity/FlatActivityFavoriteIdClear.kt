/*
 * Callback that sets favoriteId to null on the apartment detail it was built with, every time it
 * runs.
 */
package ru.minezo.realty.modules.flat.activity

import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO.ApartmentDetailDataDTO

internal class FlatActivityFavoriteIdClear(
    private val flat: ApartmentDetailDataDTO
) : () -> Unit {

    override fun invoke() {
        flat.favoriteId = null
    }
}
