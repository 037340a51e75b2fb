/*
 * True toggles the emoji popup and false dismisses it, with both skipped when the popup is null.
 * The icon state then always receives the value.
 */
package ru.minezo.realty.chats.chat

import kotlinx.coroutines.flow.FlowCollector

internal class EmojiToggleCollector(
    private val fragment: ChatFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.emojiPopup?.toggle()
        } else fragment.emojiPopup?.dismiss()
        fragment.emojiKeyboardViewModel.isEmojiToggleIcon().value = value
    }
}
