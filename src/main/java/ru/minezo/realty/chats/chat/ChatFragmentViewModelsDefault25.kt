/*
 * Returns a ViewModel factory when called: the owner resolved from ownerDelegate supplies its
 * default factory if it implements HasDefaultViewModelProviderFactory, and the fragment's default
 * factory is used for any other owner.
 */
package ru.minezo.realty.chats.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ChatFragmentViewModelsDefault25(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
  public override operator fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory)
        owner.defaultViewModelProviderFactory else
        fragment.defaultViewModelProviderFactory
  }
}
