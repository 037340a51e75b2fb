/*
 * Small Android helpers for resource lookup, pixel-to-dp conversion, text visibility, color alpha
 * and toasts.
 */
package ru.minezo.realty.core.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

fun Context.getColorByRes(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getDrawableByRes(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

/**
 * Read from the system display metrics on each access, not from any Context.
 */
private val displayDensity: Float
    get() = Resources.getSystem().displayMetrics.density

fun Int.toDp(): Int {
    // Divides pixels by density and truncates: at density 2.75, 100 becomes 36, since 100 / 2.75 ≈
    // 36.36.
    return (this.toFloat() / displayDensity).toInt()
}

fun TextView.setOrHideIfBlank(value: String) {
    // A blank value is empty or whitespace only; the view is then hidden with GONE, and its old
    // text stays unchanged.
    if (!value.isBlank()) {
        visibility = View.VISIBLE
        text = value
    } else {
        visibility = View.GONE
    }
}

fun Int.withAlpha(ratio:Float): Int {
    // Scales the existing alpha rather than replacing it: 255 with ratio 0.5 gives 127.5, which
    // rounds to 128.
    val alpha = (Color.alpha(this) * ratio).roundToInt()
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    return Color.argb(alpha, red, green, blue)
}

fun Context.toast(message: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, length).show()
}
