/*
 * Launches the privacy policy screen, looking up the target class by name at run time, so
 * Class.forName throws if that class is not in the app.
 */
package ru.minezo.realty.block.activity

import android.content.Intent

/** Открывает экран политики конфиденциальности. */
internal class PolicyPrivacyOpener(
    private val activity: BlockFlatsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity,
                Class.forName("ru.minezo.realty.ui.activity.PolicyPrivacyActivity"),
            ),
        )
    }
}
