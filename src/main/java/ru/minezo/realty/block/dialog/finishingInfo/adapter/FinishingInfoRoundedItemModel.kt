/*
 * List item holding a value text and an optional, nullable title.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

data class FinishingInfoRoundedItemModel(
    val title: String?,
    val value: String
) : AdapterItem
