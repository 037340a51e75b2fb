/*
 * Turns each chat view model event into an effect on the fragment: a call dialog, a retry
 * snackbar, a fragment result, or online-status wiring and notification cleanup for one chat.
 * Events outside these four branches do nothing.
 */
package ru.minezo.realty.chats.chat

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.material.snackbar.Snackbar

import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.core.helpers.ChatNotificationHelper
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany

internal class ChatEventHandler(
    private val fragment: ChatFragment
) : suspend (ChatViewModel.Event) -> Unit {
    override suspend fun invoke(event: ChatViewModel.Event) {
        when (event) {
            is ChatViewModel.Event.ShowCall -> {
                // The last argument lets the call dialog open the privacy policy through
                // OpenPrivatePolicyAction.
                fragment.requireActivity().showCallToCompany(
                    CallFromEnum.CHAT_PAGE,
                    false,
                    null,
                    null,
                    null,
                    OpenPrivatePolicyAction(fragment)
                )
            }
            is ChatViewModel.Event.ShowSnackbar -> {
                Snackbar.make(
                    fragment.requireView(),
                    event.text,
                    Snackbar.LENGTH_LONG
                ).setAction(
                    R.string.retry_connection
                ) {
                    // Tapping retry hands control back to the event's own callback.
                    event.onRepeatClick()
                }.setActionTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.colorSnackAccent
                    )
                ).show()
            }
            is ChatViewModel.Event.ViewMessage -> {
                // Tells a listener registered for this request key that a message was viewed, and
                // the bundle always carries true.
                fragment.setFragmentResult(
                    requestKey = "VIEW_MESSAGE_REQUEST_KEY",
                    result = bundleOf("VIEW_MESSAGE_RESULT_KEY" to true)
                )
            }
            is ChatViewModel.Event.UpdateChat -> {
                // The online-list listener is assigned before users are requested, and it passes
                // status updates to three view models.
                fragment.onlineViewModel.onlineListListener = SetOnlineStatusAction(fragment)
                fragment.onlineViewModel.getOnlineUsersForChat(
                    event.chatId,
                    AddClientsToListenAction(fragment)
                )
                // Marks this chat as the open one, then cancels its notification using the chat
                // id's hashCode, which matches only a notification posted under that same id.
                ChatNotificationHelper.instance.currentOpenedChat = event.chatId
                ChatNotificationHelper.instance.cancelNotification(
                    fragment.requireContext(),
                    event.chatId.hashCode()
                )
            }
        }
    }
}
