/*
 * Reacts to a camera change by choosing which map layers to show from the mode and zoom.
 * Single-block mode is handed to the map manager. Otherwise, above zoom 15 building outlines
 * replace block markers, and building outlines are fetched for blocks that still need them. At 15
 * and below, block markers return.
 */
package ru.minezo.realty.map.domain.usecase

import android.util.Log

import javax.inject.Inject

import ru.minezo.realty.core.di.IBackend
import ru.minezo.realty.map.domain.MapMode
import ru.minezo.realty.map.domain.mapService.MapBoxManager
import ru.minezo.realtympp.calleren.api.map.model.toModel

private const val TAG = "HandleNewZoomUseCase"

class HandleCameraChangedUseCase @Inject constructor(
    private val backend: IBackend,
    private val mapBoxManager: MapBoxManager
) {

    /**
     * shouldShowParkings only matters in single-block mode; currentBuildingId is only forwarded to
     * building-outline requests.
     */
    operator fun invoke(shouldShowParkings: Boolean = false, currentBuildingId: String? = null) {
        mapBoxManager.apply {
            val zoom = mapboxMap.cameraState.zoom

            if (mapMode == MapMode.SINGLE_BLOCK) {
                onCameraChangedSingleBlockMode(shouldShowParkings)
                return
            }

            // Strictly greater: at exactly 15.0 blocks stay visible and nothing is loaded.
            if (zoom > 15.0) {
                // Loading is asynchronous, so outlines appear later as responses arrive, while the
                // layer visibility switches right away.
                loadBlockBuildingsIfNeeded(currentBuildingId)
                setBuildingsVisibility(true)
                setBlocksVisibility(false)
            } else {
                setBuildingsVisibility(false)
                setBlocksVisibility(true)
            }
        }
    }

    /**
     * Загрузить контуры домов только если текущий режим - [MapMode.ALL_BLOCKS]
     */
    private fun loadBlockBuildingsIfNeeded(currentBuildingId: String?) {
        mapBoxManager.apply {
            val blocksIdsToLoad = getBlocksIdsLoLoad()
            // Nothing left to fetch means no requests, which happens once every block's outlines
            // are already loaded.
            if (blocksIdsToLoad.isEmpty()) return
            when (mapMode) {
                MapMode.ALL_BLOCKS -> loadBuildings(blocksIdsToLoad, currentBuildingId)
                else -> Unit
            }
        }

    }

    /**
     * Sends one request per block id. Each success renders its block alone as a one-element list,
     * so outlines appear block by block. A failure is only logged and does not stop the other
     * blocks.
     */
    private fun loadBuildings(blocksIdsToLoad: List<String>, currentBuildingId: String?) {
        for (blockId in blocksIdsToLoad) {
            backend.api.map.getMapDetailForBlockId(
                blockId,
                currentBuildingId,
                { blockInfo ->
                    val block = blockInfo.complexInfo.toModel()
                    mapBoxManager.showLoadedBuildings(listOf(block))
                },
                { error ->
                    Log.w(
                        TAG, "Block geoData loading error: ${error.errorMessage}"
                    )
                }
            )
        }
    }
}
