/*
 * Registers the best-flats block with the shared recycler adapter framework. Any BestFlatsModel
 * matches this element, which inflates its template, adds a gallery decorator to the pager and
 * hands binding to BlockImageGalleryViewHolder with the callbacks it was built with. Its DiffUtil
 * callback decides when such a block counts as the same item and as unchanged.
 */
package ru.minezo.realty.block.adapters.bestFlats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel.BestFlatsModel
import ru.minezo.realty.block.adapters.BlockModel.BlockFlatModel
import ru.minezo.realty.block.adapters.gallery.BlockImageGalleryItemDecorator
import ru.minezo.realty.block.databinding.TemplateBlockBestFlatsBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

open class BlockBestFlatsItem(
    private val paddingHelper: PaddingHelper,
    private val onClickFlat: (BlockFlatModel) -> Unit,
    private val onCLickFavorite: (BlockFlatModel) -> Unit,
    private val listPosition: (Int) -> Unit,
) : ItemElement<TemplateBlockBestFlatsBinding, BestFlatsModel> {
    /**
     * This is only a type check, so any BestFlatsModel is handled here whatever its flats hold.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is BestFlatsModel
    }

    override val layoutId: Int
        get() {
            return R.layout.template_block_best_flats
        }

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockBestFlatsBinding, BestFlatsModel> {
        val binding = TemplateBlockBestFlatsBinding.inflate(layoutInflater, parent, false)
        // The decorator is added once per created holder, not once per bind, so decorations don't
        // pile up when the holder is rebound.
        binding.viewPager.addItemDecoration(BlockImageGalleryItemDecorator(20))
        return BlockImageGalleryViewHolder(
            binding,
            onClickFlat,
            onCLickFavorite,
            paddingHelper,
            listPosition
        )
    }

    private val diffUtil = object : DiffUtil.ItemCallback<BestFlatsModel>() {
        override fun areItemsTheSame(
            oldItem: BestFlatsModel,
            newItem: BestFlatsModel,
        ): Boolean {
            // This uses identity, not equality, so a freshly built list holding the same flats
            // counts as a different item. DiffUtil then removes the old block and inserts the new
            // one instead of updating it.
            return oldItem.flats === newItem.flats
        }

        override fun areContentsTheSame(
            oldItem: BestFlatsModel,
            newItem: BestFlatsModel,
        ): Boolean {
            // Compares the lists element by element, so the result depends on BlockFlatModel's
            // equals.
            return oldItem.flats == newItem.flats
        }
    }

    override val diffutil: DiffUtil.ItemCallback<BestFlatsModel>
        get() {
            return diffUtil
        }

}
