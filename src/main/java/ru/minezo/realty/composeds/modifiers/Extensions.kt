/*
 * Conditional Modifier extensions that return the receiver unchanged when their flag is false, so
 * they can sit in a chain without branching at the call site. When the flag is true, they add a
 * fade-color background or a blur.
 */
package ru.minezo.realty.composeds.modifiers

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import ru.minezo.realty.composeds.R

/**
 * Фон, только на старых андроидах, иначе не нужен
 */
@Composable
fun Modifier.backgroundIfOldAndroid(condition: Boolean): Modifier {
    return if (condition) {
        // The background is added only below API 31 (S). On S and newer, and whenever condition is
        // false, the same Modifier is passed through.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            this
                .background(colorResource(id = R.color.fade_color))
        } else {
            this
        }
    } else {
        this
    }
}

/**
 * The same radius is used for both axes, so the blur is uniform.
 */
fun Modifier.blurIf(
    isShown: Boolean,
    radius: Dp,
    edgeTreatment: BlurredEdgeTreatment = BlurredEdgeTreatment.Rectangle
): Modifier =
    if (isShown) blur(radius, radius, edgeTreatment)
    else this
