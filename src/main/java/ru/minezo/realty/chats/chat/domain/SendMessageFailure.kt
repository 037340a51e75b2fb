/*
 * Reports a failed send by posting a snackbar event with a generic error text and a retry action
 * that resends the same text.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realty.chats.R

internal suspend fun sendMessageFailure(viewModel: ChatViewModel, textMessage: String) {
    with(viewModel) {
        // The channel send may suspend, which is why this function is suspend.
        eventChannel.send(
            ChatViewModel.Event.ShowSnackbar(
                application.getString(R.string.unknown_error),
                SendMessageRetryAction(
                    viewModel = viewModel,
                    textMessage = textMessage,
                ),
            ),
        )
    }
}
