package ru.minezo.realty.chats.chat.domain.usecases

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow

interface IEmojiKeyboard {
    /**
     * The toggle is a read-only StateFlow, while the icon flag is separate Compose state.
     */
    val isEmojiToggle: StateFlow<Boolean>
    val isEmojiToggleIcon: MutableState<Boolean>

    fun changeKeyboardState()
    fun setKeyboardState(state: Boolean)
}
