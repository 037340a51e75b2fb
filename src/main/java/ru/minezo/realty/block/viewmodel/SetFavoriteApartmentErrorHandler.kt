/*
 * Called with a BaseError when favoriting a flat fails. It clears the flat's flag and then has
 * BlockViewModel republish its block state.
 */
package ru.minezo.realty.block.viewmodel

import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.state.BlockState
import calleren.api.model.BaseError

internal class SetFavoriteApartmentErrorHandler(
    val item: BlockModel.BlockFlatModel,
    val viewModel: BlockViewModel
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        item.isFavorite = false
        // Only code 100 emits a NetworkError state, and every code still refreshes.
        if (error.errorCode == 100) {
            viewModel._uiState.tryEmit(BlockState.NetworkError(error, null, false))
        }
        viewModel.updateBlockState()
    }
}
