package ru.minezo.realty.block.adapters.gallery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.core.utils.toPx

/**
 * Horizontal gap of [spacing] dp between the pages of a carousel, half on each side of a page.
 */
class BlockImageGalleryItemDecorator(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing.toPx() / 2
        outRect.left = half
        outRect.right = half
    }
}
