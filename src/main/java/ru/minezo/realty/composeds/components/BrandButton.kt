/*
 * Draws a 40dp rounded button in the brand color whose content is either a loading spinner or an
 * optional tinted icon followed by text. The default colors come from resources. A disabled button
 * keeps the brand background at 80% alpha and switches its content to a gray resource color.
 */
package ru.minezo.realty.composeds.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
fun BrandButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes imageVector: Int? = null,
    text: String? = null,
    onClick: () -> Unit = {},
    brandColor: Color = colorResource(ru.minezo.realty.composeds.R.color.main_primary),
    contrastColor: Color = colorResource(ru.minezo.realty.composeds.R.color.main_white),
    isLoading: Boolean = false,
) {
    val shape = RoundedCornerShape(10.dp)
    // The disabled background is the brand color at alpha 0.8, so a disabled button still reads as
    // branded. Only the content color changes to gray.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = brandColor,
        contentColor = contrastColor,
        disabledBackgroundColor = brandColor.copy(alpha = 0.8f),
        disabledContentColor = colorResource(ru.minezo.realty.composeds.R.color.main_gray_99)
    )
    // The 40dp height is chained after the caller's modifier. Elevation stays 0 at rest and rises
    // to 2dp while pressed.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(40.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 2.dp),
        shape = shape,
        colors = colors,
    ) {
        // The spinner replaces both icon and text while loading. Only `enabled` decides whether
        // clicks are accepted, so the button can still be tapped during loading.
        if (isLoading) {
            Box(
                modifier = Modifier.size(20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The spinner is centered in a 20dp box, drawn with a 2dp stroke and tinted with
                // `contrastColor` to match the text.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = contrastColor,
                    strokeWidth = 2.dp
                )
            }
        } else {
            // `imageVector` is a drawable resource id loaded as a vector. When it is null the icon
            // and its 11dp gap before the text are skipped.
            imageVector?.let { icon ->
                Image(
                    imageVector = ImageVector.vectorResource(icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 11.dp)
                        .size(18.dp),
                    colorFilter = ColorFilter.tint(contrastColor)
                )
            }

            // A null `text` is rendered as an empty string, so an icon-only button still lays out
            // a Text.
            Text(
                text = text.orEmpty(),
                style = TrendAgentTextStyles.textStandard.copy(color = contrastColor),
            )
        }
    }
}
