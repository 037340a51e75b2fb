/*
 * Holds the Compose state behind a chat bottom sheet: the member list, one member's detail, the
 * current page and two colour resource ids. Member data arrives through backend.api.chatV2 success
 * callbacks, and each item passes through setOnline, which merges in the status map last given to
 * setOnlineStatus(Map). A new status map re-annotates the list that is already loaded, while the
 * single member detail gets status only when it is fetched. The settings and metrics methods
 * forward to chatV2.setChatSettings or Metrics.chat and change no state here.
 */
package ru.minezo.realty.chats.chat.domain.implementation

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.BottomSheetPages
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.core.di.IBackend
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem
import ru.minezo.realtympp.calleren.api.model.UserOnlineData
import dagger.hilt.android.lifecycle.HiltViewModel

@OptIn(ExperimentalMaterialApi::class)
@HiltViewModel
class BottomSheetViewModel @Inject constructor(
    private val backend: IBackend,
    private val router: IRouter
) :
    ViewModel(), IBottomSheet {

    override val mainColor: Int = R.color.main_primary
    override val contrastColor: Int = R.color.main_white
    override val chatMembers = mutableStateOf(emptyList<MemberListItem>())
    /**
     * Stays LoadingItem until getMemberDetail's success callback replaces it; the empty failure
     * callback leaves it unchanged.
     */
    override val member = mutableStateOf<MemberListItem>(MemberListItem.LoadingItem)
    override val currentBottomSheet: MutableState<BottomSheetPages> =
        mutableStateOf(BottomSheetPages.None)

    /**
     * Status snapshot used by setOnline. Members fetched before any map arrives get onlineText ""
     * and isOnline false.
     */
    private var onlineUsers: Map<String, UserOnlineData> = mapOf()

    override val managerId: String?
        get() = backend.api.userInfo?.managerid

    override fun getMembers(chatId: String) {
        // The fetched list is annotated with the current status snapshot before it is published;
        // the empty error callback keeps the previous list.
        backend.api.chatV2.getChatMembers(chatId, { membersList ->
            chatMembers.value = setOnlineStatus(membersList)
        }, {})
    }

    override fun getMemberDetail(chatId: String, memberId: String) {
        backend.api.chatV2.getChatMemberInfo(
            chatId,
            memberId,
            {
                member.value = setOnline(it)
            },
            {})
    }

    override fun setIsFixedSettings(chatId: String, isFixed: Boolean) {
        backend.api.chatV2.setChatSettings(chatId, isFixed, success = {}, exception = {})
    }

    override fun setIsMutedSettings(chatId: String, isMuted: Boolean) {
        // isMuted is passed by name, so any parameter not given takes its default in
        // setChatSettings.
        backend.api.chatV2.setChatSettings(chatId, isMuted = isMuted, success = {}, exception = {})
    }

    override fun sendNotificationMetrics(isMuted: Boolean) {
        Metrics.chat.chatNotificationSetting(isMuted)
    }

    override fun sendMembersListMetrics(membersCount: Int) {
        Metrics.chat.chatUsersView(membersCount)
    }

    override fun sendCallMemberMetrics(managerPosition: String) {
        Metrics.chat.chatCallUsers(managerPosition)
    }

    override fun routeToCabinet(context: Context, clientId: String) {
    }

    /**
     * Replaces the snapshot and re-annotates the loaded list; member keeps the status it had when
     * it was fetched.
     */
    fun setOnlineStatus(users: Map<String, UserOnlineData>) {
        onlineUsers = users
        chatMembers.value = setOnlineStatus(chatMembers.value)
    }

    /**
     * This overload takes a List, while the public one takes a Map, so the two are chosen by
     * argument type.
     */
    private fun setOnlineStatus(list: List<MemberListItem>): List<MemberListItem> = list.map {
        setOnline(it)
    }

    private fun setOnline(item: MemberListItem): MemberListItem = when (item) {
        is MemberListItem.MemberItem -> {
            // Example: if onlineUsers maps "42" to lastTime "5 min" and now true, a MemberItem
            // with id "42" gets onlineText "5 min" and isOnline true; an id missing from the map
            // gets "" and false, overwriting any earlier values.
            item.copy(
                onlineText = onlineUsers[item.id]?.lastTime ?: "",
                isOnline = onlineUsers[item.id]?.now ?: false
            )
        }

        else -> {
            // LoadingItem and any other non-member item pass through unchanged.
            item
        }
    }
}
