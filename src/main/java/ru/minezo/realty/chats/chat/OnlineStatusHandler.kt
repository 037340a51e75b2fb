/*
 * Passes each received list of user online data unchanged to the fragment's online view model.
 */
package ru.minezo.realty.chats.chat

import ru.minezo.realtympp.calleren.api.model.UserOnlineData

internal class OnlineStatusHandler(private val fragment: ChatFragment) : Function1<List<UserOnlineData>, Unit> {
    override fun invoke(onlineData: List<UserOnlineData>) {
        fragment.onlineViewModel.setOnlineStatus(onlineData)
    }
}
