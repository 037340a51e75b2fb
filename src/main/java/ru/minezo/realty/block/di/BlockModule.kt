/*
 * Hilt module in the singleton component. Each injection of TrendApi builds a new instance, while
 * TrendSession is taken from TrendSession.instance.
 */
package ru.minezo.realty.block.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

@Module
@InstallIn(SingletonComponent::class)
object BlockModule {

    @Provides
    fun provideTrendApi(): TrendApi = TrendApi()

    @Provides
    fun provideTrendSession(): TrendSession = TrendSession.instance
}
