/*
 * Turns a block id and a chosen route into a navigation state for the block container screen. The
 * state starts as Loading. setNavigationRoute only stores the route. setCurrentBlockId stores the
 * id and then reads the route, so the route must be set first.
 */
package ru.minezo.realty.block.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.minezo.realty.block.state.BlockContainerState
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.utils.Navigation

@HiltViewModel
class BlockContainerViewModel
@Inject constructor(val router: IRouter) : NavigableViewModel(router) {

    private val _uiState = MutableStateFlow<BlockContainerState>(BlockContainerState.Loading)
    private var blockId = ""
    // Defaults to BLOCK, so if no route was set, setting an id navigates to the block screen.
    private var navigation = Navigation.BLOCK
    val uiState: StateFlow<BlockContainerState> = _uiState

    fun setNavigationRoute(navigation: Navigation) {
        this.navigation = navigation
    }

    fun setCurrentBlockId(blockId: String) {
        this.blockId = blockId
        navigate()
    }

    // Any Navigation value outside these four leaves the current state unchanged.
    private fun navigate() {
        when (navigation) {
            Navigation.BLOCK -> _uiState.value = BlockContainerState.Navigate.Block(blockId)
            Navigation.FLATS -> _uiState.value = BlockContainerState.Navigate.Flats(blockId)
            Navigation.STEPS -> _uiState.value = BlockContainerState.Navigate.BuildingSteps(blockId)
            Navigation.INFRASTRUCTURE -> _uiState.value = BlockContainerState.Navigate.Infrastructure(blockId)
            else -> {
            }
        }
    }
}
