/*
 * Drives the map screens under Robolectric against the stub backend: the map of all blocks,
 * filters chosen from it, building outlines, a single block's map with its near places, a flat's
 * window view, and the infrastructure dialog. File-level helpers start the app to the main screen
 * and find the fragment and dialog that the map nav host shows. They also collect visible texts,
 * tap the map with synthetic touch events at a coordinate's pixel, and ask the map which features
 * it drew at a point.
 */
package ru.minezo.realty.map.ui

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.application.BaseApplication
import ru.minezo.realty.core.di.Flat
import ru.minezo.realty.core.di.MapRoute
import ru.minezo.realty.core.utils.MapCurrentScreen
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.POIType
import ru.minezo.realtympp.calleren.helpers.FilterHelper

/** Starts the app to the main screen: onboarding skipped, St Petersburg chosen. */
internal fun AppDriver.startToMainScreen(): MainActivity {
    launch()
    // a first run (the app's data may outlive a test in this process) asks these first
    current!!.findViewById<View>(R.id.btnSkip)?.performClick()
    settle()
    current!!.findViewById<LinearLayout>(R.id.btnSpb)?.performClick()
    settle()
    // Takes the first MainActivity the driver recorded, whatever else is on top.
    return activities.first { it is MainActivity } as MainActivity
}

/** The fragment shown by the map screen's nav host. */
internal fun MapActivity.shownFragment(): Fragment =
    (supportFragmentManager.findFragmentById(ru.minezo.realty.map.R.id.map_nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.last()

/** The window of the dialog the map screen's nav host shows on top (card, infrastructure list). */
internal fun MapActivity.shownDialog(): View = (shownFragment() as DialogFragment).requireDialog().window!!.decorView

/** The texts shown under [view], in view order. */
internal fun textsOf(view: View): List<String> = when {
    // Views that are not VISIBLE give nothing, children included, and blank texts are dropped.
    // Groups recurse in child order, so a group holding a title view and then a subtitle view
    // yields [title, subtitle].
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** The features the map draws at [point] in [layerId], as the map's own query answers. */
internal fun AppDriver.featuresAt(point: Point, layerId: String): List<Feature> {
    val map = current!!.mapView().getMapboxMap()
    // The query answers through a callback; settle gives it time to run, and found stays empty if
    // it has not.
    var found: List<Feature> = emptyList()
    map.queryRenderedFeatures(
        RenderedQueryGeometry(map.pixelForCoordinate(point)),
        RenderedQueryOptions(listOf(layerId), Expression.literal(true))
    ) { found = it.value!!.map { q -> q.feature } }
    settle(quietMs = 200)
    return found
}

internal fun Activity.mapView(): MapView = findViewById(ru.minezo.realty.map.R.id.map_mapView)

/**
 * Zero padding, so the camera centre is the point itself.
 */
private val noPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

/** Moves the camera as a pinch would, then taps the map a few pixels above [point] (pins stand on their point). */
internal fun AppDriver.tapMap(point: Point, zoom: Double? = null, above: Float = 8f) {
    val mapView = current!!.mapView()
    val map = mapView.getMapboxMap()
    // The camera only moves when a zoom is given; it is then centred on the point with no padding,
    // so the point sits at the view centre.
    if (zoom != null) map.setCamera(CameraOptions.Builder().center(point).zoom(zoom).padding(noPadding).build())
    settle(quietMs = 300)
    val px = map.pixelForCoordinate(point)
    val t = SystemClock.uptimeMillis()
    // The tap lands `above` pixels higher than the point; with the default 8, a point drawn at y
    // 500 is tapped at y 492.
    val x = px.x.toFloat(); val y = px.y.toFloat() - above
    // A down and an up at the same spot 40 ms apart make a tap rather than a drag.
    mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0))
    settle(quietMs = 500)
}

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
        // the filters live in a process-wide helper; a new app process starts without them
        FilterHelper.instance.target.clear()
    }

    @Test
    fun allBlocksMapShowsTheBlocksOfTheSearchAndOpensTheTappedOne() {
        val main = driver.startToMainScreen()
        main.findViewById<View>(R.id.btnMap).performClick()
        driver.settle()
        val map = driver.current as MapActivity
        val texts = driver.texts()
        // Each assertion's message prints the texts, so a failure shows what the screen held.
        assertTrue(texts.toString(), texts.any { it.contains("ЖК") })

        // The first St Petersburg block in the backend data that is not hidden.
        val block = driver.backend.data.blocks.first { it.city == TrendApi.citySpb && !it.hidden }
        // The camera moves to zoom 14, and the tap lands 8 px above the block's point, on its pin.
        driver.tapMap(Point.fromLngLat(block.longitude, block.latitude), zoom = 14.0)
        // The tap shows BottomInfoFragment as a dialog over the map.
        assertEquals("BottomInfoFragment", map.shownFragment().javaClass.simpleName)
        val card = map.shownDialog()
        assertTrue(textsOf(card).toString(), textsOf(card).any { it.contains(block.name) })

        // the heart adds the block to the favourites and takes it out again
        val heart = card.findViewById<View>(ru.minezo.realty.map.R.id.imgFavorite)
        heart.performClick()
        driver.settle(quietMs = 500)
        // After one tap the backend's favourites hold only this block; after the second tap they
        // are empty.
        assertEquals(listOf(block.id), driver.backend.state.favorites.map { it.blockId })
        heart.performClick()
        driver.settle(quietMs = 500)
        assertTrue(driver.backend.state.favorites.isEmpty())

        // a tap on the card opens the block card
        card.findViewById<View>(ru.minezo.realty.map.R.id.block_info).performClick()
        // Read from the application's shadow, where the started activity is recorded.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity()
        // Only the class's short name is compared, taken after the last dot.
        assertEquals("BlockContainerActivity", opened.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(block.id, opened.getStringExtra("BLOCK_ID"))
    }

    @Test
    fun filtersChosenFromTheMapChangeItsBlocks() {
        val main = driver.startToMainScreen()
        main.findViewById<View>(R.id.btnMap).performClick()
        driver.settle()
        val map = driver.current as MapActivity
        val counts = map.findViewById<TextView>(ru.minezo.realty.map.R.id.tv_apartments_count)
        // Apartment count before filtering, compared at the end of the test.
        val before = counts.text.toString()

        map.findViewById<View>(ru.minezo.realty.map.R.id.btnFilters).performClick()
        driver.settle()
        // The map is paused and stopped by hand while FiltersActivity covers it; restart, start
        // and resume below bring it back in the lifecycle's order.
        getInstrumentation().callActivityOnPause(map)
        getInstrumentation().callActivityOnStop(map)
        val filters = driver.current!!
        assertEquals("FiltersActivity", filters.javaClass.simpleName)
        filters.findViewById<View>(R.id.tdvFlatCount).performClick()
        driver.settle(quietMs = 300)
        val sheet = ShadowDialog.getLatestDialog()
        val rooms = sheet.findViewById<RecyclerView>(R.id.bottomRecycler)
        // Ticks the first room option's checkbox, which is why the filter count later reads 1.
        rooms.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkElement).performClick()
        sheet.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).performClick()
        filters.findViewById<View>(R.id.btnShowFlats).performClick()
        driver.settle()
        // back on top, the map starts again, as the system would start it
        getInstrumentation().callActivityOnRestart(map)
        getInstrumentation().callActivityOnStart(map)
        getInstrumentation().callActivityOnResume(map)
        driver.settle()

        assertTrue(driver.current === map)
        assertEquals("1", map.findViewById<TextView>(ru.minezo.realty.map.R.id.txtFiltersCount).text.toString())
        assertNotEquals(before, counts.text.toString())
    }

    @Test
    fun zoomedInBuildingOpensItsCardAndLosesItsHighlightWhenTheCardCloses() {
        val main = driver.startToMainScreen()
        main.findViewById<View>(R.id.btnMap).performClick()
        driver.settle()
        val map = driver.current as MapActivity
        val block = driver.backend.data.blocks.first { it.city == TrendApi.citySpb && !it.hidden && it.buildings.isNotEmpty() }
        val building = block.buildings.first()
        val at = Point.fromLngLat(building.longitude, building.latitude)
        // past zoom 15 the buildings of the blocks in view come from the server
        map.mapView().getMapboxMap().setCamera(CameraOptions.Builder().center(at).zoom(17.0).padding(noPadding).build())
        driver.settle()
        // a tap on the outline, below the building's pin
        val outline = Point.fromLngLat(building.longitude, building.latitude - 0.0001)
        // above = 0 taps the coordinate's own pixel.
        driver.tapMap(outline, above = 0f)
        assertEquals("BottomInfoFragment", map.shownFragment().javaClass.simpleName)
        assertTrue(textsOf(map.shownDialog()).toString(), textsOf(map.shownDialog()).any { it.contains(building.name) })
        // The tapped outline is drawn with selected set to true; single fails if the layer has no
        // feature there or several.
        assertEquals(true, driver.featuresAt(outline, "polygons-layer").single().getBooleanProperty("selected"))

        (map.shownFragment() as DialogFragment).dismiss()
        driver.settle(quietMs = 500)
        // Dismissing the card clears selected on the same feature.
        assertEquals(false, driver.featuresAt(outline, "polygons-layer").single().getBooleanProperty("selected"))
    }

    private fun openBlockMap(blockId: String, nearPlace: String? = null): MapActivity {
        val main = driver.startToMainScreen()
        // Routes straight to a block's map through the app router, bypassing the main screen's
        // buttons; nearPlace is handed on to MapRoute unchanged.
        ApplicationProvider.getApplicationContext<BaseApplication>().router.router
            .routeTo(main, MapRoute(blockId, null, nearPlace, MapCurrentScreen.BLOCK))
        driver.settle()
        return driver.current as MapActivity
    }

    @Test
    fun blockMapShowsTheBlockItsNearPlacesAndOpensATappedBuilding() {
        val block = driver.backend.data.blocks.first { it.city == TrendApi.citySpb && !it.hidden && it.buildings.isNotEmpty() }
        val map = openBlockMap(block.id)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.any { it.contains(block.name) })
        // the near places strip lists the hotspots of the block
        val strip = map.findViewById<RecyclerView>(ru.minezo.realty.map.R.id.map_near_places_recycler)
        assertEquals(View.VISIBLE, strip.visibility)
        assertTrue(strip.adapter!!.itemCount > 1)

        val building = block.buildings.first()
        driver.tapMap(Point.fromLngLat(building.longitude, building.latitude), zoom = 17.0, above = 0f)
        assertEquals("BottomInfoFragment", map.shownFragment().javaClass.simpleName)
        assertTrue(textsOf(map.shownDialog()).toString(), textsOf(map.shownDialog()).any { it.contains(building.name) })
        // Back closes the card, and the nav host returns to MapFragment.
        map.onBackPressed()
        driver.settle(quietMs = 500)
        assertEquals("MapFragment", map.shownFragment().javaClass.simpleName)
    }

    @Test
    fun windowViewOfAFlatShowsItsBlockNameOnTheMap() {
        // The first flat whose block is in St Petersburg, the city startToMainScreen picks.
        val flat = driver.backend.data.flats.first { f -> driver.backend.data.blocks.any { it.id == f.block && it.city == TrendApi.citySpb } }
        val main = driver.startToMainScreen()
        ApplicationProvider.getApplicationContext<BaseApplication>().router.router.routeTo(main, Flat(flat.id))
        driver.settle()
        driver.current!!.findViewById<View>(R.id.btnWindowView).performClick()
        driver.settle()
        val map = driver.current as MapActivity
        val block = driver.backend.data.blocks.first { it.id == flat.block }
        assertTrue(driver.texts().toString(), driver.texts().any { it.contains(block.name) })
        // The window view hides the current-location button.
        assertEquals(View.GONE, map.findViewById<View>(ru.minezo.realty.map.R.id.map_current_loc_fab).visibility)
    }

    @Test
    fun infrastructureDialogListsThePoiCategoriesAndShowsTheTickedOneOnTheMap() {
        val block = driver.backend.data.blocks.first { it.city == TrendApi.citySpb && !it.hidden && it.buildings.isNotEmpty() }
        val map = openBlockMap(block.id)
        val strip = map.findViewById<RecyclerView>(ru.minezo.realty.map.R.id.map_near_places_recycler)
        // Clicking the first near-place item opens InfrastructureFragment.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.settle(quietMs = 500)
        assertEquals("InfrastructureFragment", map.shownFragment().javaClass.simpleName)

        // the list holds the categories of the places the server has within 1 km of the block
        val near = driver.backend.data.pois.filter { metres(block.latitude, block.longitude, it.lat, it.lon) < 990 }
        val list = map.shownDialog().findViewById<RecyclerView>(ru.minezo.realty.map.R.id.infrastructure_rv)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Each row shows exactly one visible text, its category label.
        val labels = rows.map { textsOf(it).single() }
        // The type of every near place, upper-cased into its POIType, must appear among the
        // labels; extra labels are allowed.
        near.map { POIType.valueOf(it.type.uppercase()).label }.forEach { assertTrue(labels.toString(), it in labels) }

        // every category starts ticked, its places on the map; unticking one takes its places off
        val poi = near.first()
        val type = POIType.valueOf(poi.type.uppercase())
        val at = Point.fromLngLat(poi.lon, poi.lat)
        map.mapView().getMapboxMap().setCamera(CameraOptions.Builder().center(at).zoom(16.0).padding(noPadding).build())
        // Each type draws in a layer named after its enum constant with "_layer" appended; before
        // the untick, that layer has one feature at the place's point.
        assertEquals(1, driver.featuresAt(at, type.name + "_layer").size)
        // Clicking the row unticks its category, and btnReady applies the change.
        rows[labels.indexOf(type.label)].performClick()
        map.shownDialog().findViewById<View>(ru.minezo.realty.map.R.id.btnReady).performClick()
        driver.settle(quietMs = 500)
        assertEquals(0, driver.featuresAt(at, type.name + "_layer").size)
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6371000 m; two points one degree of
     * latitude apart come out at about 111 km.
     */
    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 6371000.0 * 2 * Math.asin(Math.sqrt(a))
    }
}
