/*
 * Marks this chat as currently open and cancels its notification, whose id is the chat id's
 * hashCode.
 */
package ru.minezo.realty.chats.chat

import ru.minezo.realty.core.helpers.ChatNotificationHelper

internal suspend fun ChatFragment.clearChatNotification() {

    ChatNotificationHelper.instance.currentOpenedChat = viewModel.chatId
    ChatNotificationHelper.instance.cancelNotification(requireContext(), viewModel.chatId.hashCode())
}
