/*
 * Holds left, right, top and bottom padding; the sides default to getDp(20) and top and bottom to
 * zero.
 */
package ru.minezo.realty.core.helpers

import ru.minezo.realty.core.utils.getDp

data class PaddingHelper(
    val left: Int = getDp(20),
    val right: Int = getDp(20),
    val top: Int = 0,
    val bottom: Int = 0
)
