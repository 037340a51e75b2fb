/*
 * Shows a block's images in a horizontal pager in which the neighbouring pages peek in at the
 * sides. On every bind it applies the shared padding and stops if the list is empty. On the first
 * bind with images it installs the page transformer, the margin decoration and a
 * BlockGalleryImageAdapter. That adapter's tap callback reports the current page and a copy of the
 * image list. hasTransformed guards this setup, so later binds do not stack more transformers or
 * decorations.
 */
package ru.minezo.realty.block.adapters.gallery

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockGalleryBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.utils.HorizontalMarginItemDecoration

class BlockImageGalleryViewHolder(
    binding: TemplateBlockGalleryBinding,
    private val onClickElement: (Int, List<String>) -> Unit,
    private val paddingHelper: PaddingHelper,
) : BaseViewHolder<TemplateBlockGalleryBinding, BlockModel.ImagesModel>(binding) {

    /**
     * Becomes true after the first bind with images; later binds of this holder only reapply
     * padding, and the pager keeps its first adapter.
     */
    private var hasTransformed = false

    override fun onBind(item: BlockModel.ImagesModel) {
        super.onBind(item)
        val viewPager = binding.viewPager
        viewPager.setPadding(paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom)
        // Padding is set before this check, so an empty list still gets the insets but no adapter.
        if (item.images.isEmpty())
            return
        with(viewPager) {
            // With clipToPadding off, pages can draw into the padded area, which is where the
            // neighbours show.
            clipToPadding = false
            offscreenPageLimit = 1
            val fullItem = resources.getDimension(R.dimen.viewpager_next_item_visible)
            val margin = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
            // This is how far a page moves toward the centre per position step. For example, a
            // margin of 10 px plus a visible part of 20 px gives 30, so the page at position 1
            // shifts 30 px left and the page at -1 shifts 30 px right.
            val next = margin + fullItem

            if (!hasTransformed) {
                // Shift pages so that the neighbouring items peek in from the sides
                setPageTransformer { page, position ->
                    page.translationX = -next * position
                }
                addItemDecoration(
                    HorizontalMarginItemDecoration(
                        context,
                        R.dimen.viewpager_current_item_horizontal_margin
                    )
                )
                hasTransformed = true

                // currentItem is read when the tap happens, so it gives the page showing at that
                // moment; the image list is copied into a new ArrayList on every tap.
                val onClick: () -> Unit = { onClickElement(currentItem, ArrayList(item.images)) }
                adapter = BlockGalleryImageAdapter(onClick, item.images)
                // Starts at the first page without animating.
                setCurrentItem(0, false)
            }
        }
    }
}
