/*
 * Click action for a block entry in the favorites list. When the item has an id and its block
 * exists and is not empty, it marks the item viewed, refreshes the adapter and passes the block
 * and id to blockClick.
 */
package ru.minezo.realty.modules.favorites.adapters

import calleren.api.apartments.model.FavoriteListApiDTO

internal class FavoritesListAdapterBlockClick(
    private val item: FavoriteListApiDTO.FavoriteListElementsDTO,
    private val block: FavoriteListApiDTO.FavoriteListBlockDTO?,
    private val adapter: FavoritesListAdapter
) : Function0<Unit> {

    override fun invoke() {

        if (item.id != null
            && block != null
            && block.empty != true
        ) {
            item.view = "1"
            adapter.notifyDataSetChanged()
            adapter.blockClick(block, item.id!!)
        }
    }

}
