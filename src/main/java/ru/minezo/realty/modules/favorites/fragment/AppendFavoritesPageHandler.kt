/*
 * Appends a fetched page of favourites to the end of the adapter's items and refreshes the list.
 * The loading flag is cleared even when the page carries no list, so paging can resume.
 */
package ru.minezo.realty.modules.favorites.fragment

import calleren.api.apartments.model.FavoriteListApiDTO

internal class AppendFavoritesPageHandler(
    private val fragment: FavoriteFragment
) : (FavoriteListApiDTO.FavoriteListDataDTO) -> Unit {
    override fun invoke(it: FavoriteListApiDTO.FavoriteListDataDTO) {
        it.list?.let { favorites ->
            fragment.adapterFavorites?.let { it.items = it.items + favorites }
            fragment.refreshAdapter("NeedMoreListener")
        }
        fragment.adapterFavorites?.isLoading = false
    }
}
