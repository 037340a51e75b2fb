/*
 * Registers deadline rows with the list adapter. It claims DeadlineModel items, inflates their
 * layout into a DeadlineViewHolder that shares this PaddingHelper, and supplies the diff rules
 * used when the list is updated.
 */
package ru.minezo.realty.block.adapters.deadline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockDeadlineBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class DeadlineItem(
    private val paddingHelper: PaddingHelper
) : ItemElement<TemplateBlockDeadlineBinding, BlockModel.DeadlineModel> {
    /**
     * Two models count as the same row when their building lists are equal. Their contents count
     * as unchanged when the old list contains every building of the new one, ignoring order and
     * extra old entries, so old [a, b] against new [a] is treated as unchanged.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.DeadlineModel>() {
        override fun areItemsTheSame(
            oldItem: BlockModel.DeadlineModel,
            newItem: BlockModel.DeadlineModel
        ): Boolean {
            return oldItem.buildings == newItem.buildings
        }

        override fun areContentsTheSame(
            oldItem: BlockModel.DeadlineModel,
            newItem: BlockModel.DeadlineModel
        ): Boolean {
            return oldItem.buildings.containsAll(newItem.buildings)
        }
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is BlockModel.DeadlineModel
    }

    override val layoutId: Int
        get() {
            return R.layout.template_block_deadline
        }

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockDeadlineBinding, BlockModel.DeadlineModel> {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = TemplateBlockDeadlineBinding.inflate(layoutInflater, parent, false)
        return DeadlineViewHolder(binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.DeadlineModel>
        get() = diffUtil
}
