/*
 * Converts a chat-list page into UI items. An empty result gets a placeholder item, and a Loading
 * marker is added when more chats remain beyond offset plus count.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatsListApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatsListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toChatItem
import calleren.api.model.BaseError

internal class ChatV2GetChatsHandler(
    private val exception: ((error: BaseError) -> Unit),
    private val success: ((chatsCount: Int, list: List<ChatsListItem>) -> Unit),
    private val chatType: ChatType,
    private val offset: Int,
    private val count: Int,
) : (Map<String, RequestResult>) -> Unit {
    override fun invoke(p1: Map<String, RequestResult>) {
        getBaseErrorFromResponses(p1).let { exceptionError ->
            if (exceptionError != null) {
                return exception(exceptionError)
            }
        }


        // If CHAT_LIST does not convert, neither callback runs; an error object inside a converted
        // body goes to exception instead of success.
        resultToDataObject<ChatsListApiDTO.ChatsListDTO>(p1["CHAT_LIST"], ChatsListApiDTO.ChatsListDTO.serializer())?.apply {
            error?.toBaseError()?.let { responseError ->
                return exception(responseError)
            }

            success(
                data.chatsCount,
                if (data.chatsCount == 0) {
                    // A zero total yields a single placeholder: NoUnreadMessages for ALL_UNREAD,
                    // NoMessages for every other type.
                    when (chatType) {
                        ChatType.ALL_UNREAD -> {
                            listOf(ChatsListItem.NoUnreadMessages)
                        }
                        else -> {
                            listOf(ChatsListItem.NoMessages)
                        }
                    }
                } else if (offset + count >= data.chatsCount) {
                    // With offset 40, count 20 and total 55, 60 ≥ 55, so this is the last page and
                    // no Loading item follows.
                    data.chats.toChatItem(false)
                } else {
                    // With offset 0, count 20 and total 55, 20 < 55, so Loading is appended after
                    // the chats.
                    data.chats.toChatItem(false) + ChatsListItem.Loading
                }
            )
        }
    }
}
