/*
 * Draws a user avatar as a tinted shape with centered initials, a photo loaded asynchronously by
 * Coil on top, and an optional online badge. The outer Box stacks the avatar body and the badge.
 * The body is inset 2dp at the end and bottom so the badge, pinned to the outer corner, overlaps
 * its edge.
 */
package ru.minezo.realty.composeds.components

import android.graphics.Color.parseColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.minezo.realty.composeds.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

/**
 * backgroundColor must be a string that parseColor accepts, such as "#RRGGBB"; any other value
 * makes parseColor throw IllegalArgumentException during composition.
 */
@Composable
fun Avatar(
    backgroundColor: String,
    avatarSymbols: String,
    photo: Any?,
    isOnline: Boolean,
    isSmall: Boolean = false,
    isHidden: Boolean = false,
    avatarShape: Shape = CircleShape,
    onClick: () -> Unit = {}
) {
    Box {
        // The white background under the parsed color matters for colors with alpha, so
        // "#80FF0000" shows as pink rather than letting the content behind show through.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    end = 2.dp,
                    bottom = 2.dp
                )
                .then(
                    if (isHidden) {
                        // Because the 3dp padding comes after the border, the tinted fill is drawn
                        // 3dp inside it, leaving a white ring with a gray outline.
                        Modifier
                            .background(colorResource(R.color.main_white), avatarShape)
                            .border(1.dp, colorResource(R.color.main_gray_99), avatarShape)
                            .padding(3.dp)
                    } else Modifier
                )
                .background(Color.White, avatarShape)
                .background(Color(parseColor(backgroundColor)), avatarShape)
        ) {
            // Clipping before clickable keeps the click ripple inside avatarShape.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(avatarShape)
                    .clickable { onClick() }
            ) {
                Text(
                    text = avatarSymbols,
                    modifier = Modifier
                        .align(Alignment.Center),
                    style = if (isSmall) TrendAgentTextStyles.textAvatarSmall else TrendAgentTextStyles.textAvatar
                )
                // The photo is drawn over the initials once it has loaded
                val context = LocalContext.current
                val request = ImageRequest.Builder(context)
                    .data(photo)
                    .crossfade(true)
                    .build()
                // ContentScale.Crop fills the whole shape without stretching and cuts off whatever
                // overflows.
                AsyncImage(
                    model = request,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(avatarShape),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The badge is aligned to the outer Box, so it sits in the 2dp margin left by the body's
        // padding.
        if (isOnline) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_online),
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                contentDescription = ""
            )
        }
    }
}
