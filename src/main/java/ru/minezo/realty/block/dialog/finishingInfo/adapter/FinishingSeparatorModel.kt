/*
 * Separator row height as a Float; the binding item drops its fraction before use.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

data class FinishingSeparatorModel(
    val separatorHeight: Float
) : AdapterItem
