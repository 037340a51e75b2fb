// Stand-in for the Kotlin Android Extensions synthetic properties of layout view_bottom_sheet_infrastructure_info:
// only the ids the code uses.
package kotlinx.android.synthetic.main.view_bottom_sheet_infrastructure_info.view

import android.view.View
import android.widget.TextView
import ru.minezo.realty.R

val View.txtBottomSheetTitle: TextView get() = findViewById(R.id.txtBottomSheetTitle)
val View.txtBottomSheetText: TextView get() = findViewById(R.id.txtBottomSheetText)
