// Stand-in for the Kotlin Android Extensions synthetic properties of layout dialog_custom_obrilin: only the ids the code uses.
package kotlinx.android.synthetic.main.dialog_custom_obrilin

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import ru.minezo.realty.R

val Dialog.btnDialogOk: TextView get() = findViewById<TextView>(R.id.btnDialogOk)!!
val Dialog.btnNegative: MaterialButton get() = findViewById<MaterialButton>(R.id.btnNegative)!!
val Dialog.btnPositive: MaterialButton get() = findViewById<MaterialButton>(R.id.btnPositive)!!
val Dialog.txtText: TextView get() = findViewById<TextView>(R.id.txtText)!!
val Dialog.txtTitle: TextView get() = findViewById<TextView>(R.id.txtTitle)!!
val Dialog.viewButtons: LinearLayout get() = findViewById<LinearLayout>(R.id.viewButtons)!!
