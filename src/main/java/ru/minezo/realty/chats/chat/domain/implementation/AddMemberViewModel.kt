/*
 * Backs a screen for choosing users to add to a chat. startComponent resets the state and shows a
 * loading placeholder, and searchMembers then loads users from the backend page by page into
 * chatMembers, either replacing the list or appending to it. After each load,
 * updateMemberSelection re-applies the selected ids and the stored online data to every item. A
 * generation counter lets only the newest search write state. inviteSelectedMembers sends the
 * selected ids to the backend.
 */
package ru.minezo.realty.chats.chat.domain.implementation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IAddMember
import ru.minezo.realty.core.di.IBackend
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem
import ru.minezo.realtympp.calleren.api.model.UserOnlineData
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AddMemberViewModel @Inject constructor(
    private val backend: IBackend
): ViewModel(), IAddMember {

    override val mainColor = R.color.main_primary
    override val contrastColor = R.color.main_white

    override val searchState = mutableStateOf<String?>("")

    override val chatMembers: MutableState<List<MemberListItem>> = mutableStateOf(listOf())

    /**
     * NONE means another page may be requested, PAGING means a request is in flight, and COMPLETE
     * means the last page arrived without a trailing loading item.
     */
    var currentPaging = AddMemberPaging.NONE

    override val selectedMembers: MutableState<MutableList<String>> = mutableStateOf(mutableListOf())

    private var onlineUsers = mapOf<String, UserOnlineData>()

    /**
     * Each accepted search increments this counter. Callbacks compare it with the value they
     * captured, so replies from older requests are dropped.
     */
    private var searchGeneration = 0

    /**
     * The one-slot buffer lets tryEmit from the success callback succeed without suspending. Each
     * emission holds only the ids of the member items in the page just loaded.
     */
    private val _usersForAppend = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    val usersForAppend: SharedFlow<List<String>> = _usersForAppend.asSharedFlow()

    override fun startComponent(chatId: String) {
        currentPaging = AddMemberPaging.NONE
        searchState.value = ""
        selectedMembers.value = mutableListOf()
        chatMembers.value = listOf(MemberListItem.LoadingItem)
    }

    override fun searchMembers(chatId: String, searchText: String?, reset: Boolean) {
        // Non-reset calls run only while paging is NONE, so a page load cannot start while another
        // is running or after the list is complete. Reset calls always proceed.
        if (reset.not() && currentPaging != AddMemberPaging.NONE) {
            return
        }

        currentPaging = AddMemberPaging.PAGING
        val generation = ++searchGeneration

        viewModelScope.launch {
            backend.api.chatV2.getUsersToAddChat(
                chatId = chatId,
                offset = if (reset) {
                    0
                } else {
                    // The offset counts only member items, so a list of 20 members plus a trailing
                    // loading item requests the next page at offset 20.
                    chatMembers.value.filterIsInstance<MemberListItem.MemberItem>().size
                },
                query = searchText,
                success = success@{
                    if (generation != searchGeneration) return@success
                    _usersForAppend.tryEmit(it.filterIsInstance<MemberListItem.MemberItem>().map { member -> member.id })

                    chatMembers.value = if (reset) {
                        it
                    } else {
                        // Drop trailing loading placeholders before appending the next page
                        val lastItemIndex = chatMembers.value.indexOfLast { item -> item !is MemberListItem.LoadingItem }
                        chatMembers.value.slice(0..lastItemIndex) + it
                    }
                    // Passing null toggles nothing; it only re-marks selection and online status
                    // on the merged list.
                    updateMemberSelection(null)

                    // A page ending in a loading item means more data exists. Otherwise paging
                    // becomes COMPLETE and later non-reset calls return early.
                    currentPaging = if (it.lastOrNull() is MemberListItem.LoadingItem) {
                        AddMemberPaging.NONE
                    } else {
                        AddMemberPaging.COMPLETE
                    }
                },
                exception = exception@{
                    if (generation != searchGeneration) return@exception
                    // On failure the list is replaced by a single permission item, and paging
                    // returns to NONE so a later call can retry.
                    chatMembers.value = listOf(MemberListItem.NotEnoughPermissionItem)
                    currentPaging = AddMemberPaging.NONE
                }
            )
        }
    }

    override fun updateMemberSelection(memberId: String?) {
        // A null or blank id skips the toggle. The selection list is changed in place, so the
        // re-mapping below is what updates each item's isSelected.
        memberId?.takeIf { it.isNotBlank() }?.let {
            if (selectedMembers.value.contains(it)) {
                selectedMembers.value.remove(it)
            } else {
                selectedMembers.value.add(it)
            }
        }
        chatMembers.value = setOnlineStatus(
            chatMembers.value.map {
                when {
                    it == MemberListItem.LoadingItem -> it
                    it is MemberListItem.MemberItem -> it.copy(isSelected = selectedMembers.value.contains(it.id))
                    it == MemberListItem.NotEnoughPermissionItem || it == MemberListItem.NotFound -> it
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        )
    }

    override fun inviteSelectedMembers(chatId: String) {
        // No request is sent with an empty selection. Both callbacks ignore the result, and the
        // selection stays as it was.
        if (selectedMembers.value.isEmpty()) {
            return
        }

        viewModelScope.launch {
            backend.api.chatV2.inviteMembers(
                chatId = chatId,
                membersId = selectedMembers.value,
                success = {},
                exception = {}
            )
        }
    }

    /**
     * The map is stored so that later list rebuilds through updateMemberSelection keep applying
     * it.
     */
    fun setOnlineStatus(users: Map<String, UserOnlineData>) {
        onlineUsers = users
        chatMembers.value = setOnlineStatus(chatMembers.value)
    }

    /**
     * Members missing from the map get a null onlineText and isOnline = false.
     */
    private fun setOnlineStatus(members: List<MemberListItem>) = members.map {
        if (it is MemberListItem.MemberItem) {
            it.copy(
                onlineText = onlineUsers[it.id]?.lastTime,
                isOnline = onlineUsers[it.id]?.now ?: false
            )
        } else {
            it
        }
    }

    enum class AddMemberPaging {
        NONE, PAGING, COMPLETE
    }

}
