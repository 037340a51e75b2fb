/*
 * Loads a chat's pinned messages from the backend and exposes them as Compose state for a screen
 * that steps through pins one at a time. getPinnedMessages reads the chat from
 * chatBaseDetailState, so that state needs a non-blank id first. On success the callback replaces
 * the message and pin lists, resets the cursor and calls getNextPin so the first pin's text is
 * shown. Each later getNextPin call returns the id of the pin being shown and moves the shown text
 * to the following pin, wrapping around.
 */
package ru.minezo.realty.chats.chat.domain.implementation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IPinnedMessages
import ru.minezo.realty.chats.chat.domain.usecases.IPopupMessage
import ru.minezo.realty.core.di.IBackend
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.model.MessagePopupDialogModel
import ru.minezo.realtympp.calleren.api.chatv2.model.ReplyEditMessageModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.PinMessage
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PinMessagesViewModel @Inject constructor(private val backend: IBackend) : ViewModel(),
    IPopupMessage, IPinnedMessages {

    /**
     * The initial placeholder has a blank chatId, so getPinnedMessages does nothing until a real
     * chat is set here.
     */
    val chatBaseDetailState: MutableState<ChatBaseDetailModel> =
        mutableStateOf(
            ChatBaseDetailModel(
                chatId = "",
                chatTitle = "Получение данных...",
                chatSubtitle = "Получение данных...",
                chatType = ChatType.ALL
            )
        )

    override var bottomHeight: Int = 0
    override var messagesList: MutableState<List<MessageListItem>> = mutableStateOf(emptyList())
    override var pinsList: List<PinMessage> by mutableStateOf(emptyList())
    /**
     * A 1-based position in pinsList of the pin whose text is shown; 0 means none is selected yet.
     */
    override var nextValue: Int by mutableStateOf(0)
    /**
     * Holds the pin count as of the previous getNextPin call, not the current list size.
     */
    override var totalValues: Int by mutableStateOf(0)
    override var nextValueText: String by mutableStateOf("")
    override var isPinnedListShow: Boolean by mutableStateOf(false)
    override var nextPinClickListener: (String) -> Unit = {}
    override val messageReplyEditState: MutableState<ReplyEditMessageModel?> = mutableStateOf(null)
    override val mainColor: Int = R.color.main_primary
    override val contrastColor: Int = R.color.main_white

    override val popupMessage: MutableState<Pair<Int, MessagePopupDialogModel>?> =
        mutableStateOf(null)

    override fun pinUnpinMessage(messageId: String, isPin: Boolean) {
    }

    override fun deleteMessage(messageId: String) {
    }

    override fun sendSystemMessageLinkClickMetrics(messageText: String) {
    }

    override fun setEditMessage(editMessage: ReplyEditMessageModel?) {
    }

    fun getPinnedMessages() {
        if (chatBaseDetailState.value.chatId.isBlank()) return
        viewModelScope.launch {
            backend.api.chatV2.getPinnedMessages(
                chatId = chatBaseDetailState.value.chatId,
                chatType = chatBaseDetailState.value.chatType,
                success = { messages, pins ->
                    messagesList.value = messages
                    if (messages.isEmpty()) {
                        // With no messages the pinned list is hidden; pins are still stored below.
                        isPinnedListShow = false
                    }
                    pinsList = pins
                    nextValue = 0
                    getNextPin()
                }, exception = {}
            )
        }
    }

    // Returns the id of the current pin, then advances to the next one (wrapping to the first)
    override fun getNextPin(): String? {
        // For nextValue 0, getOrNull(-1) gives null, so the first call after a load returns no id.
        val messageId = pinsList.getOrNull(nextValue - 1)?.messageId
        nextValue += 1
        // Compares against the old count. With three pins, the cursor goes 1, 2, 3, then back to
        // 1.
        if (nextValue > totalValues) {
            nextValue = 1
        }
        totalValues = pinsList.size
        // Shows the text of the pin the next call will return, or empty text if there are no pins.
        nextValueText = pinsList.getOrNull(nextValue - 1)?.pinText ?: ""
        return messageId
    }
}
