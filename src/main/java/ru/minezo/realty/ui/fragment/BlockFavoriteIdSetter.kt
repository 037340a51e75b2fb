/*
 * Stores the favorite id passed to this callback on the block DTO. Unlike FlatFavoriteIdSetter, it
 * leaves the favorite flag unchanged.
 */
package ru.minezo.realty.ui.fragment

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

internal class BlockFavoriteIdSetter(
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO,
) : (String) -> Unit {
    override fun invoke(clickedFavoriteId: String) {
        result.favoriteId = clickedFavoriteId
    }
}
