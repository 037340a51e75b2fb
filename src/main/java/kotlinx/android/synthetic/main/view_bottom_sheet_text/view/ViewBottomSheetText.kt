// Stand-in for the Kotlin Android Extensions synthetic properties of layout view_bottom_sheet_text: only the ids the code uses.
package kotlinx.android.synthetic.main.view_bottom_sheet_text.view

import android.view.View
import android.widget.TextView
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import ru.minezo.realty.R

val View.btnReadyFilter: TextView get() = findViewById(R.id.btnReadyFilter)
val View.ilText: TextInputLayout get() = findViewById(R.id.ilText)
val View.txtBottomSheetTitle: TextView get() = findViewById(R.id.txtBottomSheetTitle)
val View.txtText: EditText get() = findViewById(R.id.txtText)
