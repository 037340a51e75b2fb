package ru.minezo.realty.core.customview

import android.content.Context

/**
 * The rounded-corner transformation under the name the block lists use.
 */
class RoundedCornersTransformation(
    context: Context?,
    radius: Int,
    margin: Int,
    cornerType: CornerType = CornerType.ALL
) : GlideRoundedCornersTransformation(context, radius, margin, GlideRoundedCornersTransformation.CornerType.valueOf(cornerType.name)) {

    enum class CornerType { ALL, TOP, LEFT }
}
