/*
 * Defines a closed set of list-row kinds: two data-carrying rows that share display fields such as
 * avatar, name, message text, delivery status and date, two count-bearing dividers, and three
 * singleton rows that carry no data. Because the class is sealed, a `when` over these kinds can be
 * exhaustive without an else branch.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus

sealed class ChatsListItem {
    /**
     * The `var` properties are in the primary constructor, so changing them in place also changes
     * `equals` and `hashCode`.
     */
    data class ChatItem(
        val chatId: String,
        val lastMessageId: String?,
        val avatarSymbols: String,
        val avatarColor: String,
        val photoLink: String? = null,
        val chatName: String,
        val chatSubtitle: String,
        val chatMessage: String,
        var draftMessage: String?,
        var draftFiles: List<MessageListItem.MessageFileModel>,
        val isMuted: Boolean = false,
        val deliveryStatus: MessageDeliveryStatus = MessageDeliveryStatus.SENT,
        val hasUserCallMessages: Boolean,
        val messageDate: String,
        val unreadMessages: Int = 0,
        val isFixed: Boolean = false,
        var isUserOnline: Boolean = false,
        var isTyping: String? = null,
        val interlocutorId: String? = null,
        val isPrivate: Boolean,
    ): ChatsListItem()

    /**
     * Unlike `ChatItem`, the message id here is non-null.
     */
    data class MessageFoundItem(
        val chatId: String,
        val messageId: String,
        val avatarSymbols: String,
        val avatarColor: String,
        val photoLink: String? = null,
        val chatName: String,
        val chatSubtitle: String,
        val chatMessage: String,
        val deliveryStatus: MessageDeliveryStatus = MessageDeliveryStatus.SENT,
        val messageDate: String,
        var isUserOnline: Boolean = false,
        var isTyping: String? = null,
    ): ChatsListItem()

    /**
     * Data-class equality compares only `count`, so two dividers with the same count are equal.
     */
    data class ChatsFoundDivider(val count: Int): ChatsListItem()

    data class MessagesFoundDivider(val count: Int): ChatsListItem()

    /**
     * Each object is a single shared instance without fields.
     */
    object NoMessages: ChatsListItem()

    object Loading: ChatsListItem()

    object NoUnreadMessages: ChatsListItem()
}
