/*
 * Pairs a count text such as "2/5" with a RadialGraphView, keeping both in step through
 * refreshValues. The text uses the not-full color while count is below totalCount and the full
 * color otherwise, so 5/5 and 6/5 both count as full. On creation it shows 0/0 in the full color
 * with an empty ring.
 */
package ru.minezo.realty.customview.radialgraphview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.view_graph_layout.view.*

import ru.minezo.realty.R

class RadialGraphViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var count = 0
    private var totalCount = 0

    init {
        inflate(context, R.layout.view_graph_layout, this)
        refreshValues()
    }

    private fun refreshValues() {
        txtViewGraph.text = "$count/$totalCount"
        if(count < totalCount) txtViewGraph.setTextColor(ContextCompat.getColor(context, R.color.questionary_not_full_text))
        else txtViewGraph.setTextColor(ContextCompat.getColor(context, R.color.questionary_full_text))

        viewGraphView.setCounts(count, totalCount)

    }

    fun setCounts(count: Int, totalCount: Int) {
        this.count = count
        this.totalCount = totalCount
        refreshValues()
    }

}
