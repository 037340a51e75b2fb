/*
 * Wires tap gestures on an image message: a long press forwards to the optional onLongPress
 * callback, and a tap opens the image at link in the gallery screen.
 */
package ru.minezo.realty.chats.chat.components.message

import android.content.Context

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectImageClickable(
    onLongPress: (() -> Unit)?,
    context: Context,
    link: String,
) {
    detectTapGestures(
        onLongPress = ImageLongPressListener(
            onLongPress = onLongPress,
        ),
        onTap = ImageOpenListener(
            context = context,
            link = link,
        ),
    )
}
