/*
 * Binds a row of similar blocks. It pads the title from the shared PaddingHelper. When the model
 * has blocks, it turns the ViewPager2 into a carousel whose neighbouring pages peek in at the
 * sides and reports each selected page through listPosition. It hands the blocks to
 * BlockSimilarFlatAdapter and finally jumps to itemPos. Adapter clicks go to lambdas that read the
 * three var listeners at click time, so reassigning them after binding redirects later clicks.
 */
package ru.minezo.realty.block.adapters.blockSimilar

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateSimilarBlockUpdatedBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockSimilarViewHolder(
    binding: TemplateSimilarBlockUpdatedBinding,
    private val paddingHelper: PaddingHelper,
    var blockClickListener: (BlockModel.BlockSearchBlockModel) -> Unit,
    var flatsClickListener: (BlockModel.BlockSearchBlockModel) -> Unit,
    var favoriteClickListener: (BlockModel.BlockSearchBlockModel) -> Unit,
    private val listPosition: (position: Int) -> Unit
) : BaseViewHolder<TemplateSimilarBlockUpdatedBinding, BlockModel.SimilarModel>(binding) {


    private var hasTransformed = false

    override fun onBind(item: BlockModel.SimilarModel) {
        super.onBind(item)
        binding.title.updatePadding(
            left = paddingHelper.left,
            top = paddingHelper.top,
            right = paddingHelper.right,
            bottom = paddingHelper.bottom,
        )

        with(binding.viewPager) {
            // The return leaves onBind itself because with is inline, so the pager keeps whatever
            // settings and adapter an earlier bind gave it.
            if (item.blocks.isEmpty())
                return
            // Turning clipping off lets translated neighbour pages draw outside the pager's
            // padding and bounds. The offscreen limit of 3 keeps them laid out before they scroll
            // in.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            val pageMarginPx = resources.getDimensionPixelOffset(R.dimen.pageMargin)
            val offsetPx = resources.getDimensionPixelOffset(R.dimen.offsfet) * 1
            // Shifts neighbouring pages so that they peek in at the edges
            setPageTransformer { page: View, position: Float ->
                val viewPager = page.parent.parent as ViewPager2
                // Position is relative to the centred page. With, say, offsetPx 20 and
                // pageMarginPx 10, the next page (position 1) moves by -30px and the previous one
                // (-1) by +30px, pulling both toward the centre.
                val offset = position * -(offsetPx + pageMarginPx)
                if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In RTL the pages are laid out mirrored, so the shift is negated to still
                    // pull neighbours inward.
                    if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -offset
                    } else {
                        page.translationX = offset
                    }
                } else {
                    page.translationY = offset
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    listPosition.invoke(position);
                }
            })

            adapter = BlockSimilarFlatAdapter(
                item.blocks,
                blockClickListener = {
                    blockClickListener.invoke(it)
                },
                flatsClickListener = {
                    flatsClickListener.invoke(it)
                }, {
                    favoriteClickListener.invoke(it)
                })

            // Passing false jumps without animation.
            setCurrentItem(item.itemPos, false)
        }
    }
}
