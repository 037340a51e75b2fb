/*
 * Feeds every state the fragment's view model emits into a BlockStateCollector bound to that
 * fragment.
 */
package ru.minezo.realty.block.fragment

internal class BlockUiStateCollector(
    private val fragment: BlockFragment
) {
    suspend fun collect() {
        fragment.viewModel.uiState.collect(BlockStateCollector(fragment))
    }
}
