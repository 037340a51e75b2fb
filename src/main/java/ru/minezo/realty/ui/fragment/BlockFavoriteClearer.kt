/*
 * Resets a block's favorite state in place, clearing its favorite id and its favorite flag
 * together.
 */
package ru.minezo.realty.ui.fragment

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

internal class BlockFavoriteClearer(
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO,
) : () -> Unit {
    override fun invoke() {
        result.favoriteId = null
        result.isFavorite = false
    }
}
