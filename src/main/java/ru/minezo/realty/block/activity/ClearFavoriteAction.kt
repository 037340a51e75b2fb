/*
 * A no-argument callback that sets the favorite id on the shared block search result to null.
 */
package ru.minezo.realty.block.activity

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

class ClearFavoriteAction(
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO
): (() -> Unit) {

    override fun invoke() {
        result.favoriteId = null
    }
}
