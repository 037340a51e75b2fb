/*
 * Navigates from the chat fragment to the privacy policy screen through the view model's router.
 */
package ru.minezo.realty.chats.chat

import ru.minezo.realty.core.di.PrivatePolicy

internal class OpenPrivatePolicyAction(
    private val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.router
            .router
            .routeTo(fragment.requireContext(), PrivatePolicy())
    }
}
