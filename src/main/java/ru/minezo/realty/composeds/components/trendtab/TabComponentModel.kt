/*
 * Immutable per-tab data: label, badge flag, click callback and selection state.
 */
package ru.minezo.realty.composeds.components.trendtab

data class TabComponentModel(
    val text: String,
    val hasBadge: Boolean,
    val onClick: () -> Unit,
    val selected: Boolean
)
