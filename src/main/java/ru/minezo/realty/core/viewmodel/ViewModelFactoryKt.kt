/*
 * Lets any saved-state owner wrap a ViewModelFactory in a GenericSavedStateViewModelFactory bound
 * to itself in one call.
 */
package ru.minezo.realty.core.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

fun <VM : ViewModel> SavedStateRegistryOwner.withFactory(
    factory: ViewModelFactory<out VM>,
    defaultArgs: Bundle? = null
) =
    GenericSavedStateViewModelFactory(factory, this, defaultArgs)
