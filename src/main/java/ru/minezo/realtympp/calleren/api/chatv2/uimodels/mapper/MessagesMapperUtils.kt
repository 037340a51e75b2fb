package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

/**
 * A message text ends in invisible padding so the time, the edited mark, the pin and (on own
 * messages) the delivery mark drawn over the bubble's bottom-end corner never cover its last line.
 */
object MessagesMapperUtils {

    private const val SPACE = '\u00A0'

    private const val TIME_SPACES = 8
    private const val EDITED_SPACES = 9
    private const val PINNED_SPACES = 3
    private const val DELIVERY_SPACES = 3

    /**
     * The padding for a message with these marks. The mappers pass isMyMessageItem = true for
     * another member's message (no delivery mark) and false for an own one.
     */
    fun endMessageSpace(isEdited: Boolean, isPinned: Boolean, isMyMessageItem: Boolean): String {
        var count = TIME_SPACES
        if (isEdited) count += EDITED_SPACES
        if (isPinned) count += PINNED_SPACES
        if (!isMyMessageItem) count += DELIVERY_SPACES
        return SPACE.toString().repeat(count)
    }

    /**
     * The text without the padding endMessageSpace added.
     */
    fun clearSpaces(text: String?): String = text.orEmpty().trimEnd(SPACE)
}
