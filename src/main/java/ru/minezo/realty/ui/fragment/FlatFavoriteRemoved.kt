/*
 * Success callback for removing a flat from favorites. It clears both the favorite flag and the
 * stored favorite id.
 */
package ru.minezo.realty.ui.fragment

import calleren.api.apartments.model.ApartmentSearchApiDTO

internal class FlatFavoriteRemoved(
    private val flat: ApartmentSearchApiDTO.ApartmentSearchResultDTO,
) : () -> Unit {
    override fun invoke() {
        flat.isFavorite = false
        flat.favoriteId = null
    }
}
