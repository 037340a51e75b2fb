/*
 * Retry callback that resends the stored text through the view model.
 */
package ru.minezo.realty.chats.chat.domain

internal class SendMessageRetryAction(
    private val viewModel: ChatViewModel,
    private val textMessage: String,
) : () -> Unit {
    override fun invoke() = viewModel.sendMessage(textMessage)
}
