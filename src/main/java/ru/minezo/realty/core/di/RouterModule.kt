package ru.minezo.realty.core.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object RouterModule {
    @Provides
    @Singleton
    fun provideTrendApi(): IRouter{
        // With @Singleton, all injections share one router and its listener list.
        return RouterImpl()
    }
}
