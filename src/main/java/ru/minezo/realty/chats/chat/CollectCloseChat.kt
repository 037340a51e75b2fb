package ru.minezo.realty.chats.chat

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatFragment.collectCloseChat() {
    viewModel.closeChatListener.collectLatest {
        // Each close signal leaves the chat as the back button does: the navigation host pops it,
        // and a host without one (the main screen's chat tab) handles back itself.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
