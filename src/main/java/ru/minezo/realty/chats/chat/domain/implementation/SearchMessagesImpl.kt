/*
 * Runs a text search inside one chat and lets the user step through the matching messages. The
 * backend returns matching message ids a page at a time. prepareSearchResult resets the cursor
 * before a new query. getNextMessage and getPrevMessage move the cursor and wrap around at the
 * ends, and getNextMessage fetches another page when the cursor passes the loaded ids. Each chosen
 * id is then loaded with the messages around it, highlighted and passed to searchMessagesCallback,
 * while progress is shown through Compose state.
 */
package ru.minezo.realty.chats.chat.domain.implementation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.chat.domain.usecases.ISearchMessages
import ru.minezo.realty.chats.chat.domain.usecases.SearchStatus
import ru.minezo.realty.core.di.IBackend
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

class SearchMessagesImpl(
    private val backend: IBackend,
    private val viewModelScope: CoroutineScope,
    override var searchMessagesCallback: (messages: List<MessageListItem>, selected: Int) -> Unit
) : ISearchMessages {

    private var searchJob: Job? = null
    private var getMessagesJob: Job? = null

    override var isShowSearchScreen = false
    override val searchStatus = mutableStateOf<SearchStatus>(SearchStatus.Empty)
    /**
     * Ids of the matches loaded so far, in result order; its size is the offset sent with the next
     * page request.
     */
    val messagesList = mutableListOf<String>()
    override val currentSearchText: MutableState<String?> = mutableStateOf(null)
    override val currentSearchMessage: MutableState<Int> = mutableStateOf(0)
    override val totalSearchCount: MutableState<Int> = mutableStateOf(0)

    override fun prepareSearchResult() {
        // -1 means nothing is selected yet, so the first getNextMessage lands on index 0.
        currentSearchMessage.value = -1
        totalSearchCount.value = 0
        messagesList.clear()
        searchStatus.value = SearchStatus.Empty
    }

    private fun getSearchMessages(
        chatId: String,
        callback: (() -> Unit)?
    ) {
        searchJob?.cancel()
        // With no query text nothing is requested and searchStatus keeps whatever value it already
        // had.
        if (currentSearchText.value.isNullOrBlank()) return

        searchStatus.value = SearchStatus.Loading

        searchJob = viewModelScope.launch {
            // Requests the next page of matching message ids, starting after the ones already loaded
            backend.api.chatV2.searchChatMessages(
                chatId,
                messagesList.size,
                currentSearchText.value !!,
                { count, messageIds ->
                    totalSearchCount.value = count ?: 0
                    messagesList.addAll(messageIds)

                    // A zero count ends the search without invoking callback, so getNextMessage is
                    // not retried; on failure callback is skipped as well.
                    if (count == 0) {
                        searchStatus.value = SearchStatus.NotFound
                    } else {
                        callback?.invoke()
                    }
                },
                {
                    searchStatus.value = SearchStatus.NotFound
                }
            )
        }
    }

    override fun getNextMessage(chatId: String) {
        // Example after a reset: index -1 becomes 0, 0 is not below total 0 so it stays 0, and no
        // ids are loaded yet, so a page is fetched; with 25 matches and 20 ids returned, the retry
        // lands on index 0 and loads the first id.
        currentSearchMessage.value++
        if (currentSearchMessage.value >= totalSearchCount.value)
            currentSearchMessage.value = 0

        searchStatus.value = if (currentSearchText.value.isNullOrBlank())
            SearchStatus.Empty
        else
            SearchStatus.FoundMessage(currentSearchMessage.value, totalSearchCount.value, null)

        // The next result has not been loaded yet: load more ids and retry
        if (currentSearchMessage.value + 1 > messagesList.size) {
            // Stepping back before the fetch lets the retried getNextMessage increment onto this
            // same index once the new page has arrived.
            currentSearchMessage.value--
            getSearchMessages(chatId) {
                getNextMessage(chatId)
            }
        } else {
            val messageId = messagesList.getOrNull(currentSearchMessage.value)
            if (messageId != null)
                getFoundMessage(chatId, messageId, false)
        }
    }

    override fun getPrevMessage(chatId: String) {
        currentSearchMessage.value--
        if (currentSearchMessage.value < 0)
            // Wrapping to the last match can point beyond the loaded ids; getOrNull then returns
            // null and no messages are requested.
            currentSearchMessage.value = totalSearchCount.value - 1

        searchStatus.value = SearchStatus.FoundMessage(currentSearchMessage.value, totalSearchCount.value, null)

        val messageId = messagesList.getOrNull(currentSearchMessage.value)
        if (messageId != null)
            getFoundMessage(chatId, messageId, false)
    }

    fun getFoundMessage(
        chatId: String,
        messageId: String,
        fromPin: Boolean
    ) {
        getMessagesJob?.cancel()
        // An empty list with selection 0 clears the shown messages while the new window loads.
        searchMessagesCallback(emptyList(), 0)

        getMessagesJob = viewModelScope.launch {
            backend.api.chatV2.getChatMessages(
                chatId,
                ChatType.ALL,
                messageId,
                true,
                true,
                emptyList(),
                { foundMessages ->
                    val messages = foundMessages.map {
                        // Only message items are copied with isHighlighted set, and only the one
                        // whose id matches; other items pass through unchanged.
                        when (it) {
                            is MessageListItem.DateItem -> it
                            is MessageListItem.LoadingItem -> it
                            is MessageListItem.PostItem -> it
                            is MessageListItem.HiddenLoading -> it
                            is MessageListItem.MessageItem -> {
                                if (it.id == messageId)
                                    it.copy(isHighlighted = true)
                                else
                                    it
                            }

                            is MessageListItem.MyMessageItem -> {
                                if (it.id == messageId)
                                    it.copy(isHighlighted = true)
                                else
                                    it
                            }
                        }
                    }

                    // selected is -1 when no item's key equals messageId.
                    val selected = foundMessages.indexOfFirst { it.key == messageId }
                    searchMessagesCallback(messages, selected)
                    // A fromPin call shows the message but leaves the search status as it was.
                    if (! fromPin) {
                        searchStatus.value = if (foundMessages.isEmpty())
                            SearchStatus.NotFound
                        else
                            SearchStatus.FoundMessage(currentSearchMessage.value, totalSearchCount.value, messageId)
                    }
                },
                {
                    if (! fromPin)
                        searchStatus.value = SearchStatus.NotFound
                }
            )
        }
    }

    override fun logSearchMetricsEvent(text: String) {
        Metrics.chat.chatSearchMessage(text)
    }
}
