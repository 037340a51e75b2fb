/*
 * Copies each text change into the chat view model's draft and sends a typing signal for non-blank
 * text.
 */
package ru.minezo.realty.chats.chat

import android.text.Editable
import android.text.TextWatcher

class EmojiEditTextWatcher(private val fragment: ChatFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.chatDraftText.value = text?.toString()
        // Null or blank text, such as only spaces, still updates the draft but sends no typing
        // signal.
        if (!text.isNullOrBlank()) fragment.viewModel.sendTyping()
    }
}
