/*
 * Builds the chat header model from a chat detail DTO. The description list is turned into a keyed
 * map once, and that map supplies the position, agency, phone, apartment, dealing and fixation
 * entries. The subtitle text comes from toDescriptionString. Draft text, files, reply and edit are
 * carried over through other mappers. membersCount comes from the caller rather than from the DTO.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import ru.minezo.realtympp.garvitia.maskPhone
import ru.minezo.realtympp.garvitia.toAvatarColor
import ru.minezo.realtympp.garvitia.toInitials
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatDetailApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailSettingsModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ComeInRights

internal fun ChatDetailApiDTO.ChatDetailDataDTO.toBaseDetailModel(
    membersCount: Int
): ChatBaseDetailModel {
    // The map is built once here, but toDescriptionString, called for chatSubtitle and subtitle,
    // builds its own map again from the same list.
    val descriptionsMap = descriptionList.toDescriptionMap()
    // isMuted is the inverse of settings.isNotification, and canComeIn is always NONE. A null id
    // becomes "" here, but the avatar colour is still derived from the nullable id.
    return ChatBaseDetailModel(
        chatId = this.id ?: "",
        chatTitle = when (this.chatType) {
            // String templates would print a null name as the text "null", so every branch falls
            // back to "" instead.
            ChatType.DEALING -> "Сделка — ${this.name ?: ""}"
            ChatType.FIXATION -> "Фиксация — ${this.name ?: ""}"
            else -> this.name ?: ""
        },
        chatSubtitle = descriptionList.toDescriptionString(this.chatType),
        draft = this.draft,
        draftFiles = this.draftFiles.toMessageFileModels(isDraftFiles = true),
        draftReply = this.draftReplyToMessage?.toReplyEditMessageModel(
            chatType = this.chatType,
            isReply = true,
        ),
        draftEdit = this.draftEditMessage?.toReplyEditMessageModel(
            chatType = this.chatType,
            isReply = false,
        ),
        isMuted = !settings.isNotification,
        unreadMessages = countUnreadMessages,
        hasUserCallMessages = countUnreadCallMessage > 0,
        canCallUser = chatType != ChatType.PRIVATE,
        chatType = chatType,
        isFixed = settings.isFixed,
        canComeIn = ComeInRights.NONE, // В чат не вошёл
        chatSettings = ChatBaseDetailSettingsModel(
            avatarSymbols = name.toInitials(),
            avatarColor = this.id.toAvatarColor(),
            photoLink = this.logo?.link,
            title = when (chatType) {
                // This repeats the chatTitle rule above, so the two must change together or the
                // header and settings titles will differ.
                ChatType.DEALING -> "Сделка — ${name ?: ""}"
                ChatType.FIXATION -> "Фиксация — ${name ?: ""}"
                else -> name ?: ""
            },
            interlocutorPost = if (this.chatType == ChatType.CLIENTS) "Клиент" else listOf(
                descriptionsMap[ChatDescription.INTERLOCUTOR_POSITION]?.label,
                descriptionsMap[ChatDescription.INTERLOCUTOR_AGENCY]?.label,
            ).filter { !it.isNullOrBlank() }.joinToString(" • "),
            interlocutorPhone = descriptionsMap[ChatDescription.INTERLOCUTOR_PHONE]
                ?.label
                ?.maskPhone()
                ?: descriptionsMap[ChatDescription.CLIENT_PHONE]
                    ?.label
                    ?.maskPhone(),
            interlocutorEmail = null,
            apartmentId = descriptionsMap[ChatDescription.APARTMENT]?.value,
            subtitle = when (chatType) {
                // Only dealing and fixation chats get a settings subtitle, and for them it equals
                // chatSubtitle. For example, a number label "12", a blank block and a builder
                // label "B" give "№12 • B".
                ChatType.DEALING, ChatType.FIXATION -> descriptionList.toDescriptionString(chatType)
                else -> null
            },
            dealingId = descriptionsMap[ChatDescription.DEALING]?.value,
            fixationId = descriptionsMap[ChatDescription.FIXATION]?.value,
        ),
        interlocutorId = interlocutorId,
        membersCount = membersCount,
    )
}
