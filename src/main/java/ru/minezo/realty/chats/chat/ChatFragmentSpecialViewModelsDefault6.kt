/*
 * Hands back the fragment it was built with each time it is invoked.
 */
package ru.minezo.realty.chats.chat

import androidx.fragment.app.Fragment

class ChatFragmentSpecialViewModelsDefault6(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
