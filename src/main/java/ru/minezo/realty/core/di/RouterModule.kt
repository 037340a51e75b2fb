/*
 * Hilt module that supplies IRouter app-wide as a single RouterImpl.
 */
package ru.minezo.realty.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RouterModule {
    @Provides
    @Singleton
    fun provideTrendApi(): IRouter{
        return RouterImpl()
    }
}
