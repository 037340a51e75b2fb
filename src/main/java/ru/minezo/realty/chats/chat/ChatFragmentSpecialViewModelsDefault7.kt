/*
 * Forwards to the given owner producer, calling it again on every invoke with no caching.
 */
package ru.minezo.realty.chats.chat

import androidx.lifecycle.ViewModelStoreOwner

class ChatFragmentSpecialViewModelsDefault7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
