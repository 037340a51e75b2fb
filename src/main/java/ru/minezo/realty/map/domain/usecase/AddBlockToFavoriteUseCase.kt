/*
 * Asks the backend to add a block to favorites and publishes the outcome through a state flow: the
 * returned id on success, or null after a logged failure.
 */
package ru.minezo.realty.map.domain.usecase

import android.util.Log

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.minezo.realty.core.di.IBackend

class AddBlockToFavoriteUseCase @Inject constructor(private val backend: IBackend) {

    /**
     * Starts as an empty string, so observers can tell "nothing requested yet" apart from a
     * failure, which sets null.
     */
    private val _blockAdded = MutableStateFlow<String?>("")
    val blockAdded = _blockAdded.asStateFlow()

    operator fun invoke(blockId: String) {
        backend.api.apartments.addBlockToFavorite(
            blockId = blockId,
            onSuccess = { blockAddedId ->
                _blockAdded.value = blockAddedId
            },
            onError = {
                _blockAdded.value = null
                Log.w(TAG, "Can't add block to favorite: $it")
            }
        )
    }

    companion object {
        private const val TAG = "AddBlockToFavoriteUseCase"
    }
}
