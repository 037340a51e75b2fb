/*
 * Makes DiffUtil treat every old/new pair as the same item with changed contents, so each update
 * becomes a change event and never a move, insert or removal.
 */
package ru.minezo.realty.block.adapters.finishing

import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.adapters.BlockModel

class BlockFinishingTypeItemDiffUtil : DiffUtil.ItemCallback<BlockModel.FinishingTypeModel>() {

    override fun getChangePayload(
        oldItem: BlockModel.FinishingTypeModel,
        newItem: BlockModel.FinishingTypeModel
    ): Any? {
        // When selection flips, the new Boolean becomes the payload. Otherwise the default null
        // payload asks for a full bind.
        if (oldItem.isSelected !=newItem.isSelected) {
            return newItem.isSelected
        }
        return super.getChangePayload(oldItem, newItem)
    }

    override fun areItemsTheSame(
        oldItem: BlockModel.FinishingTypeModel,
        newItem: BlockModel.FinishingTypeModel
    ) = true

    override fun areContentsTheSame(
        oldItem: BlockModel.FinishingTypeModel,
        newItem: BlockModel.FinishingTypeModel
    ) = false
}
