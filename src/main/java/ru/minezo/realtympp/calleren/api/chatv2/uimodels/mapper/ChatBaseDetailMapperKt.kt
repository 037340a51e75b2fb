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
    // Built once and reused for position, phone, apartment, dealing and fixation below. If a type
    // repeats, the last entry wins.
    val descriptionsMap = descriptionList.toDescriptionMap()
    // isNotifications is the inverse of settings.isNotification. lastMessageDate is always null
    // and comeInRightsV2 is always NONE. A null id becomes "" here, but the avatar colour is still
    // derived from the nullable id.
    return ChatBaseDetailModel(
        id = this.id ?: "",
        chatName = when (this.chatType) {
            // String templates print a null name as the text "null". The else branch falls back to
            // "" instead.
            ChatType.DEALING -> "Сделка — ${this.name}"
            ChatType.FIXATION -> "Фиксация — ${this.name}"
            else -> this.name ?: ""
        },
        descriptionString = descriptionList.toDescriptionString(this.chatType),
        lastMessageDate = null,
        messageDraft = this.draft,
        draftFileModels = this.draftFiles.toMessageFileModels(isImageSquare = true),
        draftReply = this.draftReplyToMessage?.toReplyEditMessageModel(
            chatType = this.chatType,
            isInteractive = true,
        ),
        draftEdit = this.draftEditMessage?.toReplyEditMessageModel(
            chatType = this.chatType,
            isInteractive = false,
        ),
        isNotifications = !settings.isNotification,
        countUnreadMessage = countUnreadMessages,
        isNotificationCall = countUnreadCallMessage > 0,
        isGroup = chatType != ChatType.PRIVATE,
        chatType = chatType,
        isFixed = settings.isFixed,
        comeInRightsV2 = ComeInRights.NONE, // В чат не вошёл
        settings = ChatBaseDetailSettingsModel(
            placeholderName = name.toInitials(),
            placeholderColor = this.id.toAvatarColor(),
            avatarUrl = this.logo?.link,
            isAdmin = false,
            nameChat = when (chatType) {
                // Must match the chatName prefixes above so the header title and the settings
                // title agree.
                ChatType.DEALING -> "Сделка — $name"
                ChatType.FIXATION -> "Фиксация — $name"
                else -> name ?: ""
            },
            nickname = null,
            position = if (this.chatType == ChatType.CLIENTS) "Клиент" else listOf(
                descriptionsMap[ChatDescription.INTERLOCUTOR_POSITION]?.label,
                descriptionsMap[ChatDescription.INTERLOCUTOR_AGENCY]?.label,
            ).filter { !it.isNullOrBlank() }.joinToString(" • "),
            phoneFormat = descriptionsMap[ChatDescription.INTERLOCUTOR_PHONE]
                ?.label
                ?.maskPhone()
                ?: descriptionsMap[ChatDescription.CLIENT_PHONE]
                    ?.label
                    ?.maskPhone(),
            email = null,
            apartment = descriptionsMap[ChatDescription.APARTMENT]?.value,
            block = when (chatType) {
                // For these types, block repeats the subtitle, e.g. "№12 • block label • builder
                // label".
                ChatType.DEALING, ChatType.FIXATION -> descriptionList.toDescriptionString(chatType)
                else -> null
            },
            dealing = descriptionsMap[ChatDescription.DEALING]?.value,
            fixation = descriptionsMap[ChatDescription.FIXATION]?.value,
            finalAmount = null,
            isAllowedFileSend = true,
            isAllowToEditMessage = false,
            isEnterMessage = true,
            isEditPinned = false,
            isDeleteChat = true,
            isAllowEditOwner = true,
            isAllowEditUploadedFiles = false
        ),
        interlocutorId = interlocutorId,
        membersCount = membersCount,
    )
}
