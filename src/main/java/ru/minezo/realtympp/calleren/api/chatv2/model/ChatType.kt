package ru.minezo.realtympp.calleren.api.chatv2.model

/**
 * Kind of chat as the server tells it by type (private/public) and sub_type. ALL and ALL_UNREAD
 * are list filters only: they send no type, and ALL_UNREAD sends unread=true instead.
 */
enum class ChatType(val type: ChatPublicType?, val subType: Int?) {
    ALL(null, null),
    ALL_UNREAD(null, null),
    PRIVATE(ChatPublicType.PRIVATE, 1),
    CLIENTS(ChatPublicType.PUBLIC, 2),
    DEALING(ChatPublicType.PUBLIC, 3),
    FIXATION(ChatPublicType.PUBLIC, 4),
    SYSTEM_MESSAGES(ChatPublicType.PUBLIC, 5);

    companion object {
        /**
         * An unknown sub_type gives ALL.
         */
        fun getChatTypeByTypeSubtype(subType: Int): ChatType =
            entries.firstOrNull { it.subType == subType } ?: ALL
    }
}
