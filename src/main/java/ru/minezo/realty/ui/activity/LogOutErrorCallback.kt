package ru.minezo.realty.ui.activity

import calleren.api.model.BaseError
import ru.minezo.realtympp.calleren.api.TrendApi

/**
 * A failed log-out shows the connection error with a retry of the log-out.
 */
class LogOutErrorCallback(private val activity: ProfileActivity) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        activity.networkError(error, Runnable {
            TrendApi().apartments.logOut(LogOutSuccessCallback(activity), this)
        })
    }
}
