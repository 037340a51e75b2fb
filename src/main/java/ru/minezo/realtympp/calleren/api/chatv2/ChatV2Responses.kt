/*
 * Builds the callbacks that receive a ChatV2 request's map of named results and answer through a
 * success or an exception callback. Some factories only hand their arguments to a handler class.
 * The ones written out here look up a result by key and decode it with resultToDataObject. They
 * then check in a fixed order: first the error getBaseErrorFromResponses finds in the whole map,
 * then a body that is missing or won't decode, then the error inside the body. Arguments such as
 * currentMessages are captured when the request is set up, so a handler works on the list it was
 * given then.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import calleren.api.model.BaseError
import calleren.api.model.StandartBaseResponseDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatPinnedMessagesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatsListApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.CreatePrivateChatApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.MessagesSearchApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.UnreadChatsMessagesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatsListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem.MessageFileModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.PinMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.UploadFileModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toChatItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toMessageFoundItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toMessageItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toPinMessages
import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject

/*
 * The result handlers ChatV2 hands to SingleReq.multiRequests, by the names it calls them.
 */

internal typealias ChatV2Results = (Map<String, RequestResult>) -> Unit

/**
 * Only builds the handler: the paging window (offset, count) and chatType go to
 * ChatV2GetChatsHandler together with both callbacks.
 */
internal fun chatsResponse(
    exception: (BaseError) -> Unit,
    success: (Int, List<ChatsListItem>) -> Unit,
    chatType: ChatType,
    offset: Int,
    count: Int
): ChatV2Results = ChatV2GetChatsHandler(exception, success, chatType, offset, count)

internal fun chatBaseDetailsResponse(
    exception: (BaseError) -> Unit,
    success: (ChatBaseDetailModel) -> Unit
): ChatV2Results = ChatV2GetChatBaseDetailsHandler(exception, success)

internal fun chatMessagesResponse(
    anchorMessageId: String?,
    success: (List<MessageListItem>) -> Unit,
    currentMessages: List<MessageListItem>,
    chatType: ChatType,
    chatV2: ChatV2,
    needOld: Boolean,
    needNew: Boolean,
    exception: (BaseError) -> Unit
): ChatV2Results = ChatV2GetChatMessagesHandler(anchorMessageId, success, currentMessages, chatType, chatV2, needOld, needNew, exception)

internal fun updateMessageResponse(
    success: (List<MessageListItem>) -> Unit,
    currentMessages: List<MessageListItem>,
    messageId: String
): ChatV2Results = ChatV2UpdateMessageCallback(success, currentMessages, messageId)

internal fun setMessagePinStatusResponse(
    isPinned: Boolean,
    chat: ChatV2,
    success: (List<MessageListItem>) -> Unit,
    currentMessages: List<MessageListItem>,
    needUpdateCounter: () -> Unit
): ChatV2Results = ChatV2SetMessagePinStatusCallback(isPinned, chat, success, currentMessages, needUpdateCounter)

internal fun allChatFilesResponse(
    success: (List<MessageFileModel>, String) -> Unit,
    chatId: String,
    exception: (BaseError) -> Unit,
    chatV2: ChatV2
): ChatV2Results = ChatV2GetAllChatFilesHandler(success, chatId, exception, chatV2)

internal fun callUserToChatResponse(
    success: (String) -> Unit,
    currentMessages: List<MessageListItem>,
    exception: (BaseError) -> Unit
): ChatV2Results = ChatV2CallUserToChatHandler(success, currentMessages, exception)

internal fun setMessageViewedResponse(success: () -> Unit, exception: (BaseError) -> Unit): ChatV2Results =
    ChatV2SetMessageViewedCallback(success, exception)

/**
 * This is a top-level val, so one handler instance is created and shared by every request that
 * uses it.
 */
internal val setDraftResponse: ChatV2Results = ChatV2SetDraftCallback()

/**
 * Unlike the other factories, this returns the upload builder itself, not a ChatV2Results.
 */
internal fun multipartBuilder(file: UploadFileModel, chatId: String) = ChatV2UploadFileBuilderCallback(file, chatId)

/**
 * The list is passed in as a MutableList, so the returned callback can change the caller's own
 * list.
 */
internal fun newUploadFileCallback(
    messageFileModels: MutableList<MessageFileModel>,
    success: (List<MessageFileModel>) -> Unit
): (MessageFileModel) -> Unit = ChatV2NewUploadFileCallback(messageFileModels, success)

/**
 * The refreshed chat replaces the item with its id; on any error the list comes back unchanged.
 */
internal fun refreshChatInfoResponse(
    success: (List<ChatsListItem>) -> Unit,
    currentChats: List<ChatsListItem>,
    chatId: String
): ChatV2Results = { results ->
    val chat = if (getBaseErrorFromResponses(results) == null)
        resultToDataObject(results["CHAT_LIST"], ChatsListApiDTO.ChatInfoDTO.serializer())?.data
    else null
    if (chat == null) success(currentChats)
    else {
        // Wrapping the one chat in a list reuses the list mapper, and first() cannot fail because
        // mapping a one-item list gives one item. The refreshed row always has isUserOnline =
        // false, whatever the old row showed.
        val item = listOf(chat).toChatItem(false).first()
        // Every ChatItem with a matching chatId is replaced, and all other rows, dividers
        // included, keep their place. When no row matches, success gets a list equal to
        // currentChats.
        success(currentChats.map { if (it is ChatsListItem.ChatItem && it.chatId == chatId) item else it })
    }
}

internal fun unreadMessagesResponse(
    exception: (BaseError) -> Unit,
    success: (UnreadChatsMessagesApiDTO.UnreadMessagesSubTypeDTO) -> Unit
): ChatV2Results = { results ->
    val error = getBaseErrorFromResponses(results)
    val unread = resultToDataObject(results["TABS_LIST"], UnreadChatsMessagesApiDTO.UnreadMessagesDTO.serializer())
    when {
        // The order matters: a response error wins even when the body decoded. A missing or
        // undecodable TABS_LIST body gives the fixed fallback code 99999, and only a body without
        // an error reaches success.
        error != null -> exception(error)
        unread == null -> exception(BaseError(errorCode = 99999))
        unread.error != null -> exception(unread.error.toBaseError())
        else -> success(unread.data)
    }
}

/**
 * Found chats first, then found messages, each group after a divider with its count.
 */
internal fun searchChatsAndMessagesResponse(
    success: (List<ChatsListItem>) -> Unit,
    exception: (BaseError) -> Unit
): ChatV2Results = { results ->
    val error = getBaseErrorFromResponses(results)
    if (error != null) exception(error)
    else {
        // A missing or undecodable half falls back to the DTO's defaults, so a failed chat search
        // does not hide found messages, or the other way round.
        val chats = resultToDataObject(results["CHAT_LIST"], ChatsListApiDTO.ChatsListDTO.serializer())?.data
            ?: ChatsListApiDTO.ChatsListDataDTO()
        val messages = resultToDataObject(results["MESSAGES_LIST"], MessagesSearchApiDTO.MessagesSearchDTO.serializer())?.data
            ?: MessagesSearchApiDTO.MessagesSearchDataDTO()
        success(buildList {
            if (chats.chats.isNotEmpty()) {
                // The divider shows the server's chatsCount, which is read separately from the
                // list and need not equal its size.
                add(ChatsListItem.ChatsFoundDivider(chats.chatsCount))
                addAll(chats.chats.toChatItem(false))
            }
            if (messages.messages.isNotEmpty()) {
                add(ChatsListItem.MessagesFoundDivider(messages.messagesCount))
                addAll(messages.messages.toMessageFoundItem())
            }
            // isEmpty() is called on the buildList receiver, so NoMessages is added only when both
            // groups were empty. No chats and no messages give [NoMessages], while two chats and
            // no messages give [ChatsFoundDivider, chat, chat].
            if (isEmpty()) add(ChatsListItem.NoMessages)
        })
    }
}

internal fun privateChatResponse(
    exception: (BaseError) -> Unit,
    chatV2: ChatV2,
    success: (String) -> Unit
): ChatV2Results = { results ->
    val error = getBaseErrorFromResponses(results)
    val chat = resultToDataObject(results["CHAT_DETAIL"], CreatePrivateChatApiDTO.CreatePrivateChatDTO.serializer())
    val chatId = chat?.data?.chatId
    when {
        // A blank or missing chatId counts as a failure even when the body has no error, so
        // success only ever gets a non-blank id.
        error != null -> exception(error)
        chat?.error != null -> exception(chat.error.toBaseError())
        chatId.isNullOrBlank() -> exception(BaseError(errorCode = 99999))
        else -> success(chatId)
    }
}

/**
 * For calls whose answer carries nothing but a possible error.
 */
private fun baseResponse(success: () -> Unit, exception: (BaseError) -> Unit): ChatV2Results = { results ->
    val error = getBaseErrorFromResponses(results)
        ?: results.values.firstNotNullOfOrNull {
            // With no response error in the map, each result is decoded as the base DTO in map
            // order, and the first one carrying an error is reported. Results that don't decode
            // are skipped.
            resultToDataObject(it, StandartBaseResponseDTO.BaseDTO.serializer())?.error?.toBaseError()
        }
    if (error != null) exception(error) else success()
}

/**
 * Invite, settings and leave share baseResponse, so each succeeds whenever no result in the map
 * reports an error.
 */
internal fun inviteMembersResponse(success: () -> Unit, exception: (BaseError) -> Unit) = baseResponse(success, exception)

internal fun setChatSettingsResponse(success: () -> Unit, exception: (BaseError) -> Unit) = baseResponse(success, exception)

internal fun leaveChatResponse(success: () -> Unit, exception: (BaseError) -> Unit) = baseResponse(success, exception)

/**
 * Typing status results are ignored, errors included, and nothing is called back.
 */
internal val sendTypingStatusResponse: ChatV2Results = { }

/**
 * Pins sorted newest first, as messages of the pinned list and as the texts of the pinned bar.
 */
internal fun pinnedMessagesResponse(
    success: (List<MessageListItem>, List<PinMessage>) -> Unit,
    chatType: ChatType,
    exception: (BaseError) -> Unit
): ChatV2Results = { results ->
    val error = getBaseErrorFromResponses(results)
    val pinned = resultToDataObject(results["MESSAGES_LIST"], ChatPinnedMessagesApiDTO.ChatPinnedMessagesDTO.serializer())
    when {
        error != null -> exception(error)
        pinned == null -> exception(BaseError(errorCode = 99999))
        pinned.error != null -> exception(pinned.error.toBaseError())
        else -> {
            // Both lists given to success are built from this one sorted list, so they follow the
            // same order.
            val messages = pinned.data.listMessages.sortedWith(ChatV2PinnedMessagesComparator())
            success(
                messages.toMessageItem(chatType = chatType, isPinnedList = true, isReadMode = false),
                messages.toPinMessages()
            )
        }
    }
}

/**
 * The delivered DTO's content, its error field included, is not looked at: reaching this callback
 * is enough to call success.
 */
internal fun messageDeliveredSuccess(success: () -> Unit): (StandartBaseResponseDTO.BaseDTO) -> Unit = { success() }

/**
 * Errors go to the caller's exception callback as they are.
 */
internal fun messageDeliveredFailure(exception: (BaseError) -> Unit): (BaseError) -> Unit = exception
