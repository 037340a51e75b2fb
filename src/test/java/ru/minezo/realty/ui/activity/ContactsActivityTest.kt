/*
 * Opens the contacts screen from the More tab and checks the offices of TrendApi.citySpb against
 * the fake backend's office data. Every such office address must be listed, and tapping an office
 * pin opens a dialog card with its address, hours, images, and call and route buttons. A second
 * test grants location permission and feeds a simulated GPS fix. It checks that the my-location
 * button centres the camera there and that an office card then shows a distance. Map taps go
 * through tapMap, which turns a coordinate into a screen point using the map's current projection,
 * so the camera must be placed before tapping.
 */
package ru.minezo.realty.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.map.ui.startToMainScreen
import ru.minezo.realty.map.ui.textsOf
import ru.minezo.realtympp.calleren.api.TrendApi

@RunWith(RobolectricTestRunner::class)
class ContactsActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openContacts(): ContactsActivity {
        val main = driver.startToMainScreen()
        main.findViewById<View>(R.id.btnBottomMenuMore).performClick()
        driver.settle()
        main.findViewById<View>(R.id.btnContacts).performClick()
        driver.settle()
        return driver.current as ContactsActivity
    }

    /** Taps the office map a few pixels above [point] (pins stand on their point). */
    private fun ContactsActivity.tapMap(point: LatLng) {
        val mapView = findViewById<MapView>(R.id.mapView)
        // mapBox must be ready here, and toScreenLocation gives the point in view pixels for the
        // current camera.
        val screen = mapBox!!.projection.toScreenLocation(point)
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point 40 ms apart make one short tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, screen.x, screen.y - 8, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, screen.x, screen.y - 8, 0))
        // The longer quiet period lets the card dialog show before the caller reads it.
        driver.settle(quietMs = 500)
    }

    @Test
    fun contactsShowTheOfficesOfTheCityAndTheCardOfTheTappedOne() {
        val contacts = openContacts()
        // Only offices of the screen's city are expected, so offices of other cities need not
        // appear.
        val offices = driver.backend.data.offices.filter { it.city == TrendApi.citySpb }
        val listed = driver.texts()
        offices.forEach { office -> assertTrue(listed.toString(), listed.any { it.contains(office.address) }) }

        // a tap on an office pin opens its card
        val office = offices.first()
        contacts.tapMap(LatLng(office.latitude, office.longitude))
        val card = ShadowDialog.getLatestDialog()!!
        assertTrue(card.isShowing)
        val cardTexts = textsOf(card.window!!.decorView)
        assertTrue(cardTexts.toString(), cardTexts.any { it.contains(office.address) })
        // Hours are kept as minutes from midnight, so 540 becomes "09:00" through 540 / 60 and 540
        // % 60.
        fun hhmm(minutes: Long) = "%02d:%02d".format(minutes / 60, minutes % 60)
        assertTrue(cardTexts.toString(), cardTexts.any { it.startsWith("Пн-Пт") && it.endsWith("с ${hhmm(office.workdaysFrom)} до ${hhmm(office.workdaysTo)}") })
        assertTrue(cardTexts.toString(), cardTexts.any { it.contains("Купить новостройку") })
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.viewPagerImages).visibility)

        // call dials the office's phone; route offers the navigators
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        card.findViewById<View>(R.id.btnCall).performClick()
        val dial = app.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Only + and digits of the first phone are kept, e.g. "+7 (000) 111-22-33" dials
        // tel:+70001112233.
        assertEquals("tel:" + office.phones.first().replace("[^+0-9]".toRegex(), ""), dial.data.toString())
        card.findViewById<View>(R.id.btnRoute).performClick()
        // Route starts a chooser whose target is a navigation URI built from the office's latitude
        // and longitude.
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("google.navigation:q=${office.latitude},${office.longitude}", target.data.toString())
    }

    @Test
    fun myLocationAsksForThePermissionThenShowsWhereTheUserIsAndHowFarTheOfficeIs() {
        val contacts = openContacts()
        // Opening the screen already asked for location, and the shadow recorded that request.
        val permissions = shadowOf(contacts).lastRequestedPermission
        assertTrue(permissions.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        // the user allows it; the device knows where it is
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(*permissions.requestedPermissions)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.94; longitude = 30.31; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        // The recorded request is answered with its own code and a granted result for each
        // permission asked.
        contacts.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions,
            IntArray(permissions.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Two seconds of looper time let location work posted after the grant run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        driver.settle(quietMs = 300)

        contacts.findViewById<View>(R.id.btnMyLocation).performClick()
        driver.settle(quietMs = 300)
        val camera = contacts.mapBox!!.cameraPosition
        // The camera target must match the simulated fix within 1e-6 degrees.
        assertEquals(here.latitude, camera.target.latitude, 1e-6)
        assertEquals(here.longitude, camera.target.longitude, 1e-6)

        // Play services deliver no fix under test; the fix the activity keeps stands in for it
        contacts.lastLocation = here
        val office = driver.backend.data.offices.first { it.city == TrendApi.citySpb }
        // The camera is centred on the office at zoom 15 so that its pin lies on screen where
        // tapMap projects it.
        contacts.mapBox!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(office.latitude, office.longitude)).zoom(15.0).build()))
        contacts.tapMap(LatLng(office.latitude, office.longitude))
        val card = textsOf(ShadowDialog.getLatestDialog().window!!.decorView)
        // A distance ending in km or m shows that the card measured from lastLocation.
        assertTrue(card.toString(), card.any { it.endsWith(" км") || it.endsWith(" м") })
    }
}
