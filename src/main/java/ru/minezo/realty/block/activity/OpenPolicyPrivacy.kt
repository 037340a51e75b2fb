/*
 * Opens the privacy policy screen, whose activity class is looked up by name only when invoked.
 */
package ru.minezo.realty.block.activity

import android.content.Intent

internal class OpenPolicyPrivacy(
    private val activity: BlockFlatsActivity,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, Class.forName("ru.minezo.realty.ui.activity.PolicyPrivacyActivity"))
        activity.startActivity(intent)
    }
}
