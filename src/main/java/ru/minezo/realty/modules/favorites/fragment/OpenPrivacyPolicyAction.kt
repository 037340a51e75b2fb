/*
 * Starts PolicyPrivacyActivity; requireContext throws IllegalStateException when the fragment is
 * not attached, so this must run only while it is attached.
 */
package ru.minezo.realty.modules.favorites.fragment

import android.content.Intent

import ru.minezo.realty.ui.activity.PolicyPrivacyActivity

internal class OpenPrivacyPolicyAction(
    private val fragment: FavoriteFragment
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            Intent(fragment.requireContext(), PolicyPrivacyActivity::class.java)
        )
    }
}
