/*
 * Adapter element for the room-type minimum-price row: it claims a BlockModel.MinRoomsModel, while
 * its callback reports a single BlockModel.MinRoomModel. It builds a FlatMinPriceItemViewHolder
 * over a TemplateBlockRoomsBinding and passes it the callback and the PaddingHelper. One diff
 * callback per element is returned by diffutil.
 */
package ru.minezo.realty.block.adapters.flatMinPrice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockRoomsBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Minimal prices per room type; a tap reports the room row.
 */
class FlatMinPriceItem(
    private val paddingHelper: PaddingHelper,
    private val onFlatClick: (BlockModel.MinRoomModel) -> Unit
) : ItemElement<TemplateBlockRoomsBinding, BlockModel.MinRoomsModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.MinRoomsModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.MinRoomsModel, newItem: BlockModel.MinRoomsModel) = true

        // With identity always true, a difference by equals in the rooms model turns into a change
        // and rebind of this row.
        override fun areContentsTheSame(oldItem: BlockModel.MinRoomsModel, newItem: BlockModel.MinRoomsModel) =
            oldItem == newItem
    }

    /**
     * Routing is by runtime type only; every MinRoomsModel comes here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.MinRoomsModel

    override val layoutId: Int
        get() = R.layout.template_block_rooms

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockRoomsBinding, BlockModel.MinRoomsModel> {
        // The parent gives layout params; RecyclerView attaches the view, so attach is false.
        val binding = TemplateBlockRoomsBinding.inflate(layoutInflater, parent, false)
        // The holder expects the callback first, then the binding, then the padding helper.
        return FlatMinPriceItemViewHolder(onFlatClick, binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.MinRoomsModel>
        get() = diffUtil
}
