/*
 * Scroll callback that ignores both the position and the animation flag.
 */
package ru.minezo.realty.chats.chat.domain

internal object ScrollPositionListener : (Int, Boolean) -> Unit {
    override fun invoke(position: Int, animated: Boolean) = Unit
}
