package ru.minezo.realty.block.dialog.finishingInfo.adapter

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

/**
 * Heading of a rounded card (price or discount).
 */
data class FinishingInfoRoundedTitleModel(
    val text: String
) : AdapterItem
