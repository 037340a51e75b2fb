package ru.minezo.realty.block.adapters.flatPrice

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
 * Flat price title row. Its holder shows the text in the min price view, while its own layout id
 * keeps its view type apart from BlockMinPriceItem.
 */
class FlatPriceItem(
    private val paddingHelper: PaddingHelper
) : ItemElement<TemplateBlockMinPriceBinding, BlockModel.FlatPriceTitleModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.FlatPriceTitleModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.FlatPriceTitleModel, newItem: BlockModel.FlatPriceTitleModel) = true

        override fun areContentsTheSame(oldItem: BlockModel.FlatPriceTitleModel, newItem: BlockModel.FlatPriceTitleModel) =
            oldItem == newItem
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.FlatPriceTitleModel

    override val layoutId: Int
        get() = R.layout.template_block_flat_price

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockMinPriceBinding, BlockModel.FlatPriceTitleModel> {
        val binding = TemplateBlockMinPriceBinding.inflate(layoutInflater, parent, false)
        return FlatPriceViewHolder(binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.FlatPriceTitleModel>
        get() = diffUtil
}
