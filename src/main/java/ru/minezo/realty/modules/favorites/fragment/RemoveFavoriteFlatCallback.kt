/*
 * Drops the removed row from the adapter, decrements totalItems, refreshes the list and the
 * counter, and reloads from scratch once no rows remain.
 */
package ru.minezo.realty.modules.favorites.fragment

import calleren.api.apartments.model.FavoriteListApiDTO

internal class RemoveFavoriteFlatCallback(
    private val fragment: FavoriteFragment,
    private val item: FavoriteListApiDTO.FavoriteListElementsDTO
) : () -> Unit {
    override fun invoke() {
        // List minus removes only the first element equal to item.
        fragment.adapterFavorites?.let { it.items = it.items - item }
        // For example, totalItems 5 becomes 4; a null totalItems becomes 0, and with no adapter
        // the assignment is skipped.
        fragment.adapterFavorites?.totalItems = fragment.adapterFavorites?.totalItems?.dec() ?: 0
        fragment.refreshAdapter("FlatFavoriteClick")
        fragment.refreshCounter()
        val size = fragment.adapterFavorites?.items?.size ?: 0
        if (size == 0) fragment.loadData()
    }
}
