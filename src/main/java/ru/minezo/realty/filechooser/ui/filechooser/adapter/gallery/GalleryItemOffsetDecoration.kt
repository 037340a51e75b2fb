package ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.core.utils.toPx

/**
 * Leaves the same small gap on every side of each gallery cell, so the grid lines between cells
 * are even.
 */
class GalleryItemOffsetDecoration : RecyclerView.ItemDecoration() {

    private val offset = 1.toPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offset, offset, offset, offset)
    }
}
