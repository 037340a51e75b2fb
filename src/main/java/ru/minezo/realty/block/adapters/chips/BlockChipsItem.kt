/*
 * Adapter element for the chips row: it claims BlockModel.ChipsModel items and builds a
 * BlockChipsViewHolder over a TemplateBlockChipsContainerBinding. The chip callback receives a
 * BlockChipValue, and the element only forwards it with the PaddingHelper to each holder. One diff
 * callback object per element is returned by diffutil.
 */
package ru.minezo.realty.block.adapters.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.adapters.BlockChipValue
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockChipsContainerBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Row of chips (aero panorama, finishing, plan, building steps).
 */
class BlockChipsItem(
    private val paddingHelper: PaddingHelper,
    private val onClickChip: (BlockChipValue) -> Unit
) : ItemElement<TemplateBlockChipsContainerBinding, BlockModel.ChipsModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.ChipsModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.ChipsModel, newItem: BlockModel.ChipsModel) = true

        // With identity always true, equals on the chip models decides alone whether the row is
        // rebound.
        override fun areContentsTheSame(oldItem: BlockModel.ChipsModel, newItem: BlockModel.ChipsModel) =
            oldItem == newItem
    }

    /**
     * Routing is by type, so every ChipsModel is handled by this element.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.ChipsModel

    override val layoutId: Int
        get() = R.layout.template_block_chips_container

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockChipsContainerBinding, BlockModel.ChipsModel> {
        // The parent sets layout params; attach is false because RecyclerView adds the view
        // itself.
        val binding = TemplateBlockChipsContainerBinding.inflate(layoutInflater, parent, false)
        // The holder takes the callback before the padding helper, so the arguments must keep this
        // order.
        return BlockChipsViewHolder(binding, onClickChip, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.ChipsModel>
        get() = diffUtil
}
