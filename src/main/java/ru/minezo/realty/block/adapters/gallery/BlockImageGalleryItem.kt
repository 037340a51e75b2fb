/*
 * Adapter element for the image gallery row: it claims BlockModel.ImagesModel items and builds a
 * BlockImageGalleryViewHolder over a TemplateBlockGalleryBinding. The callback takes an Int and a
 * List of String, and the element forwards it with the PaddingHelper without calling it. One diff
 * callback per element is returned by diffutil.
 */
package ru.minezo.realty.block.adapters.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockGalleryBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Image gallery row; a tap reports the position and the whole image list.
 */
class BlockImageGalleryItem(
    private val paddingHelper: PaddingHelper,
    private val onClickElement: (Int, List<String>) -> Unit
) : ItemElement<TemplateBlockGalleryBinding, BlockModel.ImagesModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.ImagesModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.ImagesModel, newItem: BlockModel.ImagesModel) = true

        // Identity always matches, so equals on the images model decides alone whether the gallery
        // is rebound.
        override fun areContentsTheSame(oldItem: BlockModel.ImagesModel, newItem: BlockModel.ImagesModel) =
            oldItem == newItem
    }

    /**
     * Type check only; every ImagesModel is handled here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.ImagesModel

    override val layoutId: Int
        get() = R.layout.template_block_gallery

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockGalleryBinding, BlockModel.ImagesModel> {
        // The parent provides layout params; RecyclerView adds the view itself, hence false.
        val binding = TemplateBlockGalleryBinding.inflate(layoutInflater, parent, false)
        // Argument order here is binding, callback, padding helper.
        return BlockImageGalleryViewHolder(binding, onClickElement, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.ImagesModel>
        get() = diffUtil
}
