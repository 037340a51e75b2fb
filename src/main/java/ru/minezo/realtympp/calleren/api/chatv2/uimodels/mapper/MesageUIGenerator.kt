/*
 * Merges a freshly loaded page of chat messages into the current list around an anchor message and
 * rebuilds the display rows. Both functions walk the messages back to front and insert date rows,
 * author post rows and group ids. They then reverse the result back and drop repeated keys.
 * mergeAndGetUIComplete also trims the old list to the side of the anchor being loaded and adds
 * loading rows at either end, while deleteMessage only regroups what remains.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import java.time.Month
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

/**
 * anchorMessageId marks where the page was loaded. needOld keeps the old part from the start up to
 * the anchor, needNew keeps the part from the anchor to the end, and count is the page size used
 * to decide whether loading rows are shown.
 */
fun List<MessageListItem>.mergeAndGetUIComplete(
    chatType: ChatType,
    appendList: List<MessageListItem>,
    anchorMessageId: String?,
    count: Int,
    needOld: Boolean,
    needNew: Boolean
): List<MessageListItem> {
    // Date, post and loading rows are dropped here: date and post rows are rebuilt below, and
    // loading rows come back only from this receiver's first or last item.
    @Suppress("NAME_SHADOWING")
    var oldMessageList = this.filter { it is IMessage }.toMutableList()
    @Suppress("NAME_SHADOWING")
    val appendList = appendList.filter { it is IMessage }

    val hasPivot = !anchorMessageId.isNullOrBlank()

    // Without an anchor nothing of the old list survives, so the rows are built from appendList
    // alone.
    if (!hasPivot) oldMessageList.clear()
    if (needOld) {
        // Keeps indices 0 through the anchor inclusive, so an anchor at index 3 leaves four items;
        // a missing anchor empties the list.
        val index = oldMessageList.indexOfFirst { (it as? IMessage)?.id == anchorMessageId }
        if (index >= 0) {
            oldMessageList = oldMessageList.subList(0, index + 1)
        } else oldMessageList.clear()
    }
    if (needNew) {
        // If needOld also ran, the list already ends at the anchor, so this keeps only the anchor
        // itself.
        val index = oldMessageList.indexOfFirst { (it as? IMessage)?.id == anchorMessageId }
        if (index >= 0) {
            oldMessageList = oldMessageList.subList(index, oldMessageList.lastIndex + 1)
        } else oldMessageList.clear()
    }
    // The anchor message is replaced by the freshly loaded page
    val indexPivot = oldMessageList.indexOfFirst { (it as? IMessage)?.id == anchorMessageId }
    // Removing the anchor before inserting the page keeps a single copy when appendList also
    // carries it.
    if (indexPivot >= 0) {
        oldMessageList.removeAt(indexPivot)
        oldMessageList.addAll(indexPivot, appendList)
    } else {
        // When the anchor is not found, including the no-anchor case, the page replaces the whole
        // list.
        oldMessageList.clear()
        oldMessageList.addAll(appendList)
    }
    val result = mutableListOf<MessageListItem>()
    var index = 0
    var lastMessage: IMessage? = null
    // A new group starts after a 30 minute gap, a date change or another author
    oldMessageList.reversed().forEach { message ->
        message as IMessage
        val time = Instant.fromEpochMilliseconds(message.messageTimeLong)
        // For the first message lastMessage is null, so the gap is measured from epoch zero and is
        // far over 30 minutes. Messages at 10:00 and 10:31 are 31 minutes apart and start a new
        // group, while a gap of exactly 30 minutes does not.
        val isNotClue = (time - Instant.fromEpochMilliseconds(lastMessage?.messageTimeLong ?: 0)).toDouble(
            DurationUnit.MINUTES
        ) > 30
        // A date row goes in before the message whenever its day differs from the previous one;
        // joining the label with the message id keeps the key unique even when two rows show the
        // same label.
        val hasNewDate = hasDateAtLastMessage(lastMessage?.messageTimeLong, message.messageTimeLong)?.let {
            result.add(MessageListItem.DateItem(it + message.id, it))
            true
        } ?: false
        // Private chats never get author rows, and only MessageItem gets one, placed after any
        // date row.
        val needPost = chatType != ChatType.PRIVATE && (lastMessage?.authorId != message.authorId || hasNewDate || isNotClue)
        if (needPost) {
            if (message is MessageListItem.MessageItem) result.add(
                MessageListItem.PostItem(
                    "post${message.id}",
                    message.authorFullName + ", " + message.authorPost
                )
            )
        }
        // Both branches copy the message with the current counter value; any other IMessage type
        // is not added to the result at all.
        when (message) {
            is MessageListItem.MessageItem -> result.add(
                message.copy(
                    groupId = index,
                    isFirstAtGroup = isNotClue || hasNewDate || lastMessage?.authorId != message.authorId
                )
            )
            is MessageListItem.MyMessageItem -> result.add(
                message.copy(
                    groupId = index,
                    isFirstAtGroup = isNotClue || hasNewDate || lastMessage?.authorId != message.authorId,
                )
            )
        }
        // Uses the same condition as isFirstAtGroup, so the counter grows once per group start,
        // after that message has been copied.
        if (isNotClue || hasNewDate || lastMessage?.authorId != message.authorId) index++
        lastMessage = message
    }

    if (needNew) {
        if (hasPivot) {
            // When the anchor sits at index count or later in appendList, for example at index 20
            // with count 20, a HiddenLoading row keyed to the page's last item is appended; the
            // final reversal moves it to the front.
            val indexPivot = appendList.indexOfFirst { it.key == anchorMessageId }
            if (indexPivot >= count) {
                val message = appendList.lastOrNull() as? IMessage
                result.add(MessageListItem.HiddenLoading(message?.id))
            }
        }
        (this.lastOrNull() as? MessageListItem.LoadingItem)?.also {
            // An existing LoadingItem at the receiver's end is carried over; inserted at index 0,
            // it is last again after the reversal.
            result.add(0, it)
        }
    }
    if (needOld) {
        if (hasPivot) {
            val size = appendList.size
            val indexPivot = appendList.indexOfFirst { it.key == anchorMessageId }
            // If the anchor is not in the page, indexPivot is -1 and the check becomes size + 1 <
            // count. For size 5, anchor at 2 and count 10, 3 < 10 holds and the anchor is not at
            // index 9, so loading shows only when needNew is false.
            val needLoading = if (size - indexPivot < count) {
                val index = appendList.indexOfFirst { it.key == anchorMessageId }
                index == count - 1 || !needNew && appendList.size > 1
            } else {
                true
            }
            if (needLoading) {
                val message = appendList.lastOrNull() as? IMessage
                result.add(0, MessageListItem.LoadingItem(message?.id))
            }
        } else if (appendList.size >= count) {
            val message = appendList.lastOrNull() as? IMessage
            result.add(0, MessageListItem.LoadingItem(message?.id))
        }
        (this.firstOrNull() as? MessageListItem.HiddenLoading)?.also {
            // Carries over a HiddenLoading from the receiver's front; appended last here, it comes
            // first after the reversal.
            result.add(it)
        }
    }
    val addedKeys = HashSet<String>()
    val finalChatMessages = mutableListOf<MessageListItem>()

    // Reversal restores the input order; on a repeated key the item added later to result is the
    // one kept.
    result.reversed().forEach { item ->
        if (!addedKeys.add(item.key)) {
            return@forEach
        }
        finalChatMessages.add(item)
    }
    return finalChatMessages
}

/**
 * Regroups the list after a removal with the same date, post and group rules as
 * mergeAndGetUIComplete, but with no anchor, trimming or loading rows.
 */
fun List<MessageListItem>.deleteMessage(chatType: ChatType) : List<MessageListItem> {
    val oldMessageList = this.filter { it is IMessage }.toMutableList()
    val result = mutableListOf<MessageListItem>()
    var index = 0
    var lastMessage: IMessage? = null
    oldMessageList.reversed().forEach { message ->
        message as IMessage
        val time = Instant.fromEpochMilliseconds(message.messageTimeLong)
        val isNotClue = (time - Instant.fromEpochMilliseconds(lastMessage?.messageTimeLong ?: 0)).toDouble(
            DurationUnit.MINUTES
        ) > 30
        val hasNewDate = hasDateAtLastMessage(lastMessage?.messageTimeLong, message.messageTimeLong)?.let {
            result.add(MessageListItem.DateItem(it + message.id, it))
            true
        } ?: false
        val needPost = chatType != ChatType.PRIVATE && (lastMessage?.authorId != message.authorId || hasNewDate || isNotClue)
        if (needPost) {
            if (message is MessageListItem.MessageItem) result.add(
                MessageListItem.PostItem(
                    "post${message.id}",
                    message.authorFullName + ", " + message.authorPost
                )
            )
        }
        when (message) {
            is MessageListItem.MessageItem -> result.add(
                message.copy(
                    groupId = index,
                    isFirstAtGroup = isNotClue || hasNewDate || lastMessage?.authorId != message.authorId
                )
            )
            is MessageListItem.MyMessageItem -> result.add(
                message.copy(
                    groupId = index,
                    isFirstAtGroup = isNotClue || hasNewDate || lastMessage?.authorId != message.authorId,
                )
            )
        }
        if (isNotClue || hasNewDate || lastMessage?.authorId != message.authorId) index++
        lastMessage = message
    }
    val addedKeys = HashSet<String>()
    val finalChatMessages = mutableListOf<MessageListItem>()

    result.reversed().forEach { item ->
        if (!addedKeys.add(item.key)) {
            return@forEach
        }
        finalChatMessages.add(item)
    }
    return finalChatMessages
}

// Returns a date label when the current message is on another day than the previous one
private fun hasDateAtLastMessage(last: Long?, current: Long): String? {
    // A null previous time counts as epoch zero, so the first message normally gets a label. Both
    // instants use the device's current time zone, so day boundaries follow local time.
    val lastDate = Instant.fromEpochMilliseconds(last ?: 0).toLocalDateTime(TimeZone.currentSystemDefault())
    val currentDate = Instant.fromEpochMilliseconds(current).toLocalDateTime(TimeZone.currentSystemDefault())
    // Checking the year as well catches equal dayOfYear values in different years, such as 1
    // January of two years; the label is the day of the month, a Russian month name and the year.
    return if (lastDate.dayOfYear != currentDate.dayOfYear || lastDate.year != currentDate.year) {
        "${currentDate.dayOfMonth} ${when(currentDate.month) {
            Month.JANUARY -> "января"
            Month.FEBRUARY -> "февраля"
            Month.MARCH -> "марта"
            Month.APRIL -> "апреля"
            Month.MAY -> "мая"
            Month.JUNE -> "июня"
            Month.JULY -> "июля"
            Month.AUGUST -> "августа"
            Month.SEPTEMBER -> "сентября"
            Month.OCTOBER -> "октября"
            Month.NOVEMBER -> "ноября"
            Month.DECEMBER -> "декабря"
            else -> ""
        }} ${currentDate.year}"
    } else null
}
