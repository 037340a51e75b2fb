/*
 * Builds the CreationExtras used when a ViewModel is created, asking the optional extrasProducer
 * first and falling back to the store owner taken from ownerDelegate.
 */
package ru.minezo.realty.chats.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChatFragmentViewModelsDefault24(
  private val extrasProducer: Function0<CreationExtras?>?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  public override operator fun invoke(): CreationExtras {
    // Produced extras win; otherwise the owner's default extras, or empty ones
    if (extrasProducer != null) {
      // The owner is read only when the producer is absent or returns null; a non-null result from
      // the producer is returned without touching ownerDelegate at all.
      return extrasProducer.invoke() ?: (ownerDelegate.value.let { owner ->
          if (owner is HasDefaultViewModelProviderFactory)
              owner.defaultViewModelCreationExtras else
              CreationExtras.Empty}
        )
    }
    return ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras else
            CreationExtras.Empty}
  }
}
