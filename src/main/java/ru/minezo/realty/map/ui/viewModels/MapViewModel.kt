/*
 * Drives the map screen: it reads the launch arguments from SavedStateHandle to pick the screen
 * and map mode, starts map loading through LoadMapUseCase, and forwards clicks, camera moves and
 * favorite actions to the map manager and the use cases. The points of interest loaded for the map
 * become one InfrastructureModel per type in poisItems. The selection methods change that list in
 * place and push it out as UpdateInfrastructure events. Loading states, detail dialogs and
 * favorite results are exposed as flows taken from the use cases and the manager. The
 * isShouldLoadMap flag keeps loading to once, until the filters screen is opened.
 */
package ru.minezo.realty.map.ui.viewModels

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.minezo.realty.core.di.BlockContainer
import ru.minezo.realty.core.di.Filters
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.MapCurrentScreen
import ru.minezo.realty.map.R
import ru.minezo.realty.map.domain.LoadingState
import ru.minezo.realty.map.domain.MapMode
import ru.minezo.realty.map.domain.mapService.MapBoxManager
import ru.minezo.realty.map.domain.usecase.AddBlockToFavoriteUseCase
import ru.minezo.realty.map.domain.usecase.GetInfrastructureUseCase
import ru.minezo.realty.map.domain.usecase.HandleCameraChangedUseCase
import ru.minezo.realty.map.domain.usecase.LoadBlockBuildingDetailUseCase
import ru.minezo.realty.map.domain.usecase.LoadMapUseCase
import ru.minezo.realty.map.domain.usecase.RemoveBlockFromFavoriteUseCase
import ru.minezo.realty.map.ui.fragments.infrastructure.adapteritems.InfrastructureModel
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.map.Coordinates
import ru.minezo.realtympp.calleren.api.map.NearPlace
import ru.minezo.realtympp.calleren.api.map.model.MapPinType
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.InfrastructureDataApiDTO
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.POIType
import ru.minezo.realtympp.calleren.helpers.FilterHelper

@HiltViewModel
class MapViewModel @Inject constructor(
    val router: IRouter,
    private val mapBoxManager: MapBoxManager,
    private val loadMapUseCase: LoadMapUseCase,
    private val loadBlockBuildingDetailUseCase: LoadBlockBuildingDetailUseCase,
    private val handleCameraChangedUseCase: HandleCameraChangedUseCase,
    private val getInfrastructureUseCase: GetInfrastructureUseCase,
    private val addBlockToFavoriteUseCase: AddBlockToFavoriteUseCase,
    private val removeBlockFromFavoriteUseCase: RemoveBlockFromFavoriteUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * One-shot messages for the UI; UpdateInfrastructure carries poisItems itself, the same list
     * instance the selection methods mutate.
     */
    sealed interface Event {
        data class UpdateInfrastructure(val list: List<InfrastructureModel>) : Event
    }

    /**
     * A rendezvous channel: each send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector, so a later subscriber never gets it
     * replayed.
     */
    private val eventChannel = Channel<Event>()
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * The MAIN start value is always replaced in init, by the saved "currentScreen" argument or
     * else by BLOCK.
     */
    var currentScreen = MapCurrentScreen.MAIN

    /**
     * True while a map load is pending; loadMapIfNeeded clears it and routeToAllFiltersScreen sets
     * it again.
     */
    private var isShouldLoadMap = true

    init {
        currentScreen = savedStateHandle.get<MapCurrentScreen>("currentScreen")
            ?: MapCurrentScreen.BLOCK
        setMapMode()
    }

    /**
     * Has no backing field, so the mode is stored only in MapBoxManager.
     */
    var mapMode: MapMode
        set(value) {
            mapBoxManager.mapMode = value
        }
        get() = mapBoxManager.mapMode

    /**
     * blockId wins over apartmentId: blockId "12" with apartmentId "7" gives SINGLE_BLOCK, a blank
     * blockId with apartmentId "7" gives APARTMENT, and both null or blank give ALL_BLOCKS.
     */
    fun setMapMode() {
        val blockId = savedStateHandle.get<String>("blockId")
        val apartmentId = savedStateHandle.get<String>("apartmentId")
        mapMode = when {
            !blockId.isNullOrBlank() -> MapMode.SINGLE_BLOCK
            !apartmentId.isNullOrBlank() -> MapMode.APARTMENT
            else -> MapMode.ALL_BLOCKS
        }
    }

    /**
     * Counts the tags of the main filter target; with no target or no tag list the result is 0.
     */
    fun getFiltersCount(): Int {
        return FilterHelper.instance.getFiltersTarget()?.getTagsInfo(
            TrendApi(),
            FilterHelper.MAIN_TARGET
        )?.size ?: 0
    }

    /**
     * Each call builds a new StateFlow that starts at Empty and collects the use case state only
     * while it has subscribers.
     */
    fun getMapLoadingState(): StateFlow<LoadingState> = loadMapUseCase.loadState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = LoadingState.Empty
    )

    fun getBottomDetailLoadingState(): StateFlow<LoadingState> = loadBlockBuildingDetailUseCase.loadState

    fun getShowBottomDialog(): SharedFlow<List<Pair<String, String>>> = mapBoxManager.showDetailsFlow

    /**
     * The mapping has side effects: each emitted POI list goes to the manager and is rebuilt into
     * poisItems, where every model starts selected again, so a new emission drops earlier
     * unchecked choices.
     */
    fun getInfrastructureItems(): StateFlow<List<InfrastructureModel>> = loadMapUseCase.pois.map { pois ->
        mapBoxManager.setPois(pois)
        poisItems = poisToModels(pois)
        poisItems
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = listOf()
    )

    /**
     * Assigned only in getInfrastructureItems; the other methods change isSelected on its elements
     * and never replace the list.
     */
    var poisItems: List<InfrastructureModel> = listOf()
        private set


    fun getBlockAddedToFavorite(): StateFlow<String?> = addBlockToFavoriteUseCase.blockAdded

    fun getBlockRemovedFromFavorite(): StateFlow<Boolean> = removeBlockFromFavoriteUseCase.blockRemoved

    fun initService(
        mapboxMap: MapboxMap,
        drawables: Map<String, Drawable>,
        colors: Map<String, Int>,
        strings: Map<String, String>,
        constants: Map<String, Double>
    ) {
        mapBoxManager.initWithResources(mapboxMap, drawables, colors, strings, constants)
    }

    /**
     * Loads at most once per pending flag, passing the block, near place, apartment and building
     * arguments plus the current screen; the flag is cleared after the use case call returns.
     */
    fun loadMapIfNeeded() {
        if (!isShouldLoadMap) return
        loadMapUseCase(
            savedStateHandle.get<String>("blockId"),
            savedStateHandle.get<String>("nearPlaceName"),
            savedStateHandle.get<String>("apartmentId"),
            currentScreen,
            savedStateHandle.get<String>("currentBuildingId")
        )
        isShouldLoadMap = false
    }

    fun loadBlockBuildingDetail(blockId: String, buildingId: String?) {
        loadBlockBuildingDetailUseCase(blockId, buildingId)
    }

    fun addBlockToFavorite(blockId: String) {
        addBlockToFavoriteUseCase(blockId)
    }

    fun removeBlockFromFavorite(favoriteId: String) {
        removeBlockFromFavoriteUseCase(favoriteId)
    }

    fun onMapClick(point: Point): Unit = mapBoxManager.zoomAndShowDetailsIfNeeded(point)

    /**
     * Logs APARTMENT_MAP_PAGE only for the apartment screen and BLOCK_MAP_PAGE for every other
     * screen, MAIN included, then lets the manager handle the place.
     */
    fun onNearPlaceClicked(nearPlace: NearPlace) {
        Metrics.map.nearbyPlaceClick(
            when (currentScreen) {
                MapCurrentScreen.APARTMENT -> CallFromEnum.APARTMENT_MAP_PAGE.name
                else -> CallFromEnum.BLOCK_MAP_PAGE.name
            }
        )
        mapBoxManager.onNearPlaceClick(nearPlace)
    }

    fun goToCoordinates(coordinates: Coordinates) = mapBoxManager.moveToCoordinates(coordinates)

    /**
     * Has an effect only while a load is pending, so it must run before loadMapIfNeeded clears the
     * flag.
     */
    fun showInitPositionIfNeeded() {
        if (isShouldLoadMap) mapBoxManager.showInitPosition()
    }

    fun onCameraChanged() {
        handleCameraChangedUseCase(false, savedStateHandle.get<String>("currentBuildingId"))
    }

    fun routeToBlockScreen(
        context: Context,
        blockId: String,
        buildingId: String?,
        parkingId: String?
    ) {
        // A building or parking card opens the screen of the block it belongs to.
        router.router.routeTo(context, BlockContainer(blockId))
    }

    fun routeToAllFiltersScreen(context: Context) {
        // Set before routing so that the next loadMapIfNeeded reloads the map after the filters
        // screen.
        isShouldLoadMap = true
        router.router.routeTo(
            context,
            Filters(
                CallFromEnum.MAP_PAGE
            )
        )
    }

    fun unselectMarkerFor(id: String) {
        mapBoxManager.unselectFeatureById(id)
    }

    /**
     * Keeps the first DTO of each type, orders the result by type and builds one selected model
     * per type. For example, SCHOOL, SHOP, SCHOOL gives one SCHOOL model and one SHOP model.
     * Because each type appears at most once, the find below matches at most one model.
     */
    private fun poisToModels(pois: List<InfrastructureDataApiDTO>): List<InfrastructureModel> =
        pois.distinctBy { it.type }.sortedBy { it.type }.map { poiModel ->
            InfrastructureModel(
                type = poiModel.type,
                iconResId = poiModel.iconRes,
                label = poiModel.type.label
            )
        }

    /**
     * Changes the model of that type (nothing if the type is absent) and updates its map layer
     * even when no model matched. It then sends the whole list so the UI can redraw the
     * checkboxes.
     */
    fun infrastructureTypeIsChecked(type: POIType, isChecked: Boolean) {
        poisItems.find { it.type == type }?.isSelected = isChecked
        mapBoxManager.updateInfrastructureLayers(type, isChecked)

        viewModelScope.launch {
            eventChannel.send(
                Event.UpdateInfrastructure(poisItems)
            )
        }
    }

    /**
     * Reapplies every stored selection to the map layers without changing poisItems or sending an
     * event.
     */
    fun updateInfrastructure() {
        poisItems.forEach { model ->
            mapBoxManager.updateInfrastructureLayers(model.type, model.isSelected)
        }
    }

    /**
     * Logs the click, then unselects every model and hides its layer before notifying the UI; with
     * an empty list only the metric and an empty event go out.
     */
    fun cleanAllInfrastructure() {
        cleanInfrastructureButtonClickMetrics()
        poisItems.forEach { model ->
            model.isSelected = false
            mapBoxManager.updateInfrastructureLayers(model.type, model.isSelected)
        }

        viewModelScope.launch {
            eventChannel.send(
                Event.UpdateInfrastructure(poisItems)
            )
        }
    }

    /**
     * The when has no else branch, so the compiler demands a branch for every POIType; UNKNOWN
     * yields -1 instead of a drawable id.
     */
    private val InfrastructureDataApiDTO.iconRes
        get() = when (type) {
            POIType.SCHOOL -> R.drawable.ic_book_open
            POIType.PHARMACY -> R.drawable.ic_pharmacy
            POIType.HOSPITAL -> R.drawable.ic_hospital
            POIType.SHOP -> R.drawable.ic_shopping_bag
            POIType.BUS_STATION -> R.drawable.ic_bus
            POIType.SUBWAY -> R.drawable.ic_metro
            POIType.KINDERGARTEN -> R.drawable.ic_buggy
            POIType.SPORT -> R.drawable.ic_fitness
            POIType.NEAR_BLOCKS -> R.drawable.ic_nearby_block
            POIType.RESTAURANT -> R.drawable.ic_coffee
            POIType.UNKNOWN -> -1
        }

    fun infrastructureButtonClickMetrics() {
        Metrics.map.infrastructureButtonClick(
            when (currentScreen) {
                MapCurrentScreen.APARTMENT -> CallFromEnum.APARTMENT_MAP_PAGE.name
                else -> CallFromEnum.BLOCK_MAP_PAGE.name
            }
        )
    }

    fun cleanInfrastructureButtonClickMetrics() {
        Metrics.map.infrastructureCleanButtonClick(
            when (currentScreen) {
                MapCurrentScreen.APARTMENT -> CallFromEnum.APARTMENT_MAP_PAGE.name
                else -> CallFromEnum.BLOCK_MAP_PAGE.name
            }
        )
    }

    /**
     * Sends null when nothing is selected, which is also the case when poisItems is empty. Sends a
     * single ALL when every type is selected, and otherwise the pin types of the selected models:
     * with five types and two selected, two pin types go out.
     */
    fun applyInfrastructureButtonClickMetrics() {
        val selected = poisItems.filter { it.isSelected }

        Metrics.map.infrastructureFiltersClick(
            section = when (currentScreen) {
                MapCurrentScreen.APARTMENT -> CallFromEnum.APARTMENT_MAP_PAGE.name
                else -> CallFromEnum.BLOCK_MAP_PAGE.name
            },
            filters = when {
                selected.isEmpty() -> null
                selected.size == poisItems.size -> listOf(MapPinType.ALL)
                else -> selected.map { it.type.pinType }
            }
        )
    }
}
