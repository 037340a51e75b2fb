package ru.minezo.realty.block.dialog.finishingInfo.adapter

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

/**
 * A paragraph of text: the finishing description or an image caption.
 */
data class FinishingDescriptionModel(
    val text: String
) : AdapterItem
