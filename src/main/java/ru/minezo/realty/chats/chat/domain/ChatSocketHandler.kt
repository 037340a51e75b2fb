/*
 * Applies realtime socket events to the open chat's view model state. Events for another chat id,
 * None and ChangeDraft are dropped, and the rest go through one if-else chain by event type, where
 * DeliveredMessage and NewChat do nothing. Message list changes are written back by reassigning
 * viewModel.chatMessages with a new mapped list. The typing indicator lives in
 * viewModel.typingMembers and is redrawn through refreshTyping, with at most one cancellable
 * typingJob loop refreshing it over time. Coroutines are started in viewModelScope only for that
 * typing loop and for sending the ViewMessage event.
 */
package ru.minezo.realty.chats.chat.domain

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.minezo.realty.chats.domain.TypingChatUtils
import ru.minezo.realty.composeds.components.ScrollContext
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.SocketDataModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.MessagesMapperUtils

internal class ChatSocketHandler(private val viewModel: ChatViewModel) : (SocketDataModel) -> Unit {

    override fun invoke(data: SocketDataModel) {
        // Events of other chats are ignored
        if (data.chatId != viewModel.chatBaseDetailState.value.chatId) return
        // None carries nothing to apply and draft changes are not handled here, so both return
        // before dispatch.
        if (data is SocketDataModel.None) return
        if (data is SocketDataModel.ChangeDraft) return

        if (data is SocketDataModel.ChangePinMessage) {
            // Only the item whose key matches the event's message id gets a new pin flag and text
            // ending, and every other item is returned unchanged.
            viewModel.chatMessages = viewModel.chatMessages.map {
                if (it.key == data.messageId) {
                    if (it is MessageListItem.MessageItem) {
                        it.copy(
                            isPinned = data.isPinned,
                            textMessage = if (it.textMessage?.isNotBlank() == true) {
                                // The text goes through clearSpaces and then gets an ending
                                // computed from isEdited and the new pin flag; null or blank text
                                // is kept as is.
                                MessagesMapperUtils.clearSpaces(it.textMessage) + MessagesMapperUtils.endMessageSpace(
                                    it.isEdited,
                                    data.isPinned,
                                    true
                                )
                            } else {
                                it.textMessage
                            }

                        )
                    } else if (it is MessageListItem.MyMessageItem) {
                        it.copy(
                            isPinned = data.isPinned,
                            textMessage = if (it.textMessage?.isNotBlank() == true) {
                                MessagesMapperUtils.clearSpaces(it.textMessage) + MessagesMapperUtils.endMessageSpace(
                                    it.isEdited,
                                    data.isPinned,
                                    isMyMessageItem = false
                                )
                            } else {
                                it.textMessage
                            }
                        )
                    } else it
                } else it
            }
            // Pins are flagged for a refresh after any pin event, even when no loaded message
            // matched.
            viewModel.needRefreshPins.value = true
        } else if (data is SocketDataModel.DeleteMessage) {
            viewModel.deleteMessage(data.messageId)
        } else if (data is SocketDataModel.DeliveredMessage) {

        } else if (data is SocketDataModel.EditMessage) {
            // The edited list arrives through success; the editor's typing indicator is removed right
            // away.
            viewModel.backend.api.chatV2.updateMessage(
                chatId = viewModel.chatBaseDetailState.value.chatId,
                currentMessages = viewModel.chatMessages,
                messageId = data.messageId,
                success = { viewModel.chatMessages = it }
            )
            viewModel.typingMembers =
                TypingChatUtils.removeTypingMember(viewModel.typingMembers, data.initiatorId)
            viewModel.refreshTyping()
        } else if (data is SocketDataModel.NewChat) {

        } else if (data is SocketDataModel.NewMessage) {
            // While the list head is a HiddenLoading item no reload starts, but the author is
            // still removed from the typing members below.
            if (viewModel.chatMessages.firstOrNull() !is MessageListItem.HiddenLoading) {
                viewModel.lastAnchorMessage = null
                viewModel.hasNextMessages.value = true
                // After the load, a shown go-to-bottom control makes the list scroll to the start;
                // otherwise the unread count rises by one, for example from 3 to 4.
                viewModel.getDirectionMessages(
                    isNextMessages = true,
                    toMessages = {
                        if (viewModel.isScrollTop.value.isShowGoToBottom) {
                            viewModel.scrollToStart()
                        } else {
                            viewModel.chatBaseDetailState.value =
                                viewModel.chatBaseDetailState.value.copy(unreadMessages = viewModel.chatBaseDetailState.value.unreadMessages + 1)
                        }
                    }
                )
            }
            viewModel.typingMembers =
                TypingChatUtils.removeTypingMember(viewModel.typingMembers, data.authorId)
            viewModel.refreshTyping()
        } else if (data is SocketDataModel.TypingChat) {
            // Cancelling the previous job keeps at most one refresh loop running for this view
            // model.
            viewModel.typingJob?.cancel()
            viewModel.typingMembers = TypingChatUtils.addTypingMember(
                currentList = viewModel.typingMembers,
                memberId = data.initiatorId,
                memberName = data.userName
            )
            // The loop calls refreshTypingMember and refreshTyping every typingRefreshTime and
            // ends only when typingMembers is empty, through refreshTypingMember or the removals
            // in the edit and new-message branches; otherwise it runs until cancelled.
            viewModel.typingJob = viewModel.viewModelScope.launch {
                while (viewModel.typingMembers.isNotEmpty()) {
                    viewModel.typingMembers = TypingChatUtils.refreshTypingMember(viewModel.typingMembers)
                    viewModel.refreshTyping()
                    delay(viewModel.typingRefreshTime)
                }
            }
        } else if (data is SocketDataModel.ViewMessage) {
            // Read receipts sent by the current user leave the list untouched, but the ViewMessage
            // event below is sent in both cases.
            if (data.initiatorId != viewModel.userId) {
                // A blank message id marks all own messages as read
                viewModel.chatMessages = viewModel.chatMessages.map {
                    if (!data.messageId.isNotBlank() || it.key == data.messageId) {
                        // Only own messages get the READ status; other item types stay the same
                        // even when their key matches.
                        if (it is MessageListItem.MyMessageItem) {
                            it.copy(deliveryStatus = MessageDeliveryStatus.READ)
                        } else it
                    } else it
                }
            }
            viewModel.viewModelScope.launch {
                viewModel.eventChannel.send(ChatViewModel.Event.ViewMessage)
            }
        } else if (data is SocketDataModel.AddPreviewMessage) {
            // Events with a blank file id are ignored.
            if (data.fileId.isNotBlank()) {
                val index = viewModel.attachedFiles.value.indexOfFirst { it.id == data.fileId}
                // A file found among the attached files is updated at its index; otherwise the
                // preview is applied to the loaded messages.
                if (index >= 0) {
                    viewModel.attachedFiles.value = viewModel.getUpdatedAttachedFiles(data, index)
                } else {
                    viewModel.chatMessages = viewModel.getUpdatedPreviewMessages(data)
                }
            }
        }
    }

}
