/*
 * A composite view that inflates a layout holding a count label and a RadialGraphView. It keeps
 * count and totalCount and pushes them to both children. setCounts and init both go through
 * refreshValues, so the label text, its color and the ring always reflect the same pair of values.
 */
package ru.minezo.realty.core.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.minezo.realty.core.R

class RadialGraphViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block so they already hold 0 when init calls refreshValues, which
     * then shows "0/0".
     */
    private var count = 0
    private var totalCount = 0

    fun setCounts(count: Int, totalCount: Int){
        this.count = count
        this.totalCount = totalCount
        refreshValues()
    }

    init {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defstyle: Int){
        // Inflation has to come before refreshValues, because refreshValues looks up the inflated
        // children.
        inflate(context, R.layout.view_graph_layout, this)
        refreshValues()
    }

    private fun refreshValues(){
        findViewById<TextView>(R.id.txtViewGraph).text = "$count/$totalCount"
        // The not-full color is used only while count is below totalCount; equal or larger counts,
        // including 0/0, get the full color.
        if (count<totalCount){
            findViewById<TextView>(R.id.txtViewGraph).setTextColor(ContextCompat.getColor(context, R.color.questionary_not_full_text))
        } else {
            findViewById<TextView>(R.id.txtViewGraph).setTextColor(ContextCompat.getColor(context, R.color.questionary_full_text))
        }
        findViewById<RadialGraphView>(R.id.viewGraphView).setCounts(count, totalCount)
    }
}
