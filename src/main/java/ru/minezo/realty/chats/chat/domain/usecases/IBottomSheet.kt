/*
 * Contract behind the chat bottom sheet: currentBottomSheet holds the BottomSheetPages variant to
 * show, and the member list and single member are Compose state, alongside settings, navigation
 * and metrics calls.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import android.content.Context
import androidx.compose.runtime.MutableState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

interface IBottomSheet {

    val mainColor: Int
    val contrastColor: Int

    val managerId: String?

    val currentBottomSheet: MutableState<BottomSheetPages>

    val chatMembers: MutableState<List<MemberListItem>>

    /**
     * Non-null, so an implementation must supply a starting MemberListItem.
     */
    val member: MutableState<MemberListItem>

    fun setIsFixedSettings(chatId: String, isFixed: Boolean)
    fun setIsMutedSettings(chatId: String, isMuted: Boolean)

    fun getMembers(chatId: String)
    fun getMemberDetail(chatId: String, memberId: String)

    fun routeToCabinet(context: Context, clientId: String)

    fun sendMembersListMetrics(membersCount: Int)
    fun sendNotificationMetrics(isMuted: Boolean)
    fun sendCallMemberMetrics(managerPosition: String)
}
