/*
 * Draws a small round tappable icon button that passes taps to the caller's onClick callback. It
 * keeps no state of its own.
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R

@Composable
internal fun CallUserButton(onClick: () -> Unit) {
    // Modifier order matters here. Padding comes before size, so the 30dp circle sits inside a
    // 40dp footprint. Clip comes before clickable, so the press ripple stays inside the circle
    // rather than its square bounds.
    Box(
        modifier =
            Modifier
                .padding(5.dp)
                .size(30.dp)
                .background(
                    color = colorResource(id = R.color.main_gray_f2),
                    shape = CircleShape,
                )
                .clip(CircleShape)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The 20dp icon is centred in the 30dp circle, which leaves a 5dp gray ring on each side.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_private_call_black),
            contentDescription = "Attach",
            modifier = Modifier.size(20.dp),
        )
    }
}
