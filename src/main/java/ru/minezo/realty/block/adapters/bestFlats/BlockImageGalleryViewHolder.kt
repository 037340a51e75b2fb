/*
 * Binds one BestFlatsModel into the block template. It pads the title from the PaddingHelper, then
 * sets up the ViewPager2 as a carousel in which neighbouring pages peek in. It installs a
 * BlockBestFlatsAdapter over the model's flats and jumps to the stored itemPos. Page selections go
 * out through listPosition, while flat and favourite taps go straight to the constructor
 * callbacks.
 */
package ru.minezo.realty.block.adapters.bestFlats

import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import ru.minezo.realty.block.adapters.BlockModel.BestFlatsModel
import ru.minezo.realty.block.adapters.BlockModel.BlockFlatModel
import ru.minezo.realty.block.databinding.TemplateBlockBestFlatsBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockImageGalleryViewHolder(
        binding: TemplateBlockBestFlatsBinding,
        private val onClickElement: (BlockFlatModel) -> Unit,
        private val onCLickFavorite: (BlockFlatModel) -> Unit,
        private val paddingHelper: PaddingHelper,
        private val listPosition: (Int) -> Unit
) :
        BaseViewHolder<TemplateBlockBestFlatsBinding, BestFlatsModel>(binding) {
    override fun onBind(item: BestFlatsModel) {
        super.onBind(item)

        binding.title.setPadding(
                paddingHelper.left,
                paddingHelper.top,
                paddingHelper.right,
                paddingHelper.bottom,
        )

        binding.viewPager.apply {

            // This return leaves onBind itself, not just the apply block, because apply's lambda
            // is inlined. An empty list therefore skips all pager setup.
            if (item.flats.isEmpty()) {
                return
            }

            // Turning off clipping lets the shifted neighbour pages draw outside the pager's
            // padding. The limit keeps three pages on each side laid out, so they exist to be
            // seen.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3

            val pageMargin =
                    resources.getDimensionPixelOffset(ru.minezo.realty.block.R.dimen.pageMargin)
            val pageOffset =
                    resources.getDimensionPixelOffset(ru.minezo.realty.block.R.dimen.offsfet)

            // Shift pages towards the current one so the neighbours peek in at the edges
            setPageTransformer { page, position ->
                val viewPager = page.parent.parent as ViewPager2
                // position is the page's distance from the current page. With pageOffset 40 and
                // pageMargin 16, the next page (1) moves by -56 px and the current page (0) stays
                // put. RTL layout flips the sign.
                val offset = position * -(pageOffset + pageMargin)
                if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -offset
                    } else {
                        page.translationX = offset
                    }
                } else {
                    page.translationY = offset
                }
            }
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    listPosition(position)
                }
            })

            adapter = BlockBestFlatsAdapter(
                    { modelBestFlat -> onClickElement.invoke(modelBestFlat) },
                    onCLickFavorite,
                    item.flats
            )
            // Passing false skips the scroll animation, so a rebound block opens directly on
            // itemPos.
            setCurrentItem(item.itemPos, false)


        }


    }


}
