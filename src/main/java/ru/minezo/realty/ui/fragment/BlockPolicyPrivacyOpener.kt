/*
 * Starts PolicyPrivacyActivity from the map fragment. BlockCallAction passes it to
 * showCallToCompany, and requireContext throws if the fragment is detached.
 */
package ru.minezo.realty.ui.fragment

import android.content.Intent

import ru.minezo.realty.ui.activity.PolicyPrivacyActivity

internal class BlockPolicyPrivacyOpener(
    private val fragment: MapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), PolicyPrivacyActivity::class.java))
    }
}
