/*
 * Hilt module binding IBackend in the singleton component to a BackendImpl.
 */
package ru.minezo.realty.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BackendModule {
    @Provides
    @Singleton
    fun provideBackend(): IBackend {
        return BackendImpl()
    }
}
