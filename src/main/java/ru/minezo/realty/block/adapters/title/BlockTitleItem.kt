/*
 * Adapter element for the page title row: it claims BlockModel.TitleModel items and builds a
 * BlockTitleViewHolder over a TemplateBlockTitleBinding, giving it the shared PaddingHelper. One
 * diff callback object is kept per element and returned by diffutil.
 */
package ru.minezo.realty.block.adapters.title

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockTitleBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Title row of the block page.
 */
class BlockTitleItem(
    private val paddingHelper: PaddingHelper
) : ItemElement<TemplateBlockTitleBinding, BlockModel.TitleModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.TitleModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.TitleModel, newItem: BlockModel.TitleModel) = true

        // Because identity is always true, equals on the title model alone decides whether the row
        // is rebound in place.
        override fun areContentsTheSame(oldItem: BlockModel.TitleModel, newItem: BlockModel.TitleModel) =
            oldItem == newItem
    }

    /**
     * Only the runtime type is checked, so every TitleModel is routed here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.TitleModel

    /**
     * template_block_title is the layout that TemplateBlockTitleBinding inflates under the
     * ViewBinding naming rule.
     */
    override val layoutId: Int
        get() = R.layout.template_block_title

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockTitleBinding, BlockModel.TitleModel> {
        // The parent supplies layout params, and attach is false since RecyclerView adds the view
        // itself.
        val binding = TemplateBlockTitleBinding.inflate(layoutInflater, parent, false)
        return BlockTitleViewHolder(binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.TitleModel>
        get() = diffUtil
}
