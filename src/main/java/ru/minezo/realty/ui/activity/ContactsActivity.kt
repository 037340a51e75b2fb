/*
 * Fetches the office list and draws each office that has coordinates as a marker on a Mapbox map.
 * It also lists all offices in a bottom sheet with call actions and link buttons. Tapping a marker
 * or a list item runs showOffice, which flags that office's feature as selected in the shared
 * markersFeature collection, pushes the collection back to the map source, and opens a detail
 * dialog with address, distance, hours, services, photos, call and route actions. Device location
 * goes from the fused location client into lastLocation, which is used for distances, and, once
 * permission is granted, into the map's location component, which the my-location button uses. The
 * map is usable only after getMapAsync and setStyle complete, so getData runs when the map is
 * ready and again from the style callback if offices have already arrived. The activity forwards
 * each of its lifecycle callbacks to the MapView.
 */
package ru.minezo.realty.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.match
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.minezo.realty.R
import ru.minezo.realty.block.adapters.BlockMainImagesPagerAdapter
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.adapters.ContactsListAdapter
import ru.minezo.realty.utils.Utils
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.map.model.MapPinType

import calleren.api.apartments.directories.model.OfficesApiDTO

/**
 * Holds the map, the office data and the location state that are shared between the map callbacks,
 * the network callback that loads offices, and the office dialog.
 */
class ContactsActivity : BaseActivity() {

    /**
     * Assigned in onCreate; onResume and onPause start and stop updates through it, which relies
     * on onCreate having run first in the activity lifecycle.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Best location seen so far, set by the cached last-location task and by locationCallback; it
     * stays null until one arrives, and showOffice hides the distance row while it is null.
     */
    var lastLocation: Location? = null

    /**
     * The same instance is passed to requestLocationUpdates and to removeLocationUpdates, which is
     * what lets the two calls pair up.
     */
    private lateinit var locationCallback: LocationCallback

    /**
     * Null until getMapAsync delivers the map; code that can run earlier, such as the delayed step
     * in the permission handler, reaches it through null-checked calls and does nothing while it
     * is null.
     */
    var mapBox: MapboxMap? = null
    /**
     * Marker collection last built by getData. The click handler, showOffice and the dialog
     * dismiss listener change the "selected" property of its features in place, then set the whole
     * collection on "office-markers-source" again so the pins are restyled.
     */
    var markersFeature: FeatureCollection? = null
    /**
     * Latest office list from the server, empty until the first successful load. The map click
     * handler looks offices up here by id, and the style callback checks it to decide whether
     * markers must be built again.
     */
    var allOffices: List<OfficesApiDTO.OfficesDataDTO> = emptyList()

    /**
     * Multiplies the value by the system display density, so it converts dp-style values to pixels
     * despite the parameter name; for example, 20 on a density of 2.0 gives 40.
     */
    fun getPx(px: Float): Float {
        val r = Resources.getSystem()
        return (px * r.displayMetrics.density)
    }

    /**
     * Sets up the location callback and client and asks for permission when no location permission
     * is held. It wires the back button, then prepares the map asynchronously; offices are fetched
     * only once the map object exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)

        TrendApi().apartments.sendMetrica(null, null, null)

        // Each batch starts from its first location and then keeps any later one with a smaller
        // accuracy radius; for accuracies 30, 12 and 20 in one batch, the 12-metre fix ends up in
        // lastLocation.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult == null) {
                    return
                }

                // Because of isFirst, the first location of each batch replaces lastLocation
                // unconditionally, so a fix from an earlier batch is never kept merely for being
                // more accurate.
                var isFirst = false

                for (location in locationResult.locations) {
                    if (!isFirst) {
                        isFirst = true
                        lastLocation = location
                    }

                    if (location.accuracy < (lastLocation?.accuracy ?: 10000F)) {
                        lastLocation = location
                    }
                }
            }
        }

        // The MapView must receive onCreate with the saved state before getMapAsync or any other
        // MapView lifecycle call.
        findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Permission is requested only when neither fine nor coarse location is granted; with
        // either one held, the cached last location is read right away.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            getPermissions()
        } else {
            // The task can succeed with a null location when the device has none cached, in which
            // case lastLocation stays null.
            val locationResult = fusedLocationClient.lastLocation

            locationResult.addOnSuccessListener { location ->
                lastLocation = location
            }
        }

        findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        // Runs once the map object is ready. The style loads asynchronously after this, so the
        // click listener and getData below can run before any style exists.
        findViewById<MapView>(R.id.mapView).getMapAsync { mapboxMap ->

            mapBox = mapboxMap

            // Attribution and logo are placed at the top edge, with margins in dp converted by
            // getPx; for example, the 45 dp logo margin becomes 90 px on a density of 2.0.
            mapboxMap.uiSettings.setAttributionGravity(Gravity.TOP)
            mapBox?.uiSettings?.setAttributionTintColor(
                ContextCompat.getColor(
                    this,
                    R.color.main_gray_99
                )
            )
            mapBox?.uiSettings?.setAttributionMargins(getPx(20F).toInt(), getPx(5F).toInt(), 0, 0)

            mapBox?.uiSettings?.logoGravity = Gravity.TOP
            mapBox?.uiSettings?.setLogoMargins(getPx(45F).toInt(), getPx(5F).toInt(), 0, 0)

            // The style callback registers the three marker images whose IDs the icon expression
            // in getData refers to; pins can only show images added here.
            mapBox?.setStyle("mapbox://styles/mapbox/streets-v11") { style ->

                val localizationPlugin = LocalizationPlugin(findViewById(R.id.mapView), mapboxMap, style)

                // Map labels switch to the name_ru field, and the settlement-label layer is also
                // given that field directly as its text.
                localizationPlugin.setMapLanguage("name_ru")

                style.getLayer("settlement-label")?.setProperties(PropertyFactory.textField("{name_ru}"))

                // Each drawable is converted to a bitmap icon, because style images are stored as
                // bitmaps under a string ID.
                style.addImage(
                    "unselected-marker-office",
                    Utils.drawableToIcon(
                        this,
                        R.drawable.ic_trend_office_unselected
                    ).bitmap
                )
                style.addImage(
                    "unselected-marker-office-secondary",
                    Utils.drawableToIcon(
                        this,
                        R.drawable.ic_trend_office_unselected_secondary
                    ).bitmap
                )
                style.addImage(
                    "selected-marker-office",
                    Utils.drawableToIcon(
                        this,
                        R.drawable.ic_trend_office_selected
                    ).bitmap
                )

                // Shows the user's position only if location permission is already granted;
                // otherwise onRequestPermissionsResult enables it later.
                enableLocationComponent(style)

                // Offices that arrived before the style finished loading are set up on the map now.
                if (allOffices.isNotEmpty()) {
                    // getData requests the offices from the server again rather than reusing
                    // allOffices, and this time builds the source and layer because the style now
                    // exists.
                    getData()
                }
            }

            // Clicks are resolved against the rendered office layer only. A hit that carries an
            // office_id selects that office, and anything else clears the selection; the listener
            // always returns true, so it consumes the click.
            mapboxMap.addOnMapClickListener {
                val screenPoint = mapboxMap.projection.toScreenLocation(it)

                //Find office marker icon
                val features = mapboxMap.queryRenderedFeatures(screenPoint, "office-markers-layer")
                // Stays false unless a feature with an office_id was hit, which selects the
                // clearing branch at the end.
                var isProcessed = false

                if (features.isNotEmpty() &&
                    features[0] != null
                ) {
                    // office_id is the string property set in getData from office.id, so it can be
                    // compared directly with entries in allOffices.
                    val officeId = features[0]?.getStringProperty("office_id")

                    if (officeId != null) {
                        isProcessed = true

                        val office =
                            allOffices.firstOrNull { office -> office.id == officeId }

                        // showOffice also updates the selection flags and moves the camera
                        // instantly; the loop below sets the same flags again, and the animation
                        // below then moves the camera from that position.
                        if (office != null) {
                            showOffice(office)
                        }

                        if (markersFeature != null) {
                            var selectedFeature: Feature? = null

                            markersFeature?.features()!!.forEach {
                                val type = it.getStringProperty("pin_type")

                                // A pin-click metric is sent for each feature that carries a
                                // pin_type and whose office_id matches the clicked one; every
                                // feature built in getData has pin_type OFFICE.
                                if (type != null && it.hasNonNullValueForProperty("office_id") && it.getStringProperty("office_id") == officeId) {
                                    Metrics.map.pinClick("CONTACTS_PAGE", type)
                                }

                                // Every feature gets an explicit "selected" value, so the features
                                // with the clicked id read "true" and all others read "false". The
                                // icon expression maps these values to the selected or unselected
                                // image.
                                if (it.hasNonNullValueForProperty("office_id")) {
                                    val id = it.getStringProperty("office_id")

                                    if (id == officeId) {
                                        selectedFeature = it
                                        selectedFeature?.properties()?.addProperty("selected", "true")
                                    }
                                    else {
                                        it.properties()?.addProperty("selected", "false")
                                    }
                                } else {
                                    it.properties()?.addProperty("selected", "false")
                                }
                            }

                            // Changing the properties does not redraw the map by itself; the
                            // collection must be set on the source again before the new icons
                            // render.
                            val style = mapboxMap.style

                            if (style != null) {
                                val source = style.getSourceAs<GeoJsonSource>("office-markers-source")

                                source?.setGeoJson(markersFeature)
                            }
                        }

                        // The target is read back from the lat and lon number properties that
                        // getData stored on the feature, then the camera animates to zoom 17 over
                        // 600 ms.
                        val position = CameraPosition.Builder()
                            .target(
                                LatLng(
                                    features[0].getNumberProperty("lat") as Double,
                                    features[0].getNumberProperty("lon") as Double
                                )
                            )
                            .zoom(17.0)
                            .build()
                        mapboxMap.animateCamera(
                            CameraUpdateFactory.newCameraPosition(position),
                            600
                        )
                    }
                }

                // A click that hits no office feature, or hits one without an office_id, resets
                // every feature to unselected and pushes the collection back to the source.
                if (!isProcessed) {
                    if (markersFeature != null) {
                        markersFeature?.features()!!.forEach {
                            it.properties()?.addProperty("selected", "false")
                        }

                        val style = mapboxMap.style

                        if (style != null) {
                            val source = style.getSourceAs<GeoJsonSource>("office-markers-source")

                            source?.setGeoJson(markersFeature)
                        }
                    }
                }

                true
            }

            // Offices are loaded only after the map is ready, so the list adapter and
            // markersFeature are never created before mapBox is set.
            getData()
        }
    }

    /**
     * Fetches the office list. On success it stores the list, builds the markers and positions the
     * camera if the style is loaded, then rebuilds the bottom-sheet list and link buttons. Every
     * call repeats all of this, replacing the views, the source data and the layer.
     */
    fun getData() {
        val mapView = findViewById<MapView>(R.id.mapView)
        addDisposable(TrendApi().apartments.getOffices({ offices ->
            allOffices = offices.toList()

            // Inside run, this is the MapboxMap, and this@run names it inside nested lambdas. The
            // whole map part is skipped while the style is not loaded; in that case the style
            // callback calls getData again.
            mapBox?.run {
                this@ContactsActivity.let { context ->
                    if(this.style != null) {
                        // The my-location button re-centres at zoom 17 on the location component's
                        // last known location. It does nothing until enableLocationComponent has
                        // activated the component, which requires a granted location permission.
                        context.findViewById<FloatingActionButton>(R.id.btnMyLocation)?.apply {
                            this.setOnClickListener {
                                if (this@run.locationComponent.isLocationComponentActivated) {
                                    val location = this@run.locationComponent.lastKnownLocation

                                    if (location != null) {
                                        val position = CameraPosition.Builder()
                                            .target(LatLng(location.latitude, location.longitude))
                                            .zoom(17.0)
                                            .build()

                                        this@run.animateCamera(CameraUpdateFactory.newCameraPosition(position), 600)
                                    }
                                }
                            }
                        }

                        // One pass over the offices builds the features, running coordinate sums
                        // and a bounding box; offices missing either coordinate are neither drawn
                        // nor counted.
                        val features = arrayListOf<Feature>()

                        var midLat = 0.0
                        var midLng = 0.0

                        var minLat: Double? = null
                        var minLng: Double? = null
                        var maxLat: Double? = null
                        var maxLng: Double? = null

                        offices.forEach { office ->
                            if (office.lon != null && office.lat != null) {
                                val feature = Feature.fromGeometry(
                                    Point.fromLngLat(
                                        office.lon!!,
                                        office.lat!!
                                    )
                                )

                                // These properties are read elsewhere: office_id and lat/lon by
                                // the click handler, selected and secondary by the icon
                                // expression, and pin_type by the click metric.
                                feature.addStringProperty("office_id", office.id)
                                feature.addNumberProperty("lat", office.lat)
                                feature.addNumberProperty("lon", office.lon)
                                feature.addStringProperty("selected", "false")
                                if (office.isSecondary) {
                                    feature.addStringProperty("secondary", "true")
                                }
                                else {
                                    feature.addStringProperty("secondary", "false")
                                }
                                feature.addStringProperty("pin_type", MapPinType.OFFICE.name)

                                features.add(feature)

                                // The first office with coordinates sets all four bounds, so the
                                // comparisons below never see a null and the !! operators hold.
                                if(minLat == null) {
                                    minLat = office.lat
                                    maxLng = office.lon
                                    maxLat = office.lat
                                    minLng = office.lon
                                }

                                if (office.lat!! < minLat!!) {
                                    minLat = office.lat
                                }

                                if (office.lat!! > maxLat!!) {
                                    maxLat = office.lat
                                }

                                if (office.lon!! < minLng!!) {
                                    minLng = office.lon
                                }

                                if (office.lon!! > maxLng!!) {
                                    maxLng = office.lon
                                }

                                // The sums are divided by features.size below; for example, two
                                // offices at latitudes 59.9 and 60.1 give a centre latitude of
                                // 60.0.
                                midLat += office.lat!!
                                midLng += office.lon!!
                            }
                        }

                        // minLat stays null only if no office had coordinates; then the camera is
                        // left where it is, but the empty collection is still installed.
                        if (minLat != null) {
                            // The bounds are used only to detect that all offices share one point.
                            // In that case the camera centres on that point at zoom 15; otherwise
                            // it centres on the average position at zoom 9.
                            if (minLat == maxLat &&
                                minLng == maxLng) {
                                val position = CameraPosition.Builder()
                                    .target(
                                        LatLng(
                                            minLat ?: 0.0,
                                            maxLng ?: 0.0
                                        )
                                    )
                                    .zoom(15.0)
                                    .build()

                                moveCamera(CameraUpdateFactory.newCameraPosition(position), object: MapboxMap.CancelableCallback {
                                    // After the move, the bottom padding is set to half the map
                                    // view's height while the other three sides are kept, so the
                                    // target appears centred in the upper half of the map.
                                    override fun onFinish() {
                                        mapBox?.cameraPosition?.padding?.let {
                                            mapBox?.moveCamera(
                                                CameraUpdateFactory.paddingTo(
                                                    it[0],
                                                    it[1],
                                                    it[2],
                                                    mapView.height.toDouble() / 2.0
                                                )
                                            )
                                        }
                                    }

                                    // Does nothing, so an interrupted move leaves the previous
                                    // padding in place.
                                    override fun onCancel() {

                                    }
                                })
                            }
                            else {
                                // Average only over the offices that have coordinates
                                val position = CameraPosition.Builder()
                                    .target(
                                        LatLng(
                                            midLat / features.size,
                                            midLng / features.size
                                        )
                                    )
                                    .zoom(9.0)
                                    .build()

                                // Same padding step as in the single-point case, applied after the
                                // averaged move finishes.
                                moveCamera(CameraUpdateFactory.newCameraPosition(position), object: MapboxMap.CancelableCallback {
                                    override fun onFinish() {
                                        mapBox?.cameraPosition?.padding?.let {
                                            mapBox?.moveCamera(
                                                CameraUpdateFactory.paddingTo(
                                                    it[0],
                                                    it[1],
                                                    it[2],
                                                    mapView.height.toDouble() / 2.0
                                                )
                                            )
                                        }
                                    }

                                    override fun onCancel() {

                                    }
                                })
                            }
                        }

                        // Replaces the shared collection, so any selection flags set before a
                        // reload are dropped.
                        markersFeature = FeatureCollection.fromFeatures(features)

                        // Create a symbol layer icon feature collection
                        val officeMarkerSource =
                            GeoJsonSource(
                                "office-markers-source",
                                markersFeature,
                                GeoJsonOptions().withCluster(false)
                            )

                        // The style was checked non-null above. The source is reused on later
                        // calls, so repeated loads update one source instead of adding a second
                        // source with the same ID.
                        val sourceFeature =
                            style!!.getSourceAs<GeoJsonSource>("office-markers-source")

                        if (sourceFeature != null) {
                            sourceFeature.setGeoJson(FeatureCollection.fromFeatures(features))
                        } else {
                            style?.addSource(officeMarkerSource)
                        }

                        //add layer
                        val officeSymbol =
                            SymbolLayer("office-markers-layer", "office-markers-source")
                                .withProperties(
                                    PropertyFactory.iconImage(
                                        match(
                                            get("selected"), literal("unselected-marker-office"),
                                            stop(
                                                "true", "selected-marker-office"
                                            ),
                                            stop(
                                                "false",
                                                match(
                                                    get("secondary"), literal("unselected-marker-office"),
                                                    stop(
                                                        "true", "unselected-marker-office-secondary"
                                                    ),
                                                    stop(
                                                        "false", "unselected-marker-office"
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )
                                .withProperties(
                                    PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)
                                )
                                .withProperties(
                                    PropertyFactory.iconAllowOverlap(
                                        true
                                    )
                                )
                                .withProperties(
                                    PropertyFactory.iconSize(
                                        1.0f
                                    )
                                )
                                .withProperties(
                                    PropertyFactory.iconAllowOverlap(
                                        true
                                    )
                                )

                        // Add the symbol layer to map, replacing an existing one.
                        if (mapBox?.style?.getLayer("office-markers-layer") != null) {
                            // The layer built above chooses each icon with a nested match.
                            // Selected "true" gives the selected image; selected "false" checks
                            // secondary, where "true" gives the secondary image and any other
                            // value the plain unselected image. Any other selected value also
                            // falls back to the plain image, and the icons are anchored at their
                            // bottom edge.
                            mapBox?.style?.removeLayer("office-markers-layer")
                            mapBox?.style?.addLayer(officeSymbol)
                        }
                        else {
                            mapBox?.style?.addLayer(officeSymbol)
                        }
                    }
                }
            }

            // The sheet content is cleared and inflated again on every successful load, so the
            // list and the button listeners below are always bound to the latest views.
            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!.removeAllViews()
            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!.addView(
                LayoutInflater.from(this)
                    .inflate(
                        R.layout.view_contacts,
                        findViewById(R.id.bottomSheetContent),
                        false
                    )
            )

            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!
                .findViewById<RecyclerView>(R.id.recyclerContacts).apply {
                    // Tapping an item opens the same office dialog as tapping a marker. The call
                    // action logs the analytics event and opens the dialer with the number filled
                    // in, without placing the call.
                    this.layoutManager = LinearLayoutManager(this@ContactsActivity)

                    this.adapter = ContactsListAdapter(offices,{ office ->
                        showOffice(office)
                    },{ office ->
                        firebaseAnalytics.logEvent("call_campaign", ParametersBuilder().apply {
                            param("section", "CONTACTS_PAGE")
                            param("call_type", "call_company")
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                        }.bundle)

                        // The first phone has every character except digits and + removed; for
                        // example, "+1 (555) 010-2030" becomes "+15550102030".
                        val phoneNumber = office.phones?.firstOrNull()

                        phoneNumber?.let {
                            val callIntent = Intent(Intent.ACTION_DIAL)

                            callIntent.data = Uri.parse("tel:${phoneNumber.replace("[^+0-9]".toRegex(), "")}")

                            startActivity(callIntent)
                        } ?: run {
                            val callIntent = Intent(Intent.ACTION_DIAL)
                            val api = TrendApi()

                            // Without an office phone, a city-specific number is read from
                            // preferences, with a string resource as the default. Cities other
                            // than the two named ones use the same key and default as the citySpb
                            // branch.
                            when (api.city) {
                                TrendApi.citySpb -> {
                                    val s = api.prefference?.getString("tr_spb_phone_new_building", getString(R.string.no_connection_spb_new_phone))?.replace("[^0-9+]".toRegex(), "")
                                    callIntent.data = Uri.parse("tel:${s}")
                                }
                                TrendApi.cityMoscow -> {
                                    val s = api.prefference?.getString("tr_msk_phone_new_building", getString(R.string.no_connection_msk_phone))?.replace("[^0-9+]".toRegex(), "")
                                    callIntent.data = Uri.parse("tel:${s}")
                                }
                                else -> {
                                    val s = api.prefference?.getString("tr_spb_phone_new_building", getString(R.string.no_connection_spb_new_phone))?.replace("[^0-9+]".toRegex(), "")
                                    callIntent.data = Uri.parse("tel:${s}")
                                }
                            }

                            startActivity(callIntent)
                        }
                    })
                }

            // Each link button opens the URL stored in its string resource with a plain VIEW
            // intent.
            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!
                .findViewById<FrameLayout>(
                    R.id.btnInstagramm
                )!!
                .setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.instagram_url)))
                    startActivity(intent)
                }

            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!
                .findViewById<FrameLayout>(
                    R.id.btnVk
                )!!
                .setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.vk_url)))
                    startActivity(intent)
                }

            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!
                .findViewById<FrameLayout>(
                    R.id.btnFacebook
                )!!
                .setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_url)))
                    startActivity(intent)
                }

            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!
                .findViewById<FrameLayout>(
                    R.id.btnOk
                )!!
                .setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ok_url)))
                    startActivity(intent)
                }

            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!
                .findViewById<FrameLayout>(
                    R.id.btnZenYandex
                )!!
                .setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.yandex_zen_url)))
                    startActivity(intent)
                }

            // The main sheet peeks at 80 dp, half-expands to 50% of its parent and, per the line
            // below, can never be hidden.
            val bottomSheetBehavior =
                BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottomSheetLayout))
            bottomSheetBehavior.peekHeight = getPx(80f).toInt()
            bottomSheetBehavior.halfExpandedRatio = 0.5F

            // Posted so that both heights are measured after layout. The branches differ only in
            // isFitToContents, which is false when the content is taller than the window, and in
            // whether it is set before or after the state.
            findViewById<FrameLayout>(
                R.id.bottomSheetContent
            )!!.post {
                //Set correct collapsed state
                if (findViewById<FrameLayout>(R.id.bottomSheetContent)!!.height > window.decorView.height) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    bottomSheetBehavior.isFitToContents = false
                } else {
                    bottomSheetBehavior.isFitToContents = true
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }

            bottomSheetBehavior.isHideable = false

            bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                // As the sheet slides, the map's bottom padding follows it: peek height plus one
                // eighth of getPx(sheet height × offset). At density 2.0, with a 160 px peek, a
                // 1000 px sheet and offset 0.5, this gives 160 + 1000/8 = 285 px.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    mapBox?.cameraPosition?.padding?.let { padding ->
                        mapBox?.let { mapBox ->
                            if(!slideOffset.isNaN()) {
                                mapBox.moveCamera(
                                    CameraUpdateFactory.paddingTo(
                                        padding[0],
                                        padding[1],
                                        padding[2],
                                        bottomSheetBehavior.peekHeight + (getPx(bottomSheet.height * slideOffset) / 8.0)
                                    )
                                )
                            }
                        }
                    }
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {

                }
            })
        }, { error ->
            networkError(error, {
                // On failure, networkError receives a retry action that repeats the whole load,
                // including the request.
                getData()
            }, false)
        }))


    }

    /**
     * Location updates run only while the activity is resumed and are stopped in onPause. The
     * contacts-opened metric fires on every resume, not just the first.
     */
    override fun onResume() {
        super.onResume()
        startLocationUpdates()
        findViewById<MapView>(R.id.mapView).onResume()
        Metrics.contacts.openContacts()
    }

    /**
     * This and the overrides below forward each lifecycle event to the MapView, which needs them
     * to start, pause, save and release its rendering.
     */
    override fun onStart() {
        super.onStart()
        findViewById<MapView>(R.id.mapView).onStart()
    }

    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
        findViewById<MapView>(R.id.mapView).onPause()
    }

    override fun onStop() {
        super.onStop()
        findViewById<MapView>(R.id.mapView).onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.mapView).onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        findViewById<MapView>(R.id.mapView).onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapView).onDestroy()
    }

    /**
     * Marks the office's marker as selected and jumps the camera to it, then opens an undimmed
     * dialog sheet with the office details while the main sheet collapses. Dismissing the dialog
     * clears the selection and half-expands the main sheet again.
     */
    fun showOffice(office: OfficesApiDTO.OfficesDataDTO) {
        Metrics.contacts.showOffice()

        if (markersFeature != null) {
            var selectedFeature: Feature? = null

            // Same selection pass as in the click handler: features with this office's id become
            // "true" and all others "false", then the collection goes back to the source. Nothing
            // happens before getData has built markersFeature.
            markersFeature?.features()!!.forEach {
                if (it.hasNonNullValueForProperty("office_id")) {
                    val id = it.getStringProperty("office_id")

                    if(id == office.id) {
                        selectedFeature = it
                        selectedFeature?.properties()?.addProperty("selected", "true")
                    }
                    else {
                        it.properties()?.addProperty("selected", "false")
                    }
                } else {
                    it.properties()?.addProperty("selected", "false")
                }
            }

            val style = mapBox?.style

            if (style != null) {
                val source = style.getSourceAs<GeoJsonSource>("office-markers-source")

                source?.setGeoJson(markersFeature)
            }
        }

        // The camera jumps without animation to zoom 17; an office missing either coordinate
        // leaves the camera where it is.
        if(office.lat != null &&
            office.lon != null) {
            val position = CameraPosition.Builder()
                .target(
                    LatLng(
                        office.lat!!,
                        office.lon!!
                    )
                )
                .zoom(17.0)
                .build()
            mapBox?.moveCamera(
                CameraUpdateFactory.newCameraPosition(position),
            )
        }


        // Inflated without a parent; setContentView on the dialog attaches it later.
        val view =
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.view_bottom_sheet_office,
                null
            )

        val bottomSheetDialog = BottomSheetDialog(
            this,
            R.style.AppBottomSheetDialogThemeNoInput
        )

        view.findViewById<TextView>(R.id.txtTitle).setText(office.name)

        view.findViewById<View>(R.id.btnClose).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        view.findViewById<TextView>(R.id.txtAddress).setText(office.address)

        // Distance is shown only when both a device location and office coordinates exist. Above
        // 1000 m it is shown in km with at most one decimal and a dot separator, so 1234.5 m gives
        // "1.2 км"; otherwise it is shown in rounded metres, so 850.4 gives "850 м".
        if(lastLocation != null && office.lat != null && office.lon != null) {
            view.findViewById<TextView>(R.id.txtDistance).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.txtDistance).text =
                lastLocation?.distanceTo(Location("custom").apply {
                    latitude = office.lat!!
                    longitude = office.lon!!
                }).let { distanceMeters ->
                    if (distanceMeters!! > 1000) {
                        val decimalFormat =
                            DecimalFormat("#,###.#", DecimalFormatSymbols(Locale.getDefault()).apply {
                                this.decimalSeparator = '.'
                            })
                        "${decimalFormat.format(distanceMeters / 1000.0)} км"
                    } else {
                        "${distanceMeters.roundToInt()} м"
                    }
                }
            view.findViewById<View>(R.id.imgDistance).visibility = View.VISIBLE
        }
        else {
            view.findViewById<TextView>(R.id.txtDistance).visibility = View.GONE
            view.findViewById<View>(R.id.imgDistance).visibility = View.GONE
        }

        // Follows the same dialing rules as the list's call action, and also records the
        // office-call metric.
        view.findViewById<View>(R.id.btnCall).setOnClickListener {
            Metrics.contacts.callOffice()

            firebaseAnalytics.logEvent("call_campaign", ParametersBuilder().apply {
                param("section", "CONTACTS_PAGE")
                param("call_type", "call_company")
                FireBaseAnalyticsHelper.addDefaultParams(this)
            }.bundle)

            val phoneNumber = office.phones?.firstOrNull()

            phoneNumber?.let {
                val callIntent = Intent(Intent.ACTION_DIAL)

                callIntent.data = Uri.parse("tel:${phoneNumber.replace("[^+0-9]".toRegex(), "")}")

                startActivity(callIntent)
            } ?: run {
                val callIntent = Intent(Intent.ACTION_DIAL)
                val api = TrendApi()

                when (api.city) {
                    TrendApi.citySpb -> {
                        val s = api.prefference?.getString("tr_spb_phone_new_building", getString(R.string.no_connection_spb_new_phone))?.replace("[^0-9+]".toRegex(), "")
                        callIntent.data = Uri.parse("tel:${s}")
                    }
                    TrendApi.cityMoscow -> {
                        val s = api.prefference?.getString("tr_msk_phone_new_building", getString(R.string.no_connection_msk_phone))?.replace("[^0-9+]".toRegex(), "")
                        callIntent.data = Uri.parse("tel:${s}")
                    }
                    else -> {
                        val s = api.prefference?.getString("tr_spb_phone_new_building", getString(R.string.no_connection_spb_new_phone))?.replace("[^0-9+]".toRegex(), "")
                        callIntent.data = Uri.parse("tel:${s}")
                    }
                }

                startActivity(callIntent)
            }
        }

        // Each route intent carries the office coordinates in its URI. The chooser is built around
        // the navigation intent, and the other three are added as extra choices.
        view.findViewById<View>(R.id.btnRoute).setOnClickListener {
            Metrics.contacts.showRoute()

            val baseYandexIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("yandexnavi://build_route_on_map?lat_to=${office.lat}&lon_to=${office.lon}")
            )

            val baseGoogleIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=${office.lat},${office.lon}")
            )

            val baseDGisIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("dgis://2gis.ru/routeSearch/rsType/car/to/${office.lon},${office.lat}") //(Долгота и Широта)
            )

            val baseGeoIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:${office.lat},${office.lon}")
            )

            // EXTRA_INITIAL_INTENTS lists the extra intents in the chooser alongside the apps that
            // match the main intent.
            val intentBuilder = Intent
                .createChooser(
                    baseGoogleIntent,
                    getString(R.string.contacts_detail_select_navigator)
                )
                .putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    arrayOf<Parcelable>(baseYandexIntent, baseDGisIntent, baseGeoIntent)
                )

            startActivity(intentBuilder)
        }

        //время работы

        val calendarFrom = Calendar.getInstance()
        val calendarTo = Calendar.getInstance()

        // Working times are treated as minutes since midnight: they are converted to milliseconds
        // and formatted as HH:mm in UTC, so no time-zone shift applies. For example, 540 gives
        // 32,400,000 ms and "09:00".
        calendarFrom.timeInMillis = office.worktimeFrom * 60 * 1000
        calendarTo.timeInMillis = office.worktimeTo * 60 * 1000

        view.findViewById<TextView>(R.id.txtWorkDays).text =
            "Пн-Пт 一 с ${
                SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendarFrom.time)
            } до ${
                SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendarTo.time)
            }"

        // Weekend hours reuse the same two calendars and the same minute-to-time conversion.
        calendarFrom.timeInMillis = office.worktimeWeekendsFrom * 60 * 1000
        calendarTo.timeInMillis = office.worktimeWeekendsTo * 60 * 1000

        view.findViewById<TextView>(R.id.txtHolyDays).text =
            "Сб-Вс 一 с ${
                SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendarFrom.time)
            } до ${
                SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendarTo.time)
            }"

        // Each service becomes "·  text  " on its own line, with a newline only between entries,
        // so ["A", "B"] gives "·  A  \n·  B  ".
        val sb = StringBuilder("")

        office.servicesText.forEach { text ->
            if(sb.isNotEmpty()) {
                sb.append("\n")
            }

            sb.append("·  $text  ")
        }

        view.findViewById<TextView>(R.id.txtServices).text = sb.toString()

        // Only images with a non-null link are shown; with none, the pager and its indicator are
        // both hidden.
        val imagesList = arrayListOf<String>()

        office.images?.forEach {
           it.link?.let {
               imagesList.add(it)
           }
        }

        if(imagesList.isNotEmpty()) {
            view.findViewById<ViewPager>(R.id.viewPagerImages).apply {
                this.visibility = View.VISIBLE

                // The pager adapter receives an empty map and a click action that does nothing.
                val adapter = BlockMainImagesPagerAdapter(this@ContactsActivity, imagesList, ArrayMap()) {

                }

                this.adapter = adapter
            }

            view.findViewById<ScrollingPagerIndicator>(R.id.indicator).apply {
                this.visibility = View.VISIBLE

                // The indicator is attached after the adapter is set, so it can read the page
                // count.
                this.attachToPager(view.findViewById<ViewPager>(R.id.viewPagerImages))
            }
        }
        else {
            view.findViewById<ViewPager>(R.id.viewPagerImages).visibility = View.GONE
            view.findViewById<ScrollingPagerIndicator>(R.id.indicator).visibility = View.GONE
        }

        // With a peek height of 0 and skipCollapsed, the dialog opens half-expanded and has no
        // collapsed stop. Its view is at least two thirds of the map height, and the window is not
        // dimmed, so the map stays visible.
        bottomSheetDialog.behavior.peekHeight = 0
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        view.minimumHeight = (findViewById<MapView>(R.id.mapView).height / 3) * 2
        bottomSheetDialog.window?.setDimAmount(0f)

        // On dismissal every marker returns to unselected; 100 ms later the main sheet goes back
        // to half-expanded, undoing the collapse applied below.
        bottomSheetDialog.setOnDismissListener {
            if (markersFeature != null) {
                markersFeature?.features()!!.forEach {
                    it.properties()?.addProperty("selected", "false")
                }

                val style = mapBox?.style

                if (style != null) {
                    val source = style.getSourceAs<GeoJsonSource>("office-markers-source")

                    source?.setGeoJson(markersFeature)
                }
            }

            Handler().postDelayed({
                BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottomSheetLayout)).state =
                    BottomSheetBehavior.STATE_HALF_EXPANDED
            }, 100)
        }

        bottomSheetDialog.setContentView(view)
        // The main sheet is collapsed while the dialog is open.
        BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottomSheetLayout)).state =
            BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetDialog.show()
    }

    /**
     * Request code that onRequestPermissionsResult matches before handling results.
     */
    val ALL_PERMISSION: Int = 1

    /**
     * Requests fine and coarse location together, but only when fine location is missing.
     */
    fun getPermissions() {
        if ((ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                    != PackageManager.PERMISSION_GRANTED)
        ) {
            requestPermission(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                ALL_PERMISSION
            )
        }
    }

    private fun requestPermission(permissionName: Array<String>, permissionRequestCode: Int) {
        ActivityCompat.requestPermissions(
            this,
            permissionName, permissionRequestCode
        )
    }

    /**
     * For each result equal to 0 (PackageManager.PERMISSION_GRANTED), this starts updates,
     * schedules the location component to be enabled after 2000 ms, and reads the last cached
     * location. These steps run once per granted entry, so granting both permissions runs them
     * twice.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == ALL_PERMISSION) {
            for (grup in grantResults) {
                if (grup == 0) {
                    // Confirms that at least one location permission is now held before any
                    // location API is used.
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }

                    startLocationUpdates()

                    // The delayed step reaches the map through null-checked calls, so it does
                    // nothing if the map or its style is not ready after 2000 ms.
                    Handler().postDelayed({
                        mapBox?.run {
                            this@ContactsActivity.let { context ->
                                if(this.style != null) {
                                    context.enableLocationComponent(this.style!!)
                                }
                            }
                        }
                    }, 2000)

                    // As in onCreate, the task may deliver null, which leaves lastLocation null
                    // and keeps distances hidden.
                    val locationClient = fusedLocationClient.lastLocation

                    locationClient.addOnSuccessListener { location ->
                        lastLocation = location
                    }
                }
            }
        }
    }

    /**
     * The MissingPermission warning is suppressed; the permission check here is done through
     * PermissionsManager.
     */
    @SuppressWarnings("MissingPermission")
    private fun enableLocationComponent(loadedMapStyle: Style) {
        // Check if permissions are enabled
        if (PermissionsManager.areLocationPermissionsGranted(this)) {

            // Does nothing while mapBox is null. Activation needs a loaded style, so callers pass
            // the style from setStyle or the map's non-null style.
            mapBox?.let { mapBox ->
                // Get an instance of the LocationComponent.
                val locationComponent = mapBox.locationComponent

                // Activate the LocationComponent
                locationComponent.activateLocationComponent(
                    LocationComponentActivationOptions.builder(
                        this,
                        loadedMapStyle
                    ).build()
                )

                // Enable to make the LocationComponent visible
                locationComponent.isLocationComponentEnabled = true

                // Set the LocationComponent's render mode to compass.
                locationComponent.renderMode = RenderMode.COMPASS
            }
        }
    }

    /**
     * Returns silently when no location permission is held; otherwise it requests updates with
     * default LocationRequest settings, delivered to locationCallback on the main looper.
     */
    private fun startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val locationRequest = LocationRequest()
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper() /* Looper */)
    }

    /**
     * Removes the callback registered by startLocationUpdates; called from onPause.
     */
    private fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
