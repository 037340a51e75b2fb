/*
 * Wraps the Material Switch with app color resources, passing checked state, callback, modifier
 * and enabled through unchanged.
 */
package ru.minezo.realty.composeds.components

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import ru.minezo.realty.composeds.R

@Composable
fun TrendSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The thumb is white in both states, and a checked track alpha of 1 makes the primary-colored
    // track fully opaque; a null onCheckedChange leaves the Switch non-interactive.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(R.color.main_white),
            checkedTrackColor = colorResource(R.color.colorPrimary),
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = colorResource(R.color.main_white),
            uncheckedTrackColor = colorResource(R.color.main_gray_cc),
        )
    )
}
