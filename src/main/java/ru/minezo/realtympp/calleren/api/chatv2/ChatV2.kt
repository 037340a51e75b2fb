/*
 * Wraps the chat service's HTTP endpoints, all under TrendSession.instance.links.CHAT_URL, and
 * turns their replies into list items for the UI. Most public methods follow the same path. They
 * call TrendApi().hasRequestError() first, build one or more ktor request builders, and pass them
 * to SingleReq.multiRequests in a map keyed by a RequestTypes name. The callback then reads each
 * result back under that same key, so the key used to send and the key used to read must match.
 * Several methods report to success twice: once with an optimistic list before the request is
 * sent, and again when the reply arrives (sendMessage, setMessagePinStatus, deleteMessage,
 * uploadFiles, getChatMembers). Calls that can be cancelled return a Disposable; when the
 * pre-check fails they return an EmptyDisposable and send nothing.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import kotlin.random.Random
import kotlinx.datetime.Clock
import garvitia.Disposable
import garvitia.EmptyDisposable
import garvitia.MultiPartContent
import garvitia.SingleReq
import ru.minezo.realtympp.randomUUID
import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.garvitia.toLocalizedByteSize
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.model.AddUserListApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatFilesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMemberInfoApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMembersApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.model.MessagesSearchApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ReplyEditMessageModel
import ru.minezo.realtympp.calleren.api.chatv2.model.SendMessageApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.UnreadChatsMessagesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatsListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.FileLoadingState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IosUploadFileModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.PinMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.SocketDataModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.UploadFileModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.fileExtAllowedToUpload
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.fileExtWithPreviews
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.toUploadFileModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.deleteMessage as deleteMessageItems
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toMemberItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toMembersItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.updatePinStatus
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.pushMessageMapper
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.socketMessageMapper
import ru.minezo.realtympp.calleren.api.chatv2.utils.sendingMessageGenerator
import ru.minezo.realtympp.calleren.api.metrica.Metric
import calleren.api.BaseApiClient
import calleren.api.model.BaseError
import calleren.api.model.StandartBaseResponseDTO

/**
 * Keeps no fields of its own, so every call builds fresh requests from TrendSession.instance and
 * nothing is shared between calls except the session.
 */
class ChatV2 : BaseApiClient() {

    /**
     * Only COUNT_SHORT, COUNT_FULL and OFFSET hold an Int; QUERY and CHAT_ID hold null, so call
     * this only on the first three.
     */
    private fun DefParams.intValue(): Int {
        return value as Int
    }

    /**
     * ChatV2 names the two arguments of SingleReq.multiRequests requests and callback.
     */
    private fun SingleReq.multiRequests(
        requests: Map<String, HttpRequestBuilder>,
        callback: (Map<String, RequestResult>) -> Unit
    ): SingleReq = multiRequests(requests, callback)

    /**
     * The names of these entries are the string keys that link a request to its result inside one
     * multiRequests map. Keys must be distinct within one call, because a second request under the
     * same key would replace the first. The same key can be reused across different calls, for
     * example CHAT_DETAIL for typing status.
     */
    private enum class RequestTypes {
        CHAT_DETAIL,
        CHAT_LIST,
        TABS_LIST,
        MESSAGES_LIST,
        MEMBER_DETAIL,
        MEMBERS_LIST,
        USERS_LIST,
        SETTINGS_FIXED,
        SETTINGS_MUTE,
        PINS,
        DRAFT,
        FILES
    }

    /**
     * Pairs a query-parameter name with a default value: COUNT_SHORT gives a page size of 20 and
     * COUNT_FULL gives 100. Both use the key "count", so a request should carry only one of them.
     */
    internal enum class DefParams(val key: String, val value: Any?) {
        COUNT_SHORT("count", 20),
        COUNT_FULL("count", 100),
        OFFSET("offset", 0),
        QUERY("query", null),
        CHAT_ID("chat_id", null)
    }

    //
    //---------   GET   ---------
    //

    fun getChats(count: Int, offset: Int = 0, chatType: ChatType, success: (Int, List<ChatsListItem>) -> Unit, exception: (BaseError) -> Unit):Disposable {
        // Pre-check used across the class: if hasRequestError returns a BaseError, exception is
        // called synchronously and an EmptyDisposable is returned, so no request is built or sent.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        val requestChats = networkGet(TrendSession.instance.links.CHAT_URL + "chats/").apply {
            // Only the key is taken from COUNT_SHORT; the page size sent is the caller's count,
            // not 20.
            parameter(DefParams.COUNT_SHORT.key, count)
            parameter("offset", offset)
            // ALL_UNREAD sends only unread=true and ignores type and subType. Other types add
            // "type" (from isPublic()) and "subtype" only when each is non-null, so a ChatType
            // with both null sends no filter at all.
            when (chatType) {
                ChatType.ALL_UNREAD -> {
                    parameter("unread", "true")
                }
                else -> {
                    chatType.type?.let {
                        parameter("type", it.isPublic())
                    }
                    chatType.subType?.let {
                        parameter("subtype", it)
                    }
                }
            }
        }
        // One request keyed CHAT_LIST; chatsResponse is given offset and count as well as
        // chatType, so it can relate the reply to the requested page.
        return SingleReq().multiRequests(
            requests = mutableMapOf(RequestTypes.CHAT_LIST.name to requestChats),
            callback = chatsResponse(exception, success, chatType, offset, count)
        )
    }

    fun refreshChatInfo(chatId: String, currentChats: List<ChatsListItem>, success: (List<ChatsListItem>) -> Unit): Disposable {
        // This method has no exception callback. On a failed pre-check it hands the unchanged
        // currentChats back to success, so the caller always gets a list.
        TrendApi().hasRequestError()?.let {
            success(currentChats)
            return EmptyDisposable()
        }
        // Uses the same single-chat endpoint as the detail request in getChatBaseDetails,
        // including the trailing slash.
        val requestChats = networkGet(
            TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/"
        )
        return SingleReq().multiRequests(
            requests = mutableMapOf(RequestTypes.CHAT_LIST.name to requestChats),
            callback = refreshChatInfoResponse(success, currentChats, chatId)
        )
    }

    fun getUnreadMessages(
        success: (messages: UnreadChatsMessagesApiDTO.UnreadMessagesSubTypeDTO) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // A single request for unread counts, stored under TABS_LIST; unreadMessagesResponse reads
        // it from that key.
        val requestUnread = networkGet(TrendSession.instance.links.CHAT_URL + "chats/unread-messages/")
        return SingleReq().multiRequests(
            requests = mutableMapOf(RequestTypes.TABS_LIST.name to requestUnread),
            callback = unreadMessagesResponse(exception, success)
        )
    }

    fun searchChatsAndMessages(query: String, chatType: ChatType, success: (List<ChatsListItem>) -> Unit, exception: (BaseError) -> Unit): Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // The search sends two requests at once: matching messages and matching chats. Both use
        // the same query and the same chat-type filter, and each asks for up to 100 items starting
        // at offset 0, so search results are not paged.
        val requestMessages = networkGet(TrendSession.instance.links.CHAT_URL + "chats/search/messages/").apply {
            parameter(DefParams.QUERY.key, query)
            parameter(DefParams.COUNT_FULL.key, DefParams.COUNT_FULL.value)
            parameter(DefParams.OFFSET.key, 0)
            when (chatType) {
                ChatType.ALL_UNREAD -> {
                    parameter("unread", "true")
                }
                else -> {
                    chatType.type?.let {
                        parameter("type", it.isPublic())
                    }
                    chatType.subType?.let {
                        parameter("subtype", it)
                    }
                }
            }
        }
        // Same filter block as in getChats, plus the query; the two requests differ only in
        // endpoint.
        val requestChats = networkGet(TrendSession.instance.links.CHAT_URL + "chats/").apply {
            parameter(DefParams.QUERY.key, query)
            parameter(DefParams.COUNT_FULL.key, DefParams.COUNT_FULL.value)
            parameter(DefParams.OFFSET.key, 0)
            when (chatType) {
                ChatType.ALL_UNREAD -> {
                    parameter("unread", "true")
                }
                else -> {
                    chatType.type?.let {
                        parameter("type", it.isPublic())
                    }
                    chatType.subType?.let {
                        parameter("subtype", it)
                    }
                }
            }
        }
        // Both requests go into one map under different keys, so searchChatsAndMessagesResponse
        // gets both results in a single callback.
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestMessages,
                RequestTypes.CHAT_LIST.name to requestChats,
            ),
            callback = searchChatsAndMessagesResponse(success, exception)
        )
    }

    fun getChatBaseDetails(chatId: String, success: (ChatBaseDetailModel) -> Unit, exception: (BaseError) -> Unit): Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // The detail request ends with a slash but the users request does not; show_external=true
        // asks the server to include external members.
        val requestChatDetails = networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/")
        val requestMemberDetails = networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/users").apply {
            parameter("show_external", true)
        }
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.CHAT_DETAIL.name to requestChatDetails,
                RequestTypes.MEMBER_DETAIL.name to requestMemberDetails,
            ),
            callback = chatBaseDetailsResponse(exception, success)
        )
    }

    fun getChatMessages(
        chatId: String,
        chatType: ChatType,
        anchorMessageId: String?,
        needOld: Boolean,
        needNew: Boolean,
        currentMessages: List<MessageListItem>,
        success: (messages: List<MessageListItem>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }

        // With no anchor (null or blank), the newest page is loaded: count 20 from offset 0. With
        // an anchor, the "near" endpoint is used instead. For example, anchor "m1" with
        // needOld=true and needNew=false requests
        // .../messages/m1/near/?count=20&prev=true&next=false.
        val requestMessages = if (anchorMessageId.isNullOrBlank()) {
            networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/")
                .apply {
                    parameter(DefParams.COUNT_SHORT.key, DefParams.COUNT_SHORT.value)
                    parameter(DefParams.OFFSET.key, DefParams.OFFSET.value)
                }
        } else {
            networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/" + anchorMessageId + "/near/").apply {
                parameter(DefParams.COUNT_SHORT.key, DefParams.COUNT_SHORT.value)
                parameter("prev", needOld)
                parameter("next", needNew)
            }
        }
        // chatMessagesResponse is given this ChatV2 instance, the anchor, both direction flags and
        // the current list, so it can merge the new page into the existing messages.
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestMessages,
            ),
            callback = chatMessagesResponse(anchorMessageId, success, currentMessages, chatType, this, needOld, needNew, exception)
        )
    }

    fun getChatMembers(
        chatId: String,
        success: (List<MemberListItem>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        val requestMemberDetails = networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/users").apply {
            parameter("show_external", true)
        }
        // A single LoadingItem is reported before the request is sent, so success runs twice on
        // the normal path: first with the placeholder, then with the result.
        success(listOf(MemberListItem.LoadingItem))
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MEMBER_DETAIL.name to requestMemberDetails,
            ),
            callback = { results ->
                getBaseErrorFromResponses(results)?.let {
                    // On a transport or server error only exception is called; the LoadingItem
                    // already reported stays with the caller.
                    exception(it)
                    return@multiRequests
                }
                val members = resultToDataObject(results[RequestTypes.MEMBER_DETAIL.name], ChatMembersApiDTO.ChatMembersDTO.serializer())
                if (members != null) {
                    // A reply that parses but carries an error field is shown as
                    // NotEnoughPermissionItem, the same as a reply that does not parse at all.
                    if (members.error != null) {
                        success(listOf(MemberListItem.NotEnoughPermissionItem))
                    } else {
                        // The current user is removed from the list. When no user is in the
                        // session, each member id is compared against null instead.
                        val currentUser = TrendSession.instance.user
                        success(members.data.filter { it.id != currentUser?.id }.toMembersItem())
                    }
                } else {
                    success(listOf(MemberListItem.NotEnoughPermissionItem))
                }
            },
        )
    }

    fun getChatMemberInfo(
        chatId: String,
        memberId: String,
        success: (MemberListItem) -> Unit,
        exception: (BaseError) -> Unit
    ):Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        val requestMemberInfo = networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/users/" + memberId + "/")
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MEMBER_DETAIL.name to requestMemberInfo,
            ),
            callback = { results ->
                getBaseErrorFromResponses(results)?.let {
                    exception(it)
                    return@multiRequests
                }
                val memberInfoResp = resultToDataObject(results[RequestTypes.MEMBER_DETAIL.name], ChatMemberInfoApiDTO.ChatMemberInfoDTO.serializer())
                memberInfoResp?.data?.let {
                    // When the reply has no data, a single NotEnoughPermissionItem is reported in
                    // place of a member.
                    success(it.toMemberItem())
                } ?: success(MemberListItem.NotEnoughPermissionItem)
            },
        )
    }

    fun getPrivateChat(memberId: String, success: (String) -> Unit, exception: (BaseError) -> Unit):Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // Sends the other user's id as form field "member" to chats/privat/. privateChatResponse
        // receives this instance and reports a String through success.
        val requestChatDetails = networkPost(TrendSession.instance.links.CHAT_URL + "chats/privat/").apply {
            setBody(FormDataContent(Parameters.build {
                append("member", memberId)
            }))
        }
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.CHAT_DETAIL.name to requestChatDetails,
            ),
            callback = privateChatResponse(exception, this, success)
        )
    }

    fun getUsersToAddChat(chatId: String, offset: Int, query: String?, success: (List<MemberListItem>) -> Unit, exception: (BaseError) -> Unit):Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // Two requests run in parallel: the chat's current members (without show_external) and one
        // page of 20 candidate users from offset. The query is added only when it is not blank.
        val requestCurrentMemberDetails = networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/users")
        val requestMemberDetails = networkGet(TrendSession.instance.links.CHAT_URL + "chats/users/").apply {
            parameter(DefParams.COUNT_SHORT.key, DefParams.COUNT_SHORT.value)
            parameter(DefParams.OFFSET.key, offset)
            if (!query.isNullOrBlank()) {
                parameter(DefParams.QUERY.key, query)
            }
        }
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MEMBERS_LIST.name to requestCurrentMemberDetails,
                RequestTypes.USERS_LIST.name to requestMemberDetails,
            ),
            callback = { it ->
                getBaseErrorFromResponses(it)?.let {
                    exception(it)
                    return@multiRequests
                }
                val currentMembers = resultToDataObject(it[RequestTypes.MEMBERS_LIST.name], ChatMembersApiDTO.ChatMembersDTO.serializer())?.data
                    ?: emptyList()
                val availableUsers = resultToDataObject(it[RequestTypes.USERS_LIST.name], AddUserListApiDTO.AddUserListDTO.serializer())?.data
                    ?: AddUserListApiDTO.AddUserListDataDTO()
                val membersToAdd = mutableListOf<MemberListItem>()
                if (availableUsers.users.isEmpty()) {
                    // NotFound is added only when the server returned no users at all. If every
                    // returned user is already a member, the resulting list is empty and has no
                    // NotFound item. A reply that fails to parse becomes an empty
                    // AddUserListDataDTO and so also shows NotFound.
                    membersToAdd.add(MemberListItem.NotFound)
                }
                availableUsers.users.forEach {
                    // Drops users who are already members by comparing ids against the whole
                    // member list, one scan per user.
                    if (currentMembers.none { currentMember -> currentMember.id == it.id }) {
                        membersToAdd.add(it.toMemberItem())
                    }
                }
                if (availableUsers.users.size >= DefParams.COUNT_SHORT.intValue()) {
                    // The page-full test uses the raw count returned by the server, not the count
                    // after filtering. For example, 20 users returned with 5 already members gives
                    // 15 items plus a LoadingItem, which tells the caller another page may exist.
                    membersToAdd.add(MemberListItem.LoadingItem)
                }
                success(membersToAdd)
            },
        )
    }

    //
    //---------   POST   ---------
    //

    fun inviteMembers(chatId: String, membersId: List<String>, success: () -> Unit, exception: (BaseError) -> Unit):Disposable {
        // Uses the pre-check described in getChats.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // The form body repeats the same keys once per invited id. Each member_id is followed by
        // its own set of rights fields, so the server has to pair them by order. Every invitee
        // gets all rights set to "true" and hidden set to "false". An empty membersId still sends
        // the POST with an empty form.
        val requestInviteMember = networkPost(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/members").apply {
            setBody(FormDataContent(Parameters.build {
                membersId.forEach { memberId ->
                    append("member_id", memberId)
                    append("member_access_rights_member_add", "true")
                    append("member_access_rights_member_remove", "true")
                    append("member_access_rights_member_edit_rights", "true")
                    append("member_access_rights_chat_close", "true")
                    append("member_access_rights_chat_exit", "true")
                    append("member_access_rights_chat_edit", "true")
                    append("member_access_rights_message_add", "true")
                    append("member_access_rights_message_delete", "true")
                    append("member_hidden", "false")
                }
            }))
        }
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MEMBERS_LIST.name to requestInviteMember
            ),
            callback = inviteMembersResponse(success, exception)
        )
    }

    //
    //---------   PUT   ---------
    //

    fun setChatSettings(
        chatId: String,
        isFixed: Boolean? = null,
        isMuted: Boolean? = null,
        success: () -> Unit,
        exception: (BaseError) -> Unit
    ):Disposable {
        // Uses the same pre-check as the other methods.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // Holds zero, one or two PUT requests, one for each flag that is not null. Passing both
        // flags as null leaves the map empty.
        val requests = mutableMapOf<String, HttpRequestBuilder>()
        // A non-null isFixed sends "fixed" as "true" or "false" to the chat's fixed/ endpoint.
        isFixed?.let {
            val requestSettingsFixed: HttpRequestBuilder =
                networkPut(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/fixed/").apply {
                    setBody(FormDataContent(Parameters.build {
                        append("fixed", it.toString())
                    }))
                }
            // Each setting has its own key, so both PUTs can run in one call and
            // setChatSettingsResponse can tell them apart.
            requests[RequestTypes.SETTINGS_FIXED.name] = requestSettingsFixed
        }
        isMuted?.let {
            val requestSettingsMute =
                networkPut(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/notification/").apply {
                    setBody(FormDataContent(Parameters.build {
                        // The server field is "notification", which is the inverse of muted:
                        // isMuted=true sends notification=false.
                        append("notification", (!it).toString())
                    }))
                }
            requests[RequestTypes.SETTINGS_MUTE.name] = requestSettingsMute
        }
        // The callback receives whichever of the two results were actually requested.
        return SingleReq().multiRequests(
            requests = requests,
            callback = setChatSettingsResponse(success, exception)
        )
    }

    /**
     * Searches within one chat by adding chat_id to the same search endpoint used by
     * searchChatsAndMessages, paging by 20 from the caller's offset.
     */
    fun searchChatMessages(chatId: String, offset: Int, query: String, success: (totalCount: Int?, messageIds: List<String>) -> Unit, exception: (BaseError) -> Unit):Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        val requestChatDetails = networkGet(TrendSession.instance.links.CHAT_URL + "chats/search/messages/").apply {
            parameter(DefParams.QUERY.key, query)
            parameter(DefParams.COUNT_SHORT.key, DefParams.COUNT_SHORT.value)
            parameter(DefParams.OFFSET.key, offset)
            parameter(DefParams.CHAT_ID.key, chatId)
        }
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestChatDetails,
            ),
            callback = { it ->
                getBaseErrorFromResponses(it)?.let {
                    exception(it)
                    return@multiRequests
                }

                val messages = resultToDataObject(it[RequestTypes.MESSAGES_LIST.name], MessagesSearchApiDTO.MessagesSearchDTO.serializer())
                messages?.data?.let {
                    // Only message ids are passed on, and any null ids are dropped. When the reply
                    // has no data, the caller gets a count of 0 and an empty list.
                    success(
                        it.messagesCount,
                        it.messages.mapNotNull { it.id },
                    )
                } ?: success(0, emptyList())
            }
        )
    }

    /**
     * Unlike most methods here, this one has no hasRequestError pre-check; the request is built
     * and sent in every case.
     */
    fun getPinnedMessages(chatId: String, chatType: ChatType, success: (List<MessageListItem>, List<PinMessage>) -> Unit, exception: (BaseError) -> Unit):Disposable {
        val requestPinnedMessages = networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/pinned").apply {
            parameter("sort_by", "pinned")
        }
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestPinnedMessages,
            ),
            callback = pinnedMessagesResponse(success, chatType, exception)
        )

    }

    /**
     * Sends a new message or edits an existing one, shows it locally right away, and then updates
     * it from the server reply.
     */
    fun sendMessage(
        chatId: String,
        chatDetails: ChatBaseDetailModel,
        currentMessages: List<MessageListItem>,
        files: List<MessageListItem.MessageFileModel>,
        replyTo: ReplyEditMessageModel?,
        editMessage: ReplyEditMessageModel?,
        messageText: String?,
        success: (messages: List<MessageListItem>, messageId: String?) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable {
        // Uses the same pre-check as the other methods.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // Editing is chosen only when editMessage has a non-blank messageId. That case uses a PUT
        // to .../messages/{id}/; any other case uses a POST to .../messages/.
        val requestMessage = if (editMessage?.messageId.isNullOrBlank()) {
            networkPost(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/")
        } else {
            networkPut(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/" + editMessage?.messageId + "/")
        }
        requestMessage.setBody(FormDataContent(Parameters.build {
            // Adds one "file" entry per attached file id, in the reverse order of the files list.
            appendAll("file", files.map { it.id }.reversed())
            // For a new message, reply_to comes from replyTo. For an edit, it comes from the
            // edited message's own replyToId, so the replyTo argument is ignored while editing.
            if (editMessage?.messageId.isNullOrBlank()) {
                if (!replyTo?.messageId.isNullOrBlank()) {
                    append("reply_to", replyTo?.messageId ?: "")
                }
            } else {
                if (!editMessage?.replyToId?.messageId.isNullOrBlank()) {
                    append("reply_to", editMessage?.replyToId?.messageId ?: "")
                }
            }
            // Blank text is not sent, so a message with only files has no "message" field.
            if (!messageText.isNullOrBlank()) {
                append("message", messageText)
            }
            // Every message is sent with type "1".
            append("type", "1")
        }))
        // temporary key of the locally shown message until the server confirms it
        val generatedId = "${Clock.System.now().toEpochMilliseconds()}${Random.nextInt()}"
        // The optimistic list is built once, before the request, and reused in the callback.
        // Changes the caller makes to its list in the meantime are not included in the later
        // report.
        val refreshedMessages = sendingMessageGenerator(generatedId, chatDetails, currentMessages, files, replyTo, editMessage, messageText)
        // If the first item is HiddenLoading, the caller's list is reported unchanged instead of
        // the optimistic one. The message id is null at this stage.
        success(
            if (currentMessages.firstOrNull() is MessageListItem.HiddenLoading) currentMessages else refreshedMessages,
            null
        )
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestMessage,
            ),
            callback = { results ->
                getBaseErrorFromResponses(results)?.let {
                    // On an error only exception is called; the optimistic list already reported
                    // is not replaced here.
                    exception(it)
                    return@multiRequests
                }
                val sentMessageId = resultToDataObject(results[RequestTypes.MESSAGES_LIST.name], SendMessageApiDTO.SendMessageDTO.serializer())?.data?.messageId
                if (sentMessageId != null) {
                    // Only the MyMessageItem whose key equals generatedId is switched to SENT;
                    // every other item is passed through as it was.
                    success(
                        refreshedMessages.map {
                            if (it.key == generatedId && it is MessageListItem.MyMessageItem) {
                                it.copy(deliveryStatus = MessageDeliveryStatus.SENT)
                            } else {
                                it
                            }
                        },
                        sentMessageId
                    )
                    // The send metric is recorded only for new messages, never for edits.
                    if (editMessage?.messageId.isNullOrBlank()) {
                        TrendApi().metric.sendMessageMetric(sentMessageId, messageText, files)
                    }
                } else {
                    // When no message id can be read from the reply, a new message falls back to
                    // the original currentMessages, removing the optimistic item. An edit keeps
                    // the edited list and reports the id of the edited message.
                    if (editMessage?.messageId.isNullOrBlank()) {
                        success(currentMessages, null)
                    } else {
                        success(refreshedMessages, editMessage?.messageId)
                    }
                }
            }
        )
    }

    fun updateMessage(
        chatId: String,
        currentMessages: List<MessageListItem>,
        messageId: String,
        success: (messages: List<MessageListItem>) -> Unit
    ): Disposable {
        // A failed pre-check returns silently here; this method has no exception callback, so
        // success is not called.
        if (TrendApi().hasRequestError() != null) {
            return EmptyDisposable()
        }
        // A message that is not in the current list is not fetched; the list is handed back
        // unchanged.
        if (currentMessages.none { it.key == messageId }) {
            success(currentMessages)
            return EmptyDisposable()
        }
        // count=1 with prev and next both false asks the "near" endpoint for the anchor message
        // only, not its neighbours.
        val requestMessage = networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/" + messageId + "/near/").apply {
            parameter(DefParams.COUNT_SHORT.key, 1)
            parameter("prev", false)
            parameter("next", false)
        }
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestMessage,
            ),
            callback = updateMessageResponse(success, currentMessages, messageId)
        )
    }

    fun setMessagePinStatus(
        chatId: String,
        messageId: String,
        isPinned: Boolean,
        currentMessages: List<MessageListItem>,
        success: (messages: List<MessageListItem>) -> Unit,
        needUpdateCounter: () -> Unit
    ):Disposable {
        // On a failed pre-check the caller gets its own list back, because this method has no
        // exception callback.
        TrendApi().hasRequestError()?.let {
            success(currentMessages)
            return EmptyDisposable()
        }
        // Pinning is a POST and unpinning is a DELETE on the same .../pinned URL.
        val requestChatPin: HttpRequestBuilder = if (isPinned) {
            networkPost(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/" + messageId + "/pinned")
        } else {
            networkDelete(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/" + messageId + "/pinned")
        }
        // The pin change is shown before the request is sent. The callback is given the original
        // currentMessages, this instance and needUpdateCounter, so it can act on the result.
        success(currentMessages.updatePinStatus(messageId, isPinned))
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.PINS.name to requestChatPin,
            ),
            callback = setMessagePinStatusResponse(isPinned, this, success, currentMessages, needUpdateCounter)
        )
    }

    //
    //---------   MESSAGE   ---------
    //

    fun iosUploadFiles(filesToUpload: List<IosUploadFileModel>, chatId: String, success: (List<MessageListItem.MessageFileModel>) -> Unit, exception: (BaseError) -> Unit): List<Pair<String, Disposable>> {
        // Converts each iOS model with toUploadFileModel and then follows the same path as
        // uploadFiles, returning the same list of pairs.
        return uploadFiles(
            filesToUpload.map { it.toUploadFileModel() },
            chatId,
            success,
            exception
        )
    }

    fun uploadFiles(filesToUpload: List<UploadFileModel>, chatId: String, success: (List<MessageListItem.MessageFileModel>) -> Unit, exception: (BaseError) -> Unit): List<Pair<String, Disposable>> {
        // On a failed pre-check the result is a single pair with an empty key, not one pair per
        // file.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return listOf("" to EmptyDisposable())
        }
        // Gives each file a new tempId and builds a LOAD_IN_PROCESS placeholder for it. The tempId
        // is set on the caller's own UploadFileModel objects, and the upload callbacks later use
        // it to match each server reply to its placeholder.
        val messageFiles = (filesToUpload as MutableList<UploadFileModel>).map {
            it.tempId = randomUUID()
            getMessageFileModel(FileLoadingState.LOAD_IN_PROCESS, it)
        }.toMutableList()
        // All placeholders are reported before any upload starts.
        success(messageFiles)
        // Returns one (tempId, Disposable) pair per file, so the caller can cancel a single
        // upload.
        return uploadAllFilesAsync(filesToUpload.toMutableList(), messageFiles, chatId, exception, success)
    }

    /**
     * Compares the result of getFileExtUppercase on the name against fileExtAllowedToUpload.
     */
    fun isFileAllowedToUpload(fileName: String) = fileExtAllowedToUpload.contains(fileName.getFileExtUppercase())

    fun getAllChatFiles(chatId: String, success: (List<MessageListItem.MessageFileModel>, String) -> Unit, exception: (BaseError) -> Unit):Disposable {
        // Uses the same pre-check as the other methods.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        val requestFiles = networkGet(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/files/")
        // allChatFilesResponse receives this instance together with chatId, and reports files plus
        // a String through success.
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.FILES.name to requestFiles,
            ),
            callback = allChatFilesResponse(success, chatId, exception, this)
        )
    }

    fun setDraft(chatId: String, files: List<MessageListItem.MessageFileModel>, replyTo: ReplyEditMessageModel?, editMessage: ReplyEditMessageModel?, messageText: String?) {
        // With blank text and no files, the draft is deleted, even when replyTo or editMessage is
        // set. This method has no pre-check and returns nothing, so it cannot be cancelled.
        val draftRequest = if (messageText.isNullOrBlank() && files.isEmpty()) {
            networkDelete(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/draft/")
        } else {
            networkPost(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/draft/").apply {
                setBody(FormDataContent(Parameters.build {
                    // The reply and edit ids are sent whenever those models are present, without
                    // the blank checks that sendMessage applies.
                    replyTo?.let { append("draft_reply_to", it.messageId) }
                    editMessage?.let { append("draft_edit_id", it.messageId) }
                    if (!messageText.isNullOrBlank()) {
                        append("draft", messageText)
                    }
                    // Draft file ids are sent in list order, whereas sendMessage sends them
                    // reversed.
                    appendAll("draft_file", files.map { it.id })
                }))
            }
        }
        // The Disposable is discarded, so the draft request always runs to completion.
        SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.DRAFT.name to draftRequest,
            ),
            callback = setDraftResponse
        )
    }

    fun deleteMessage(
        chatId: String,
        chatDetails: ChatBaseDetailModel,
        messageId: String,
        currentMessages: List<MessageListItem>,
        success: (messages: List<MessageListItem>) -> Unit,
        exception: (BaseError) -> Unit
    ):Disposable {
        // Uses the same pre-check as the other methods.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // The message is looked up before the list is filtered, so that it can be restored or its
        // author checked later.
        val messageToDelete = currentMessages.firstOrNull { it.key == messageId }
        val requestDeleteMessage = networkDelete(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/" + messageId)

        // The removal is shown before any request is sent. deleteMessageItems is given the chat
        // type to adjust the remaining items.
        success(currentMessages.filter { it.key != messageId }.deleteMessageItems(chatDetails.chatType))
        // A MessageItem written by someone other than the current user is only removed locally and
        // no DELETE is sent. A message that is not found in the list still gets the DELETE.
        if (messageToDelete is MessageListItem.MessageItem
            && messageToDelete.authorId != TrendSession.instance.user?.id
        ) return EmptyDisposable()

        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestDeleteMessage
            ),
            callback = { results ->
                getBaseErrorFromResponses(results)?.let { error ->
                    messageToDelete?.let { success(currentMessages) }
                    // The original list is restored only if the message was found locally;
                    // exception is called in every error case.
                    exception(error)
                    return@multiRequests
                }
                val messageDeleted = resultToDataObject(results[RequestTypes.MESSAGES_LIST.name], StandartBaseResponseDTO.BaseDTO.serializer())
                if (messageDeleted != null && messageDeleted.error != null) {
                    // A reply that carries an error field also restores the list. Any other reply,
                    // including one that cannot be parsed, is counted as a removal and sends the
                    // metric.
                    messageToDelete?.let { success(currentMessages) }
                } else {
                    TrendApi().metric.sendMetric(Metric.MetricType.MESSAGE_REMOVAL, messageId)
                }
            }
        )
    }

    fun callUserToChat(
        chatId: String,
        userId: String,
        chatDetails: ChatBaseDetailModel,
        currentMessages: List<MessageListItem>,
        success: (messages: String) -> Unit,
        exception: (BaseError) -> Unit
    ):Disposable {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // A POST to .../call/{userId}/ with no body; callUserToChatResponse reports a String
        // through success.
        val requestMessage = networkPost(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/call/" + userId + "/")
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestMessage,
            ),
            callback = callUserToChatResponse(success, currentMessages, exception)
        )
    }

    fun leaveChat(chatId: String, success: () -> Unit, exception: (BaseError) -> Unit):Disposable {
        // Uses the same pre-check as the other methods.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // Leaving a chat is a DELETE on its exit/ endpoint.
        val requests = networkDelete(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/exit/")
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MEMBER_DETAIL.name to requests,
            ),
            callback = leaveChatResponse(success, exception)
        )
    }

    //
    //---------   FILE/MEDIA   ---------
    //

    fun getLinkToAllChatFiles(chatId: String): String {
        // The user's token is put into the URL as client_token. Kotlin string concatenation of a
        // null token inserts the text "null".
        return TrendSession.instance.links.CHAT_URL +
                "chats/" +
                chatId +
                "/files/download/?client_token=" +
                TrendSession.instance.user?.token
    }

    //
    //---------   REQUESTS WITHOUT RESPONSE   ---------
    //

    fun sendTypingStatus(chatId: String) {
        // Fire-and-forget: there is no pre-check and the Disposable is discarded, so the typing
        // signal cannot be cancelled.
        val requestTyping = networkPost(TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/typing/")
        SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.CHAT_DETAIL.name to requestTyping,
            ),
            callback = sendTypingStatusResponse
        )
    }

    fun messageDelivered(chatId: String, messageId: String?, success: () -> Unit, exception: (BaseError) -> Unit): Disposable {
        // Uses the same pre-check as the other methods.
        TrendApi().hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // A blank messageId marks the whole chat. For example, chatId "c" with messageId "m" gives
        // chats/c/messages/m/delivered/, and with a null messageId gives
        // chats/c/messages/delivered/.
        val requestDelivered = networkPost(
            TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/" +
                    (if (messageId.isNullOrBlank()) "" else "$messageId/") +
                    "delivered/"
        )
        // Unlike the other calls, this one decodes a single BaseDTO through setRequestBuilder and
        // subscribe, with separate success and failure handlers.
        return SingleReq().setRequestBuilder(requestDelivered).subscribe(
            StandartBaseResponseDTO.BaseDTO.serializer(),
            messageDeliveredSuccess(success),
            messageDeliveredFailure(exception)
        )
    }

    /**
     * Returns nothing, so the caller cannot cancel it.
     */
    fun setMessageViewed(chatId: String, messageId: String?, success: () -> Unit, exception: (BaseError) -> Unit) {
        TrendApi().hasRequestError()?.let {
            exception(it)
            return
        }
        // Builds the URL the same way as messageDelivered but ends in view/, so a blank messageId
        // marks the whole chat as viewed.
        val requestViewed = networkPost(
            TrendSession.instance.links.CHAT_URL + "chats/" + chatId + "/messages/" +
                    (if (messageId.isNullOrBlank()) "" else "$messageId/") +
                    "view/"
        )
        SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.MESSAGES_LIST.name to requestViewed,
            ),
            callback = setMessageViewedResponse(success, exception)
        )
    }

    /**
     * Delegates parsing to socketMessageMapper; the result is nullable.
     */
    fun parseSocketMessage(message: String): SocketDataModel? {
        return socketMessageMapper(message)
    }

    /**
     * Delegates to pushMessageMapper, passing both the payload and its type string.
     */
    fun parsePushMessage(message: String, type: String) = pushMessageMapper(message, type)

    fun getPreviewLinkByPreviewId(previewId: String?): String {
        // A null or blank id gives an empty string, which newUploadFileRequest stores as the
        // preview link.
        if (previewId.isNullOrBlank()) return ""
        return TrendSession.instance.links.CHAT_URL +
                "files/" +
                previewId +
                "/download/?client_token=" +
                TrendSession.instance.user?.token
    }

    //
    //---------   PRIVATE FUN   ---------
    //

    private fun getMessageFileModel(loadState: FileLoadingState = FileLoadingState.UNKNOWN, file: UploadFileModel): MessageListItem.MessageFileModel {
        // Builds a local file item from the upload data alone. id and all links are empty, size is
        // the byte count of fileData, and the preview flag comes from the extension being in
        // fileExtWithPreviews.
        return MessageListItem.MessageFileModel(
            id = "",
            tempId = file.tempId,
            loadingState = loadState,
            shouldHavePreview = fileExtWithPreviews.contains(file.fileName.getFileExtUppercase()),
            previewLink = "",
            scaledPreviewLink = "",
            link = "",
            size = file.fileData.size.toLong(),
            localizedSize = file.fileData.size.toLocalizedByteSize(),
            fileName = file.fileName,
            type = MessageListItem.FileType.getByFileName(file.fileName),
            fileDate = "",
            width = file.imageWidth.toDoubleSafely(),
            height = file.imageHeight.toDoubleSafely()
        )
    }

    private fun uploadAllFilesAsync(filesToUpload: MutableList<UploadFileModel>, messageFileModels: MutableList<MessageListItem.MessageFileModel>, chatId: String, exception: (BaseError) -> Unit, success: (List<MessageListItem.MessageFileModel>) -> Unit): List<Pair<String, Disposable>> {
        // Starts one POST to files/ per file, without waiting for earlier uploads. Each callback
        // is built by newUploadFileCallback around the same messageFileModels list.
        return filesToUpload.map { file ->
            val uploadFileReq = networkPost(TrendSession.instance.links.CHAT_URL + "files/")
            // The multipart body is built by multipartBuilder from the file and chatId.
            uploadFileReq.setBody(MultiPartContent.build(multipartBuilder(file, chatId)))
            // A file with no tempId is paired with an empty key in the returned list.
            val uploadFileDisposable = newUploadFileRequest(
                uploadFileReq,
                exception,
                file,
                newUploadFileCallback(messageFileModels, success)
            )
            (file.tempId ?: "") to uploadFileDisposable
        }
    }

    private fun newUploadFileRequest(
        uploadFileReq: HttpRequestBuilder,
        exception: (BaseError) -> Unit,
        fileToUpload: UploadFileModel,
        success: (newFile: MessageListItem.MessageFileModel) -> Unit
    ): Disposable {
        // Each upload is its own multiRequests call with a single FILES key.
        return SingleReq().multiRequests(
            requests = mutableMapOf(
                RequestTypes.FILES.name to uploadFileReq,
            ),
            callback = { results ->
                getBaseErrorFromResponses(results)?.let {
                    // The error's message is replaced with the file's tempId, so the caller can
                    // tell which placeholder failed.
                    exception(it.copy(errorMessage = fileToUpload.tempId))
                    return@multiRequests
                }
                val fileResp = resultToDataObject(results[RequestTypes.FILES.name], ChatFilesApiDTO.ChatFilesDTO.serializer())?.data?.firstOrNull()
                if (fileResp != null) {
                    // Builds the uploaded item from the server reply but keeps the local tempId,
                    // so it can replace the placeholder that has the same tempId. Preview ids are
                    // turned into download URLs here.
                    success(
                        MessageListItem.MessageFileModel(
                            id = fileResp.id ?: "",
                            tempId = fileToUpload.tempId,
                            loadingState = FileLoadingState.LOAD_SUCCESS,
                            shouldHavePreview = fileResp.shouldHavePreview,
                            previewLink = getPreviewLinkByPreviewId(fileResp.previewId),
                            scaledPreviewLink = getPreviewLinkByPreviewId(fileResp.scaledPreviewId),
                            link = fileResp.link,
                            size = fileResp.size,
                            localizedSize = fileResp.localizedSize,
                            fileName = fileResp.originalName ?: "",
                            type = MessageListItem.FileType.getByFileName(fileResp.originalName),
                            fileDate = fileResp.createdAtString,
                            width = fileResp.width,
                            height = fileResp.height,
                        )
                    )
                } else {
                    // A reply with no file data produces a LOAD_ERROR item built from the local
                    // upload data. It goes to success, not to exception.
                    success(
                        getMessageFileModel(FileLoadingState.LOAD_ERROR, fileToUpload)
                    )
                }
            }
        )
    }

    fun generateConferenceLink(conferenceName: String?): String? {
        // A null name gives null. Otherwise the name and token are put into the MEETINGS URL as
        // given, with is-webview=1 added at the end.
        return conferenceName?.let {
            TrendSession.instance.links.MEETINGS +
                    "conference/" + it +
                    "?client_token=" + TrendSession.instance.user?.token +
                    "&is-webview=1"
        }
    }
}
