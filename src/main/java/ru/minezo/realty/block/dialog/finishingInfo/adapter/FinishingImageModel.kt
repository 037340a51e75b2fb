/*
 * Pairs one API image with the index FinishingImageItem reports when it is clicked.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import calleren.api.apartments.model.BlockARApiDTO

data class FinishingImageModel(
    val image: BlockARApiDTO.ImageDTO,
    val imageIndex: Int
) : AdapterItem
