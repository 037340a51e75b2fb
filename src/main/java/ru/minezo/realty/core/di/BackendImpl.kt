/*
 * Holds one new TrendApi and the TrendSession from getInstance, exposed through IBackend for
 * singleton injection.
 */
package ru.minezo.realty.core.di

import javax.inject.Inject
import javax.inject.Singleton

import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

@Singleton
class BackendImpl @Inject constructor(): IBackend {
    override val api: TrendApi = TrendApi()
    /**
     * Fetched through getInstance rather than constructed, unlike api.
     */
    override val trendSession: TrendSession = TrendSession.getInstance()
}
