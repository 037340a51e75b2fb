/*
 * Hands each call on to ownerProducer, so the store owner is produced again every time this is
 * invoked.
 */
package ru.minezo.realty.chats.chat

import androidx.lifecycle.ViewModelStoreOwner

class ChatFragmentViewModelsDefault37(
  private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
  public override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
