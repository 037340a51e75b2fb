/*
 * Loads one of three map views from the given identifiers, fetches its data from the backend
 * through callbacks, hands the result to MapBoxManager to draw, and publishes progress as
 * LoadingState through a StateFlow. The single-block path chains a second request for nearby
 * infrastructure and reports Success only after both requests succeed, storing the points in pois.
 * A failure on any path goes to one handler, which turns the error into LoadingState.Error.
 */
package ru.minezo.realty.map.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.minezo.realty.core.di.IBackend
import ru.minezo.realty.core.utils.MapCurrentScreen
import ru.minezo.realty.map.domain.LoadingState
import ru.minezo.realty.map.domain.mapService.MapBoxManager
import ru.minezo.realtympp.calleren.api.map.MapBlockInfo
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.InfrastructureDataApiDTO

import calleren.api.model.BaseError

class LoadMapUseCase @Inject constructor(
    private val backend: IBackend,
    private val mapBoxManager: MapBoxManager,
) {
    private val _loadState = MutableStateFlow<LoadingState>(LoadingState.Empty)
    val loadState: StateFlow<LoadingState> = _loadState

    /**
     * Written only on the single-block path, so after an apartment or full-map load it still holds
     * the points from the last block load, or the empty list.
     */
    private val _pois = MutableStateFlow<List<InfrastructureDataApiDTO>>(emptyList())

    val pois: StateFlow<List<InfrastructureDataApiDTO>> = _pois.asStateFlow()

    operator fun invoke(
        blockId: String?,
        nearPlaceName: String?,
        apartmentId: String?,
        currentScreen: MapCurrentScreen,
        currentBuildingId: String?
    ) {
        // Observers see Loading from here until a callback replaces it with Success or Error.
        _loadState.value = LoadingState.Loading
        // A non-blank blockId takes priority over apartmentId, and a blank value counts as absent;
        // for example, blockId "" with apartmentId "7" loads the apartment map. A null
        // nearPlaceName is passed on as an empty string.
        when {
            !blockId.isNullOrBlank() -> loadSingleBlockMap(blockId, nearPlaceName.orEmpty(), currentScreen, currentBuildingId)
            !apartmentId.isNullOrBlank() -> loadApartmentMap(apartmentId)
            else -> loadFullMap()
        }
    }

    private fun loadApartmentMap(apartmentId: String) {
        backend.api.map.getFlatFullDetail(
            flatId = apartmentId,
            success = { result ->
                mapBoxManager.startApartment(result)
                _loadState.value = LoadingState.Success(result)
            },
            exception = ::handleLoadError
        )
    }

    private fun loadFullMap() {
        backend.api.map.getBlocksForMap(
            success = { result ->
                mapBoxManager.startAllBlocks(result.results)
                _loadState.value = LoadingState.Success(result)
            },
            exception = ::handleLoadError
        )
    }

    private fun loadSingleBlockMap(
        blockId: String,
        nearPlaceName: String,
        currentScreen: MapCurrentScreen,
        currentBuildingId: String? = null
    ) {
        // The block is drawn as soon as its details arrive, but the state stays Loading until the
        // infrastructure request finishes; that request is centred on the complex's coordinates.
        backend.api.map.getMapDetailForBlockId(
            blockId = blockId,
            buildingId = currentBuildingId,
            success = { result ->
                mapBoxManager.startSingleBlock(result, nearPlaceName, currentScreen)
                loadSingleBlockInfrastructure(
                    lat = result.complexInfo.geometry.latitude,
                    lng = result.complexInfo.geometry.longitude,
                    blockId = blockId,
                    mapBlockInfo = result
                )
            },
            exception = ::handleLoadError
        )
    }

    private fun loadSingleBlockInfrastructure(
        lat: Double,
        lng: Double,
        blockId: String,
        mapBlockInfo: MapBlockInfo
    ) {
        backend.api.map.getMapInfrastructure(
            lat = lat,
            lon = lng,
            blockId = blockId,
            success = { pois ->
                _pois.value = pois
                _loadState.value = LoadingState.Success(mapBlockInfo)
            },
            exception = ::handleLoadError
        )
    }

    /**
     * The message goes through toString, so the Error state always carries a String.
     */
    private fun handleLoadError(e: BaseError) {
        _loadState.value = LoadingState.Error(e.errorMessage.toString())
    }
}
