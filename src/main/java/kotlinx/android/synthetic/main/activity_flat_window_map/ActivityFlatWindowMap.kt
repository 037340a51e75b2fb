// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_flat_window_map: only the ids the code uses.
package kotlinx.android.synthetic.main.activity_flat_window_map

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.mapbox.mapboxsdk.maps.MapView
import ru.minezo.realty.R

val Activity.btnClose: FrameLayout get() = findViewById(R.id.btnClose)
val Activity.mapView: MapView get() = findViewById(R.id.mapView)
val Activity.txtToolbarTitle: TextView get() = findViewById(R.id.txtToolbarTitle)
