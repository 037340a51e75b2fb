/*
 * Contract that gives injected code one TrendApi and one TrendSession.
 */
package ru.minezo.realty.core.di

import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

interface IBackend {
    val api: TrendApi
    val trendSession: TrendSession
}
