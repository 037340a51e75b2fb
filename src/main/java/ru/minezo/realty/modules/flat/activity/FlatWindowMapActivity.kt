/*
 * Shows one building's outline on a Mapbox map, along with a wedge-shaped sector for each
 * direction its windows face. onCreate reads the block, building, center coordinates and window
 * bearings from the intent extras. It then waits for the map, and if needed its style, before
 * calling getData. getData centers the camera and requests the block's buildings from the API. It
 * draws the matching building as fill and outline layers and adds one triangle per bearing, built
 * with getDestinationPoint. The lifecycle overrides pass each event on to mapView.
 */
package ru.minezo.realty.modules.flat.activity

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import kotlinx.android.synthetic.main.activity_flat_window_map.*
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.TrendApi
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class FlatWindowMapActivity : BaseActivity() {

    /**
     * Keys under which the caller puts extras into the launching intent; onCreate reads each of
     * them back.
     */
    companion object {
        val BLOCK_ID = "BLOCK_ID"
        val BUILD_ID = "BUILD_ID"
        val CENTER_LAT = "CENTER_LAT"
        val CENTER_LON = "CENTER_LON"
        val WINDOW_DIRECTION = "WINDOW_DIRECTION"
        val BLOCK_NAME = "BLOCK_NAME"

    }

    var mapBox: MapboxMap? = null
    var blockId: String? = null
    var buildId: String? = null
    /**
     * Fallback center, used when the intent carries no CENTER_LAT or CENTER_LON; onCreate
     * overwrites both.
     */
    var centerLat: Double = 59.9405981
    var centerLon: Double = 30.3262468

    /**
     * Bearings in degrees, one per window direction; getData turns each one into a triangular
     * sector.
     */
    var windowDirections = arrayListOf<Double>()


    /**
     * Converts dp to pixels with the system display density, e.g. 20f on a density 2.0 screen
     * gives 40f.
     */
    fun Float.getPx(): Float {
        return this * Resources.getSystem().displayMetrics.density
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flat_window_map)

        TrendApi().apartments.sendMetrica(null, null, null, )


        if (intent.extras != null) {
            // The title is set only when a block name is present; otherwise the layout's own text
            // stays.
            intent.extras?.getString(BLOCK_NAME, null)?.let { blockName ->
                txtToolbarTitle.text = "ЖК «$blockName»"
            }
        }
        blockId = intent.extras?.getString(BLOCK_ID, null)
        buildId = intent.extras?.getString(BUILD_ID, null)

        // getDouble returns the given default for a missing key, and the elvis covers null extras,
        // so both coordinates always end up with a value.
        centerLat = intent.extras?.getDouble(CENTER_LAT, 59.9405981) ?: 59.9405981
        centerLon = intent.extras?.getDouble(CENTER_LON, 30.3262468) ?: 30.3262468

        // Strings that don't parse as numbers are skipped, e.g. ["90", "x", "180"] gives [90.0,
        // 180.0]; any exception is swallowed, keeping whatever was added before it.
        try {
            intent.extras?.getStringArrayList(WINDOW_DIRECTION)?.forEach {
                it.toDoubleOrNull()?.let { it1 ->
                    windowDirections.add(it1)
                }
            }
        } catch (e: Exception) {
        }

        btnClose.setOnClickListener {
            finish()
        }

        // mapView has to receive onCreate with the saved state before getMapAsync and the
        // lifecycle forwarding below.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync { map ->
            mapBox = map
            this@FlatWindowMapActivity.mapBox?.let {
                // If the map has no style yet, one is loaded and its labels switched to Russian
                // first, because getData adds sources and layers to the style; otherwise getData
                // runs at once.
                if (it.style == null) {
                    it.setStyle("mapbox://styles/mapbox/streets-v11") { style ->
                        val localizationPlugin = LocalizationPlugin(
                            mapView,
                            it,
                            style
                        )
                        localizationPlugin.setMapLanguage("name_ru")
                        // setStyle loads asynchronously, so the data is drawn once the style
                        // has loaded.
                        getData(it)
                    }
                } else {
                    getData(it)
                }
            }


            // Attribution and logo move to the top of the map, with their margins given in dp and
            // converted to pixels by getPx.
            mapBox?.uiSettings?.setAttributionGravity(Gravity.TOP)
            mapBox?.uiSettings?.setAttributionTintColor(
                ContextCompat.getColor(
                    this@FlatWindowMapActivity,
                    R.color.main_gray_99
                )
            )
            mapBox?.uiSettings?.setAttributionMargins(
                20f.getPx().toInt(),
                5f.getPx().toInt(),
                0,
                0
            )
            mapBox?.uiSettings?.setLogoGravity(Gravity.TOP)
            mapBox?.uiSettings?.setLogoMargins(
                45f.getPx().toInt(),
                5f.getPx().toInt(),
                0,
                0
            )
        }


    }

    /**
     * Draws the building and the window sectors, and returns without doing anything when blockId
     * is null. It runs again on each network retry, so every source and layer is looked up by id
     * before it is added.
     */
    fun getData(map: MapboxMap) {

        if (blockId == null) return

        // The camera is centered on the intent coordinates at zoom 15.5 before the request starts.
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(LatLng(centerLat, centerLon))
                    .zoom(15.5)
                    .build()
            )
        )


        addDisposable(
            TrendApi().apartments.getBuildsForMap(
                listOf(blockId!!), {
                    // Only a building whose geometry type is polygon and whose id equals buildId
                    // is drawn, and the loop stops there; if none match, featureList stays empty
                    // and the source is filled with an empty collection.
                    val featureList = mutableListOf<Feature>()
                    for (build in it.list) {
                        if (build.geometry?.type?.uppercase() == "POLYGON") {
                            if (build.id == buildId) {
                                // Each coordinate list becomes its own single-ring Polygon
                                // feature, with longitude first as GeoJSON requires, tagged with
                                // the building and block properties.
                                for (polygon in build.geometry?.getCoordinatesLatLng() ?: listOf()) {
                                    val squares = mutableListOf<MutableList<Point>>()
                                    squares.add(mutableListOf())
                                    for (it in polygon) {
                                        squares[0].add(
                                            Point.fromLngLat(
                                                it.longitude,
                                                it.latitude
                                            )
                                        )
                                    }

                                    val feature =
                                        Feature.fromGeometry(Polygon.fromLngLats(squares as MutableList<MutableList<Point>>))
                                    feature.addStringProperty("build_id", build.id)
                                    feature.addStringProperty("block_id", blockId)
                                    feature.addStringProperty("build_name", build.buildingName)
                                    feature.addNumberProperty("lat", build.geometryCenter?.lat)
                                    feature.addNumberProperty("lon", build.geometryCenter?.lng)
                                    featureList.add(feature)

                                }
                                break
                            }
                        }
                    }

                    val markers = FeatureCollection.fromFeatures(featureList)
                    // The source is created on the first call and only has its data replaced
                    // later, so the same id is never added twice.
                    if (map.style?.getSource("building-polygons-source") == null) {
                        map.style?.addSource(GeoJsonSource("building-polygons-source", markers))
                    } else {
                        map.style?.getSourceAs<GeoJsonSource>("building-polygons-source")
                            ?.setGeoJson(
                                markers
                            )
                    }

                    // The two layers share one source: a translucent fill and a 2-pixel outline in
                    // the primary color.
                    val polygonLayer = FillLayer("building-polygons-layer", "building-polygons-source").withProperties(
                        PropertyFactory.fillColor(ContextCompat.getColor(this@FlatWindowMapActivity, R.color.main_primary))
                    ).withProperties(PropertyFactory.fillOpacity(0.2f))
                    val polygonLayerLines = LineLayer("building-polygons-lines-layer", "building-polygons-source").withProperties(
                        PropertyFactory.lineWidth(2f)
                    ).withProperties(PropertyFactory.lineColor(ContextCompat.getColor(this@FlatWindowMapActivity,
                        R.color.main_primary
                        )))

                    // Each layer is removed and re-added if already present, so only one copy
                    // exists; the fill is added before the line, which puts the outline on top of
                    // it.
                    if (map.style?.getLayer("building-polygons-layer") != null) {
                        map.style?.removeLayer("building-polygons-layer")
                        map.style?.addLayer(polygonLayer)
                    } else {
                        map.style?.addLayer(polygonLayer)
                    }
                    if (map.style?.getLayer("building-polygons-lines-layer") != null) {
                        map.style?.removeLayer("building-polygons-lines-layer")
                        map.style?.addLayer(polygonLayerLines)
                    } else {
                        map.style?.addLayer(polygonLayerLines)
                    }


                    val windowPolygons :ArrayList<Feature> = arrayListOf()
                    // For a bearing b, the sector starts at the center and reaches two points 100
                    // m away at b−10 and b+10 degrees, forming a 20° wedge; e.g. b = 90 spans 80°
                    // to 100°.
                    windowDirections.forEach {

                        val windowsPolygon = mutableListOf<MutableList<Point>>()
                        windowsPolygon.add(mutableListOf())
                        windowsPolygon[0].add(Point.fromLngLat(centerLon, centerLat))
                        val p1 = getDestinationPoint(LatLng(centerLat, centerLon), 100.0, it - 10)
                        val p2 = getDestinationPoint(LatLng(centerLat, centerLon), 100.0, it + 10)
                        windowsPolygon[0].add(Point.fromLngLat(centerLon, centerLat))
                        windowsPolygon[0].add(Point.fromLngLat(p1.longitude, p1.latitude))
                        windowsPolygon[0].add(Point.fromLngLat(p2.longitude, p2.latitude))
                        windowPolygons.add(Feature.fromGeometry(Polygon.fromLngLats(windowsPolygon)))
                    }

                    // As with the building source, the window source is created once and its data
                    // replaced on later calls.
                    if (map.style?.getSource("window-source") == null) {
                        map.style?.addSource(GeoJsonSource("window-source", FeatureCollection.fromFeatures(windowPolygons)))
                    } else {
                        map.style?.getSourceAs<GeoJsonSource>("window-source")
                            ?.setGeoJson(
                                FeatureCollection.fromFeatures(windowPolygons)
                            )
                    }

                    val windowLayer = FillLayer("window-layer", "window-source").withProperties(
                        PropertyFactory.fillColor(ContextCompat.getColor(this@FlatWindowMapActivity,
                        R.color.window_view_solid))
                    ).withProperties(PropertyFactory.fillOpacity(0.3f))

                    // The window layer is added only the first time; later calls change only the
                    // data in its source.
                    if (map.style?.getLayer("window-layer") == null) {
                        map.style?.addLayer(windowLayer)
                    }

                },
                {
                    // On failure, networkError receives a retry callback that calls getData again
                    // with the same map.
                    networkError(it, {
                        getData(map)
                    }, false)
                }
            )
        )
    }

    /**
     * This and the following overrides each pass the lifecycle event on to mapView, which the
     * Mapbox MapView needs in order to run and free its resources.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs a screen view event with section FLAT_WINDOW_VIEW_PAGE plus the
        // helper's default parameters.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, ParametersBuilder().apply {
            param("section", "FLAT_WINDOW_VIEW_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }.bundle)
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    // Point at the given distance and bearing from the start point on a sphere
    fun getDestinationPoint(startPoint: LatLng, aDistanceInMeters: Double, aBearingInDegrees: Double): LatLng {
        // The sphere radius is the equatorial radius in meters; distRatio is the angular distance
        // δ in radians, e.g. 100 m gives δ ≈ 1.568e-5.
        val EARTH_RADIUS = 6378137 // earth radius in meters
        val distRatio: Double = aDistanceInMeters / EARTH_RADIUS
        val distRatioSine = sin(distRatio)
        val distRatioCosine = cos(distRatio)
        val startLatRad = startPoint.latitude * (PI / 180.0)
        val startLonRad = startPoint.longitude * (PI / 180.0)
        val startLatCos = cos(startLatRad)
        val startLatSin = sin(startLatRad)
        // lat2 = asin(sinφ1·cosδ + cosφ1·sinδ·cosθ); for bearing 0 and 100 m this raises latitude
        // by about 0.0009°, from 59.9406 to about 59.9415.
        val endLatRads = asin(startLatSin * distRatioCosine + startLatCos * distRatioSine * cos(aBearingInDegrees * (PI / 180.0)))
        // lon2 = λ1 + atan2(sinθ·sinδ·cosφ1, cosδ − sinφ1·sinφ2), which uses the new latitude; a
        // bearing of 0 or 180 leaves longitude unchanged.
        val endLonRads = startLonRad + atan2(sin(aBearingInDegrees * (PI / 180.0)) * distRatioSine * startLatCos, distRatioCosine - startLatSin * sin(endLatRads))
        // The result is converted back to degrees; the longitude is not wrapped into the −180 to
        // 180 range.
        return LatLng(endLatRads / (PI / 180.0), endLonRads / (PI / 180.0))
    }

}
