/*
 * Adapts an optional long-press callback to the gesture API, dropping the offset; null does
 * nothing.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.ui.geometry.Offset

internal class ImageLongPressListener(
    private val onLongPress: (() -> Unit)?,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onLongPress?.invoke()
    }
}
