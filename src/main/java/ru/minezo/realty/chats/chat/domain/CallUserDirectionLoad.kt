/*
 * Ignores its string argument, clears the view model's anchor, re-enables the next page, then
 * loads newer messages and scrolls to the start.
 */
package ru.minezo.realty.chats.chat.domain

internal class CallUserDirectionLoad(private val viewModel: ChatViewModel) : (String?) -> Unit {

    override fun invoke(it: String?) {
        viewModel.lastAnchorMessage = null
        viewModel.hasNextMessages.value = true
        viewModel.getDirectionMessages(isNextMessages = true, toMessages = {
            viewModel.scrollToStart()
        })
    }

}
