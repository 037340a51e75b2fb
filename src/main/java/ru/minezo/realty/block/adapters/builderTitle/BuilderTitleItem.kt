/*
 * Adapter element for the builder-name row under the block title: it claims
 * BlockModel.BuilderTitleModel items, inflates a TemplateBlockBuilderTitleBinding and wraps it in
 * a BuilderTitleViewHolder together with the PaddingHelper. One diff callback object is kept per
 * element and returned by diffutil.
 */
package ru.minezo.realty.block.adapters.builderTitle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockBuilderTitleBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Builder name row under the block title.
 */
class BuilderTitleItem(
    private val paddingHelper: PaddingHelper
) : ItemElement<TemplateBlockBuilderTitleBinding, BlockModel.BuilderTitleModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.BuilderTitleModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.BuilderTitleModel, newItem: BlockModel.BuilderTitleModel) = true

        // Since every old and new model count as the same item, a difference by equals only yields
        // a change and rebind, never a remove plus insert.
        override fun areContentsTheSame(oldItem: BlockModel.BuilderTitleModel, newItem: BlockModel.BuilderTitleModel) =
            oldItem == newItem
    }

    /**
     * Routing is by runtime type only, so every BuilderTitleModel lands here regardless of
     * content.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.BuilderTitleModel

    /**
     * template_block_builder_title is the layout that the TemplateBlockBuilderTitleBinding class
     * inflates by the ViewBinding naming rule.
     */
    override val layoutId: Int
        get() = R.layout.template_block_builder_title

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockBuilderTitleBinding, BlockModel.BuilderTitleModel> {
        // The parent provides layout params, and attach is false because RecyclerView adds the
        // view itself.
        val binding = TemplateBlockBuilderTitleBinding.inflate(layoutInflater, parent, false)
        return BuilderTitleViewHolder(binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.BuilderTitleModel>
        get() = diffUtil
}
