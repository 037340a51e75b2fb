/*
 * Handles a failed favorite request for a block detail: it resets isFavorite to false, reapplies
 * the toolbar tint to match, and reports only error code 100 through networkError.
 */
package ru.minezo.realty.block.activity

import calleren.api.apartments.model.BlockDetailApiDTO
import calleren.api.model.BaseError

internal class DetailFavoriteFailed(
    private val block: BlockDetailApiDTO.BlockDetailDataDTO,
    private val activity: BlockFlatsActivity,
) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        block.isFavorite = false
        activity.setToolbarColorsTint()

        when (error.errorCode) {
            100 ->
                activity.networkError(error, null, false)
        }
    }
}
