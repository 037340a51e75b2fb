/*
 * Producer that gives back the same fragment it was constructed with on every call.
 */
package ru.minezo.realty.chats.chat

import androidx.fragment.app.Fragment

class ChatFragmentViewModelsDefault36(
  private val fragment: Fragment,
) : Function0<Fragment> {
  public override operator fun invoke(): Fragment = fragment
}
