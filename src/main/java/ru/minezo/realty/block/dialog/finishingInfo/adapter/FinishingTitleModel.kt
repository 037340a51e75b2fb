package ru.minezo.realty.block.dialog.finishingInfo.adapter

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

/**
 * The sheet title: the finishing type name, with the finishing name when it has one.
 */
data class FinishingTitleModel(
    val text: String
) : AdapterItem
