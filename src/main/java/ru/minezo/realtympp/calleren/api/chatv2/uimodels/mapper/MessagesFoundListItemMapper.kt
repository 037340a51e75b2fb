/*
 * Converts message search results into found-message list items, each with a date label. Each item
 * uses its update time, else its creation time, else the current time, read as UTC and shifted
 * into the device time zone. Missing chat id, message id and name become empty strings, and the
 * preview line joins the creator name with the text or, when the text is null, the first file.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.garvitia.toAvatarColor
import ru.minezo.realtympp.garvitia.toInitials
import ru.minezo.realtympp.calleren.api.chatv2.toDateString
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.model.MessagesSearchApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatsListItem

/**
 * Конвертер результатов поиска сообщений в элементы списка чатов
 */
internal fun List<MessagesSearchApiDTO.MessagesSearchItemDTO>.toMessageFoundItem(): List<ChatsListItem.MessageFoundItem> {
    // Current UTC time, used as the fallback when an item has neither timestamp.
    val currentDate = Clock.System.now().toLocalDateTime(TimeZone.UTC)
    // Shifted into the system zone so the "today" check compares against the same zone as each
    // item's date.
    val currentLocalDate = currentDate.toInstant(TimeZone.UTC).toLocalDateTime(TimeZone.currentSystemDefault())

    return this.map {
        // updatedAt takes priority over createdAt, so an edited message shows its edit time.
        val dataParsed = it.updatedAt?.let { parseLocalDateTime(it) }
            ?: it.createdAt?.let { parseLocalDateTime(it) } ?: currentDate

        val dateRes = dataParsed.toInstant(TimeZone.UTC)
            .toLocalDateTime(TimeZone.currentSystemDefault())

        // The date label shows hour:minute when year and day-of-year both match today, otherwise
        // day.month.year; a message from the same day of a previous year still gets the full date.
        ChatsListItem.MessageFoundItem(
            chatId = it.chatId ?: "",
            messageId = it.id ?: "",
            avatarSymbols = it.name?.toInitials() ?: "",
            avatarColor = (it.id ?: "0").toAvatarColor(),
            photoLink = it.logo?.link,
            chatName = it.name ?: "",
            chatSubtitle = it.descriptionList.toDescriptionString(it.chatType),
            chatMessage = "${it.creator?.name ?: ""}: ${it.text ?: it.files.firstOrNull() ?: ""}",
            deliveryStatus = MessageDeliveryStatus.EMPTY,
            messageDate = if (dateRes.year == currentLocalDate.year && dateRes.dayOfYear == currentLocalDate.dayOfYear) {
                "${dateRes.hour.toDateString()}:${dateRes.minute.toDateString()}"
            } else {
                "${dateRes.dayOfMonth.toDateString()}.${dateRes.monthNumber.toDateString()}.${dateRes.year}"
            },
            false,
            null
        )
    }
}
