/*
 * Contract for screens that report network errors, log analytics events through a
 * ParametersBuilder block and open a call-to-company flow; networkError's retried defaults to true
 * here.
 */
package ru.minezo.realty.core.base

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.core.utils.CallFromEnum

import calleren.api.model.BaseError

interface BaseBlockActivity {
    fun networkError(baseError: BaseError?, method: Runnable?, retried: Boolean = true)
    fun logEvent(event: String, block: ParametersBuilder.() -> Unit)


    fun showCallToCompany(
        pointFrom: CallFromEnum,
        comagicOnly: Boolean = false,
        flatId: String?,
        flatPrice: Double?,
        blockName: String?
    )
}
