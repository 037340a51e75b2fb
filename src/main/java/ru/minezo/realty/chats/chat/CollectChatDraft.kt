/*
 * Shows each emitted draft in the message field, with the cursor after its last character.
 */
package ru.minezo.realty.chats.chat

internal suspend fun ChatFragment.collectChatDraft() {
    viewModel.chatDraftState.collect {
        emojiEditText.setText(it)
        if (it != null) {
            emojiEditText.setSelection(it.length)
        }
    }
}
