/*
 * Compares chat messages by creation time for sorting.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO

/**
 * Orders messages by creation time, newest first.
 */
class  ChatV2PinnedMessagesComparator<T> : Comparator<T> {
    /**
     * Each argument is cast to ChatMessageDTO, so any other element type throws
     * ClassCastException; passing p2 before p1 reverses the natural order.
     */
    override fun compare(p1: T, p2: T): Int {
        return compareValues(
            (p2 as ChatMessagesApiDTO.ChatMessageDTO).createdAt,
            (p1 as ChatMessagesApiDTO.ChatMessageDTO).createdAt
        )
    }
}
