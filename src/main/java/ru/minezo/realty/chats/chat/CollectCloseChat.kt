package ru.minezo.realty.chats.chat

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatFragment.collectCloseChat() {
    viewModel.closeChatListener.collectLatest {
        // Each close signal leaves the chat as the activity's back does: ChatsActivity closes, and
        // the main screen (its chat tab) stays, as its own onBackPressed keeps it open.
        @Suppress("DEPRECATION")
        requireActivity().onBackPressed()
    }
}
