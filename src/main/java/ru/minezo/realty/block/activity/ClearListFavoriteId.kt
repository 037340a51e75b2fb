/*
 * Sets the held list item's favorite id to null whenever this no-argument callback runs, leaving
 * isFavorite untouched.
 */
package ru.minezo.realty.block.activity

import calleren.api.apartments.model.BlockFlatsListApiDTO

internal class ClearListFavoriteId(
    private val favoriteItem: BlockFlatsListApiDTO.BlockFlatsListListDTO,
) : () -> Unit {
    override fun invoke() {
        favoriteItem.favoriteId = null
    }
}
