package ru.minezo.realty.ui.activity

/**
 * After the log-out the stored user is gone, so the profile screen closes.
 */
class LogOutSuccessCallback(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
