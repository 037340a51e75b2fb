/*
 * Stores a favorite id on the held block detail, then reapplies the toolbar tint so it reflects
 * the new state.
 */
package ru.minezo.realty.block.activity

import calleren.api.apartments.model.BlockDetailApiDTO

internal class SetFavoriteIdAndTint(
    private val block: BlockDetailApiDTO.BlockDetailDataDTO,
    private val activity: BlockFlatsActivity,
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        block.favoriteId = id
        activity.setToolbarColorsTint()
    }
}
