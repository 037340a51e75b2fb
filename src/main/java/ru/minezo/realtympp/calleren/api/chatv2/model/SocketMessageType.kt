/*
 * Maps server event strings to enum constants, with UNKNOWN as the fallback for anything
 * unrecognised.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

enum class SocketMessageType(val serverType: String) {
    UNKNOWN(""),
    NEW_CHAT("chats.new"),
    CHAT_NEW_MESSAGE("chats.new_message"),
    CHAT_DELETE_MESSAGE("chats.delete_message"),
    CHAT_VIEW_MESSAGE("chats.view_message"),
    CHAT_DELIVERED_MESSAGE("chats.delivered_message"),
    CHAT_EDIT_MESSAGE("chats.edit_message"),
    CHAT_TYPING("chats.typing"),
    CHAT_DRAFT_DELETE("chats.delete_draft"),
    CHAT_DRAFT_ADD("chats.add_draft"),
    CHAT_PIN_ADD("chats.add_pinned"),
    CHAT_PIN_DELETE("chats.delete_pinned"),
    CHAT_UPDATE_PREVIEW("files.add_preview");


    companion object {
        /**
         * The match is exact and case-sensitive, scanning entries in declaration order:
         * "chats.typing" yields CHAT_TYPING, while null or "chats.foo" yield UNKNOWN.
         */
        fun getTypeByServerType(type: String?): SocketMessageType {
            return SocketMessageType.entries.firstOrNull { it.serverType == type } ?: UNKNOWN
        }
    }
}
