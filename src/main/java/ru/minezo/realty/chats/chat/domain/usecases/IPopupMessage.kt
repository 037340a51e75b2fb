/*
 * Contract for a message popup: popupMessage pairs an Int with the dialog model or is null, and
 * messageReplyEditState holds the reply or edit model.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import androidx.compose.runtime.MutableState
import kotlin.Pair
import ru.minezo.realtympp.calleren.api.chatv2.model.MessagePopupDialogModel
import ru.minezo.realtympp.calleren.api.chatv2.model.ReplyEditMessageModel

interface IPopupMessage {

    val mainColor: Int
    val contrastColor: Int

    var bottomHeight: Int

    val popupMessage: MutableState<Pair<Int, MessagePopupDialogModel>?>

    val messageReplyEditState: MutableState<ReplyEditMessageModel?>

    fun pinUnpinMessage(messageId: String, isPin: Boolean)
    fun deleteMessage(messageId: String)

    /**
     * Accepts null, matching the nullable messageReplyEditState.
     */
    fun setEditMessage(editMessage: ReplyEditMessageModel?)

    fun sendSystemMessageLinkClickMetrics(messageText:String)
}
