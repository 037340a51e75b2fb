/*
 * Holds what a chat detail view needs: identity and titles, draft text, files, reply or edit
 * target, unread count, call and entry rights, settings and member count. Only chatId, chatTitle,
 * chatSubtitle and chatType have no defaults.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.model.ReplyEditMessageModel

data class ChatBaseDetailModel (
    val chatId: String,
    val chatTitle: String,
    val chatSubtitle: String,
    val privateOnlineText: String? = null,
    var isTyping: String? = null,
    val readOnly: Boolean = false,
    val draft: String? = null,
    val draftFiles: List<MessageListItem.MessageFileModel> = listOf(),
    val draftReply: ReplyEditMessageModel? = null,
    val draftEdit: ReplyEditMessageModel? = null,
    var isMuted: Boolean = false,
    val unreadMessages: Int = 0,
    val hasUserCallMessages: Boolean = false,
    val canCallUser: Boolean = false,
    val chatType: ChatType,
    var isFixed: Boolean = false,
    val canComeIn: ComeInRights = ComeInRights.NONE,
    // настройки чата
    val chatSettings: ChatBaseDetailSettingsModel = ChatBaseDetailSettingsModel(),
    // id собеседника
    val interlocutorId: String? = null,
    // количество участников
    val membersCount: Int = 0,
)
