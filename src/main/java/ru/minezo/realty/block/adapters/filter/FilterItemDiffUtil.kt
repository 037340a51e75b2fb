/*
 * Two filter models count as the same item, and as unchanged, only when their counts match, so a
 * change from 2 to 3 is treated as a different item.
 */
package ru.minezo.realty.block.adapters.filter

import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.adapters.BlockModel

class FilterItemDiffUtil : DiffUtil.ItemCallback<BlockModel.FilterModel>() {

    override fun areItemsTheSame(
        oldItem: BlockModel.FilterModel,
        newItem: BlockModel.FilterModel
    ): Boolean {
        return oldItem.count == newItem.count
    }

    override fun areContentsTheSame(
        oldItem: BlockModel.FilterModel,
        newItem: BlockModel.FilterModel
    ): Boolean {
        return oldItem.count == newItem.count
    }
}
