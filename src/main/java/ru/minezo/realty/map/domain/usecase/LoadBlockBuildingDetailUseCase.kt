/*
 * Loads detail for either a building or a block and reports progress through one state flow. It
 * moves from Empty to Loading, then to Success with the fetched detail or to Error. A building id
 * takes priority over a block id, and the result is set asynchronously from backend callbacks.
 */
package ru.minezo.realty.map.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.minezo.realty.core.di.IBackend
import ru.minezo.realty.map.domain.LoadingState

class LoadBlockBuildingDetailUseCase @Inject constructor(private val backend: IBackend) {

    /**
     * Empty until the first invocation. After that it is never reset to Empty.
     */
    private val _loadState = MutableStateFlow<LoadingState>(LoadingState.Empty)
    val loadState: StateFlow<LoadingState> = _loadState

    operator fun invoke(blockId: String, buildingId: String?) {
        // Set before branching, so observers see Loading even when the else branch replaces it at
        // once with Error.
        _loadState.value = LoadingState.Loading

        when {
            // Example: blockId "b1" with buildingId "  " is blank, so block detail for "b1" is
            // loaded instead. With both ids blank, no request is sent.
            !buildingId.isNullOrBlank() -> {
                loadBuildingDetail(buildingId)
            }
            blockId.isNotBlank() -> {
                loadBlockDetail(blockId)
            }
            else -> {
                _loadState.value = LoadingState.Error("Can't load details.")
            }
        }
    }

    private fun loadBlockDetail(blockId: String) {
        backend.api.map.getMapBlockInfoDetail(
            blockId,
            success = { blockDetailInfo ->
                _loadState.value = LoadingState.Success(blockDetailInfo)
            },
            exception = { error ->
                _loadState.value = LoadingState.Error(error.errorMessage.toString())
            }
        )
    }

    /**
     * Uses the same Success and Error handling as block detail, so observers cannot tell from the
     * state which request produced it.
     */
    private fun loadBuildingDetail(buildingId: String) {
        backend.api.map.getMapBuildingDetail(
            buildingId,
            success = { blockDetailInfo ->
                _loadState.value = LoadingState.Success(blockDetailInfo)
            },
            exception = { error ->
                _loadState.value = LoadingState.Error(error.errorMessage.toString())
            }
        )
    }
}
