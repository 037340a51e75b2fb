/*
 * Success callback for adding a flat to favorites. It marks the flat as favorite and saves the
 * returned id, which may be null.
 */
package ru.minezo.realty.ui.fragment

import calleren.api.apartments.model.ApartmentSearchApiDTO

internal class FlatFavoriteIdSetter(
    private val flat: ApartmentSearchApiDTO.ApartmentSearchResultDTO,
) : (String?) -> Unit {
    override fun invoke(favoriteId: String?) {
        flat.isFavorite = true
        flat.favoriteId = favoriteId
    }
}
