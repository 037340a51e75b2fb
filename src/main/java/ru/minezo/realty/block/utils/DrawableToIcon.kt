package ru.minezo.realty.block.utils

import android.content.Context
import androidx.annotation.DrawableRes
import com.mapbox.mapboxsdk.annotations.Icon
import ru.minezo.realty.utils.mapbox.Converters

/**
 * Map marker icon drawn from a drawable at its intrinsic size.
 */
fun drawableToIcon(context: Context, @DrawableRes id: Int): Icon =
    Converters.instance.drawableToIcon(context, id)
