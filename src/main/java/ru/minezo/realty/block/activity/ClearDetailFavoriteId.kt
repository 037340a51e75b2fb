/*
 * Sets the held block detail's favorite id to null whenever this no-argument callback runs.
 */
package ru.minezo.realty.block.activity

import calleren.api.apartments.model.BlockDetailApiDTO

internal class ClearDetailFavoriteId(
    private val block: BlockDetailApiDTO.BlockDetailDataDTO,
) : () -> Unit {
    override fun invoke() {
        block.favoriteId = null
    }
}
