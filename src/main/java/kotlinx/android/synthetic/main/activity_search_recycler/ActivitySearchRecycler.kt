// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_search_recycler: only the ids the code uses.
package kotlinx.android.synthetic.main.activity_search_recycler

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.apmem.tools.layouts.FlowLayout
import ru.minezo.realty.R

/**
 * Eight of these names, with the same types, also appear in the questionnaire package; the other
 * six, such as progressBarLoading and txtTotalResults, exist only here.
 */
val Activity.btnBack: FrameLayout get() = findViewById(R.id.btnBack)
val Activity.btnReadyFilter: TextView get() = findViewById(R.id.btnReadyFilter)
val Activity.btnResetFilter: TextView get() = findViewById(R.id.btnResetFilter)
val Activity.imgClear: ImageView get() = findViewById(R.id.imgClear)
val Activity.imgSearchIcon: ImageView get() = findViewById(R.id.imgSearchIcon)
/**
 * Typed ConstraintLayout; if the layout uses a different root class under this id, the read throws
 * ClassCastException.
 */
val Activity.mainView: ConstraintLayout get() = findViewById(R.id.mainView)
val Activity.progressBarLoading: ProgressBar get() = findViewById(R.id.progressBarLoading)
val Activity.recyclerSearch: RecyclerView get() = findViewById(R.id.recyclerSearch)
val Activity.tagGroup: FlowLayout get() = findViewById(R.id.tagGroup)
val Activity.txtAllSearchHint: TextView get() = findViewById(R.id.txtAllSearchHint)
val Activity.txtNotFound: TextView get() = findViewById(R.id.txtNotFound)
val Activity.txtSearchValue: EditText get() = findViewById(R.id.txtSearchValue)
/**
 * txtTitle is also declared as a TextView in the dialog_custom_obrilin package, but there on
 * Dialog and with !!, so the two do not collide.
 */
val Activity.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val Activity.txtTotalResults: TextView get() = findViewById(R.id.txtTotalResults)
