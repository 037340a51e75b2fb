// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_block_infrastructure (with its
// included bottom_sheet): only the ids the code uses.
package kotlinx.android.synthetic.main.activity_block_infrastructure

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.mapbox.mapboxsdk.maps.MapView
import ru.minezo.realty.R

val Activity.btnClose: View get() = findViewById(R.id.btnClose)
val Activity.btnInfrastructure: View get() = findViewById(R.id.btnInfrastructure)
val Activity.txtInfrastructureCount: TextView get() = findViewById(R.id.txtInfrastructureCount)
val Activity.txtToolbarTitle: TextView get() = findViewById(R.id.txtToolbarTitle)
val Activity.mapView: MapView get() = findViewById(R.id.mapView)
val Activity.bottomSheetLayout: LinearLayout get() = findViewById(R.id.bottomSheetLayout)
val Activity.bottomSheetContent: FrameLayout get() = findViewById(R.id.bottomSheetContent)
