/*
 * Adapter element for the minimum-price row: it claims BlockModel.MinPriceModel items, builds a
 * BlockMinPriceViewHolder over a TemplateBlockMinPriceBinding and hands that holder the shared
 * PaddingHelper. The diff callback is created once per element instance, and diffutil returns that
 * same object on every read.
 */
package ru.minezo.realty.block.adapters.blockMinPrice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockMinPriceBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Minimal price row under the block title.
 */
class BlockMinPriceItem(
    private val paddingHelper: PaddingHelper
) : ItemElement<TemplateBlockMinPriceBinding, BlockModel.MinPriceModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.MinPriceModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.MinPriceModel, newItem: BlockModel.MinPriceModel) = true

        // Items are always matched, so this equality check alone decides whether DiffUtil reports
        // the row as changed and rebinds it in place rather than removing and inserting it.
        override fun areContentsTheSame(oldItem: BlockModel.MinPriceModel, newItem: BlockModel.MinPriceModel) =
            oldItem == newItem
    }

    /**
     * A plain type check, so any MinPriceModel, whatever its field values, is routed to this
     * element.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.MinPriceModel

    override val layoutId: Int
        get() = R.layout.template_block_min_price

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockMinPriceBinding, BlockModel.MinPriceModel> {
        // The parent is passed so the root gets layout params from the RecyclerView, and attach is
        // false because RecyclerView adds the holder view itself.
        val binding = TemplateBlockMinPriceBinding.inflate(layoutInflater, parent, false)
        return BlockMinPriceViewHolder(binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.MinPriceModel>
        get() = diffUtil
}
