/*
 * Adapter element for the similar-blocks carousel row: it claims BlockModel.SimilarModel items and
 * builds a BlockSimilarViewHolder over a TemplateSimilarBlockUpdatedBinding. The element only
 * stores the PaddingHelper and four callbacks and passes them to each new holder; it never calls
 * them itself. The diff callback is created once per element instance and returned from diffutil.
 */
package ru.minezo.realty.block.adapters.blockSimilar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateSimilarBlockUpdatedBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Similar blocks carousel.
 */
class BlockSimilarItem(
    private val paddingHelper: PaddingHelper,
    private val onBlockClick: (BlockModel.BlockSearchBlockModel) -> Unit,
    private val onApartmentClick: (BlockModel.BlockSearchBlockModel) -> Unit,
    private val onFavoriteClick: (BlockModel.BlockSearchBlockModel) -> Unit,
    private val onItemPosition: (Int) -> Unit
) : ItemElement<TemplateSimilarBlockUpdatedBinding, BlockModel.SimilarModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.SimilarModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.SimilarModel, newItem: BlockModel.SimilarModel) = true

        // Because identity is always true, a SimilarModel that differs by equals triggers a change
        // notification and rebind of this one row.
        override fun areContentsTheSame(oldItem: BlockModel.SimilarModel, newItem: BlockModel.SimilarModel) =
            oldItem == newItem
    }

    /**
     * Only the runtime type is checked, so every SimilarModel on the page goes through this
     * element.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.SimilarModel

    override val layoutId: Int
        get() = R.layout.template_similar_block_updated

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateSimilarBlockUpdatedBinding, BlockModel.SimilarModel> {
        // Parent is given for layout params only; RecyclerView attaches the view, so attach stays
        // false.
        val binding = TemplateSimilarBlockUpdatedBinding.inflate(layoutInflater, parent, false)
        // The holder receives the three click callbacks and the position callback unchanged, in
        // this order, so a new callback must be added both here and in the holder constructor.
        return BlockSimilarViewHolder(
            binding,
            paddingHelper,
            onBlockClick,
            onApartmentClick,
            onFavoriteClick,
            onItemPosition
        )
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.SimilarModel>
        get() = diffUtil
}
