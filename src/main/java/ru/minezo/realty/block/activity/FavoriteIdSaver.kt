/*
 * Stores the given favorite id on the held list item, overwriting any earlier value, including
 * with null.
 */
package ru.minezo.realty.block.activity

import calleren.api.apartments.model.BlockFlatsListApiDTO

internal class FavoriteIdSaver(
    private val favoriteItem: BlockFlatsListApiDTO.BlockFlatsListListDTO,
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        favoriteItem.favoriteId = id
    }
}
