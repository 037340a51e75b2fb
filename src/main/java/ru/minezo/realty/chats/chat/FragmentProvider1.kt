/*
 * Returns the fragment it was built with, as a zero-argument function.
 */
package ru.minezo.realty.chats.chat

import androidx.fragment.app.Fragment

class FragmentProvider1(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
