/*
 * Contract for adding chat members, where the search text, candidate list and selection are
 * Compose states the UI reads.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import androidx.compose.runtime.MutableState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

interface IAddMember {

    val mainColor: Int
    val contrastColor: Int

    val searchState: MutableState<String?>

    val chatMembers: MutableState<List<MemberListItem>>

    /**
     * Changing this list in place does not trigger recomposition; only assigning a new list to the
     * state does.
     */
    val selectedMembers: MutableState<MutableList<String>>


    fun startComponent(chatId: String)

    fun searchMembers(chatId: String, searchText: String?, reset: Boolean)

    fun inviteSelectedMembers(chatId: String)

    fun updateMemberSelection(memberId: String?)

}
