/*
 * Maps server chat details to chat list rows, combining helpers for initials, avatar colors, file
 * names, description text and two-digit date parts.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.garvitia.toAvatarColor
import ru.minezo.realtympp.garvitia.toInitials
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatDetailApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.toDateString
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatsListItem

/**
 * One list row per chat, in server order. The last message shows its text, or its file names when
 * it has none; the date is the last message's (else the chat's) day in the device's time zone.
 */
internal fun List<ChatDetailApiDTO.ChatDetailDataDTO>.toChatItem(isUserOnline: Boolean): List<ChatsListItem.ChatItem> =
    map { chat ->
        val lastMessage = chat.lastMessage
        // The server timestamp is parsed as a local date-time, taken as UTC, then moved to the
        // device zone. For example, 23:30 UTC seen at UTC+3 becomes 02:30 on the next day, so the
        // row shows the next day's date.
        val date = (lastMessage?.createdAt ?: chat.updatedAt)?.parseLocalDateTime()
            ?.toInstant(TimeZone.UTC)?.toLocalDateTime(TimeZone.currentSystemDefault())
        // A null id gives an empty chatId, while toAvatarColor gets the raw, possibly null, id.
        // isMuted is the inverse of the notification setting.
        ChatsListItem.ChatItem(
            chatId = chat.id ?: "",
            lastMessageId = lastMessage?.id,
            avatarSymbols = chat.name.toInitials(),
            avatarColor = chat.id.toAvatarColor(),
            photoLink = chat.logo?.link,
            chatName = chat.name ?: "",
            chatSubtitle = chat.descriptionList.toDescriptionString(chat.chatType),
            chatMessage = lastMessage?.text
                ?: lastMessage?.files?.joinToString { it.originalName ?: it.fileName.orEmpty() }
                ?: "",
            draftMessage = chat.draft,
            draftFiles = chat.draftFiles.toMessageFileModels(isDraftFiles = true),
            isMuted = !chat.settings.isNotification,
            deliveryStatus = when {
                // Read is checked before delivered, so a message that is both viewed and delivered
                // shows READ. A chat with no last message, or neither flag set, shows SENT.
                lastMessage?.view == true -> MessageDeliveryStatus.READ
                lastMessage?.delivered == true -> MessageDeliveryStatus.DELIVERED
                else -> MessageDeliveryStatus.SENT
            },
            hasUserCallMessages = chat.countUnreadCallMessage > 0,
            messageDate = date?.let {
                "${it.dayOfMonth.toDateString()}.${it.monthNumber.toDateString()}.${it.year}"
            } ?: "",
            unreadMessages = chat.countUnreadMessages,
            isFixed = chat.settings.isFixed,
            isUserOnline = isUserOnline,
            interlocutorId = chat.interlocutorId,
            isPrivate = chat.chatType == ChatType.PRIVATE,
        )
    }
