/*
 * Bundles three boolean flags, isTop, isBottom and isShowGoToBottom, as one value.
 */
package ru.minezo.realty.composeds.components

data class ScrollContext(
    val isTop: Boolean,
    val isBottom: Boolean,
    val isShowGoToBottom: Boolean
)
