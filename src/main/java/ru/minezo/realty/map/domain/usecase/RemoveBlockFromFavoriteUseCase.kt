package ru.minezo.realty.map.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.minezo.realty.core.di.IBackend

class RemoveBlockFromFavoriteUseCase @Inject constructor(
    private val backend: IBackend
) {
    companion object {
        private const val TAG = "RemoveBlockFromFavoriteUseCase"
    }

    /**
     * Reset to false at the start of each removal, so every successful removal emits true anew.
     */
    private val _blockRemoved = MutableStateFlow(false)
    val blockRemoved: StateFlow<Boolean> = _blockRemoved.asStateFlow()

    operator fun invoke(favoriteId: String) {
        _blockRemoved.value = false
        // No error callback is given, so a failed removal leaves blockRemoved unchanged.
        backend.api.apartments.removeBlockFromFavorite(
            favoriteId = favoriteId,
            onSuccess = {
                _blockRemoved.value = true // Сигнализируем об удалении
            }
        )
    }
}
