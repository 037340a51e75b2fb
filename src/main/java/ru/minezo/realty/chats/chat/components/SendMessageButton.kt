/*
 * Draws a round send button in Compose; the caller's enabled flag picks the fill color and decides
 * whether taps reach the callback.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R

@Composable
internal fun SendMessageButton(
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // Enabled uses the primary color, disabled the gray one, so the button's look follows the same
    // flag that gates clicks.
    val borderColor = if (isEnabled) colorResource(R.color.main_primary) else colorResource(R.color.main_gray_с5)
    // Modifier order matters: 40dp minus 5dp padding per side leaves a 30dp circle, the gradient
    // paints over the solid fill, clip comes before clickable so the ripple stays round, and
    // disabled taps are ignored.
    Box(
        modifier = Modifier
            .size(40.dp)
            .padding(5.dp)
            .background(borderColor, CircleShape)
            .background(Brush.horizontalGradient(listOf(Color(0x00FFFFFF), Color(0x33FFFFFF))), CircleShape)
            .padding(start = 2.dp)
            .clip(CircleShape)
            .clickable(
                enabled = isEnabled,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The icon sits 2dp right of the circle's center because of the start padding.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_send),
            contentDescription = "Attach",
            modifier = Modifier.size(17.dp)
        )
    }
}
