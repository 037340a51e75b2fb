/*
 * Closed set of bottom-sheet pages, where each variant carries only the ids or chat model its page
 * needs, so an exhaustive `when` must handle every case.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel

sealed class BottomSheetPages {
    /**
     * Singleton variant that carries no data.
     */
    object None : BottomSheetPages()
    data class Settings(val chat: ChatBaseDetailModel) : BottomSheetPages()
    data class Members(val chatId: String) : BottomSheetPages()
    data class Member(val chatId: String, val memberId: String) : BottomSheetPages()
    data class AddMember(val chatId: String) : BottomSheetPages()
    data class AllFiles(val chatId: String) : BottomSheetPages()
    data class CallMember(val chatId: String) : BottomSheetPages()
}
