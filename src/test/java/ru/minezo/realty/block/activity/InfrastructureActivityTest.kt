/*
 * Tests the infrastructure map reached from a block card's near-places row. The map is taken
 * through getMapAsync, and the looper is settled so the callback runs. Taps are made by moving the
 * camera onto a point, projecting it to screen pixels and dispatching a down and an up event to
 * the MapView. The test then checks the sheet the screen shows.
 */
package ru.minezo.realty.block.activity

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.fragment.openBlock
import ru.minezo.realty.block.fragment.rowOf
import ru.minezo.realty.block.mainAsGuest

@RunWith(RobolectricTestRunner::class)
class InfrastructureActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** From the block card: the title of its near places opens the infrastructure map. */
    private fun openInfrastructure(): InfrastructureActivity {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        driver.rowOf<BlockModel.NearPlacesModel>(page).findViewById<View>(R.id.title).performClick()
        driver.settle()
        return driver.current as InfrastructureActivity
    }

    private fun InfrastructureActivity.map(): MapboxMap {
        var map: MapboxMap? = null
        // The callback is delivered on the main looper, so map stays null until the settle below
        // runs it. The !! fails if the callback never arrives.
        findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        driver.settle(quietMs = 300)
        return map!!
    }

    /** Pans the map to [at], as the user would, and taps there. */
    private fun InfrastructureActivity.tap(at: LatLng) {
        // A fixed zoom of 15 puts the point on screen at a known scale before the projection is
        // read.
        map().moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(at).zoom(15.0).build()))
        // markers stand on their point (anchor bottom): the tap lands a little above it, on the icon
        val point = map().projection.toScreenLocation(at).apply { y -= 10f }
        val mapView = findViewById<MapView>(R.id.mapView)
        // Both events share the down time t, and the up follows 50 ms later, which makes a short
        // tap rather than a held press.
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point.x, point.y, 0))
        // The longer quiet period gives the map's click handling and the sheet time to finish.
        driver.settle(quietMs = 500)
    }

    @Test
    fun showsTheBlockMapWithItsName() {
        val screen = openInfrastructure()
        assertEquals("ЖК «Невский берег»", screen.findViewById<TextView>(R.id.txtToolbarTitle).text.toString())
        // Only the latitude of the camera centre is checked, and it must be above 59.9.
        assertTrue(screen.map().cameraPosition.target!!.latitude > 59.9)
    }

    @Test
    fun theFilterSheetPutsThePlacesAndBlocksOnTheMapAndAMarkerTapShowsItsSheet() {
        val screen = openInfrastructure()
        screen.findViewById<View>(R.id.btnInfrastructure).performClick()
        driver.settle()
        val sheet = ShadowDialog.getLatestDialog()
        // Two filters are switched on, schools and nearby blocks, before the sheet is applied with
        // its ready button.
        sheet.findViewById<View>(R.id.btnFilterSchool).performClick()
        sheet.findViewById<View>(R.id.btnFilterBlocks).performClick()
        sheet.findViewById<View>(R.id.btnReadyFilter).performClick()
        driver.settle()

        // With these two choices made, the counter is expected to read "2".
        assertEquals("2", screen.findViewById<TextView>(R.id.txtInfrastructureCount).text.toString())
        val style = screen.map().style!!
        // Both GeoJSON sources must then hold features, and the first school gives the point to
        // tap.
        val schools = style.getSourceAs<GeoJsonSource>("infrastructure-markers-source")!!.featuresAt(15.0)
        assertTrue(schools.isNotEmpty())
        assertTrue(style.getSourceAs<GeoJsonSource>("near-block-markers-source")!!.featuresAt(15.0).isNotEmpty())

        val school = schools.first()
        // The school's own lat and lon properties give the tap point, and its sheet must be titled
        // "Школа".
        screen.tap(LatLng(school.getNumberProperty("lat").toDouble(), school.getNumberProperty("lon").toDouble()))
        assertEquals("Школа", screen.findViewById<TextView>(R.id.txtBottomSheetTitle).text.toString())
    }
}
