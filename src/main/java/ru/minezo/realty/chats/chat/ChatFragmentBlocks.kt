/*
 * Suspend blocks run by ChatFragment's collectors: one refreshes messages, one feeds new users to
 * the online engine.
 */
package ru.minezo.realty.chats.chat

internal suspend fun updateMessagesBlock(
    fragment: ChatFragment,
) {
    fragment.viewModel.updateMessages()
}

internal suspend fun collectUsersForAppend(
    fragment: ChatFragment,
) {
    fragment.viewModelAddMember.usersForAppend.collect { usersForAppend ->
        fragment.onlineEngine.addClientsToListen(usersForAppend)
    }
}
