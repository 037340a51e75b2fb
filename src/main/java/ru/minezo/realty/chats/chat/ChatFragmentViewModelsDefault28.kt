/*
 * Returns the ViewModelStore belonging to the owner in ownerDelegate, reading the delegate's value
 * on every call.
 */
package ru.minezo.realty.chats.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChatFragmentViewModelsDefault28(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
