package ru.minezo.realty.customview

import android.content.Context
import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation

/**
 * The rounded-corner transformation under the name the cabinet, flat and filter screens use.
 */
class RoundedCornersTransformation(
    context: Context?,
    radius: Int,
    margin: Int,
    cornerType: CornerType = CornerType.ALL
) : GlideRoundedCornersTransformation(context, radius, margin, GlideRoundedCornersTransformation.CornerType.valueOf(cornerType.name)) {

    enum class CornerType { ALL, TOP, LEFT }
}
