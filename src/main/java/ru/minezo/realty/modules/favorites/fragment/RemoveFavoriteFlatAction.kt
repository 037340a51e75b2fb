/*
 * Sends a request to remove a flat from favourites and adds the returned disposable to the
 * fragment's compositeDisposable. RemoveFavoriteFlatCallback, built with the list row, updates the
 * list when the request completes.
 */
package ru.minezo.realty.modules.favorites.fragment

import ru.minezo.realtympp.calleren.api.TrendApi

import calleren.api.apartments.model.FavoriteListApiDTO

internal class RemoveFavoriteFlatAction(
    private val fragment: FavoriteFragment
) : (Int, FavoriteListApiDTO.FavoriteListElementsDTO, FavoriteListApiDTO.FavoriteListApartmentDTO) -> Unit {
    override fun invoke(
        pos: Int,
        item: FavoriteListApiDTO.FavoriteListElementsDTO,
        flat: FavoriteListApiDTO.FavoriteListApartmentDTO
    ) {
        fragment.compositeDisposable.addDisposable(
            TrendApi().apartments.removeFlatFromFavorite(
                flat.favoriteId ?: "",
                RemoveFavoriteFlatCallback(fragment, item)
            )
        )
    }
}
