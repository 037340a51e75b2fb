/*
 * Contract for in-chat message search: status, position, total and query are Compose state, and
 * results reach the owner through searchMessagesCallback as a list plus an index.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import androidx.compose.runtime.MutableState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

interface ISearchMessages {
    var isShowSearchScreen: Boolean
    val searchStatus: MutableState<SearchStatus>
    val currentSearchMessage: MutableState<Int>
    val totalSearchCount: MutableState<Int>
    val currentSearchText: MutableState<String?>

    var searchMessagesCallback: ((List<MessageListItem>, index: Int) -> Unit)

    fun logSearchMetricsEvent(text: String)
    fun prepareSearchResult()
    fun getNextMessage(chatId: String)
    fun getPrevMessage(chatId: String)
}
