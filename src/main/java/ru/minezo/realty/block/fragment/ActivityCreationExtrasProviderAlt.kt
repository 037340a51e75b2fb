/*
 * Returns the caller's creation extras when a producer is given, otherwise the host activity's
 * default extras.
 */
package ru.minezo.realty.block.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProviderAlt(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activityViewModels: Fragment
) : () -> CreationExtras {
  /**
   * The activity is looked up on each call.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
    ?: activityViewModels.requireActivity().defaultViewModelCreationExtras
}
