/*
 * Calls the supplied success callback once per invocation, with no arguments or result.
 */
package ru.minezo.realtympp.calleren.api.apartments

internal class UpgradeToDeepLinkCitySuccessCallback(
    private val success: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        success()
    }
}
