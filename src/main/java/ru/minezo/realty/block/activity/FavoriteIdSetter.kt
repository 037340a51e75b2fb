/*
 * A callback that takes a possibly null favorite id and stores it on the block search result it
 * wraps.
 */
package ru.minezo.realty.block.activity

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

class FavoriteIdSetter(
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO
): ((String?) -> Unit) {

    override fun invoke(favoriteId: String?) {
        result.favoriteId = favoriteId
    }
}
