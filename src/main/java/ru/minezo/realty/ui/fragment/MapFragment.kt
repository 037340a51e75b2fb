/*
 * Shows housing complexes on a Mapbox map for the current search filters and opens a bottom-sheet
 * card or flat list for a tapped marker. Once the map style loads, notifyFragmentUpdate refreshes
 * the header and calls loadData, which reinstalls the click listener and drops old marker layers.
 * Depending on whether the filter's premise types include crmId "2", loadData then loads either
 * block markers or flat markers into a clustered GeoJSON source. Camera moves call getBuilds,
 * which past zoom 14 fetches per-building markers for blocks in view and switches which layer is
 * visible. Taps select a marker by rewriting its "selected" and "visited" properties in the shared
 * markersFeature or buildsFeature collection and re-sending that collection to its source, while
 * the showed* fields let onStart reopen the last sheet.
 */
package ru.minezo.realty.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.ktx.logEvent
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.plugins.localization.MapLocale
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import garvitia.Disposable
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.minezo.realty.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.activity.BlockFlatsActivity
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.ImagesPagerAdapter
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.customview.HDViewPager
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.filters.activity.FiltersActivity
import ru.minezo.realty.modules.flat.adapters.FlatListMapAdapter
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.utils.Utils
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import calleren.api.apartments.model.BuildsMapApiDTO

/**
 * Also acts as the Mapbox permissions listener, so a location grant reported to onPermissionResult
 * enables the location component on the loaded style.
 */
class MapFragment : BaseFragment(), PermissionsListener {
  /**
   * Null until getMapAsync delivers the map, so every use below is null-guarded and the loaders
   * skip marker work while it is unset.
   */
  var mapBox: MapboxMap? = null

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_map, null, false)
    // MapView needs its onCreate before any other lifecycle call; the overrides below forward
    // start, resume, pause, stop, low memory and destroy to the same view.
    view.findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
    return view
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    TrendApi().apartments.sendMetrica(null, null, null)
    // Opens the filter screen tagged with the map page as its source; when the user returns,
    // onStart compares the filter hash and reloads the markers if it changed.
    view.findViewById<FrameLayout>(R.id.btnFilters).setOnClickListener {
      val intent = Intent(context, FiltersActivity::class.java)
      intent.putExtra(
        FiltersActivity.SHOW_FROM,
        CallFromEnum.MAP_PAGE.name
      )
      startActivity(intent)
    }

    view.findViewById<ImageView>(R.id.btnCall)
      .setOnClickListener {
        requireActivity().showCallToCompany(CallFromEnum.MAP_TOOLBAR, false, null, null, null) { }
      }

    view.findViewById<FrameLayout>(R.id.btnList).setOnClickListener {
      // True only when the top back-stack entry is named searchListFragment, so popping returns to
      // that list instead of stacking another. Example: with a count of 2 the entry at index 1 is
      // checked, and a count of 0 skips the lookup and gives false.
      val enableListRefresh =
        if (activity?.supportFragmentManager?.backStackEntryCount ?: 0 > 0)
          activity?.supportFragmentManager?.getBackStackEntryAt(
            (activity?.supportFragmentManager?.backStackEntryCount ?: 1) - 1
          )?.name == "searchListFragment"
        else false

      if (enableListRefresh) {
        activity?.onBackPressed()
        return@setOnClickListener
      }
      // Otherwise the map is replaced by a fresh SearchFragment with startMap off, in the
      // container id taken from the map module's R, and the transaction is not added to the back
      // stack.
      val transaction = activity?.supportFragmentManager
        ?.beginTransaction()
        ?.replace(ru.minezo.realty.map.R.id.viewContainer, SearchFragment().apply { startMap = false })
      transaction?.commit()
    }

    ///////////////////////
    /////////////////////// MAP
    ///////////////////////
    view.findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
    // Everything that needs the map waits for this asynchronous callback; until it runs mapBox
    // stays null and the loaders only update the title and subtitle.
    view.findViewById<MapView>(R.id.mapView).getMapAsync { mapboxMap ->
      mapBox = mapboxMap

      mapboxMap.uiSettings.setAttributionGravity(Gravity.TOP)
      mapBox?.uiSettings?.setAttributionTintColor(ContextCompat.getColor(requireContext(), R.color.main_gray_99))
      // Margins are given in dp and converted through getPx, so they scale with density; for
      // example 20 at density 3 becomes 60 px.
      mapBox?.uiSettings?.setAttributionMargins(getPx(20f).toInt(), getPx(5f).toInt(), 0, 0)

      mapBox?.uiSettings?.setLogoGravity(Gravity.TOP)
      mapBox?.uiSettings?.setLogoMargins(getPx(45f).toInt(), getPx(5f).toInt(), 0, 0)

      // Setup that needs a loaded style happens in this callback, and it ends with
      // notifyFragmentUpdate, so the first data load finds a style to add sources, layers and
      // images to.
      mapBox?.setStyle("mapbox://styles/mapbox/streets-v11") { style ->
        val locationComponentOptions = LocationComponentOptions.builder(requireContext()).build()
        val locationComponentActivationOptions = LocationComponentActivationOptions.builder(requireContext(), style)
          .locationComponentOptions(locationComponentOptions)
          .build()

        val locationComponent = mapboxMap.locationComponent
        // The component is activated here but not enabled; enableLocationComponent enables it and
        // sets compass mode once permission is granted.
        locationComponent.activateLocationComponent(locationComponentActivationOptions)

        // Centres on the last known location at zoom 17 over 600 ms; if the component is inactive
        // or there is no location yet, a tap does nothing.
        view.findViewById<FloatingActionButton>(R.id.btnMyLocation)?.setOnClickListener {
          if (mapboxMap.locationComponent.isLocationComponentActivated) {
            val location: Location? = mapboxMap.locationComponent.lastKnownLocation
            if (location != null) {
              val latLng = LatLng(location.latitude, location.longitude)
              val position = CameraPosition.Builder()
                .target(latLng)
                .zoom(17.0)
                .build()

              mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 600)
            }
          }
        }

        val localizationPlugin = LocalizationPlugin(
          view.findViewById(R.id.mapView),
          mapboxMap,
          style
        )
        localizationPlugin.setMapLanguage(MapLocale.RUSSIA)
        localizationPlugin.setMapLanguage("name_ru")

        // The six images registered here are the names that the icon expressions in the marker
        // layers pick using the selected and visited properties, so they must be in the style
        // before those layers render. Block markers and flat markers each get an unselected, a
        // visited and a selected variant.
        style.addImage(
          "unselected-marker-block",
          Utils.drawableToIcon(
            requireContext(),
            R.drawable.ic_map_point_unselected
          ).bitmap
        )
        style.addImage(
          "visited-marker-block",
          Utils.drawableToIcon(
            requireContext(),
            R.drawable.ic_map_point_visited
          ).bitmap
        )
        style.addImage(
          "selected-marker-block",
          Utils.drawableToIcon(
            requireContext(),
            R.drawable.ic_map_point_selected
          ).bitmap
        )
        style.addImage(
          "unselected-flat-marker",
          Utils.drawableToIcon(
            requireContext(),
            R.drawable.ic_map_point_flats_unselected
          ).bitmap
        )
        style.addImage(
          "visited-flat-marker",
          Utils.drawableToIcon(
            requireContext(),
            R.drawable.ic_map_point_flats_visited
          ).bitmap
        )
        style.addImage(
          "selected-flat-marker",
          Utils.drawableToIcon(
            requireContext(),
            R.drawable.ic_map_point_flats_selected
          ).bitmap
        )
        // Called only after the images are added, so the layers that loadData creates can resolve
        // their icons.
        notifyFragmentUpdate()
      }

      // Fires repeatedly while the camera moves; getBuilds returns early in block mode and skips
      // blocks already in loadedBlocks, so repeated calls do not re-request the same data.
      mapboxMap.addOnCameraMoveListener {
        getBuilds()
      }
    }

    /////
    ///// Bottom sheet
    /////
    bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottomSheetLayout))
    // Starts hidden; showBlock and showFlats collapse it to its peek height once their data
    // arrives.
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Moves the map's bottom padding with the sheet so the camera focus stays above it.
        // Example: sheet height 1200, offset 0.5 and density 2 give 600, then 1200 px, divided by
        // 8 is 150, plus a peek height of 900 makes 1050. A missing padding array or a NaN offset
        // leaves the camera as it is.
        val padding = mapBox?.cameraPosition?.padding
        if (padding != null) {
          if (slideOffset.isNaN()) return
          mapBox?.moveCamera(
            CameraUpdateFactory.paddingTo(
              padding[0],
              padding[1],
              padding[2],
              getPx(bottomSheet.height.toFloat() * slideOffset) / 8.0 + (bottomSheetBehavior?.peekHeight ?: 2)
            )
          )
        }
      }

      // Hiding the sheet clears all three showed ids, so onStart will not reopen it, and deselects
      // every marker in markersFeature while keeping the visited flags.
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          showedBlock = null
          showedBuildId = null
          showedFlatBlockId = null

          if (markersFeature != null) {
            // unselect markers
            markersFeature?.features()?.forEach {
              it.properties()?.addProperty("selected", "false")
            }

            /////
            ///// Show unselected markers and visited too
            /////
            var isBlockMode = true
            // Flat mode is chosen when any premise type in the filter has crmId "2"; with no
            // filter or no premise types the mode stays block. The click listener, loadData and
            // getBuilds use the same test, and all of them must agree on which source
            // markersFeature belongs to.
            FilterHelper.instance.getFiltersTarget()?.premiseType?.forEach {
              if (it.crmId == "2") {
                isBlockMode = false
              }
            }
            // markersFeature is sent back to the source of the current mode because it was built
            // by whichever loader ran last.
            if (isBlockMode) {
              val blockMarker = mapBox?.style?.getSourceAs<GeoJsonSource>("block-markers-source")
              blockMarker?.setGeoJson(markersFeature)
            } else {
              val flatMarker = mapBox?.style?.getSourceAs<GeoJsonSource>("flat-markers-source")
              flatMarker?.setGeoJson(markersFeature)
            }
          }
        }
      }
    })
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////////////////////////////
  val SHOW_BUILD_LEVEL = 14

  /**
   * Built with this fragment as the listener, so onPermissionResult receives the outcome;
   * enableLocationComponent replaces it before asking for permission again.
   */
  private var permissionsManager: PermissionsManager = PermissionsManager(this)

  /**
   * The marker collection last given to the block or flat source. The click listener and the sheet
   * callback change its features' selected and visited properties in place and re-send the whole
   * collection, and that is how marker icons change.
   */
  var markersFeature: FeatureCollection? = null
  /**
   * The block whose card the sheet shows; onStart calls showBlock with it again. showBlock sets it
   * and clears the two flat ids, and hiding the sheet clears all three.
   */
  var showedBlock: String? = null
  /**
   * Block id of a flat list opened from a flat marker or from the start block; it is passed to
   * showFlats together with showedBuildId.
   */
  var showedFlatBlockId: String? = null
  var showedBuildId: String? = null
  /**
   * Building markers for every block in loadedBlocks, rebuilt on each successful getBuilds
   * response; building taps change its properties in the same way as markersFeature.
   */
  var buildsFeature: FeatureCollection? = null
  /**
   * The filter request hash taken at the last loadData. It stays null until the first load, and
   * onStart reloads only when a fresh hash differs from it.
   */
  var requestHashCode: Int? = null
  var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
  /**
   * The latest sheet request; showBlock and showFlats remove it from compositeDisposable before
   * starting another and add the new one.
   */
  var bottomSheetDisposable: Disposable? = null
  /**
   * Block id to its builds. loadData clears it, and a failed builds request drops its blocks.
   */
  var loadedBlocks = HashMap<String, MutableList<BuildsMapApiDTO.BuildsListDTO>>()

  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun getPx(px: Float): Float {
    // Converts dp to px using the system display density rather than the fragment's context; for
    // example 40 at density 2.5 gives 100.
    val d = Resources.getSystem().displayMetrics.density
    return px * d
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  private var mapClickListener: MapboxMap.OnMapClickListener? = null

  /**
   * Called from loadData on every reload. It sets a style only when none is loaded, then installs
   * a single click listener, first removing the one stored by the previous call so that taps are
   * not handled twice.
   */
  fun initMap(mapboxMap: MapboxMap) {
    if (mapboxMap.style == null) {
      mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11") { style ->
        view?.findViewById<MapView>(R.id.mapView)?.let {
          val localizationPlugin = LocalizationPlugin(
            it,
            mapboxMap,
            style
          )
          localizationPlugin.setMapLanguage("name_ru")
          localizationPlugin.setMapLanguage(MapLocale.RUSSIA)
        }
      }
    }

    ///////////////////////
    /////////////////////// CLICKS
    ///////////////////////
    mapClickListener?.let { mapboxMap.removeOnMapClickListener(it) }
    // Each tap is tested against the block, flat, build and cluster layers in turn at the tapped
    // screen point, and more than one branch can act. A tap that sets no eventHandled deselects
    // all markers and hides the sheet. The listener returns true, so the map treats every tap as
    // consumed.
    val clickListener = MapboxMap.OnMapClickListener { point ->
      var eventHandled = false
      val clickPoint = mapboxMap.projection.toScreenLocation(point)

      /////
      ///// Click on block marker layer
      /////
      val featuresBlocksClick = mapboxMap.queryRenderedFeatures(clickPoint, "block-markers-layer")
      // Only the first rendered feature at the point is used; its block_id decides which card
      // opens.
      val clickedBlockId = if (featuresBlocksClick.size > 0) {
        featuresBlocksClick[0].getStringProperty("block_id")
      } else null

      if (clickedBlockId != null) {
        eventHandled = true

        showBlock(clickedBlockId)

        // select this block marker, and unselect others
        if (markersFeature != null) {
          markersFeature?.features()
            ?.forEach {
              // The matching feature gets selected and visited set to true; all others are only
              // deselected, so visited marks from earlier taps remain. Example: tapping B after A
              // leaves A with the visited icon and B with the selected one.
              if (it.hasNonNullValueForProperty("block_id") && it.getStringProperty("block_id") == clickedBlockId) {
                it.properties()?.addProperty("selected", "true")
                it.properties()?.addProperty("visited", "true")
              } else {
                it.properties()?.addProperty("selected", "false")
              }
            }
          val blockMarker = mapboxMap.style?.getSourceAs<GeoJsonSource>("block-markers-source")
          blockMarker?.setGeoJson(markersFeature)
        }

        // move camera
        val latitude = featuresBlocksClick[0].getNumberProperty("lat") as Double
        val longitude = featuresBlocksClick[0].getNumberProperty("lon") as Double
        val position = CameraPosition.Builder()
          .target(LatLng(latitude, longitude))
          .zoom(17.0).build()
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 600)
      }

      /////
      ///// Click on flats markers layer
      /////
      val featuresFlatsClick = mapboxMap.queryRenderedFeatures(clickPoint, "flat-markers-layer")
      // A flat-marker tap opens the apartment list for the whole block, with no build id, and
      // zooms to 14 rather than 17. That is not above SHOW_BUILD_LEVEL, so the flat markers stay
      // visible.
      val clickedFlatBlockId = featuresFlatsClick.firstOrNull()?.getStringProperty("block_id")

      if (featuresFlatsClick.size > 0 && clickedFlatBlockId != null) {
        eventHandled = true

        showFlats(null, clickedFlatBlockId)

        if (markersFeature != null) {
          markersFeature?.features()
            ?.forEach {
              if (it.getStringProperty("block_id") == clickedFlatBlockId) {
                it.properties()?.addProperty("selected", "true")
                it.properties()?.addProperty("visited", "true")
              } else {
                it.properties()?.addProperty("selected", "false")
              }
            }

          val blockMarker = mapboxMap.style?.getSourceAs<GeoJsonSource>("flat-markers-source")
          blockMarker?.setGeoJson(markersFeature)
        }

        // move camera
        val latitude = featuresFlatsClick[0].getNumberProperty("lat") as Double
        val longitude = featuresFlatsClick[0].getNumberProperty("lon") as Double
        val position = CameraPosition.Builder()
          .target(LatLng(latitude, longitude))
          .zoom(14.0).build()
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 600)
      }

      /////
      ///// Click on builds markers layer
      /////
      val featuresBuildsClick = mapboxMap.queryRenderedFeatures(clickPoint, "build-markers-layer")
      // A building tap opens the list for that building alone, marks it selected and visited
      // within buildsFeature, and re-sends buildsFeature to build-markers-source.
      val clickedBuildId = featuresBuildsClick.firstOrNull()?.getStringProperty("build_id")

      if (featuresBuildsClick.size > 0 && clickedBuildId != null) {
        eventHandled = true

        showFlats(clickedBuildId, null)

        if (buildsFeature != null) {
          buildsFeature?.features()
            ?.forEach {
              if (it.getStringProperty("build_id") == clickedBuildId) {
                it.properties()?.addProperty("selected", "true")
                it.properties()?.addProperty("visited", "true")
              } else {
                it.properties()?.addProperty("selected", "false")
              }
            }

          val blockMarker = mapboxMap.style?.getSourceAs<GeoJsonSource>("build-markers-source")
          blockMarker?.setGeoJson(buildsFeature)
        }

        // move camera
        val latitude = featuresBuildsClick[0].getNumberProperty("lat") as Double
        val longitude = featuresBuildsClick[0].getNumberProperty("lon") as Double
        val position = CameraPosition.Builder()
          .target(LatLng(latitude, longitude))
          .zoom(17.0).build()
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 600)
      }

      /////
      ///// Click on block cluster layer
      /////
      val featuresClusterClick = mapboxMap.queryRenderedFeatures(clickPoint, "cluster-block")
      // Tapping a cluster zooms in one level centred on it, for example from 11 to 12, over 400
      // ms. The geometry JSON is parsed into GeoJsonGeometryPoint. This branch does not set
      // eventHandled, so the deselect step below also runs.
      if (featuresClusterClick.size > 0) {
        val gson = Gson()
        val coordinates =
          gson.fromJson(featuresClusterClick[0].geometry()?.toJson(), GeoJsonGeometryPoint::class.java).coordinates
        if (coordinates != null) {
          val clusterLatitude = coordinates[1].toDouble()
          val clusterLongitude = coordinates[0].toDouble()
          val position = CameraPosition.Builder()
            .target(LatLng(clusterLatitude, clusterLongitude))
            .zoom(mapboxMap.cameraPosition.zoom + 1).build()
          mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 400)
        }
      }

      /////
      ///// Unselect block marker
      /////
      if (!eventHandled) {
        // Deselects within the collection of the current mode using the same premise-type test,
        // keeps the visited flags, and hides the sheet.
        if (markersFeature != null) {
          // unselect markers
          markersFeature?.features()?.forEach {
            it.properties()?.addProperty("selected", "false")
          }
          var isBlockMode = true
          FilterHelper.instance.getFiltersTarget()?.premiseType?.forEach {
            if (it.crmId == "2") {
              isBlockMode = false
            }
          }
          if (isBlockMode) {
            val blockMarker = mapboxMap.style?.getSourceAs<GeoJsonSource>("block-markers-source")
            blockMarker?.setGeoJson(markersFeature)
          } else {
            val flatMarker = mapboxMap.style?.getSourceAs<GeoJsonSource>("flat-markers-source")
            flatMarker?.setGeoJson(markersFeature)
          }

          ///////////// hide bottom sheet
          bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Building markers are deselected separately. When neither collection has been loaded, the
        // sheet state is left unchanged.
        if (buildsFeature != null) {
          // unselect markers
          buildsFeature?.features()?.forEach {
            it.properties()?.addProperty("selected", "false")
          }
          val buildMarker = mapboxMap.style?.getSourceAs<GeoJsonSource>("build-markers-source")
          buildMarker?.setGeoJson(buildsFeature)

          ///////////// hide bottom sheet
          bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
      }

      true
    }
    // Stored so that the next initMap can remove this listener before adding a new one.
    mapClickListener = clickListener
    mapboxMap.addOnMapClickListener(clickListener)
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun loadData() {
    // Runs before the layers are removed, so the click listener is refreshed even when the loaders
    // later return early.
    mapBox?.let { initMap(it) }

    var isBlockMode = true
    FilterHelper.instance.getFiltersTarget()?.premiseType?.forEach {
      if (it.crmId == "2") {
        isBlockMode = false
      }
    }

    // Saved so that onStart can tell whether the filters changed while another screen was open.
    requestHashCode = FilterHelper.instance.getFiltersTarget()?.getRequestHashCode((activity as BaseActivity).ta)

    // Remove markers layers
    if (mapBox?.style?.getLayer("flat-markers-layer") != null) {
      mapBox?.style?.removeLayer("flat-markers-layer")
    }
    if (mapBox?.style?.getLayer("block-markers-layer") != null) {
      mapBox?.style?.removeLayer("block-markers-layer")
    }
    if (mapBox?.style?.getLayer("build-markers-layer") != null) {
      mapBox?.style?.removeLayer("build-markers-layer")
    }
    // Cleared so that getBuilds treats every block as new and requests its buildings again under
    // the new filters.
    loadedBlocks.clear()
    if (mapBox?.style?.getLayer("cluster-block") != null) {
      mapBox?.style?.removeLayer("cluster-block")
    }
    if (mapBox?.style?.getLayer("cluster-flat") != null) {
      mapBox?.style?.removeLayer("cluster-flat")
    }

    // Exactly one loader runs; each one fills markersFeature and its own source.
    if (isBlockMode) {
      /////
      ///// Load, generate, update bocks makers
      /////
      loadBlocksData()
    } else {
      /////
      ///// Load, generate, update flats makers
      /////
      loadFlatsData()
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onResume() {
    super.onResume()
    // Each lifecycle override forwards to the MapView, which relies on these calls to start, pause
    // and release its rendering.
    view?.findViewById<MapView>(R.id.mapView)?.onResume()
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onStart() {
    super.onStart()
    // Logs a screen view on every start, tagged with the map page section and the shared default
    // parameters.
    val firebaseAnalytics = (activity as BaseActivity?)?.firebaseAnalytics
    firebaseAnalytics?.logEvent("screen_view") {
      param("section", CallFromEnum.MAP_PAGE.name)
      FireBaseAnalyticsHelper.addDefaultParams(this)
    }

    view?.findViewById<MapView>(R.id.mapView)?.onStart()
    /////
    ///// Update filters if change
    /////
    if (requestHashCode != null) {
      val newRequestHashCode =
        FilterHelper.instance.getFiltersTarget()?.getRequestHashCode((activity as BaseActivity).ta)
      if (requestHashCode != newRequestHashCode) {
        requestHashCode = FilterHelper.instance.getFiltersTarget()?.getRequestHashCode((activity as BaseActivity).ta)
        notifyFragmentUpdate()
      }
    }

    // Location permission is requested on every start; the result arrives in
    // onRequestPermissionsResult under ALL_PERMISSION.
    requestPermissions(
      arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), ALL_PERMISSION
    )

    /////
    ///// Show shown block if needed
    /////
    if (view != null) {
      // Reopens the sheet for the content shown before the fragment stopped; each call fetches its
      // data from the server again.
      if (showedBlock != null) {
        showBlock(showedBlock!!)
      }
      if (showedBuildId != null || showedFlatBlockId != null) {
        showFlats(showedBuildId, showedFlatBlockId)
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onPause() {
    super.onPause()
    view?.findViewById<MapView>(R.id.mapView)?.onPause()
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onStop() {
    super.onStop()
    view?.findViewById<MapView>(R.id.mapView)?.onStop()
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onLowMemory() {
    super.onLowMemory()
    view?.findViewById<MapView>(R.id.mapView)?.onLowMemory()
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the MapView when the fragment's view goes, matching the onCreate call in
    // onCreateView.
    view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun setSubTitle() {
    // Create subtitle
    val fts = StringBuilder("")
    // Joins the names of the selected regions, subways, streets, locations and blocks with commas,
    // in that order; for example one region R and one subway S give "R, S".
    FilterHelper.instance.getFiltersTarget()?.regions?.forEach {
      if (fts.isNotEmpty()) fts.append(", ")
      fts.append((it.name))
    }
    FilterHelper.instance.getFiltersTarget()?.subways?.forEach {
      if (fts.isNotEmpty()) fts.append(", ")
      fts.append((it.name))
    }
    FilterHelper.instance.getFiltersTarget()?.streets?.forEach {
      if (fts.isNotEmpty()) fts.append(", ")
      fts.append((it.name))
    }
    FilterHelper.instance.getFiltersTarget()?.locations?.forEach {
      if (fts.isNotEmpty()) fts.append(", ")
      fts.append((it.name))
    }
    FilterHelper.instance.getFiltersTarget()?.blocks?.forEach {
      if (fts.isNotEmpty()) fts.append(", ")
      fts.append((it.name))
    }

    // With nothing selected, the subtitle falls back to the name of the current city for the two
    // known city ids, or stays empty for any other id.
    if (fts.isEmpty()) {
      val city = TrendApi().city
      fts.append(
        if (city == TrendApi.citySpb)
          "Санкт-Петербург"
        else
          if (city == TrendApi.cityMoscow) "Москва"
          else ""
      )
    }
    view?.findViewById<TextView>(R.id.txtSubTitle)?.text = fts
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun showBlock(blockId: String) {
    // Opening a block card forgets any building or flat-block selection, and showedBlock lets
    // onStart reopen this card.
    showedBuildId = null
    showedFlatBlockId = null
    showedBlock = blockId

    bottomSheetDisposable?.let { compositeDisposable.removeDisposable(it) }
    bottomSheetDisposable = TrendApi().apartments.getBlockDetailToMap(true, blockId, { success ->
      val v = view ?: return@getBlockDetailToMap
      val frameLayout = v.findViewById<FrameLayout>(ru.minezo.realty.map.R.id.bottomSheetContent)
      frameLayout.removeAllViews()
      val blockView = LayoutInflater.from(v.context).inflate(
        R.layout.template_main_search_block,
        frameLayout,
        false
      )
      frameLayout.addView(blockView)
      // The peek height is 60% of the map view's height, or 60 px when the view is not found; for
      // example a 1500 px map peeks at 900 px. The second argument animates the change.
      bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
      bottomSheetBehavior?.let { behavior ->
        behavior.setPeekHeight(
          ((requireView().findViewById<MapView>(R.id.mapView)?.height ?: 100) * 0.6).toInt(),
          true
        )
      }

      blockView.findViewById<LinearLayout>(R.id.viewBlock)?.background =
        ContextCompat.getDrawable(v.context, R.drawable.view_white)
      val params =
        blockView.findViewById<LinearLayout>(R.id.viewBlock).layoutParams as FrameLayout.LayoutParams
      blockView.findViewById<LinearLayout>(R.id.viewBlock)?.layoutParams = params
      params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)

      // Block name
      blockView.findViewById<TextView>(R.id.txtBlockName)?.text =
        if (success.editMode == "2") success.name else "ЖК «${success.name}»"

      // The rating starts hidden and appears only when its string parses as a number; it is
      // formatted with one decimal and US symbols, so "4.56" shows as 4.6.
      blockView.findViewById<ImageView>(R.id.imgRating)?.visibility = View.GONE
      blockView.findViewById<TextView>(R.id.txtRating)?.visibility = View.GONE
      success.rating?.toDoubleOrNull()?.let { rating ->
        blockView.findViewById<ImageView>(R.id.imgRating)?.visibility = View.VISIBLE
        blockView.findViewById<TextView>(R.id.txtRating)?.visibility = View.VISIBLE
        blockView.findViewById<TextView>(R.id.txtRating)?.text =
          DecimalFormat("#,###.0", DecimalFormatSymbols(Locale.US)).format(rating).toString()
      }

      // Block builder
      blockView.findViewById<TextView>(R.id.txtBuilder)?.visibility = View.GONE
      // The builder line appears only for a non-null builder name; the secondary-builder check
      // further down can hide it again.
      success.builder?.let { builder ->
        if (builder.name != null) {
          blockView.findViewById<TextView>(R.id.txtBuilder)?.visibility = View.VISIBLE
          blockView.findViewById<TextView>(R.id.txtBuilder)?.text = "Застройщик «${builder.name}»"
        }
      }

      // Add to favorite
      if (success.isFavorite) {
        blockView.findViewById<ImageView>(R.id.imgFavorite)?.setImageDrawable(
          ContextCompat.getDrawable(
            v.context,
            R.drawable.ic_favorite_selected
          )
        )
      } else {
        blockView.findViewById<ImageView>(R.id.imgFavorite)?.setImageDrawable(
          ContextCompat.getDrawable(
            v.context,
            R.drawable.ic_favorite_unselected_dark
          )
        )
      }
      // The listener passes the frame that holds the card, so toggleFavorite can find the icon
      // inside it; the same DTO instance carries the favourite state from tap to tap.
      blockView.findViewById<FrameLayout>(R.id.btnFavorite)?.setOnClickListener {
        toggleFavorite(success, frameLayout, v, this)
      }

      /////
      ///// Deadline
      /////
      blockView.findViewById<TextView>(R.id.txtDeadline)?.visibility = View.GONE
      // With one deadline, the label reads as done if that date is before now, and otherwise shows
      // the quarter and year. With several, the first deadline gives the start in the same way,
      // and the last one is appended after a dash only if it is still in the future. The list is
      // used in the order it was given.
      success.deadlines?.let { deadlines ->
        if (deadlines.isNotEmpty()) {
          blockView.findViewById<TextView>(R.id.txtDeadline)?.visibility = View.VISIBLE

          val deadline = StringBuilder("")
          val calendarNow = Calendar.getInstance()
          if (deadlines.size == 1) {
            if (Utils.getCalendarFromTrendLocalDate(deadlines.first()).timeInMillis < calendarNow.timeInMillis) {
              deadline.append("Сдан")
            } else {
              deadline.append("${deadlines.first().quarter} кв. ${deadlines.first().year}")
            }
          } else {
            if (Utils.getCalendarFromTrendLocalDate(deadlines.first()).timeInMillis < calendarNow.timeInMillis) {
              deadline.append("Сдан")
            } else {
              deadline.append("${deadlines.first().quarter} кв. ${deadlines.first().year}")
            }
            if (Utils.getCalendarFromTrendLocalDate(deadlines.last()).timeInMillis > calendarNow.timeInMillis) {
              deadline.append(" – ${deadlines.last().quarter} кв. ${deadlines.last().year}")
            }
          }
          blockView.findViewById<TextView>(R.id.txtDeadline)?.text = deadline.toString()
        }
      }

      /////
      ///// Subway
      /////
      if (success.subways.isNullOrEmpty()) {
        // With no subways the three subway views are hidden; otherwise the first subway supplies
        // the colour, name, minutes and travel icon.
        blockView.findViewById<ImageView>(R.id.imgSubwayColor)?.visibility = View.GONE
        blockView.findViewById<ImageView>(R.id.imgDistanceType)?.visibility = View.GONE
        blockView.findViewById<TextView>(R.id.txtSubwayName)?.visibility = View.GONE
      } else {
        blockView.findViewById<ImageView>(R.id.imgSubwayColor)?.visibility = View.VISIBLE
        blockView.findViewById<ImageView>(R.id.imgDistanceType)?.visibility = View.VISIBLE
        blockView.findViewById<TextView>(R.id.txtSubwayName)?.visibility = View.VISIBLE

        // A null colour tints the icon white; Color.parseColor throws on a string it cannot parse.
        blockView.findViewById<ImageView>(R.id.imgSubwayColor)?.setColorFilter(
          Color.parseColor(success.subways?.firstOrNull()?.color ?: "#ffffff"),
          PorterDuff.Mode.SRC_ATOP
        )

        // A missing timing shows a fixed word instead of a number, and the plural form is then
        // picked for 0.
        blockView.findViewById<TextView>(R.id.txtSubwayName)?.text =
          "${success.subways?.firstOrNull()?.name}, " +
              "${success.subways?.firstOrNull()?.distanceTiming ?: "несколько"} " +
              "${
                when (calleren.utils.Utils.getPluralID(
                  success.subways?.firstOrNull()?.distanceTiming?.toIntOrNull() ?: 0
                )) {
                  0 -> "минут"
                  1 -> "минута"
                  2 -> "минуты"
                  else -> "минут"
                }
              }"

        // Only the exact distance-type name for transport selects the transport icon; any other or
        // missing name shows the walking icon.
        when (success.subways?.firstOrNull()?.getDistanceType()?.distanceTypeName) {
          "транспортом" -> blockView.findViewById<ImageView>(R.id.imgDistanceType)
            ?.setImageDrawable(ContextCompat.getDrawable(blockView.context, R.drawable.ic_distance_transport))
          else -> blockView.findViewById<ImageView>(R.id.imgDistanceType)
            ?.setImageDrawable(ContextCompat.getDrawable(blockView.context, R.drawable.ic_distance_step))
        }
      }

      /////
      ///// Type
      ///// If is secondary builder hide deadline and builder name
      /////
      if (Utils.isBuilderSecondary(success.builder?.name)) {
        // Runs after the builder and deadline sections and overrides their visibility. A secondary
        // builder hides both views; otherwise each one follows whether a builder name or any
        // deadline exists.
        blockView.findViewById<TextView>(R.id.txtBuilder)?.visibility = View.GONE
        blockView.findViewById<TextView>(R.id.txtDeadline)?.visibility = View.GONE
      } else {
        blockView.findViewById<TextView>(R.id.txtBuilder)?.visibility =
          if (success.builder?.name != null) View.VISIBLE else View.GONE
        blockView.findViewById<TextView>(R.id.txtDeadline)?.visibility =
          if (success.deadlines.isNullOrEmpty()) View.GONE else View.VISIBLE
      }


      /////
      ///// Total flats count
      /////
      blockView.findViewById<TextView>(R.id.txtTotalFlats)?.let { textViewTotal ->
        textViewTotal.text = "${DecimalFormat(
          "#,###"
        ).format(success.apartCount?.toIntOrNull() ?: 0)} ${
          when (calleren.utils.Utils.getPluralID(success.apartCount?.toIntOrNull() ?: 0)) {
            0 -> "квартир"
            1 -> "квартира"
            2 -> "квартиры"
            else -> "квартир"
          }
        } по вашему запросу"
      }
      // Both the flat count and the price parse strings and fall back to 0. The "#,###" pattern
      // groups with the default locale's separator and rounds to a whole number, so 5250000.4
      // gives 5,250,000 with that separator.
      blockView.findViewById<TextView>(R.id.txtMinPrice)?.let { textViewPrice ->
        textViewPrice.text = "от ${
          DecimalFormat("#,###").format((success.minPrice?.toDoubleOrNull() ?: 0.0))
        } ₽"
      }
      // Show flats
      blockView.findViewById<LinearLayout>(R.id.btnShowFlatsOnBlock)?.setOnClickListener {
        // Returns without navigating when the DTO has no id, although the extras themselves use
        // the blockId argument.
        success.id ?: return@setOnClickListener
        val intent = Intent(context, BlockFlatsActivity::class.java)
        intent.putExtra(BlockFlatsActivity.BLOCK_ID, blockId)
        intent.putExtra(mTARGET, blockId + "-" + 1)
        intent.putExtra(blockId, blockId)
        startActivity(intent)
      }

      ///////////////// show block
      blockView.findViewById<LinearLayout>(R.id.viewBlock)?.setOnClickListener {
        // Tapping the card opens the block screen with the id stored under both BLOCK_ID and
        // mTARGET.
        val bundle = Bundle()
        bundle.putString("BLOCK_ID", blockId)
        bundle.putString(mTARGET, blockId)
        val intent = Intent(context, BlockContainerActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
      }

      ///////////////// images
      val items = ArrayList<String>()
      // Only images that have a link are shown. The pager gets these links plus the block's
      // stocks, and both adapter callbacks open the block screen, one with the argument id and one
      // with the DTO id.
      for (item in success.images ?: emptyList()) {
        item.link?.let { items.add(it) }
      }
      blockView.findViewById<HDViewPager>(R.id.viewPagerImages)?.apply {
        adapter = ImagesPagerAdapter(
          blockView.context,
          success.stocks,
          items,
          {
            val intent = Intent(this@MapFragment.context, BlockContainerActivity::class.java)
            intent.putExtra("BLOCK_ID", blockId)
            this@MapFragment.startActivity(intent)
          },
          {
            val intent = Intent(this@MapFragment.context, BlockContainerActivity::class.java)
            intent.putExtra("BLOCK_ID", success.id)
            this@MapFragment.startActivity(intent)
          }
        )
      }
      // The indicator is attached only after the pager has its adapter.
      blockView.findViewById<HDViewPager>(R.id.viewPagerImages)?.also {
        blockView.findViewById<ScrollingPagerIndicator>(R.id.indicator)?.attachToPager(it)
      }
    }, { error ->
      networkError(error, { showBlock(blockId) }, false)
    })?.also { compositeDisposable.addDisposable(it) }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun showFlats(buildId: String?, blockId: String?) {
    // Stores the pair so onStart can repeat the call, and either id may be null. A building tap
    // passes only the build id, while a flat-marker tap or the start block passes only the block
    // id; showedBlock is left as it is.
    showedBuildId = buildId
    showedFlatBlockId = blockId

    // Uses the same pattern as showBlock: the previous sheet request is removed before this one
    // starts and is added on return.
    bottomSheetDisposable?.let { compositeDisposable.removeDisposable(it) }
    bottomSheetDisposable = TrendApi().apartments.getApartmentsListForMap(
      buildId, blockId,
      { resultLastApartments ->
        val v = view ?: return@getApartmentsListForMap
        val frameLayout = v.findViewById<FrameLayout>(ru.minezo.realty.map.R.id.bottomSheetContent)
        frameLayout.removeAllViews()
        val flatsListView = LayoutInflater.from(v.context)
          .inflate(R.layout.template_empty_recycler, frameLayout, false)
        frameLayout.addView(flatsListView)

        // Collapses the sheet to the same 60% peek height as the block card.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior?.let { behavior ->
          behavior.setPeekHeight(
            ((requireView().findViewById<MapView>(R.id.mapView)?.height ?: 100) * 0.6).toInt(),
            true
          )
        }

        flatsListView.findViewById<RecyclerView>(R.id.recyclerViewFree)
          .layoutManager = LinearLayoutManager(v.context)
        // The list adapter receives the results and three callbacks that do nothing.
        flatsListView.findViewById<RecyclerView>(R.id.recyclerViewFree).adapter =
          FlatListMapAdapter(
            resultLastApartments.results,
            { },
            { },
            { }
          )
      }, { error ->
        networkError(error, { showFlats(buildId, blockId) }, true)
      }
    )?.also {
      compositeDisposable.addDisposable(it)
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun notifyFragmentUpdate() {
    // Refreshes the subtitle and the filter badge, then reloads the markers. The badge shows the
    // number of active filter tags and is hidden when there are none or the list is null.
    setSubTitle()

    FilterHelper.instance.getFiltersTarget()?.getTagsInfo((activity as BaseActivity).ta)?.let {
      if (it.size > 0) {
        view?.findViewById<TextView>(R.id.txtFiltersCount)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.txtFiltersCount)?.text = it.size.toString()
      } else {
        view?.findViewById<TextView>(R.id.txtFiltersCount)?.visibility = View.GONE
      }
    } ?: run {
      view?.findViewById<TextView>(R.id.txtFiltersCount)?.visibility = View.GONE
    }

    loadData()
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun loadBlocksData() {
    // Fetches blocks for the current filters. The title and subtitle update even when the view or
    // map is gone, but marker work needs both, and any failure retries the whole loadData.
    TrendApi().apartments.getBlocksForMap({ blocks ->
      //////////////////////////// Show count
      if ((blocks.apartmentsCount ?: 0) == 0) {
        view?.findViewById<TextView>(R.id.txtTitle)?.text = "0 квартир"
      } else {
        view?.findViewById<TextView>(R.id.txtTitle)?.text =
          "${DecimalFormat("#,###").format(blocks.apartmentsCount)}" +
              " ${
                when (calleren.utils.Utils.getPluralID(blocks.apartmentsCount ?: 0)) {
                  0 -> "квартир"
                  1 -> "квартира"
                  2 -> "квартиры"
                  else -> "квартир"
                }
              } в ${DecimalFormat("#,###").format(blocks.blockCount)} ЖК"
      }

      setSubTitle()

      // If the view is gone or the map is not ready yet, only the title and subtitle are updated.
      if (view == null) return@getBlocksForMap
      val mMapBox = mapBox ?: return@getBlocksForMap
      mMapBox.style?.let { style ->
        //////////////////////////// Remove markers source
        if (style.getSource("block-markers-source") != null) {
          style.removeSource("block-markers-source")
        }

        //////////////////////////// Bounds of the markers
        var minLatitude: Double? = null
        var maxLatitude: Double? = null
        var minLongitude: Double? = null
        var maxLongitude: Double? = null

        //////////////////////////// Marker
        val blocksList = ArrayList<Feature>()
        // Each result becomes a point feature carrying its id, coordinates, flat count and the
        // server's visited flag, and every marker starts deselected. Latitude and longitude must
        // be non-null, or the !! throws.
        for (item in blocks.results) {
          val singleFeature = Feature.fromGeometry(
            Point.fromLngLat(item.longitude!!, item.latitude!!)
          )
          singleFeature.addStringProperty("block_id", item.id)
          singleFeature.addNumberProperty("lat", item.latitude)
          singleFeature.addNumberProperty("lon", item.longitude)
          singleFeature.addNumberProperty("flatCount", item.apartCount)
          singleFeature.addStringProperty("selected", "false")
          singleFeature.addStringProperty("visited", if (item.clicked) "true" else "false")
          blocksList.add(singleFeature)

          // The first point sets all four bounds, and each later point widens them. Example:
          // points at (59.9, 30.3) and (60.0, 30.5) give latitude 59.9–60.0 and longitude
          // 30.3–30.5.
          if (minLatitude == null) {
            minLatitude = item.latitude
            minLongitude = item.longitude
            maxLatitude = item.latitude
            maxLongitude = item.longitude
          }
          if (item.latitude!! < minLatitude!!) minLatitude = item.latitude
          if (item.latitude!! > maxLatitude!!) maxLatitude = item.latitude
          if (item.longitude!! < minLongitude!!) minLongitude = item.longitude
          if (item.longitude!! > maxLongitude!!) maxLongitude = item.longitude
        }

        // No results leave the camera where it is. A single distinct location jumps to zoom 15
        // instead of fitting a zero-size box; otherwise the box is fitted with 40 dp padding over
        // 600 ms.
        if (minLatitude != null) {
          if (minLatitude == maxLatitude && minLongitude == maxLongitude) {
            val position = CameraPosition.Builder()
              .target(LatLng(minLatitude, minLongitude!!))
              .zoom(15.0).build()
            mMapBox.moveCamera(CameraUpdateFactory.newCameraPosition(position))
          } else {
            val newBounds = LatLngBounds.Builder()
              .include(LatLng(minLatitude, maxLongitude!!))
              .include(LatLng(maxLatitude!!, minLongitude!!))
              .include(LatLng(minLatitude, minLongitude))
              .include(LatLng(maxLatitude, maxLongitude))
              .build()
            mMapBox.animateCamera(CameraUpdateFactory.newLatLngBounds(newBounds, getPx(40f).toInt()), 600)
          }
        }

        // Kept for the click listener and the sheet callback, which change it and send it again.
        markersFeature = FeatureCollection.fromFeatures(blocksList)

        // Points cluster up to zoom 12 within a 50 px radius; above zoom 12 every block is its own
        // marker.
        val source = GeoJsonSource(
          "block-markers-source",
          markersFeature,
          GeoJsonOptions()
            .withCluster(true)
            .withClusterMaxZoom(12)
            .withClusterRadius(50)
        )

        style.getSourceAs<GeoJsonSource>("block-markers-source")?.let {
          it.setGeoJson(FeatureCollection.fromFeatures(blocksList))
        } ?: run {
          style.addSource(source)
        }

        // Clusters are drawn as circles filtered to features that have point_count, the count
        // layer prints each cluster's point_count, and the marker layer takes only features
        // without point_count.
        val layerBlockMarkers = CircleLayer("cluster-block", "block-markers-source")
        layerBlockMarkers.setProperties(
          PropertyFactory.circleColor(ContextCompat.getColor(requireContext(), R.color.map_cluster)),
          PropertyFactory.circleRadius(20f),
          PropertyFactory.circleOpacity(0.8f)
        )
        layerBlockMarkers.setFilter(Expression.has("point_count"))
        if (mapBox?.style?.getLayer("cluster-block") != null) mapBox?.style?.removeLayer("cluster-block")
        mapBox?.style?.addLayer(layerBlockMarkers)


        val layerMarkerText = SymbolLayer("count", "block-markers-source")
        layerMarkerText.setProperties(
          PropertyFactory.textField("{point_count}"),
          PropertyFactory.textSize(13f),
          PropertyFactory.textColor(Color.WHITE)
        )
        if (mapBox?.style?.getLayer("count") != null) mapBox?.style?.removeLayer("count")
        mapBox?.style?.addLayer(layerMarkerText)

        // The icon is chosen by a match. A selected value of "true" gives the selected image,
        // "false" falls through to visited to pick the visited or unselected image, and any other
        // or missing value gives the unselected one. Icons are anchored at the bottom, scaled by
        // 1.4 and allowed to overlap.
        val layerBlocks = SymbolLayer("block-markers-layer", "block-markers-source")
          .withProperties(
            PropertyFactory.iconImage(
              Expression.match(
                Expression.get("selected"),
                Expression.literal("unselected-marker-block"),
                Expression.stop("true", "selected-marker-block"),
                Expression.stop(
                  "false",
                  Expression.match(
                    Expression.get("visited"),
                    Expression.literal("unselected-marker-block"),
                    Expression.stop("true", "visited-marker-block"),
                    Expression.stop("false", "unselected-marker-block")
                  )
                )
              )
            )
          )
          .withProperties(
            PropertyFactory.iconAnchor("bottom")
          )
          .withProperties(
            PropertyFactory.iconAllowOverlap(true)
          )
          .withProperties(
            PropertyFactory.iconSize(1.4f)
          )
        layerBlocks.setFilter(Expression.not(Expression.has("point_count")))

        // Each layer is removed before it is added again, because adding a layer whose id already
        // exists in the style fails.
        if (mapBox?.style?.getLayer("block-markers-layer") != null) {
          mapBox?.style?.removeLayer("block-markers-layer")
        }
        mapBox?.style?.addLayer(layerBlocks)
      }

      /////
      ///// Show block if needed
      ///// On start mode open block from main page
      /////
      if (activity is MainActivity || activity == null)
        (activity as? MainActivity)?.startMapBlockId?.let {
          // A block id left by MainActivity opens its card once, after the markers are built, and
          // clearing it stops later reloads from opening it again. In this loader the check runs
          // even when no style is loaded.
          showBlock(it)
          (activity as? MainActivity)?.startMapBlockId = null
        }
    }, { error ->
      networkError(error, { loadData() })
    })
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun loadFlatsData() {
    // Makes the same fetch as loadBlocksData and is used in flat mode, but it builds
    // flat-markers-source with a summed flat count per cluster and a label on each marker. Its
    // title always uses one word form and has no zero case.
    TrendApi().apartments.getBlocksForMap({ blocks ->
      //////////////////////////// Show count
      view?.findViewById<TextView>(R.id.txtTitle)?.text =
        "${DecimalFormat("#,###").format(blocks.apartmentsCount ?: 0)} квартир в ${
          DecimalFormat(
            "#,###"
          ).format(blocks.blockCount)
        } ЖК"

      setSubTitle()

      if (view == null) return@getBlocksForMap
      val mMapBox = mapBox ?: return@getBlocksForMap
      mMapBox.style?.let { style ->
        //////////////////////////// Remove markers source
        if (style.getSource("flat-markers-source") != null) {
          style.removeSource("flat-markers-source")
        }

        //////////////////////////// Bounds of the markers
        var minLatitude: Double? = null
        var maxLatitude: Double? = null
        var minLongitude: Double? = null
        var maxLongitude: Double? = null

        //////////////////////////// Marker
        val blocksList = ArrayList<Feature>()
        for (item in blocks.results) {
          val singleFeature = Feature.fromGeometry(Point.fromLngLat(item.longitude!!, item.latitude!!))
          singleFeature.addStringProperty("block_id", item.id)
          singleFeature.addNumberProperty("lat", item.latitude)
          singleFeature.addNumberProperty("lon", item.longitude)
          singleFeature.addStringProperty("selected", "false")
          singleFeature.addNumberProperty("flatCount", item.apartCount)
          singleFeature.addStringProperty("visited", if (item.clicked) "true" else "false")
          blocksList.add(singleFeature)

          if (minLatitude == null) {
            minLatitude = item.latitude
            minLongitude = item.longitude
            maxLatitude = item.latitude
            maxLongitude = item.longitude
          }
          if (item.latitude!! < minLatitude!!) minLatitude = item.latitude
          if (item.latitude!! > maxLatitude!!) maxLatitude = item.latitude
          if (item.longitude!! < minLongitude!!) minLongitude = item.longitude
          if (item.longitude!! > maxLongitude!!) maxLongitude = item.longitude
        }

        if (minLatitude != null) {
          if (minLatitude == maxLatitude && minLongitude == maxLongitude) {
            val position = CameraPosition.Builder()
              .target(LatLng(minLatitude, minLongitude!!))
              .zoom(15.0).build()
            mMapBox.moveCamera(CameraUpdateFactory.newCameraPosition(position))
          } else {
            val newBounds = LatLngBounds.Builder()
              .include(LatLng(minLatitude, maxLongitude!!))
              .include(LatLng(maxLatitude!!, minLongitude!!))
              .include(LatLng(minLatitude, minLongitude))
              .include(LatLng(maxLatitude, maxLongitude))
              .build()
            mMapBox.animateCamera(CameraUpdateFactory.newLatLngBounds(newBounds, getPx(40f).toInt()), 600)
          }
        }

        markersFeature = FeatureCollection.fromFeatures(blocksList)

        // Clusters also carry clustFlatCount, the sum of their features' flatCount, and the count
        // layer prints it. For example, blocks with 3 and 5 flats in one cluster show 8, where the
        // block loader would show the point count 2.
        val source = GeoJsonSource(
          "flat-markers-source",
          markersFeature,
          GeoJsonOptions()
            .withCluster(true)
            .withClusterMaxZoom(12)
            .withClusterRadius(50)
            .withClusterProperty("clustFlatCount", Expression.literal("+"), Expression.get("flatCount"))
        )

        style.getSourceAs<GeoJsonSource>("flat-markers-source")?.setGeoJson(
          FeatureCollection.fromFeatures(blocksList)
        ) ?: run {
          style.addSource(source)
        }

        val layerBlockMarkers = CircleLayer("cluster-block", "flat-markers-source")
        layerBlockMarkers.setProperties(
          PropertyFactory.circleColor(ContextCompat.getColor(requireContext(), R.color.map_cluster)),
          PropertyFactory.circleRadius(20.0f),
          PropertyFactory.circleOpacity(0.8f)
        )
        layerBlockMarkers.setFilter(Expression.has("point_count"))
        if (mapBox?.style?.getLayer("cluster-block") != null) mapBox?.style?.removeLayer("cluster-block")
        mapBox?.style?.addLayer(layerBlockMarkers)


        val layerMarkerText = SymbolLayer("count", "flat-markers-source")
        layerMarkerText.setProperties(
          PropertyFactory.textField("{clustFlatCount}"),
          PropertyFactory.textSize(13f),
          PropertyFactory.textColor(Color.WHITE)
        )
        if (mapBox?.style?.getLayer("count") != null) mapBox?.style?.removeLayer("count")
        mapBox?.style?.addLayer(layerMarkerText)

        // Uses the same icon rule as the block markers, with the flat images at size 1.0. Each
        // marker also prints its flatCount, shifted 2.87 ems upward, and the label is placed even
        // where it overlaps other labels.
        val layerFlats = SymbolLayer("flat-markers-layer", "flat-markers-source")
          .withProperties(
            PropertyFactory.iconImage(
              Expression.match(
                Expression.get("selected"),
                Expression.literal("unselected-flat-marker"),
                Expression.stop("true", "selected-flat-marker"),
                Expression.stop(
                  "false",
                  Expression.match(
                    Expression.get("visited"),
                    Expression.literal("unselected-flat-marker"),
                    Expression.stop("true", "visited-flat-marker"),
                    Expression.stop("false", "unselected-flat-marker")
                  )
                )
              )
            )
          )
          .withProperties(
            PropertyFactory.iconAnchor("bottom")
          )
          .withProperties(
            PropertyFactory.iconAllowOverlap(true)
          )
          .withProperties(
            PropertyFactory.iconSize(1.0f)
          )
          .withProperties(
            PropertyFactory.textField(Expression.toString(Expression.get("flatCount")))
          )
          .withProperties(
            PropertyFactory.textSize(13f)
          )
          .withProperties(
            PropertyFactory.textColor(Color.WHITE)
          )
          .withProperties(
            PropertyFactory.textKeepUpright(true)
          )
          .withProperties(
            PropertyFactory.textAllowOverlap(true)
          )
          .withProperties(
            PropertyFactory.textIgnorePlacement(true)
          )
          .withProperties(
            PropertyFactory.iconAllowOverlap(true)
          )
          .withProperties(
            PropertyFactory.textOffset(arrayOf(0f, -2.87f))
          )

        layerFlats.setFilter(Expression.not(Expression.has("point_count")))

        if (mapBox?.style?.getLayer("flat-markers-layer") != null) {
          mapBox?.style?.removeLayer("flat-markers-layer")
        }
        mapBox?.style?.addLayer(layerFlats)

        //////////////////////////// Show block if needed
        if (activity is MainActivity || activity == null)
          (activity as? MainActivity)?.startMapBlockId?.let {
            // Here the start block opens as a flat list for the whole block rather than as a card,
            // and only when a style is loaded.
            showFlats(null, it)
            (activity as? MainActivity)?.startMapBlockId = null
          }
      }
    }, { error ->
      networkError(error, { loadData() })
    })
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun updateBuildsOnMap() {
    // Switches which layer is visible: above SHOW_BUILD_LEVEL the buildings show and the flat
    // markers hide, otherwise the reverse. For example, zoom 14.5 shows buildings and 14.0 shows
    // flats. The block layer is not touched, and a layer that has not been added yet is skipped.
    mapBox?.cameraPosition?.let { position ->
      if (position.zoom > SHOW_BUILD_LEVEL) {
        mapBox?.style?.getLayer("build-markers-layer")?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
        mapBox?.style?.getLayer("flat-markers-layer")?.setProperties(PropertyFactory.visibility(Property.NONE))
      } else {
        mapBox?.style?.getLayer("build-markers-layer")?.setProperties(PropertyFactory.visibility(Property.NONE))
        mapBox?.style?.getLayer("flat-markers-layer")?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun getBuilds() {
    var isBlockMode = true
    // Buildings are fetched only in flat mode; this uses the same premise-type test as the rest of
    // the file.
    FilterHelper.instance.getFiltersTarget()?.premiseType?.forEach {
      if (it.crmId == "2") {
        isBlockMode = false
      }
    }
    // Builds are shown only in flats mode
    if (isBlockMode) return

    val zoomedBlocks = ArrayList<String>()
    mapBox?.let { mMapBox ->
      if (mMapBox.cameraPosition.zoom > SHOW_BUILD_LEVEL) {
        // A block qualifies when its stored coordinates lie inside the visible region and it has
        // no entry in loadedBlocks yet. Example: at zoom 15 with three blocks in view, one of them
        // already loaded, two ids are requested.
        for (item in markersFeature?.features() ?: emptyList()) {
          val itemPosition = LatLng(
            item.getNumberProperty("lat") as Double,
            item.getNumberProperty("lon") as Double
          )

          val currentPosition = mMapBox.projection.visibleRegion.latLngBounds
          if (itemPosition.latitude <= currentPosition.northEast.latitude
            && itemPosition.latitude >= currentPosition.southEast.latitude
            && itemPosition.longitude <= currentPosition.northEast.longitude
            && itemPosition.longitude >= currentPosition.northWest.longitude
            && loadedBlocks.containsKey(item.getStringProperty("block_id")).not()
          ) {
            zoomedBlocks.add(item.getStringProperty("block_id"))
          }
        }
      }

      // When there is nothing new the visibility is still refreshed, so zooming back out hides the
      // buildings without a request.
      if (zoomedBlocks.isEmpty()) {
        updateBuildsOnMap()
        return
      }

      // Empty lists are stored before the request so that camera moves during it do not ask for
      // the same blocks again; the error handler removes them so a later move can retry.
      for (item in zoomedBlocks) {
        loadedBlocks[item] = ArrayList()
      }

      TrendApi().apartments.getBuildsForMap(zoomedBlocks, { buildsDTOS ->
        for (item in buildsDTOS.list) {
          // Buildings whose block id is not in the map are dropped.
          loadedBlocks[item.blockId]?.add(item)
        }

        // The collection is rebuilt from every loaded block, not just this response, so earlier
        // buildings stay. Example: block A with 2 buildings from an earlier call and block B with
        // 3 now give 5 features. A building without a centre is placed at 0, 0, and every building
        // starts deselected, so a selection made before the rebuild is not kept.
        val blocksList = ArrayList<Feature>()
        for (block in loadedBlocks) {
          for (item in block.value) {
            val singleFeature = Feature.fromGeometry(
              Point.fromLngLat(
                item.geometryCenter?.lng ?: 0.0,
                item.geometryCenter?.lat ?: 0.0
              )
            )
            singleFeature.addStringProperty("block_id", item.blockId)
            singleFeature.addStringProperty("build_id", item.id)
            singleFeature.addNumberProperty("lat", item.geometryCenter?.lat ?: 0.0)
            singleFeature.addNumberProperty("lon", item.geometryCenter?.lng ?: 0.0)
            singleFeature.addStringProperty("selected", "false")
            singleFeature.addNumberProperty("flatCount", item.apartmentsCount)
            singleFeature.addStringProperty("visited", if (item.clicked) "true" else "false")
            blocksList.add(singleFeature)
          }
        }
        buildsFeature = FeatureCollection.fromFeatures(blocksList)
        // The source is updated in place when it exists; otherwise it is created without
        // clustering.
        mMapBox.style?.getSourceAs<GeoJsonSource>("build-markers-source")?.let {
          it.setGeoJson(buildsFeature)
        } ?: run {
          val source = GeoJsonSource(
            "build-markers-source",
            buildsFeature,
            GeoJsonOptions()
              .withCluster(false)
          )
          mMapBox.style?.addSource(source)
        }

        // Uses the flat marker images and labels each building with its apartment count, laid out
        // like the flat marker layer.
        val layerBuilds = SymbolLayer("build-markers-layer", "build-markers-source")
          .withProperties(
            PropertyFactory.iconImage(
              Expression.match(
                Expression.get("selected"),
                Expression.literal("unselected-flat-marker"),
                Expression.stop("true", "selected-flat-marker"),
                Expression.stop(
                  "false",
                  Expression.match(
                    Expression.get("visited"),
                    Expression.literal("unselected-flat-marker"),
                    Expression.stop("true", "visited-flat-marker"),
                    Expression.stop("false", "unselected-flat-marker")
                  )
                )
              )
            )
          )
          .withProperties(
            PropertyFactory.iconAnchor("bottom")
          )
          .withProperties(
            PropertyFactory.iconAllowOverlap(true)
          )
          .withProperties(
            PropertyFactory.iconSize(1.0f)
          )
          .withProperties(
            PropertyFactory.textField(Expression.toString(Expression.get("flatCount")))
          )
          .withProperties(
            PropertyFactory.textSize(13f)
          )
          .withProperties(
            PropertyFactory.textColor(Color.WHITE)
          )
          .withProperties(
            PropertyFactory.textKeepUpright(true)
          )
          .withProperties(
            PropertyFactory.textAllowOverlap(true)
          )
          .withProperties(
            PropertyFactory.textIgnorePlacement(true)
          )
          .withProperties(
            PropertyFactory.iconAllowOverlap(true)
          )
          .withProperties(
            PropertyFactory.textOffset(arrayOf(0f, -2.87f))
          )

        // Removed before it is re-added for the same reason as the other layers: an id can appear
        // only once in the style.
        if (mMapBox.style?.getLayer("build-markers-layer") != null) {
          mMapBox.style?.removeLayer("build-markers-layer")
        }
        mMapBox.style?.addLayer(layerBuilds)

        ////// Show visible
        updateBuildsOnMap()
      }, { error ->
        zoomedBlocks.forEach { loadedBlocks.remove(it) }
        networkError(error, { getBuilds() }, false)
      })?.also {
        addDisposable(it)
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  private fun enableLocationComponent(loadedMapStyle: Style) {
    // Needs a context and a loaded style. With location permission it enables the component with
    // tracking gestures and compass render mode; otherwise it requests permission again under
    // ALL_PERMISSION.
    context?.let { context ->
      // Check if permissions are enabled and if not request
      if (PermissionsManager.areLocationPermissionsGranted(context)) {

        // Create and customize the LocationComponent's options
        val customLocationComponentOptions = LocationComponentOptions.builder(context)
          .trackingGesturesManagement(true)
          .build()

        val locationComponentActivationOptions = LocationComponentActivationOptions.builder(context, loadedMapStyle)
          .locationComponentOptions(customLocationComponentOptions)
          .build()

        // Get an instance of the LocationComponent and then adjust its settings
        mapBox?.locationComponent?.apply {

          // Activate the LocationComponent with options
          activateLocationComponent(locationComponentActivationOptions)

          // Enable to make the LocationComponent visible
          isLocationComponentEnabled = true

          // Set the LocationComponent's render mode
          renderMode = RenderMode.COMPASS
        }
      } else {
        permissionsManager = PermissionsManager(this)
        requestPermissions(
          arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
          ), ALL_PERMISSION
        )
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onExplanationNeeded(permissionsToExplain: MutableList<String>) {
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onPermissionResult(granted: Boolean) {
    // Only a grant enables location; a denial leaves the map without a location marker.
    if (granted) {
      mapBox?.style?.let { enableLocationComponent(it) }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    // Checks the current fine-location permission rather than grantResults, so a grant of coarse
    // location alone does not enable the component. A null context compares unequal, and nothing
    // happens.
    if (requestCode == ALL_PERMISSION) {
      if (context?.let {
          ActivityCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
        } == PackageManager.PERMISSION_GRANTED) {
        mapBox?.style?.let { enableLocationComponent(it) }
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  private val ALL_PERMISSION = 1

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  private fun toggleFavorite(
    success: BlockSearchApiDTO.BlockSearchBlockDTO,
    blockView: FrameLayout,
    v: View,
    fragment: MapFragment
  ) {
    // Toggling a favourite updates the icon before the server answers. Adding logs an analytics
    // event, requests the add and reverts the icon on failure; removing logs an event, clears the
    // icon at once and sends the stored favoriteId, or an empty string when there is none.
    if (!success.isFavorite) {
      blockView.findViewById<ImageView>(R.id.imgFavorite)?.setImageDrawable(
        ContextCompat.getDrawable(
          v.context,
          R.drawable.ic_favorite_selected
        )
      )

      (fragment.activity as BaseActivity?)?.firebaseAnalytics?.logEvent("add_to_favorites") {
        param("section", CallFromEnum.MAP_PAGE.name)
        FireBaseAnalyticsHelper.addDefaultParams(this)
        param("item_from", CallFromEnum.MAP_PAGE.name)
        param("content_type", CallFromEnum.BLOCK_PAGE.name)
        success.name?.let { param("block_name", it) }
      }

      // Add to favorite
      fragment.compositeDisposable.addDisposable(
        TrendApi().apartments.addBlockToFavorite(success.id ?: "", {
          // Changing the flag on the shared DTO makes the next tap on the same card take the other
          // branch, which removes the favourite by the id the server gave.
          success.isFavorite = true
          success.favoriteId = it
        }, {
          // After a failed add the icon returns to unselected and isFavorite stays false, so the
          // next tap tries to add again.
          blockView.findViewById<ImageView>(R.id.imgFavorite)?.setImageDrawable(
            ContextCompat.getDrawable(
              v.context,
              R.drawable.ic_favorite_unselected_dark
            )
          )
        })
      )
    } else {
      (fragment.activity as BaseActivity?)?.firebaseAnalytics?.logEvent("del_favorites") {
        param("section", CallFromEnum.MAP_PAGE.name)
        FireBaseAnalyticsHelper.addDefaultParams(this)
        param("item_from", CallFromEnum.MAP_PAGE.name)
        param("content_type", CallFromEnum.BLOCK_PAGE.name)
        success.name?.let { param("block_name", it) }
      }
      blockView.findViewById<ImageView>(R.id.imgFavorite)?.setImageDrawable(
        ContextCompat.getDrawable(
          v.context,
          R.drawable.ic_favorite_unselected_dark
        )
      )

      fragment.compositeDisposable.addDisposable(
        TrendApi().apartments.removeBlockFromFavorite(
          success.favoriteId ?: ""
        ) {
          // isFavorite changes only after a successful removal; until then another tap takes this
          // branch again.
          success.isFavorite = false
        }
      )
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  class GeoJsonGeometryPoint {
    /**
     * GeoJSON point coordinates list longitude first, so the cluster tap reads index 1 as latitude
     * and index 0 as longitude.
     */
    @SerializedName("coordinates")
    var coordinates: ArrayList<Double>? = null

    /**
     * Filled by Gson from the geometry JSON; the cluster tap reads only the coordinates.
     */
    @SerializedName("type")
    var type: String? = null
  }
}
