/*
 * State for pinned messages: the pin list, the message list, counters with display text, and a
 * reassignable listener that takes a String.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import androidx.compose.runtime.MutableState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.PinMessage

interface IPinnedMessages {
    var isPinnedListShow: Boolean

    /**
     * Returns String?, so callers must handle the case where there is no next pin.
     */
    fun getNextPin(): String?

    var messagesList: MutableState<List<MessageListItem>>
    var pinsList: List<PinMessage>

    var totalValues: Int
    var nextValue: Int
    var nextValueText: String

    var nextPinClickListener: (String) -> Unit

}
