package ru.minezo.realty.block.dialog.finishingInfo.adapter

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

/**
 * The first main tag of the finishing.
 */
data class FinishingInfoModel(
    val label: String
) : AdapterItem
