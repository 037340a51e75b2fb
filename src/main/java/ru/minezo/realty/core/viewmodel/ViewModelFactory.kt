/*
 * Contract for building one ViewModel type from a SavedStateHandle, used by
 * GenericSavedStateViewModelFactory.
 */
package ru.minezo.realty.core.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelFactory<V: ViewModel> {
    fun create(handle: SavedStateHandle): V
}
