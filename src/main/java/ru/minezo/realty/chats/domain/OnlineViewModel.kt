/*
 * Keeps an in-memory cache of users' online status, pushes copies of it to onlineListListener on a
 * repeating timer, and looks up a chat's user ids through the backend. setOnlineStatus merges new
 * statuses into the cache and then restarts the timer loop. The loop runs in viewModelScope, so it
 * stops when the ViewModel is cleared.
 */
package ru.minezo.realty.chats.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realty.core.di.IBackend
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem
import ru.minezo.realtympp.calleren.api.model.UserOnlineData
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class OnlineViewModel @Inject constructor(
    private val backend: IBackend
) : ViewModel() {
    var onlineListListener: (Map<String, UserOnlineData>) -> Unit = {}
    private val refreshOnlineStatusTime = 30_000L

    private var onlineJob: Job? = null

    private val users = mutableMapOf<String, UserOnlineData>()

    private fun startUpdater() {
        // Cancelling first keeps only one loop running; each setOnlineStatus call restarts the 30
        // s cycle with an immediate push.
        onlineJob?.cancel()
        onlineJob = viewModelScope.launch {
            while (true) {
                // toMap hands the listener a copy, so later merges into users never change a map
                // it already received.
                onlineListListener.invoke(users.toMap())
                delay(refreshOnlineStatusTime)
            }
        }
    }

    /**
     * success can run twice, once with the ids of every MemberItem and once with the single
     * interlocutor id; a failed request calls nothing.
     */
    fun getOnlineUsersForChat(chatId: String, success: (List<String>) -> Unit) {
        backend.api.chatV2.getChatMembers(
            chatId = chatId,
            success = { members ->
                success.invoke(
                    members.filterIsInstance<MemberListItem.MemberItem>()
                        .map { it.id }
                )
            },
            exception = { }
        )
        backend.api.chatV2.getChatBaseDetails(
            chatId = chatId,
            success = { baseDetail ->
                if (!baseDetail.interlocutorId.isNullOrBlank()) {
                    // The elvis branch is never reached, because the blank check above has already
                    // passed.
                    success(listOf(baseDetail.interlocutorId ?: ""))
                }
            },
            exception = { }
        )
    }

    fun setOnlineStatus(users: List<UserOnlineData>) {
        // A later entry for the same userId replaces the earlier one, and entries are never
        // removed.
        users.forEach { this.users[it.userId] = it }
        startUpdater()
    }
}
