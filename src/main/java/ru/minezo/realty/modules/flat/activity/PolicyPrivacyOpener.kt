/*
 * No-argument callback that opens PolicyPrivacyActivity from FlatActivity, with no extras, each
 * time it is invoked.
 */
package ru.minezo.realty.modules.flat.activity

import android.content.Intent
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity

internal class PolicyPrivacyOpener(
    private val flatActivity: FlatActivity
) : () -> Unit {
    override fun invoke() {
        flatActivity.startActivity(Intent(flatActivity, PolicyPrivacyActivity::class.java))
    }
}
