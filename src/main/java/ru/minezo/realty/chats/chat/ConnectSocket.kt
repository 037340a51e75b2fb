/*
 * Asks the view model to open the chat socket connection.
 */
package ru.minezo.realty.chats.chat

internal suspend fun ChatFragment.connectSocket() {

        viewModel.socketConnect()

}
