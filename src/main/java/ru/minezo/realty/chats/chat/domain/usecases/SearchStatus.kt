/*
 * Search states in which only FoundMessage carries data: a current/total position and a nullable
 * messageId.
 */
package ru.minezo.realty.chats.chat.domain.usecases

sealed class SearchStatus {
    object Empty : SearchStatus()
    object Loading : SearchStatus()
    data class FoundMessage(val current: Int, val total: Int, val messageId: String?) : SearchStatus()
    object NotFound : SearchStatus()
}
