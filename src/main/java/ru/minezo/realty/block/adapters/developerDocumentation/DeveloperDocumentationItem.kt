/*
 * Adapter element for the developer-documents row: it claims
 * BlockModel.DeveloperDocumentationModel items and builds a DeveloperDocumentationViewHolder over
 * a TemplateBlockDeveloperDocumentationBinding. The no-argument onDocClick callback and the
 * PaddingHelper are stored here and passed to each holder. One diff callback object per element is
 * returned by diffutil.
 */
package ru.minezo.realty.block.adapters.developerDocumentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockDeveloperDocumentationBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Developer documents row.
 */
class DeveloperDocumentationItem(
    private val paddingHelper: PaddingHelper,
    private val onDocClick: () -> Unit
) : ItemElement<TemplateBlockDeveloperDocumentationBinding, BlockModel.DeveloperDocumentationModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.DeveloperDocumentationModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.DeveloperDocumentationModel, newItem: BlockModel.DeveloperDocumentationModel) = true

        // Identity always matches, so equals decides alone whether the documents row is rebound.
        override fun areContentsTheSame(oldItem: BlockModel.DeveloperDocumentationModel, newItem: BlockModel.DeveloperDocumentationModel) =
            oldItem == newItem
    }

    /**
     * Only the runtime type selects this element; every DeveloperDocumentationModel goes here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.DeveloperDocumentationModel

    override val layoutId: Int
        get() = R.layout.template_block_developer_documentation

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockDeveloperDocumentationBinding, BlockModel.DeveloperDocumentationModel> {
        // The parent provides layout params; RecyclerView adds the view itself, hence false.
        val binding = TemplateBlockDeveloperDocumentationBinding.inflate(layoutInflater, parent, false)
        // This holder expects the callback first, then the binding, then the padding helper.
        return DeveloperDocumentationViewHolder(onDocClick, binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.DeveloperDocumentationModel>
        get() = diffUtil
}
