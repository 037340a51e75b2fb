/*
 * Click action for a flat entry. It marks the item viewed, refreshes the adapter and calls
 * flatClick only when the item has an id, flat status is not "4", and block status is not 2, 3, 5
 * or 6.
 */
package ru.minezo.realty.modules.favorites.adapters

import calleren.api.apartments.model.FavoriteListApiDTO

internal class FavoritesListAdapterFlatClick(
    private val item: FavoriteListApiDTO.FavoriteListElementsDTO,
    private val flat: FavoriteListApiDTO.FavoriteListApartmentDTO?,
    private val adapter: FavoritesListAdapter
) : Function0<Unit> {

    override fun invoke() {

        if (item.id != null
            && flat?.status != "4"
            && !arrayOf(
                "2",
                "3",
                "5",
                "6"
            ).contains(flat?.blockStatus)
        ) {
            item.view = "1"
            adapter.notifyDataSetChanged()
            // A null flat passes every check above, so the item is still marked viewed, but
            // flatClick is never called.
            flat?.let { adapter.flatClick(it, item.id!!) }

        }

    }

}
