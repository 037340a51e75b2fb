/*
 * Contract for building a ViewModel of type T from a SavedStateHandle.
 */
package ru.minezo.realty.map.ui.viewModels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface BigMapViewModelFactory<T : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
}
