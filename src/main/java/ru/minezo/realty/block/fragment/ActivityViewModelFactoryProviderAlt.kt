/*
 * Gives the host activity's default view-model factory, looked up again on every invocation, not
 * cached.
 */
package ru.minezo.realty.block.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProviderAlt(private val activityViewModels: Fragment) :
  () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
    activityViewModels.requireActivity().defaultViewModelProviderFactory
}
