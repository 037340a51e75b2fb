/*
 * Adapter element for the about-builder row: it claims BlockModel.BuilderModel items, builds a
 * BuilderViewHolder over a TemplateBlockBuilderBinding and gives it the PaddingHelper and the
 * no-argument showMoreClick callback. The single diff callback instance lives in a private field
 * and diffutil returns it.
 */
package ru.minezo.realty.block.adapters.builder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockBuilderBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * About the builder row.
 */
class BuilderItem(
    private val paddingHelper: PaddingHelper,
    private val showMoreClick: () -> Unit
) : ItemElement<TemplateBlockBuilderBinding, BlockModel.BuilderModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.BuilderModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.BuilderModel, newItem: BlockModel.BuilderModel) = true

        // With identity always true, equals on the old and new models is the only test that
        // decides whether the row is rebound.
        override fun areContentsTheSame(oldItem: BlockModel.BuilderModel, newItem: BlockModel.BuilderModel) =
            oldItem == newItem
    }

    /**
     * A type check alone routes every BuilderModel here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.BuilderModel

    override val layoutId: Int
        get() = R.layout.template_block_builder

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockBuilderBinding, BlockModel.BuilderModel> {
        // The parent supplies layout params; attach is false since RecyclerView adds holder views
        // itself.
        val binding = TemplateBlockBuilderBinding.inflate(layoutInflater, parent, false)
        // The element stores showMoreClick and only forwards it; the holder decides when it runs.
        return BuilderViewHolder(binding, paddingHelper, showMoreClick)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.BuilderModel>
        get() = diffUtil
}
