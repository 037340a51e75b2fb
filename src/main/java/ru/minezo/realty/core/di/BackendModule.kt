package ru.minezo.realty.core.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object BackendModule {
    @Provides
    @Singleton
    fun provideBackend(): IBackend {
        // Built directly, and @Singleton keeps one IBackend per component.
        return BackendImpl()
    }
}
