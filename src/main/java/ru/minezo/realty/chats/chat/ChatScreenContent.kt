/*
 * Renders the chat screen in Compose, passing the fragment's view models, emoji input and back
 * handling into ChatScreen.
 */
package ru.minezo.realty.chats.chat

import androidx.compose.runtime.Composable
import ru.minezo.realty.chats.chat.compose.ChatScreen

internal class ChatScreenContent(private val fragment: ChatFragment) {
    @Composable
    operator fun invoke() {
        // Each composition sets the pin listener again, so tapping the next pinned message
        // highlights that message id in the main view model; back goes through the activity's
        // dispatcher.
        ChatScreen(fragment.viewModel, fragment.fileChooserViewModel, fragment.pinMessagesViewModel.apply { nextPinClickListener = { messageId -> fragment.viewModel.highLightMessage(messageId) } }, fragment.viewModelBottomSheet, fragment.viewModelAddMember, fragment.filesViewModel, fragment.emojiKeyboardViewModel, fragment.emojiEditText, onBackPressed = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() })
    }
}
