/*
 * Wraps an owner-producing function and calls it again on every invoke, without caching the
 * result.
 */
package ru.minezo.realty.chats.chat

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider1(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
