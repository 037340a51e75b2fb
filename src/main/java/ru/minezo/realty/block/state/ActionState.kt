/*
 * A closed set of one-off actions for the block screen: nothing, a network error with an optional
 * Runnable, an analytics event, a chat link, or a call request with flat and block details.
 */
package ru.minezo.realty.block.state

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.core.utils.CallFromEnum

import calleren.api.model.BaseError

sealed class ActionState {
    object Empty : ActionState()

    /**
     * Unlike BlockState.NetworkError, retried defaults to true here.
     */
    data class NetworkErrorState(val baseError: BaseError?, val method: Runnable?, val retried: Boolean = true) : ActionState()

    /**
     * block runs with ParametersBuilder as receiver to fill in the event's parameters.
     */
    data class LogEventState(val event: String, val block: ParametersBuilder.() -> Unit) : ActionState()
    data class ShowChatDialogState(val link: String?) : ActionState()

    data class ShowCallToCompanyState(
        val pointFrom: CallFromEnum,
        val comagicOnly: Boolean = false,
        val flatId: String?,
        val flatPrice: Double?,
        val blockName: String?,
    ) : ActionState()
}
