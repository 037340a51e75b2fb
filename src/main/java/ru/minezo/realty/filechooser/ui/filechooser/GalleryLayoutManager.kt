package ru.minezo.realty.filechooser.ui.filechooser

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

private const val SPAN_COUNT = 3

/**
 * Задаёт высоту ячейки равной ширине списка, делённой на число колонок
 */
class GalleryLayoutManager(
    context: Context
) : GridLayoutManager(context, SPAN_COUNT) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // A width of 1080 with 3 spans gives square 360 px cells; integer division drops any
        // remainder.
        lp.height = width / spanCount
        return true
    }
}
