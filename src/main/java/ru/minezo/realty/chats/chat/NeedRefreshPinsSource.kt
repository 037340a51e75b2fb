/*
 * Returns the chat view model's current flag for whether pinned messages need refreshing.
 */
package ru.minezo.realty.chats.chat

internal class NeedRefreshPinsSource(
    private val fragment: ChatFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.viewModel.needRefreshPins.value
    }
}
