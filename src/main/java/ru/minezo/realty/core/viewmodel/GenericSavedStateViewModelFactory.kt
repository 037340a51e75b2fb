/*
 * Adapts a ViewModelFactory to AndroidX's saved-state factory, so each created ViewModel receives
 * the SavedStateHandle that the base class builds from the owner and defaultArgs.
 */
package ru.minezo.realty.core.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class GenericSavedStateViewModelFactory<V : ViewModel>(
    private val viewModelFactory: ViewModelFactory<out V>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
       // key and modelClass are ignored; the wrapped factory alone decides the type.
       @Suppress("UNCHECKED_CAST")
        return viewModelFactory.create(handle) as T
    }
}
