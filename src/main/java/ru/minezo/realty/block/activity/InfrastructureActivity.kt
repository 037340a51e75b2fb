/*
 * Shows one residential block on a Mapbox map and lets the user overlay nearby points of interest
 * and neighbouring blocks, which are chosen in a filter sheet. onCreate reads the block id and
 * centre from the intent, loads the style and the marker images, and then calls getData. getData
 * centres the camera, fetches the title and buildings, and installs the map click handler once
 * through initMap. The filter dialog writes selectedInfrastructure and selectedOtherBlocks, and
 * getInfrastructure then rebuilds the matching GeoJSON sources and symbol layers from that state.
 * A tap on a marker fills the shared bottom sheet with either a point's type and distance or,
 * through showBlock, a block card, while nearMarkersFeature carries the selected and visited flags
 * from one tap to the next.
 */
package ru.minezo.realty.block.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.firebase.analytics.ktx.logEvent
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.match
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_block_infrastructure.*
import kotlinx.android.synthetic.main.template_main_search_block.view.*
import kotlinx.android.synthetic.main.view_bottom_sheet_infrastructure_filter.view.*
import kotlinx.android.synthetic.main.view_bottom_sheet_infrastructure_info.view.*

import garvitia.Disposable

import ru.minezo.realty.block.R
import ru.minezo.realty.block.utils.drawableToIcon
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.helpers.px
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.ImagesPagerAdapter
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realtympp.calleren.api.TrendApi

import calleren.api.apartments.model.BlockInfrastructureApiDTO

/**
 * Screen state lives in mutable fields that the asynchronous callbacks read when they arrive, not
 * in the values they had when a request started.
 */
@AndroidEntryPoint
class InfrastructureActivity : Hilt_InfrastructureActivity() {

    /**
     * Id of the block taken from the intent; while it is null, getData does nothing at all.
     */
    var blockId: String? = null
    /**
     * Stays at the -1.0 default when the intent lacks the key. It serves as the camera target, as
     * the centre of the infrastructure query and as the reference point for marker distances;
     * where it is null, those calls fall back to 0.0.
     */
    var centerLat: Double? = null
    var centerLon: Double? = null
    /**
     * One behavior is shared by the point-info view and the block card, and each sets its own peek
     * height: 0 for point info and 60% of the map height for the card.
     */
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Assigned in the getMapAsync callback; before that, the safe calls through it skip every map
     * operation.
     */
    var mapBox: MapboxMap? = null
    /**
     * Rebuilt from the checkboxes on each Ready press, in the order the checks run. When it is
     * empty, getInfrastructure removes the point layer and source instead of fetching.
     */
    val selectedInfrastructure = ArrayList<BlockInfrastructureApiDTO.POITypes>()
    /**
     * Switches the neighbouring-block layer on or off and adds one to the filter badge count.
     */
    var selectedOtherBlocks: Boolean = false
    /**
     * Holds the last neighbouring-block collection. The click handler edits the selected and
     * visited properties of these same feature objects and sends the collection back to the
     * source, so icons change without a new request.
     */
    var nearMarkersFeature: FeatureCollection? = null
    /**
     * The block-card request that is in flight. showBlock takes the previous one out of
     * compositeDisposable before it starts a new one, so only the latest is tracked there.
     */
    var bottomSheetDisposable: Disposable? = null

    /**
     * Lets initMap run only once, because a network error retries the whole of getData and would
     * otherwise add another click listener each time.
     */
    private var mapClickListenerAdded = false

    @Inject
    lateinit var router: IRouter

    /**
     * Keys for the intent extras read in onCreate; the coordinates are read with getDouble, so
     * callers must put them as doubles.
     */
    companion object {
        val BLOCK_ID = "BLOCK_ID"
        val BLOCK_LAT = "BLOCK_LAT"
        val BLOCK_LON = "BLOCK_LON"
    }

    /**
     * Order matters: the layout is set before any synthetic view is touched, and the style loads
     * asynchronously before getData runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_block_infrastructure)

        TrendApi().getApartments().sendMetrica(null, null, null)

        btnClose.setOnClickListener { finish() }

        btnInfrastructure.setOnClickListener {
            showInfrastructureFilter()
        }

        // No filters are selected yet, so the count is 0 and the badge starts hidden.
        showInfrastructureCounter()

        // When the extras lack the key, blockId stays null and the map shows no data.
        blockId = intent.extras?.getString(BLOCK_ID, null)?.let { it }

        // getDouble gives -1.0 when the key is missing; when the intent has no extras at all, the
        // result is null instead.
        centerLat = intent.extras?.getDouble(BLOCK_LAT, -1.0)
        centerLon = intent.extras?.getDouble(BLOCK_LON, -1.0)

        // The sheet starts hidden and only a marker tap opens it.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // сдвигаем нижний отступ карты вслед за шторкой
                mapBox?.cameraPosition?.padding?.let {
                    val padding = it
                    // Sheet height is scaled by the slide offset, passed through px and divided
                    // by 8. The peek height is then added, or 2 when there is no behavior. For
                    // example, a px result of 800 with peek 0 gives padding 100.
                    var bottomPadding = (bottomSheet.height * slideOffset).px.toDouble()
                    bottomPadding /= 8

                    bottomPadding += (bottomSheetBehavior?.peekHeight ?: 2)

                    // Left, top and right padding are kept from the current camera, and only the
                    // bottom padding follows the sheet. A NaN or infinite value is not passed to
                    // paddingTo.
                    if (!bottomPadding.isInfinite() && !bottomPadding.isNaN()) {
                        mapBox?.moveCamera(
                            CameraUpdateFactory.paddingTo(
                                padding[0],
                                padding[1],
                                padding[2],
                                bottomPadding
                            )
                        )
                    }
                }
            }
        })

        // The MapView gets the saved state before getMapAsync is called, and the lifecycle
        // overrides below forward every other callback to it.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync {map ->
            mapBox = map
            // Attribution and logo are both placed at the top edge, with their margins run through
            // the px extension.
            mapBox?.uiSettings?.setAttributionGravity(Gravity.TOP)
            mapBox?.uiSettings?.setAttributionTintColor(ContextCompat.getColor(this, R.color.main_gray_99))
            mapBox?.uiSettings?.setAttributionMargins(20f.px.toInt(), 5f.px.toInt(), 0, 0)
            mapBox?.uiSettings?.setLogoGravity(Gravity.TOP)
            mapBox?.uiSettings?.setLogoMargins(45f.px.toInt(), 5f.px.toInt(), 0, 0)
            // The image names registered here are the ones the match expressions in
            // getInfrastructure return. A name that is missing here would leave those markers
            // without an icon.
            mapBox?.setStyle("mapbox://styles/mapbox/streets-v11") {
                // The plugin switches labels to the name_ru field, and the settlement labels are
                // also pointed at that field directly.
                val localizationPlugin = LocalizationPlugin(mapView, map, it)
                localizationPlugin.setMapLanguage("name_ru")
                it.getLayer("settlement-label")?.setProperties(textField("{name_ru}"))
                it.addImage("marker-my-block", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_unselected).bitmap)
                it.addImage("marker-subway", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_subway).bitmap)
                it.addImage("marker-bus-station", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_bus_station).bitmap)
                it.addImage("marker-shop", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_shop).bitmap)
                it.addImage("marker-pharmacy", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_pharmacy).bitmap)
                it.addImage("marker-hospital", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_hospital).bitmap)
                it.addImage("marker-sport", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_sport).bitmap)
                it.addImage("marker-school", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_school).bitmap)
                it.addImage("marker-kindergarten", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_kindergarten).bitmap)
                it.addImage("marker-cafe", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_cafe).bitmap)

                it.addImage("unselected-marker-block", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_other_block).bitmap)
                it.addImage("visited-marker-block", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_visited).bitmap)
                it.addImage("selected-marker-block", drawableToIcon(this@InfrastructureActivity, R.drawable.ic_map_point_selected).bitmap)
                // getData runs only after the style has finished loading, so the layers and
                // sources it adds later have a loaded style to attach to.
                getData(map)
            }
        }
    }


    /**
     * Centres the map on the block and starts two requests: the block detail fills the toolbar
     * title, and InfrastructureBuildsCallback receives the buildings for the map.
     */
    private fun getData(mapboxMap: MapboxMap) {
        // All four are required: a block id, both coordinates differing from the -1.0 default, and
        // a map already set by getMapAsync.
        if (blockId != null && (centerLat != -1.0) && (centerLon != -1.0) && mapBox != null) {
            if (!mapClickListenerAdded) {
                mapClickListenerAdded = true
                initMap(mapboxMap)
            }

            // The camera moves to the block centre at zoom 15 right away, without waiting for
            // either request.
            mapboxMap.moveCamera(
                newCameraPosition(
                    CameraPosition.Builder()
                        .target(LatLng(centerLat!!, centerLon!!))
                        .zoom(15.0)
                        .build()
                )
            )

            // The loading indicator covers only the block-detail request; the buildings request
            // does not touch it.
            showLoading()
            addDisposable(
                TrendApi().getApartments().getBlockDetail(
                    blockId!!,
                    { result ->
                        hideLoading()
                        // Title rule: editMode "2" shows the name as it is, and any other value
                        // wraps it. For example, name "Sunrise" gives "ЖК «Sunrise»", and a null
                        // name gives "ЖК «»".
                        txtToolbarTitle.text =
                            if (result.editMode == "2") result.name else "ЖК «" + (result.name
                                ?: "") + "»"
                    },
                    { error -> hideLoading(); networkError(error, { getData(mapboxMap) }, false) }
                )
            )

            // Both requests retry the whole of getData on error, including the camera move;
            // initMap runs only once.
            addDisposable(TrendApi().getApartments().getBuildsForMap(arrayListOf(blockId!!), InfrastructureBuildsCallback(mapboxMap, this), { error -> networkError(error, { getData(mapboxMap)}, false) }))
        }
    }


    /**
     * Redraws two independent overlays from the current filter state: points of interest around
     * the block centre and neighbouring blocks. Each overlay's layer and source are created,
     * replaced or removed in its own asynchronous callback.
     */
    fun getInfrastructure() {
        // With no types selected, the layer is removed before its source, because Mapbox does not
        // remove a source that a layer still uses.
        if (selectedInfrastructure.isEmpty()){
            if (mapBox?.style?.getLayer("infrastructure-markers-layer") != null) {
                mapBox?.style?.removeLayer("infrastructure-markers-layer")
            }
            if (mapBox?.style?.getSource("infrastructure-markers-source") != null) {
                mapBox?.style?.removeSource("infrastructure-markers-source")
            }
        }
        if (!selectedInfrastructure.isEmpty()){
            // Asks for the selected types within 2000 of the block centre. The layer's icon comes
            // from a match on each feature's trendtype: for example, "SCHOOL" gives marker-school,
            // and any type without a stop falls back to marker-shop. Overlap is off, so Mapbox may
            // hide point icons that collide, unlike the block markers, which allow overlap.
            addDisposable(
                TrendApi().getApartments().getMapInfrastructure(
                    centerLat ?: 0.0,
                    centerLon ?: 0.0,
                    2000,
                    selectedInfrastructure,
                    {infrastructure ->
                        val symbolLayer = SymbolLayer("infrastructure-markers-layer", "infrastructure-markers-source")
                            .withProperties(iconImage(
                                match(
                                    get("trendtype"),
                                    literal("marker-shop"),
                                    stop(BlockInfrastructureApiDTO.POITypes.SUBWAY.name, "marker-subway"),
                                    stop(BlockInfrastructureApiDTO.POITypes.BUS_STATION.name, "marker-bus-station"),
                                    stop(BlockInfrastructureApiDTO.POITypes.RESTAURANT.name, "marker-cafe"),
                                    stop(BlockInfrastructureApiDTO.POITypes.KINDERGARTEN.name, "marker-kindergarten"),
                                    stop(BlockInfrastructureApiDTO.POITypes.SCHOOL.name, "marker-school"),
                                    stop(BlockInfrastructureApiDTO.POITypes.SPORT.name, "marker-sport"),
                                    stop(BlockInfrastructureApiDTO.POITypes.HOSPITAL.name, "marker-hospital"),
                                    stop(BlockInfrastructureApiDTO.POITypes.PHARMACY.name, "marker-pharmacy"),
                                    stop(BlockInfrastructureApiDTO.POITypes.SHOP.name, "marker-shop"),
                                    )
                            ))
                            .withProperties(iconAnchor("bottom"))
                            .withProperties(iconAllowOverlap(false))
                            .withProperties(iconSize(0.8f))

                        // Both branches place the layer under the one named block-markers-layer;
                        // an existing point layer is removed first, because a layer id can be
                        // added only once.
                        if ((mapBox?.style?.getLayer("infrastructure-markers-layer") != null)){
                            mapBox?.style?.removeLayer("infrastructure-markers-layer")
                            mapBox?.style?.addLayerBelow(symbolLayer, "block-markers-layer")
                        } else {
                            mapBox?.style?.addLayerBelow(symbolLayer, "block-markers-layer")
                        }

                        // Each point becomes a feature whose properties the click handler reads
                        // back.
                        val featureList = ArrayList<Feature>()

                        infrastructure.forEach {

                            val feature = Feature.fromGeometry(
                                Point.fromLngLat(
                                    it.lon,
                                    it.lat
                                )
                            )

                            // trendtype feeds both the icon match and the sheet title; lat and lon
                            // give the distance; trendname is the subtitle. trendaddress and
                            // trendhours are stored as well.
                            feature.addStringProperty("trendtype", it.type.name)

                            feature.addNumberProperty("lat", it.lat)
                            feature.addNumberProperty("lon", it.lon)
                            feature.addStringProperty("trendname", it.name)
                            feature.addStringProperty("trendaddress", it.address)
                            feature.addStringProperty("trendhours", it.hours)
                            featureList.add(feature)
                        }
                        // An existing source is updated in place with setGeoJson; otherwise a new
                        // one is added under the id the layer already names.
                        mapBox?.style?.let {
                            if (it.getSourceAs<GeoJsonSource>("infrastructure-markers-source") != null) {
                                it.getSourceAs<GeoJsonSource>("infrastructure-markers-source")?.setGeoJson(FeatureCollection.fromFeatures(featureList))
                            } else {
                                it.addSource(
                                    GeoJsonSource("infrastructure-markers-source", FeatureCollection.fromFeatures(featureList))
                                )
                            }
                        }
                    },
                    { error ->
                        networkError(error, { getInfrastructure() }, false)
                    }
                )
            )
        }

        // The neighbouring-block request runs independently of the point request; a missing
        // blockId is sent as an empty string.
        if (selectedOtherBlocks){
            addDisposable(
                TrendApi().getApartments().getNearbyBlocksForMap(
                blockId?:"",
                {result ->
                    mapBox?.style?.let {
                        if (it.getSource("near-block-markers-source") != null) {
                            it.removeSource("near-block-markers-source")
                        }

                        val featureList = ArrayList<Feature>()
                        result.forEach { block ->

                            val feature = Feature.fromGeometry(
                                Point.fromLngLat(
                                    block.lon ?: 0.0,
                                    block.lat ?: 0.0
                                )
                            )

                            // block_id is how the click handler finds the tapped block.
                            // Coordinates missing from the block fall back to the block centre in
                            // the properties, but to 0.0 in the geometry.
                            feature.addStringProperty("block_id", block.id ?: "")
                            feature.addNumberProperty("lat", block.lat?:centerLat?:0.0)
                            feature.addNumberProperty("lon", block.lon?:centerLon?:0.0)
                            // The flags are stored as the strings "true" and "false", because the
                            // icon match compares string values.
                            feature.addStringProperty("selected", false.toString())
                            feature.addStringProperty("visited", false.toString())
                            featureList.add(feature)
                        }
                        // The same feature objects are kept here, so the click handler can change
                        // their flags and push them back.
                        nearMarkersFeature = FeatureCollection.fromFeatures(featureList)
                        if (it.getSourceAs<GeoJsonSource>("near-block-markers-source") != null) {
                            it.getSourceAs<GeoJsonSource>("near-block-markers-source")?.setGeoJson(FeatureCollection.fromFeatures(featureList))
                        } else {
                            it.addSource(GeoJsonSource("near-block-markers-source", FeatureCollection.fromFeatures(featureList)))
                        }

                        // Icon rule: selected "true" gives the selected icon; otherwise visited
                        // "true" gives the visited icon; anything else gives the unselected icon.
                        // For example, after block A is tapped and then block B, A has selected
                        // false and visited true, so it shows the visited icon.
                        val mapMarkers = SymbolLayer("near-block-markers-layer", "near-block-markers-source")
                            .withProperties(iconImage(match(
                                get("selected"),
                                literal("unselected-marker-block"),
                                stop("true", "selected-marker-block"),
                                stop("false", match(
                                    get("visited"),
                                    literal("unselected-marker-block"),
                                    stop("true", "visited-marker-block"),
                                    stop("false", "unselected-marker-block"))),
                                )
                            ))
                            .withProperties(iconAnchor("bottom"))
                            .withProperties(iconAllowOverlap(true))
                            .withProperties(iconSize(1.4f))

                        // The layer is recreated on each refresh and added on top with addLayer,
                        // with no anchor layer.
                        if (it.getLayer("near-block-markers-layer") != null){
                            it.removeLayer("near-block-markers-layer")
                        }
                        it.addLayer(mapMarkers)
                    }
                },
                { error ->
                networkError(error, { getInfrastructure() }, false)
                }
                )
            )
        } else {
            // Turning the option off removes only the layer; the source and nearMarkersFeature
            // stay as they were.
            if (mapBox?.style?.getLayer("near-block-markers-layer") != null) {
                mapBox?.style?.removeLayer("near-block-markers-layer")
            }
        }
    }

    /**
     * Badge value is the number of selected point types plus one for neighbouring blocks. For
     * example, three types with blocks on gives "4", and zero hides the badge.
     */
    private fun showInfrastructureCounter() {
        var allFilters = selectedInfrastructure.size

        if (selectedOtherBlocks) {allFilters += 1}
        if (allFilters > 0) {
            txtInfrastructureCount.text = allFilters.toString()
            txtInfrastructureCount.visibility = View.VISIBLE
        } else {
            txtInfrastructureCount.visibility = View.GONE
        }
    }



    /**
     * Sets a style if the map has none and registers the tap handler. The handler checks
     * neighbouring-block markers first and point markers second, and hides the sheet when neither
     * was hit.
     */
    fun initMap(mapBox: MapboxMap){
        // On the path from onCreate the style has already loaded, so this branch is skipped there.
        if (mapBox.style == null){
            mapBox.setStyle("mapbox://styles/mapbox/streets-v11") {
                val localizationPlugin = LocalizationPlugin(mapView, mapBox, it)
                localizationPlugin.setMapLanguage("name_ru")

            }
        }

        // The listener returns true, so the tap counts as handled by this listener.
        mapBox.addOnMapClickListener(MapboxMap.OnMapClickListener {
            // The tap's LatLng is turned into a screen point, because queryRenderedFeatures
            // matches only features drawn at that pixel in the named layer.
            val clickCoordinate: PointF = mapBox.projection.toScreenLocation(it)

            var markerShow = false

            // нажатие на маркер соседнего ЖК
            val bMarkerFeature = mapBox.queryRenderedFeatures(clickCoordinate, "near-block-markers-layer")
            // Only the first rendered feature at the tap is used.
            if (bMarkerFeature.size > 0) {
                if (bMarkerFeature[0].hasNonNullValueForProperty("block_id")) {
                    val blockId = bMarkerFeature[0].getStringProperty("block_id")
                    if (blockId != null) {
                        showBlock(blockId)
                        // The tapped block gets selected and visited set to "true"; every other
                        // block gets selected "false" but keeps its visited flag. The whole
                        // collection is then pushed back to the source.
                        nearMarkersFeature?.let {
                            it.features()!!.forEach {carMarker ->
                                if (carMarker.hasNonNullValueForProperty("block_id") && (carMarker.getStringProperty("block_id")) == blockId) {
                                    carMarker.properties()?.addProperty("selected", true.toString())
                                    carMarker.properties()?.addProperty("visited", true.toString())
                                } else {
                                    carMarker.properties()?.addProperty("selected", false.toString())
                                }
                            }

                            mapBox.style?.getSourceAs<GeoJsonSource>("near-block-markers-source")?.setGeoJson(it)
                        }
                    }
                }

                // Over 600 ms the camera animates to zoom 17 on the lat and lon properties written
                // when the features were built.
                mapBox.animateCamera(
                    newCameraPosition(
                        CameraPosition.Builder()
                            .target(LatLng(
                                bMarkerFeature[0].getNumberProperty("lat") as Double,
                                bMarkerFeature[0].getNumberProperty("lon") as Double
                            ))
                            .zoom(17.0)
                            .build()
                    ),
                    600
                )
                // Setting this keeps the hide branch at the end from closing the sheet.
                markerShow = true
            }

            // нажатие на маркер инфраструктуры
            val markerFeature = mapBox.queryRenderedFeatures(clickCoordinate, "infrastructure-markers-layer")
            // A point tap rebuilds the sheet content synchronously with the info layout, replacing
            // whatever was shown there.
            if (markerFeature.isNotEmpty()) {
                markerShow = true
                val bottomSheetView = bottomSheetContent
                bottomSheetView.removeAllViews()
                bottomSheetView.addView(
                    LayoutInflater.from(this).inflate(
                        R.layout.view_bottom_sheet_infrastructure_info,
                        bottomSheetView,
                        false
                    )
                )
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                if (markerFeature[0].hasNonNullValueForProperty("trendtype")) {
                    val trendType = markerFeature[0].getStringProperty("trendtype")
                    if (trendType != null) {
                        // Maps the stored enum name to a Russian label; an unknown type gives an
                        // empty title.
                        bottomSheetView.txtBottomSheetTitle.text = when(trendType){
                            BlockInfrastructureApiDTO.POITypes.SUBWAY.name -> "Метро"
                            BlockInfrastructureApiDTO.POITypes.RESTAURANT.name ->  "Кафе"
                            BlockInfrastructureApiDTO.POITypes.KINDERGARTEN.name -> "Детский сад"
                            BlockInfrastructureApiDTO.POITypes.SCHOOL.name -> "Школа"
                            BlockInfrastructureApiDTO.POITypes.SPORT.name -> "Спорт"
                            BlockInfrastructureApiDTO.POITypes.HOSPITAL.name -> "Больница"
                            BlockInfrastructureApiDTO.POITypes.PHARMACY.name -> "Аптека"
                            BlockInfrastructureApiDTO.POITypes.SHOP.name -> "Магазин"
                            BlockInfrastructureApiDTO.POITypes.BUS_STATION.name -> "Автобусная остановка"
                            else ->  ""
                        }
                    }
                }
                // Subtitle is the name, then ", ", then the distance. For example, name "Pharmacy
                // 1" at 850 gives "Pharmacy 1, 850 м", and a point with no name gives just "850
                // м".
                var subTitleText = StringBuilder("")

                if (markerFeature[0].hasNonNullValueForProperty("trendname")) {
                    val trendName = markerFeature[0].getStringProperty("trendname")
                    if (trendName != null) {
                        subTitleText.append(trendName)
                    }
                }

                if (subTitleText.isNotEmpty()){
                    subTitleText.append(", ")
                }

                // Distance in metres from the marker to the block centre, truncated to an
                // integer.
                val distance = LatLng(
                    markerFeature[0].getNumberProperty("lat").toDouble(),
                    markerFeature[0].getNumberProperty("lon").toDouble()
                ).distanceTo(LatLng(centerLat ?: 0.0, centerLon?:0.0)).toInt()

                // Below 1000 the value is shown in metres. Otherwise it is divided by 1000 and
                // formatted with US symbols and one decimal: 1234 gives "1.2 км", and 12500 gives
                // "12.5 км".
                if (distance < 1000) {
                    subTitleText.append("$distance м")
                } else {
                    val df = DecimalFormat("#,###.0", DecimalFormatSymbols(Locale.US))
                    subTitleText.append(df.format(distance.toDouble()/1000) + " км")
                }

                bottomSheetView.txtBottomSheetText.text = subTitleText.toString()

                // A peek of 0 and skipCollapsed make a downward drag hide the sheet instead of
                // collapsing it; this also undoes the block card's larger peek.
                bottomSheetBehavior?.state =
                    BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior?.peekHeight = 0
                bottomSheetBehavior?.skipCollapsed = true
            }
            // Only an empty tap reaches this branch. It hides the sheet and clears every selected
            // flag, but the visited flags stay, so blocks seen before keep the visited icon.
            if (!markerShow) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                nearMarkersFeature?.let {
                    it.features()!!.forEach { carMarker ->
                        carMarker.properties()?.addProperty("selected", false.toString())
                    }
                    mapBox.style?.getSourceAs<GeoJsonSource>("near-block-markers-source")?.setGeoJson(it)
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            return@OnMapClickListener true
        })
    }

    /**
     * Builds a fresh dialog on each call. The checkboxes are preset from the current state, and
     * changes are committed only by Ready or Reset; dismissing any other way leaves the state as
     * it was.
     */
    private fun showInfrastructureFilter(){
        val view = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_bottom_sheet_infrastructure_filter,
            null
        )

        val dialog = BottomSheetDialog(this)

        // Each selected type checks its box; types with no box fall through to the empty branch.
        view.chkFilterBlocks.isChecked = selectedOtherBlocks
        selectedInfrastructure.forEach {
            when(it){
                BlockInfrastructureApiDTO.POITypes.SUBWAY -> view.chkFilterSubway.isChecked = true
                BlockInfrastructureApiDTO.POITypes.BUS_STATION -> view.chkFilterBusStation.isChecked = true
                BlockInfrastructureApiDTO.POITypes.RESTAURANT -> view.chkFilterCafe.isChecked = true
                BlockInfrastructureApiDTO.POITypes.KINDERGARTEN -> view.chkFilterKindergarten.isChecked = true
                BlockInfrastructureApiDTO.POITypes.SCHOOL -> view.chkFilterSchool.isChecked = true
                BlockInfrastructureApiDTO.POITypes.SPORT -> view.chkFilterSport.isChecked = true
                BlockInfrastructureApiDTO.POITypes.HOSPITAL -> view.chkFilterHospital.isChecked = true
                BlockInfrastructureApiDTO.POITypes.PHARMACY -> view.chkFilterPharmacy.isChecked = true
                BlockInfrastructureApiDTO.POITypes.SHOP -> view.chkFilterShop.isChecked = true
                else -> {}
            }
        }

        // Each row toggles its own checkbox when tapped.
        setCheckBoxClick(view.btnFilterBlocks, view.chkFilterBlocks)
        setCheckBoxClick(view.btnFilterSubway, view.chkFilterSubway)
        setCheckBoxClick(view.btnFilterBusStation, view.chkFilterBusStation)
        setCheckBoxClick(view.btnFilterShop, view.chkFilterShop)
        setCheckBoxClick(view.btnFilterPharmacy, view.chkFilterPharmacy)
        setCheckBoxClick(view.btnFilterHospital, view.chkFilterHospital)
        setCheckBoxClick(view.btnFilterSport, view.chkFilterSport)
        setCheckBoxClick(view.btnFilterSchool, view.chkFilterSchool)
        setCheckBoxClick(view.btnFilterKindergarten, view.chkFilterKindergarten)
        setCheckBoxClick(view.btnFilterCafe, view.chkFilterCafe)

        // The order of these checks sets the order of selectedInfrastructure and of the analytics
        // list.
        view.btnReadyFilter.setOnClickListener {
            selectedOtherBlocks = view.chkFilterBlocks.isChecked
            selectedInfrastructure.clear()
            val visitedInfrastructure = arrayListOf<String>()

            if (view.chkFilterSubway.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.SUBWAY)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_subway))
            }
            if (view.chkFilterBusStation.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.BUS_STATION)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_bus_station))
            }
            if (view.chkFilterCafe.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.RESTAURANT)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_cafe))
            }
            if (view.chkFilterKindergarten.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.KINDERGARTEN)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_kindergarten))
            }
            if (view.chkFilterSchool.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.SCHOOL)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_school))
            }
            if (view.chkFilterSport.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.SPORT)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_sport))
            }
            if (view.chkFilterHospital.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.HOSPITAL)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_hospital))
            }
            if (view.chkFilterPharmacy.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.PHARMACY)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_pharmacy))
            }
            if (view.chkFilterShop.isChecked) {
                selectedInfrastructure.add(BlockInfrastructureApiDTO.POITypes.SHOP)
                visitedInfrastructure.add(getString(R.string.infrastructure_filter_shop))
            }


            // The labels are sent as the list's toString form, which puts them in brackets
            // separated by commas.
            firebaseAnalytics.logEvent("map_infrastructure") {
                param("section", CallFromEnum.INFRASTRUCTURE_PAGE.name)
                FireBaseAnalyticsHelper.addDefaultParams(this)
                param("infrastructure", visitedInfrastructure.toString())
            }


            // The badge updates and the dialog closes before the redraw requests start.
            showInfrastructureCounter()
            dialog.dismiss()

            getInfrastructure()
        }

        // Clearing both filters makes getInfrastructure remove the point layer and source and the
        // neighbouring-block layer, and start no requests.
        view.btnResetFilter.setOnClickListener {
            selectedOtherBlocks = false
            selectedInfrastructure.clear()
            showInfrastructureCounter()
            dialog.dismiss()
            getInfrastructure()
        }

        // The dialog opens fully expanded; with a peek of 0 and skipCollapsed, dragging it down
        // closes it.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 0
        dialog.behavior.skipCollapsed = true
        dialog.setContentView(view)
        dialog.show()
    }


    /**
     * Lets a tap anywhere on the row toggle the checkbox; a tap on the checkbox itself still works
     * as usual.
     */
    fun setCheckBoxClick(viewBtn: View, chk: MaterialCheckBox){
        viewBtn.setOnClickListener {
            chk.isChecked = !chk.isChecked
        }
    }

    /**
     * Each lifecycle override below calls super first and then forwards the same event to the
     * MapView, as the Mapbox MapView requires.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        firebaseAnalytics.logEvent("screen_view") {
            param("section", CallFromEnum.INFRASTRUCTURE_PAGE.name)
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }

    override fun onPause() {
        super.onPause()

        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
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

    /**
     * Loads one block's card into the shared sheet. A tap on another marker starts a new request,
     * so the previous request is dropped from tracking first.
     */
    fun showBlock(blockId: String) {
        bottomSheetDisposable?.let {
            compositeDisposable.removeDisposable(it)
        }

        // The result callback replaces the sheet content with the block template, so a card that
        // arrives later overwrites any point-info view.
        bottomSheetDisposable = TrendApi().getApartments()
            .getBlockDetailToMap(false, blockId, { result ->

            val bottomSheetView = bottomSheetContent
            bottomSheetView.removeAllViews()
            bottomSheetView.addView(
                LayoutInflater.from(this).inflate(
                    R.layout.template_main_search_block
                    , bottomSheetView
                    , false
                )
            )

            // Peek is 60% of the map height: a 1500 height gives 900, and a null map view gives
            // 60.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior?.setPeekHeight((0.60 * (mapView?.height ?: 100)).toInt(), true)

            if (result.isFavorite) {
                bottomSheetView.imgFavorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_selected))
            } else {
                bottomSheetView.imgFavorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_unselected))
            }


            bottomSheetView.btnFavorite.setOnClickListener {
                // The icon and result.isFavorite flip before the request finishes, and the
                // callback objects handle the outcome. A second tap reads the flipped flag.
                if (result.isFavorite) {
                    // Until the add request returns there is no favoriteId to remove by.
                    if (result.favoriteId.isNullOrEmpty()) return@setOnClickListener
                    bottomSheetView.imgFavorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_unselected))

                    result.isFavorite = false
                    addDisposable(
                        TrendApi().getApartments().removeBlockFromFavorite(result.favoriteId
                            ?: "", ClearFavoriteAction(result))
                    )
                } else {
                    bottomSheetView.imgFavorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_selected))

                    result.isFavorite = true
                    addDisposable(
                        TrendApi().getApartments().addBlockToFavorite(result.id ?: "",
                            FavoriteIdSetter(result), FavoriteErrorHandler(result, bottomSheetView, this)
                        )
                    )
                }
            }

            // The bottom margin is set to 0 while the other margins keep their values.
            bottomSheetView.viewBlock.background = ContextCompat.getDrawable(this, R.drawable.view_white)
            val builderElevationParams =
                bottomSheetView.viewBlock.layoutParams as FrameLayout.LayoutParams
            bottomSheetView.viewBlock.layoutParams = builderElevationParams
            builderElevationParams.setMargins(
                builderElevationParams.leftMargin, builderElevationParams.topMargin,
                builderElevationParams.rightMargin, 0
            )

            bottomSheetView.txtBlockName?.text = "ЖК «${result.name}»"

            bottomSheetView.imgRating?.visibility = View.GONE
            bottomSheetView.txtRating?.visibility = View.GONE


            // Rating and its icon are hidden first and shown only when the rating is non-null.
            result.rating?.let {
                bottomSheetView.imgRating?.visibility = View.VISIBLE
                bottomSheetView.txtRating?.visibility = View.VISIBLE
                bottomSheetView.txtRating?.text = it
            }

            bottomSheetView.txtBuilder?.visibility = View.GONE
            result.builder?.name?.let { builderName ->
                bottomSheetView.txtBuilder?.visibility = View.VISIBLE
                bottomSheetView.txtBuilder?.text = "Застройщик «$builderName»"
            }

            bottomSheetView.txtDeadline?.visibility = View.GONE
            // One deadline shows "Сдан" if its date has passed, or else "Q кв. Y". With several,
            // the first is shown the same way, and " – Q кв. Y" of the last is appended only if
            // the last is still ahead; for example, a passed first and a future last give "Сдан –
            // Q кв. Y".
            if (result.deadlines.isNullOrEmpty().not()) {
                bottomSheetView.txtDeadline?.visibility = View.VISIBLE
                val timingText = StringBuilder("")

                val now = Calendar.getInstance()

                if (result.deadlines.size == 1) {
                    if (Utils.getCalendarFromTrendLocalDate(result.deadlines.first()).timeInMillis < now.timeInMillis) {
                        timingText.append("Сдан")
                    } else {
                        timingText.append(result.deadlines.first().quarter.toString() + " кв. " +  result.deadlines.first().year.toString())
                    }
                } else{
                    if (Utils.getCalendarFromTrendLocalDate(result.deadlines.first()).timeInMillis < now.timeInMillis) {
                        timingText.append("Сдан")
                    } else {
                        timingText.append(result.deadlines.first().quarter.toString() + " кв. " +  result.deadlines.first().year.toString())
                    }

                    if (Utils.getCalendarFromTrendLocalDate(result.deadlines.last()).timeInMillis > now.timeInMillis) {
                        timingText.append(" – " + result.deadlines.last().quarter.toString() + " кв. " +  result.deadlines.last().year.toString())
                    }
                }

                bottomSheetView.txtDeadline?.text = timingText.toString()
            }

            if (result.subways.isNullOrEmpty()) {
                bottomSheetView.imgSubwayColor?.visibility = View.GONE
                bottomSheetView.imgDistanceType?.visibility = View.GONE
                bottomSheetView.txtSubwayName?.visibility = View.GONE
            } else {
                bottomSheetView.imgSubwayColor?.visibility = View.VISIBLE
                bottomSheetView.imgDistanceType?.visibility = View.VISIBLE
                bottomSheetView.txtSubwayName?.visibility = View.VISIBLE

                // The marker colour comes from the first subway, or white when that subway has no
                // colour.
                bottomSheetView.imgSubwayColor?.setColorFilter(
                    Color.parseColor(
                        result.subways.firstOrNull()?.color ?: "#ffffff"
                    ), PorterDuff.Mode.SRC_ATOP
                )

                // Line reads "name, timing form". A null timing prints "несколько" and passes 0 to
                // getPluralID; the result picks the word form through the when below.
                bottomSheetView.txtSubwayName?.text =
                    "${result.subways.firstOrNull()?.name}, ${result.subways.firstOrNull()?.distanceTiming ?: "несколько"} ${calleren.utils.Utils.getPluralID(result.subways.firstOrNull()?.distanceTiming?.toIntOrNull()
                        ?: 0)
                        .let { pluralID ->
                            when (pluralID) {
                                0 -> "минут"
                                1 -> "минута"
                                2 -> "минуты"
                                else -> "минут"
                            }
                        }}"

                // Only the exact "транспортом" value gets the transport icon; any other value,
                // including null, gets the step icon.
                val distanceType = result.subways.firstOrNull()?.getDistanceType()?.distanceTypeName
                if (distanceType == "транспортом"){
                    bottomSheetView.imgDistanceType?.setImageDrawable(
                        ContextCompat.getDrawable(
                            bottomSheetView.context,
                            R.drawable.ic_distance_transport
                        )
                    )
                } else {
                    bottomSheetView.imgDistanceType?.setImageDrawable(
                        ContextCompat.getDrawable(
                            bottomSheetView.context,
                            R.drawable.ic_distance_step
                        )
                    )
                }
            }


            // This runs after the builder and deadline blocks above. A secondary builder hides
            // both rows; otherwise each row is shown only when it has data.
            if (Utils.isBuilderSecondary(result.builder?.name)) {
                bottomSheetView.txtBuilder?.visibility = View.GONE
                bottomSheetView.txtDeadline?.visibility = View.GONE
            } else {
                bottomSheetView.txtBuilder?.visibility = if (result.builder?.name != null) View.VISIBLE else View.GONE
                bottomSheetView.txtDeadline?.visibility = if (result.deadlines.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Unparseable or null apartCount is shown as 0 and grouped with "#,###" in the default
            // locale.
            bottomSheetView.txtTotalFlats?.let {
                it.text = "${DecimalFormat(
                    "#,###"
                ).format(result.apartCount?.toIntOrNull() ?: 0)} ${calleren.utils.Utils.getPluralID(result.apartCount?.toIntOrNull() ?: 0)
                    .let { pluralID ->
                        when (pluralID) {
                            0 -> "квартир"
                            1 -> "квартира"
                            2 -> "квартиры"
                            else -> "квартир"
                        }
                    }} по вашему запросу"
            }

            // Unparseable or null minPrice is shown as "от 0 ₽".
            bottomSheetView.txtMinPrice?.let {
                it.text =
                    ("от ${DecimalFormat("#,###").format(result.minPrice?.toDoubleOrNull() ?: 0.0)} ₽")
            }

            // This uses showBlock's blockId parameter rather than result.id, and passes it with
            // "-1" appended under the mTARGET key.
            bottomSheetView.btnShowFlatsOnBlock?.let {
                it.setOnClickListener {
                    if (result.id != null) {
                        val intent = Intent(this, BlockFlatsActivity::class.java)
                        intent.putExtra(BlockFlatsActivity.BLOCK_ID, blockId)
                        intent.putExtra(
                            mTARGET,
                            blockId + "-1"
                        )

                        startActivity(intent)
                    }
                }
            }

            // Tapping the card opens BlockContainerActivity with result.id under both "BLOCK_ID"
            // and mTARGET.
            bottomSheetView.viewBlock?.setOnClickListener {
                val args = Bundle()
                args.putString("BLOCK_ID", result.id)
                args.putString(mTARGET, result.id)
                val intent = Intent(this, BlockContainerActivity::class.java)
                intent.putExtras(args)
                startActivity(intent)
            }

            // Only images with a non-null link reach the pager.
            val images = arrayListOf<String>()
            result.images?.map { image -> image.link?.let { path -> images.add(path) } }
            bottomSheetView.viewPagerImages?.adapter =
                ImagesPagerAdapter(
                    bottomSheetView.context
                    , result.stocks
                    ,  images
                    , OpenBlockAction(result, this)
                    , CallCompanyAction(this, result)
                )
            // The indicator is attached after the adapter is set, so it sees the page count.
            bottomSheetView.viewPagerImages?.let { pager ->
                bottomSheetView.indicator?.attachToPager(
                    pager
                )
            }

        }, { error ->
            networkError(error, { showBlock(blockId) }, false)
        })

        // The new request is added to compositeDisposable so it is managed with the activity's
        // other requests.
        bottomSheetDisposable?.let {
            compositeDisposable.addDisposable(it)
        }
    }
}
