package ru.minezo.realty.chats.chat

import ru.minezo.realty.core.helpers.ChatNotificationHelper

internal suspend fun ChatFragment.clearChatNotification() {

    // Record this chat as open, then cancel its notification, whose id is chatId.hashCode().
    ChatNotificationHelper.getInstance().currentOpenedChat = viewModel.chatId
    ChatNotificationHelper.getInstance().cancelNotification(requireContext(), viewModel.chatId.hashCode())
}
