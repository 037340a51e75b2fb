/*
 * Exposes the emoji toggle twice: as a read-only StateFlow and as Compose MutableState for the
 * icon.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow

interface IEmojiKeyboard {
    fun isEmojiToggle(): StateFlow<Boolean>
    fun isEmojiToggleIcon(): MutableState<Boolean>

    fun changeKeyboardState()
    fun setKeyboardState(state: Boolean)
}
