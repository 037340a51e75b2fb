/*
 * Publishes one-off UI actions on a single shared flow for a screen to collect: network errors,
 * analytics events, the chat dialog and the call prompt. Each public method launches a coroutine
 * on the IO dispatcher in viewModelScope and emits the matching ActionState. Callers only trigger
 * actions, and the collector decides how to handle them.
 */
package ru.minezo.realty.block.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.ParametersBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.minezo.realty.block.state.ActionState
import ru.minezo.realty.core.utils.CallFromEnum
import calleren.api.model.BaseError

@HiltViewModel
class ActionsViewModel @Inject constructor() : ViewModel() {
    /**
     * Replay of 1 means a collector that subscribes later still receives the most recent action.
     */
    private val _uiState = MutableSharedFlow<ActionState>(1)
    val uiState: SharedFlow<ActionState> = _uiState.asSharedFlow()

    /**
     * retried defaults to true and is passed into the state unchanged, together with the optional
     * retry Runnable.
     */
    fun networkError(baseError: BaseError?, method: Runnable?, retried: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.emit(ActionState.NetworkErrorState(baseError, method, retried))
        }
    }

    /**
     * The builder lambda is not run here; it is stored in the state for the collector to apply.
     */
    fun logEvent(event: String, block: ParametersBuilder.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.emit(ActionState.LogEventState(event, block))
        }
    }

    fun showChatDialog(link: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.emit(ActionState.ShowChatDialogState(link))
        }
    }

    /**
     * comagicOnly defaults to false, and the arguments go into the state in the same order they
     * are received.
     */
    fun showCallToCompany(
        pointFrom: CallFromEnum,
        comagicOnly: Boolean = false,
        flatId: String?,
        flatPrice: Double?,
        blockName: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.emit(
                ActionState.ShowCallToCompanyState(
                    pointFrom,
                    comagicOnly,
                    flatId,
                    flatPrice,
                    blockName
                )
            )
        }
    }
}
