// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_questionnaire_region_subway: only the ids the code uses.
package kotlinx.android.synthetic.main.activity_questionnaire_region_subway

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.apmem.tools.layouts.FlowLayout
import ru.minezo.realty.R

/**
 * Every property here has the same name and type as its counterpart in the
 * activity_search_recycler package, so code using either import compiles against both screens.
 */
val Activity.btnBack: FrameLayout get() = findViewById(R.id.btnBack)
val Activity.btnReadyFilter: TextView get() = findViewById(R.id.btnReadyFilter)
val Activity.btnResetFilter: TextView get() = findViewById(R.id.btnResetFilter)
val Activity.imgClear: ImageView get() = findViewById(R.id.imgClear)
val Activity.recyclerSearch: RecyclerView get() = findViewById(R.id.recyclerSearch)
val Activity.tagGroup: FlowLayout get() = findViewById(R.id.tagGroup)
val Activity.txtNotFound: TextView get() = findViewById(R.id.txtNotFound)
/**
 * EditText rather than TextView, so editable text and input listeners are available without a
 * cast.
 */
val Activity.txtSearchValue: EditText get() = findViewById(R.id.txtSearchValue)
