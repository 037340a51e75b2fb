/*
 * Passes one online-status map, keyed by string, to the chat, bottom-sheet and add-member view
 * models in that order.
 */
package ru.minezo.realty.chats.chat

import ru.minezo.realtympp.calleren.api.model.UserOnlineData

internal class SetOnlineStatusAction(
    private val fragment: ChatFragment
) : (Map<String, UserOnlineData>) -> Unit {
    override fun invoke(it: Map<String, UserOnlineData>) {
        fragment.viewModel.setOnlineStatus(it)
        fragment.viewModelBottomSheet.setOnlineStatus(it)
        fragment.viewModelAddMember.setOnlineStatus(it)
    }
}
