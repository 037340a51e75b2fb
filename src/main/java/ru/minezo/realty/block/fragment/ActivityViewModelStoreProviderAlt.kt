/*
 * Scopes view models to the host activity by returning its store, fetched anew on each call.
 */
package ru.minezo.realty.block.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProviderAlt(private val activityViewModels: Fragment) :
  () -> ViewModelStore {
  override fun invoke(): ViewModelStore =
    activityViewModels.requireActivity().viewModelStore
}
