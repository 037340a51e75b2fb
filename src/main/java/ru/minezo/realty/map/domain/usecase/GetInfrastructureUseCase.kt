/*
 * Fetches points of interest around a coordinate for one block and keeps the latest list in a
 * state flow that observers collect.
 */
package ru.minezo.realty.map.domain.usecase

import android.util.Log

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.minezo.realty.core.di.IBackend
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.InfrastructureDataApiDTO

class GetInfrastructureUseCase @Inject constructor(
    private val backend: IBackend
) {

    /**
     * Starts empty; a failed request only logs a warning, so the previously shown list stays
     * rather than being cleared.
     */
    private val _pois = MutableStateFlow<List<InfrastructureDataApiDTO>>(emptyList())
    val pois = _pois.asStateFlow()

    /**
     * Results arrive through callbacks, so if calls overlap, the response that returns last
     * decides the list.
     */
    operator fun invoke(lat: Double, lon: Double, blockId: String) {
        // The single block id goes in as blockId, and every infrastructure type is requested.
        backend.api.map.getMapInfrastructure(
            lat = lat,
            lon = lon,
            blockId = blockId,
            success = { infrastructureInfo ->
                _pois.value = infrastructureInfo
            },
            exception = { error ->
                Log.w(
                    TAG, "Can't get map infrastructure: $error"
                )
            }
        )
    }

    companion object {
        private const val TAG = "GetInfrastructureUseCase"
    }
}
