// Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_main_search (with its included
// layout_search_fragment_toobar): only the ids the code uses.
package kotlinx.android.synthetic.main.fragment_main_search.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R

val View.searchRecyclerView: RecyclerView get() = findViewById(R.id.searchRecyclerView)
val View.btnFilters: View get() = findViewById(R.id.btnFilters)
val View.btnMap: View get() = findViewById(R.id.btnMap)
val View.frameFlightButtons: View get() = findViewById(R.id.frameFlightButtons)
val View.txtFiltersCount: TextView get() = findViewById(R.id.txtFiltersCount)
val View.btnCall: View get() = findViewById(R.id.btnCall)
val View.txtSubTitle: TextView get() = findViewById(R.id.txtSubTitle)
