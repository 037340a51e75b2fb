// Stand-in for the Kotlin Android Extensions synthetic properties of layout view_bottom_sheet_recycler: only the ids the code uses.
package kotlinx.android.synthetic.main.view_bottom_sheet_recycler.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R

val View.bottomRecycler: RecyclerView get() = findViewById(R.id.bottomRecycler)
val View.txtBottomSheetTitle: TextView get() = findViewById(R.id.txtBottomSheetTitle)
