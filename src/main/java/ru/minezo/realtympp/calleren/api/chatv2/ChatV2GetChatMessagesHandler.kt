/*
 * Merges a newly fetched page of chat messages into the list already shown. After an error check,
 * MESSAGES_LIST is parsed in one of two shapes, depending on whether an anchor message was given.
 * The parsed messages are mapped to UI items for the chat type and merged with currentMessages,
 * and success receives the merged list.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.mergeAndGetUIComplete
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toMessageItem
import calleren.api.model.BaseError

/**
 * needOld and needNew are forwarded unchanged to the merge, and only the merge reads them.
 */
internal class ChatV2GetChatMessagesHandler(
    private val anchorMessageId: String?,
    private val success: ((list: List<MessageListItem>) -> Unit),
    private val currentMessages: List<MessageListItem>,
    private val chatType: ChatType,
    private val chatV2: ChatV2,
    private val needOld: Boolean,
    private val needNew: Boolean,
    private val exception: ((error: BaseError) -> Unit),
) : (Map<String, RequestResult>) -> Unit {
    override fun invoke(results: Map<String, RequestResult>) {
        // An error in any entry is reported through exception, and the merge is skipped.
        getBaseErrorFromResponses(results).let { exceptionError ->
            if (exceptionError != null) {
                return exception(exceptionError)
            }
        }


        // Without an anchor the body is a ChatMessagesDTO whose data holds a messages list; with
        // one it is a ChatMessagesNearDTO whose data is the list itself. A null at any step yields
        // an empty list, which is still merged and passed to success.
        val messageBody = if (anchorMessageId.isNullOrBlank()) {
                resultToDataObject<ChatMessagesApiDTO.ChatMessagesDTO>(results["MESSAGES_LIST"], ChatMessagesApiDTO.ChatMessagesDTO.serializer())?.data?.messages.orEmpty()
            } else {
                resultToDataObject<ChatMessagesApiDTO.ChatMessagesNearDTO>(results["MESSAGES_LIST"], ChatMessagesApiDTO.ChatMessagesNearDTO.serializer())?.data.orEmpty()
            }

        // Anchored results are reversed before mapping. When
        // anchorMessageId is null, the anchor falls back to the last message's id. A blank but
        // non-null anchor is passed on as is, because ?: only replaces null. The page size for
        // more items is COUNT_SHORT.
        success(
            currentMessages.mergeAndGetUIComplete(
                chatType = chatType,
                appendList = if (anchorMessageId.isNullOrBlank()) messageBody.toMessageItem(chatType, false) else messageBody.reversed().toMessageItem(chatType, false),
                anchorMessageId = anchorMessageId ?: messageBody.lastOrNull()?.id,
                count = ChatV2.DefParams.COUNT_SHORT.value as Int,
                needOld = needOld,
                needNew = needNew
            )
        )
    }
}
