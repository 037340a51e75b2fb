package ru.minezo.realty.block.fragment

import kotlinx.coroutines.flow.FlowCollector

import ru.minezo.realty.block.state.BlockState

internal class BlockStateCollector(
  private val fragment: BlockFragment
) : FlowCollector<BlockState> {

  override suspend fun emit(state: BlockState) {
    when (state) {
      is BlockState.NetworkError -> {
        with(state) {
          fragment.actionsViewModel.networkError(error, method, retried)
        }
      }
      is BlockState.Loading -> {
        fragment.setProgress(state.progress)
      }

      is BlockState.BlockInfo -> {
        // A null blockInfo leaves the shown info unchanged.
        state.blockInfo?.let { fragment.setBlockInfo(it) }
      }
      is BlockState.Block -> {
        // Actions are set up before the list is submitted; the items are dropped if the adapter is
        // null.
        fragment.initActions(state.isAuth)
        fragment.adapter?.submitList(state.blockItems)
      }

      // A hidden block opened by a guest: sign in first; the block page closes behind.
      is BlockState.Navigate.Auth -> {
        fragment.viewModel.selectAuth(fragment.requireActivity(), true)
        fragment.requireActivity().finish()
      }

      // Empty and the other navigation states cause no change in this collector.
      BlockState.Empty -> { }
      is BlockState.Navigate.Block               -> {}
      is BlockState.Navigate.BuildingSteps       -> {}
      is BlockState.Navigate.Flats               -> {}
      is BlockState.Navigate.Infrastructure      -> {}
    }
  }
}
