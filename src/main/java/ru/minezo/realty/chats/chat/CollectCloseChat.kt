package ru.minezo.realty.chats.chat

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatFragment.collectCloseChat() {
    viewModel.closeChatListener.collectLatest {
        // Each close signal pops this chat off the navigation back stack.
        findNavController().popBackStack()
    }
}
