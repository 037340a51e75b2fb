/*
 * Singleton facade for the map screen. It places the Mapbox map and resource maps into a shared
 * ResHelperStore, which showInitPosition and every helper read. It then builds one helper per
 * start call: a multiple-map helper for all blocks, a single-map helper for one block or a
 * close-map helper for an apartment. Clicks, camera changes and visibility toggles go to whichever
 * helpers are currently set. Helpers are only ever replaced, never cleared, so after several modes
 * more than one can be non-null and each receives a forwarded click.
 */
package ru.minezo.realty.map.domain.mapService

import android.graphics.drawable.Drawable

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import ru.minezo.realty.core.utils.MapCurrentScreen
import ru.minezo.realty.map.domain.MapMode
import ru.minezo.realty.map.domain.mapService.modehelpers.closemap.CloseMapHelper
import ru.minezo.realty.map.domain.mapService.modehelpers.closemap.CommonCloseMapHelper
import ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.MultipleMapHelper
import ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.blocks.BlocksMultipleMapHelper
import ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.blocks.IBlocksMultipleHelper
import ru.minezo.realty.map.domain.mapService.modehelpers.singlemap.SingleMapHelper
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import ru.minezo.realtympp.calleren.api.map.Coordinates
import ru.minezo.realtympp.calleren.api.map.MapBlockInfo
import ru.minezo.realtympp.calleren.api.map.NearPlace
import ru.minezo.realtympp.calleren.api.map.model.MapBlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.InfrastructureDataApiDTO
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.POIType
import ru.minezo.realtympp.calleren.api.model.GeoBuildingsApiDTO

@Singleton
class MapBoxManager @Inject constructor(
    private val resHelper: ResHelperStore
) {
    /**
     * Reads through to the store, so it is the same map instance the helpers draw on.
     */
    val mapboxMap get() = resHelper.mapboxMap

    /**
     * Each helper field is set only by its start method and stays set until the next start of that
     * kind.
     */
    private var multipleMapHelper: MultipleMapHelper? = null
    private var singleMapHelper: SingleMapHelper? = null

    private var closeMapHelper: CloseMapHelper? = null

    /**
     * Stored in ResHelperStore rather than here, so helpers holding the store see the same mode.
     */
    var mapMode: MapMode
        get() = resHelper.mapMode
        set(value) {
            resHelper.mapMode = value
        }
    /**
     * Default MutableSharedFlow with no replay: a value emitted while nobody collects is dropped,
     * so the screen must collect before a helper emits.
     */
    private val _showDetailsFlow =
        MutableSharedFlow<List<Pair<String, String>>>()
    val showDetailsFlow: SharedFlow<List<Pair<String, String>>>
        get() = _showDetailsFlow.asSharedFlow()

    /**
     * Overwrites every store field on each call; helpers created earlier keep reading the store,
     * so they see the new values.
     */
    fun initWithResources(
        mapboxMap: MapboxMap,
        drawables: Map<String, Drawable>,
        colors: Map<String, Int>,
        strings: Map<String, String>,
        constants: Map<String, Double>
    ) {
        resHelper.mapboxMap = mapboxMap
        resHelper.drawables = drawables
        resHelper.colors = colors
        resHelper.strings = strings
        resHelper.constants = constants
    }

    /**
     * Any city other than TrendApi.cityMoscow falls through to the second coordinate pair.
     */
    fun showInitPosition() {
        with(TrendApi()) {
            val coordinates = if (city == TrendApi.cityMoscow) {
                Coordinates(latitude = 55.7536274, longitude = 37.6192627)
            } else {
                Coordinates(latitude  = 59.9238667,  longitude = 30.3350637)
            }

            // EdgeInsets takes top, left, bottom, right, so the 500 top inset places the centre
            // point in the lower part of the view.
            CameraOptions.Builder()
                .center(Point.fromLngLat(coordinates.longitude, coordinates.latitude))
                .zoom(ZOOM_DEFAULT_LVL)
                .padding(EdgeInsets(500.0, 0.0, 0.0, 0.0))
                .build()
        }.let { resHelper.mapboxMap.setCamera(it) }
    }

    /**
     * The new helper draws at once through initMap; the previous one is dropped here without any
     * teardown call.
     */
    fun startAllBlocks(blocks: List<MapBlockSearchApiDTO.MapBlockSearchResultDTO>) {
        multipleMapHelper =
            BlocksMultipleMapHelper(resHelper, blocks, _showDetailsFlow).apply {
                initMap()
            }
    }

    fun startSingleBlock(
        block: MapBlockInfo,
        nearPlaceName: String,
        currentScreen: MapCurrentScreen
    ) {
        singleMapHelper = SingleMapHelper(
            resHelper, block, nearPlaceName, _showDetailsFlow, currentScreen
        ).apply { initMap() }
    }

    fun startApartment(apartmentData: ApartmentDetailApiDTO.ApartmentDetailDataDTO) {
        closeMapHelper = CommonCloseMapHelper(resHelper, apartmentData).apply { initMap() }
    }

    /**
     * With both a multiple and a single helper set, one click reaches both.
     */
    fun zoomAndShowDetailsIfNeeded(point: Point) {
        multipleMapHelper?.zoomAndShowDetailsIfNeeded(point)
        singleMapHelper?.onClick(point)
    }

    fun onNearPlaceClick(nearPlace: NearPlace) {
        singleMapHelper?.onNearPlaceClick(nearPlace)
    }

    fun moveToCoordinates(coordinates: Coordinates) {
        resHelper.mapboxMap.goToCoordinates(coordinates = coordinates, animateSmoothly = true)
    }

    /**
     * No-op unless the current multiple helper implements IBlocksMultipleHelper, as
     * BlocksMultipleMapHelper is used through that interface.
     */
    fun showLoadedBuildings(buildingsDTOs: List<GeoBuildingsApiDTO.GeoBuildingsDataDTO>) {
        (multipleMapHelper as? IBlocksMultipleHelper)?.showLoadedBuildings(buildingsDTOs)
    }

    fun setBlocksVisibility(isVisible: Boolean) {
        multipleMapHelper?.setBlocksVisibility(isVisible)
    }

    fun setBuildingsVisibility(isVisible: Boolean) {
        multipleMapHelper?.setBuildingsVisibility(isVisible)
    }

    /**
     * Returns an empty list before startAllBlocks has run.
     */
    fun getBlocksIdsLoLoad() = multipleMapHelper?.getBlocksIdsLoLoad() ?: listOf()

    fun onCameraChangedSingleBlockMode(shouldShowParkings: Boolean) {
        singleMapHelper?.onCameraChanged(shouldShowParkings)
    }

    /**
     * The same id is cleared both as a block marker and as a building polygon, so callers need not
     * know which kind it names.
     */
    fun unselectFeatureById(id: String) {
        multipleMapHelper?.setBlockMarkerSelected(id, isSelected = false)
        (multipleMapHelper as? IBlocksMultipleHelper)?.setBuildingPolygonSelected(
            id, isSelected = false
        )
    }

    fun updateInfrastructureLayers(type: POIType, isChecked: Boolean) {
        singleMapHelper?.updateInfrastructureLayers(type, isChecked)
    }

    /**
     * Only stores the list; nothing is redrawn here, and helpers pick it up from the store.
     */
    fun setPois(pois: List<InfrastructureDataApiDTO>) {
        resHelper.pois = pois
    }

}
