// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_filters: only the ids the code uses.
package kotlinx.android.synthetic.main.activity_filters

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ru.minezo.realty.R
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons

/**
 * Each property here calls findViewById on every read and caches nothing, so the hierarchy is
 * searched anew each time; code that touches one view many times can keep it in a local.
 */
val Activity.blockRegistration: LinearLayout get() = findViewById(R.id.blockRegistration)
val Activity.blockSubway: LinearLayout get() = findViewById(R.id.blockSubway)
/**
 * Typed FrameLayout here, while the activity_flat and activity_gallery packages type the same id
 * as ImageView; which package is imported decides the static type, not the screen.
 */
val Activity.btnBack: FrameLayout get() = findViewById(R.id.btnBack)
val Activity.btnClearCollectionTag: FrameLayout get() = findViewById(R.id.btnClearCollectionTag)
val Activity.btnClearFilters: TextView get() = findViewById(R.id.btnClearFilters)
val Activity.btnHideFilters: LinearLayout get() = findViewById(R.id.btnHideFilters)
val Activity.btnSelectCity: LinearLayout get() = findViewById(R.id.btnSelectCity)
val Activity.btnShowAllFilters: LinearLayout get() = findViewById(R.id.btnShowAllFilters)
/**
 * The type argument of findViewById is taken from the declared type, so if the layout puts a
 * different view class under this id, the read fails with ClassCastException at run time rather
 * than at compile time.
 */
val Activity.btnShowFlats: MaterialButton get() = findViewById(R.id.btnShowFlats)
val Activity.recyclerCollections: RecyclerView get() = findViewById(R.id.recyclerCollections)
val Activity.switchShowReservedFlats: SwitchCompat get() = findViewById(R.id.switchShowReservedFlats)
/**
 * All tdv properties share the project's TwoDataView type, so its members are reachable on them
 * without a cast.
 */
val Activity.tdvApartments: TwoDataView get() = findViewById(R.id.tdvApartments)
val Activity.tdvArea: TwoDataView get() = findViewById(R.id.tdvArea)
val Activity.tdvAreaKitchen: TwoDataView get() = findViewById(R.id.tdvAreaKitchen)
val Activity.tdvBank: TwoDataView get() = findViewById(R.id.tdvBank)
val Activity.tdvBathrooms: TwoDataView get() = findViewById(R.id.tdvBathrooms)
val Activity.tdvBuildYear: TwoDataView get() = findViewById(R.id.tdvBuildYear)
val Activity.tdvBuilder: TwoDataView get() = findViewById(R.id.tdvBuilder)
val Activity.tdvDeadline: TwoDataView get() = findViewById(R.id.tdvDeadline)
val Activity.tdvFinishing: TwoDataView get() = findViewById(R.id.tdvFinishing)
val Activity.tdvFlatCount: TwoDataView get() = findViewById(R.id.tdvFlatCount)
val Activity.tdvFloor: TwoDataView get() = findViewById(R.id.tdvFloor)
val Activity.tdvOtherFilters: TwoDataView get() = findViewById(R.id.tdvOtherFilters)
val Activity.tdvPaymentType: TwoDataView get() = findViewById(R.id.tdvPaymentType)
val Activity.tdvPrice: TwoDataView get() = findViewById(R.id.tdvPrice)
val Activity.tdvRegion: TwoDataView get() = findViewById(R.id.tdvRegion)
val Activity.tdvRegistration: TwoDataView get() = findViewById(R.id.tdvRegistration)
val Activity.tdvSubway: TwoDataView get() = findViewById(R.id.tdvSubway)
val Activity.tdvSubwayDistance: TwoDataView get() = findViewById(R.id.tdvSubwayDistance)
val Activity.txtPosition: TextView get() = findViewById(R.id.txtPosition)
val Activity.viewCollections: FrameLayout get() = findViewById(R.id.viewCollections)
val Activity.viewHiddenFilters: LinearLayout get() = findViewById(R.id.viewHiddenFilters)
/**
 * Because these extensions are declared on Activity, the compiler accepts them on any activity;
 * only a screen whose current layout contains the id finds the view.
 */
val Activity.viewSegmentButtons: SegmentButtons get() = findViewById(R.id.viewSegmentButtons)
