/*
 * Inflates a layout holding a text label and a radial graph, and keeps both in step with a count
 * and total. setCounts stores the pair and calls refreshValues. refreshValues writes
 * "count/total", picks the text colour from whether the count has reached the total, and forwards
 * both numbers to the graph view.
 */
package ru.minezo.realty.core.customview.radialgraphview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.minezo.realty.core.R

class RadialGraphViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var count = 0
    private var totalCount = 0

    init {
        init(attrs, defStyleAttr)
    }

    fun setCounts(count: Int, totalCount: Int) {
        this.count = count
        this.totalCount = totalCount

        refreshValues()
    }

    private fun init(attrs: AttributeSet?, defstyle: Int) {
        inflate(context, R.layout.view_graph_layout, this)
        // Runs after inflate, because refreshValues looks up the inflated children by id; it shows
        // "0/0" until setCounts is called.
        refreshValues()
    }

    private fun refreshValues() {
        findViewById<TextView>(R.id.txtViewGraph).text = "$count/$totalCount"

        // E.g. 2/5 uses the not-full colour, while 5/5 and 6/5 both use the full colour.
        if (count < totalCount) {
            findViewById<TextView>(R.id.txtViewGraph).setTextColor(ContextCompat.getColor(context, R.color.questionary_not_full_text))
        } else {
            findViewById<TextView>(R.id.txtViewGraph).setTextColor(ContextCompat.getColor(context, R.color.questionary_full_text))
        }
        findViewById<ru.minezo.realty.core.customview.RadialGraphView>(R.id.viewGraphView).setCounts(count, totalCount)
    }
}
