/*
 * Draws a 60 dp circular tap target with a 20 dp tinted icon centred in it, calling the supplied
 * callback on tap.
 */
package ru.minezo.realty.composeds.components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.composeds.R

/**
 * onBackPressed defaults to an empty lambda, so a tap does nothing unless the caller passes a
 * handler.
 */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    @DrawableRes backIcon: Int = R.drawable.ic_back_arrow,
    @ColorRes backColor: Int = R.color.main_black,
    onBackPressed: () -> Unit = {}
) {
    // Caller modifiers come before the fixed size; clip precedes clickable so the press ripple
    // stays inside the circle.
    Box(
        modifier = modifier
            .size(60.dp)
            .clip(CircleShape)
            .clickable { onBackPressed() }, contentAlignment = Alignment.Center,
    ) {
        // The tint replaces the drawable's own colours, and the description stays "Back" even when
        // another icon is passed.
        Image(
            modifier = Modifier.size(20.dp),
            painter = painterResource(id = backIcon),
            contentDescription = "Back",
            colorFilter = ColorFilter.tint(color = colorResource(id = backColor))
        )
    }
}
