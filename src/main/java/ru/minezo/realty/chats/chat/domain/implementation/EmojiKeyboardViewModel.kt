/*
 * Tracks whether the emoji keyboard is open as a read-only StateFlow, which only setKeyboardState
 * and changeKeyboardState can change. A separate Compose state for the toggle icon is handed out
 * as MutableState, so callers write it directly.
 */
package ru.minezo.realty.chats.chat.domain.implementation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.minezo.realty.chats.chat.domain.usecases.IEmojiKeyboard
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class EmojiKeyboardViewModel @Inject constructor() : ViewModel(), IEmojiKeyboard {

    private val _isEmojiToggle = MutableStateFlow(false)
    private val isEmojiToggle = _isEmojiToggle.asStateFlow()

    private val isEmojiToggleIcon = mutableStateOf(false)

    override fun isEmojiToggle(): StateFlow<Boolean> = isEmojiToggle

    override fun isEmojiToggleIcon(): MutableState<Boolean> = isEmojiToggleIcon

    override fun setKeyboardState(state: Boolean) {
        _isEmojiToggle.value = state
    }

    override fun changeKeyboardState() {
        // Inverts the current value, where setKeyboardState forces a given one.
        _isEmojiToggle.value = !_isEmojiToggle.value
    }
}
