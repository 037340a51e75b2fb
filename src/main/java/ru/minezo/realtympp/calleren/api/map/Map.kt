/*
 * Builds the map screen's GET requests against the apartments and POI services and turns their
 * JSON responses into map models that are passed to callbacks. Each fetch method first asks for a
 * pending request error; if there is one, it reports the error through exception and returns an
 * EmptyDisposable without sending anything. Otherwise it builds requests from TrendSession links
 * and runs them through SingleReq. Most methods use multiRequests, keyed by the companion
 * constants, and read each result back by the same key. getBlocksForMap uses
 * setRequestBuilder_2(...).subscribe instead, and the Disposable that SingleReq returns is handed
 * back to the caller.
 */
package ru.minezo.realtympp.calleren.api.map

import io.ktor.client.request.parameter
import garvitia.Disposable
import garvitia.EmptyDisposable
import garvitia.SingleReq
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO.ApartmentDetailDTO
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO.ApartmentDetailDataDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO.BlockNearbyPlacesDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO.BlockSearchDTO
import ru.minezo.realtympp.calleren.api.map.model.BlockDetailInfoApiDTO.BlockDetailInfoDataDTO
import ru.minezo.realtympp.calleren.api.map.model.BlockMapBuildingsDto
import ru.minezo.realtympp.calleren.api.map.model.MapBlockSearchApiDTO.MapBlockSearchDataDTO
import ru.minezo.realtympp.calleren.api.map.model.NearbyBlockApiDTO.NearbyBlockDTO
import ru.minezo.realtympp.calleren.api.map.model.getMapBlockInfo
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.InfrastructureApiDTO
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.InfrastructureDataApiDTO
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.POIType
import ru.minezo.realtympp.calleren.api.map.model.toDetailModel
import ru.minezo.realtympp.calleren.api.map.model.toModel
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import calleren.api.BaseApiClient
import calleren.api.apartments.model.BlockDetailApiDTO.BlockDetailDTO
import calleren.api.apartments.model.BlockMapApiDTO.BlockMapDTO
import calleren.api.model.BaseError

/**
 * Relies on BaseApiClient for networkGet, appendQueryMapToRequest and the inherited
 * hasRequestError, which getBlocksForMap uses.
 */
class Map: BaseApiClient() {

    /**
     * Each constant is the key under which a request goes into a multiRequests map, and the same
     * key is used to read that request's result from the response map.
     */
    companion object {
        private const val NEAR_PLACES = "NEAR_PLACES"
        private const val NEAR_BLOCKS = "NEAR_BLOCKS"
        private const val BLOCK_INFO = "BLOCK_INFO"
        private const val APARTMENT = "APARTMENT"
        private const val INFRASTRUCTURE = "INFRASTRUCTURE"
        private const val MAP_BUILDING_INFO_KEY = "mapBuildingInfo"
        private const val BLOCK_GEO_KEY = "blockGeo"
        /**
         * BLOCK_KEY is also the query parameter name that carries the block id in
         * getMapBlockInfoDetail.
         */
        private const val BLOCK_KEY = "block"
        private const val NEAR_PLACE_KEY = "nearPlace"

        /**
         * Sent as both the POI search radius and the nearby-blocks radius, so the two lists cover
         * the same area unless a caller overrides it.
         */
        private const val INFRASTRUCTURE_DEFAULT_RADIUS_METERS = 1000
    }

    @Suppress("UNUSED_PARAMETER")
    fun getMapDetailForBlockId(blockId: String, buildingId: String?, success: (MapBlockInfo) -> Unit, exception: (BaseError) -> Unit): Disposable {
        // The check runs on a new TrendApi instance. A non-null error ends the call here, and no
        // request is sent.
        val err = TrendApi().hasRequestError()
        if (err != null) {
            exception.invoke(err)
            return EmptyDisposable()
        }

        val blockReq = networkGet("${TrendSession.instance.links.APARTMENTS_URL}blocks/$blockId/")
        val placesReq = networkGet("${TrendSession.instance.links.APARTMENTS_URL}hotspots/block/$blockId")
        // The hotspot radius is fixed at 3000 and does not follow
        // INFRASTRUCTURE_DEFAULT_RADIUS_METERS.
        placesReq.parameter("radius", 3000)

        return SingleReq().multiRequests(mutableMapOf(
                BLOCK_INFO to blockReq,
                NEAR_PLACES to placesReq)) { response ->

            val reqError = response.getBaseErrorFromResponses()
            // An error in either response aborts the whole call, and partial results are not
            // delivered.
            if (reqError != null) {
                exception.invoke(reqError)
                return@multiRequests
            }

            val blocksSearchDTO = response[BLOCK_INFO].resultToDataObject(BlockDetailDTO.serializer())
            val blockInfoDTO = blocksSearchDTO?.data

            val nearPlacesDTO = response[NEAR_PLACES].resultToDataObject(BlockNearbyPlacesDTO.serializer())?.data

            val buildings = blockInfoDTO?.buildings?.map { it.toModel() } ?: listOf()
            // When block info is absent, an empty BlockDetailInfoDataDTO is used so that
            // getMapBlockInfo always receives a non-null detail.
            val blockDetailInfo = blockInfoDTO?.toDetailModel() ?: BlockDetailInfoDataDTO()
            val placesList = nearPlacesDTO?.map { it.toModel() } ?: listOf()
            val mapBlockInfo = getMapBlockInfo(buildings, blockDetailInfo, placesList, buildingId)

            success.invoke(mapBlockInfo)
        }
    }

    /**
     * Looks the block up through the filtered search endpoint rather than the detail endpoint, so
     * the returned block info is computed under the user's current filters.
     */
    fun getMapBlockInfoDetail(blockId: String, success: (MapBlockInfoDomain) -> Unit, exception: (BaseError) -> Unit): Disposable {
        val err = TrendApi().hasRequestError()
        if (err != null) {
            exception.invoke(err)
            return EmptyDisposable()
        }
        val blockReq = networkGet("${TrendSession.instance.links.APARTMENTS_URL}blocks/search/")
        // The current filters are applied first, and the fixed parameters below are added after
        // them.
        appendQueryMapToRequest(blockReq, FilterHelper.instance.getFiltersTarget()?.getRequestHashMap())
        // This removes any block parameter that the filters added, so the request carries only
        // blockId. Without it the search could receive two block values.
        blockReq.url.parameters.remove(BLOCK_KEY)
        blockReq.parameter("include_count", true)
        blockReq.parameter(BLOCK_KEY, blockId)
        blockReq.parameter("show_type", "list")

        return SingleReq().multiRequests(mutableMapOf(
                BLOCK_KEY to blockReq)) { response ->

            val reqError = response.getBaseErrorFromResponses()
            if (reqError != null) {
                exception.invoke(reqError)
                return@multiRequests
            }

            val blocksSearchDTO = response[BLOCK_KEY].resultToDataObject(BlockSearchDTO.serializer())
            val searched = blocksSearchDTO?.data?.results
            // Prefer the requested block, otherwise take the first result
            val blockInfoDTO = searched?.find { it.id == blockId } ?: searched?.firstOrNull()
            val blockInfoModel = blockInfoDTO?.toModel()
            // No match, an empty result list or a parse failure all end here as a BaseError with
            // code 99999 and message "data is null".
            if (blockInfoModel != null) {
                success.invoke(blockInfoModel)
                return@multiRequests
            }

            exception.invoke(BaseError(errorCode = 99999, errorMessage = "data is null"))
        }
    }

    /**
     * Requests the map data of one building and converts the BlockMapBuildingsDto payload to a
     * domain model. A missing payload becomes the 99999 "data is null" error.
     */
    fun getMapBuildingDetail(buildingId: String, success: (MapObjectInfoDomain) -> Unit, exception: (BaseError) -> Unit): Disposable {
        val err = TrendApi().hasRequestError()
        if (err != null) {
            exception.invoke(err)
            return EmptyDisposable()
        }

        val buildingCoordsReq = networkGet("${TrendSession.instance.links.APARTMENTS_URL}buildings/$buildingId/map/")

        return SingleReq().multiRequests(mutableMapOf(
                MAP_BUILDING_INFO_KEY to buildingCoordsReq)) { response ->

            val reqError = response.getBaseErrorFromResponses()
            if (reqError != null) {
                exception.invoke(reqError)
                return@multiRequests
            }

            val inModel = response[MAP_BUILDING_INFO_KEY].resultToDataObject(BlockMapBuildingsDto.serializer())?.data?.toModel()
            if (inModel != null) {
                success.invoke(inModel)
                return@multiRequests
            }

            exception.invoke(BaseError(errorCode = 99999, errorMessage = "data is null"))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun getBlocksForMap(success: (MapBlockSearchDataDTO) -> Unit, exception: (BaseError) -> Unit): Disposable {
        // Unlike the other methods, this uses the inherited hasRequestError.
        val err = hasRequestError()
        if (err != null) {
            exception.invoke(err)
            return EmptyDisposable()
        }

        val blockReq = networkGet("${TrendSession.instance.links.APARTMENTS_URL}blocks/search/")
        appendQueryMapToRequest(blockReq, FilterHelper.instance.getFiltersTarget()?.getRequestHashMap())
        blockReq.parameter("show_type", "map")
        blockReq.parameter("empty", "0")
        // One page of at most 10000 results starting at offset 0, so blocks beyond that count are
        // not fetched.
        blockReq.parameter("count", "10000")
        blockReq.parameter("offset", "0")

        return SingleReq().setRequestBuilder_2(blockReq).subscribe(
                BlockMapDTO.serializer(), { response ->

            if (response.data == null) {
                exception.invoke(
                        BaseError().apply {
                            errorCode = 99999
                            errorMessage = "data is null. ${response.error}"
                        }
                )
                return@subscribe
            } else {
                // Orders blocks by longitude, largest first. Null longitudes compare lowest and
                // end up last: 30.1, null and 37.6 become 37.6, 30.1, null.
                response.data?.results = response.data?.results?.sortedByDescending { it?.longitude }!!.toMutableList()
            }
            val data = response.data ?: return@subscribe
            // Counts absent from the response are reported as 0. Blocks without a position get
            // no pin.
            val countApartments = data.apartmentsCount ?: 0
            val countBlocks = data.blockCount ?: 0
            // Filtering keeps the longitude order from above, so the pins arrive sorted east to
            // west.
            val list = data.results.filter { it.latitude != null && it.longitude != null }.map { it.toModel() }
            success.invoke(
                    MapBlockSearchDataDTO(
                            apartmentCount = countApartments,
                            blocksCount = countBlocks,
                            results = list))

        }, {
            exception.invoke(it)
        })
    }

    @Suppress
    fun getMapInfrastructure(lat: Double, lon: Double, blockId: String, radius: Int = INFRASTRUCTURE_DEFAULT_RADIUS_METERS, poi: List<POIType> = POIType.values().filter { it != POIType.UNKNOWN }, success: (List<InfrastructureDataApiDTO>) -> Unit, exception: (BaseError) -> Unit): Disposable {
        val err = TrendApi().hasRequestError()
        if (err != null) {
            exception.invoke(err)
            return EmptyDisposable()
        }

        val infrastructureReq = networkGet("${TrendSession.instance.links.POI_URL}search_poi")
        // Each type is appended as its own repeated "poi" parameter using its lowercase enum name,
        // so two types produce two poi entries.
        infrastructureReq.url.parameters.apply {
            append("lat", lat.toString())
            append("lon", lon.toString())
            append("radius", radius.toString())
            for (poi2 in poi) {
                append("poi", poi2.name.lowercase())
            }
        }

        val nearblocksReq = networkGet("${TrendSession.instance.links.APARTMENTS_URL}blocks/$blockId/nearby")
        // At most 30 nearby blocks are requested, within the same radius as the POIs.
        nearblocksReq.parameter("count", 30)
        nearblocksReq.parameter("radius", radius)

        return SingleReq().multiRequests(
            mutableMapOf(
                INFRASTRUCTURE to infrastructureReq,
                NEAR_BLOCKS to nearblocksReq
            )
        ) { response ->

            val reqError = response.getBaseErrorFromResponses()
            if (reqError != null) {
                exception.invoke(reqError)
                return@multiRequests
            }
            // UNKNOWN POIs are dropped. The list is mutable so the nearby blocks can be appended
            // to it.
            val infrastructureDTO = response[INFRASTRUCTURE].resultToDataObject(InfrastructureApiDTO.serializer())?.data?.filter { it.type != POIType.UNKNOWN }?.toMutableList() ?: mutableListOf()
            val nearblocksDTO = response[NEAR_BLOCKS].resultToDataObject(NearbyBlockDTO.serializer())?.data?.mapNotNull {
                // Nearby blocks are tagged NEAR_BLOCKS and merged into the POI list. A block
                // without geometry is dropped.
                val latLng = it.geometry?.latLng ?: return@mapNotNull null
                InfrastructureDataApiDTO(
                        NEAR_BLOCKS,
                        name = it.name,
                        lat = latLng.latitude,
                        lon = latLng.longitude,
                        id = it.id)
            }?: listOf()
            // Block entries always come after all POI entries in the list passed to success.
            if (nearblocksDTO.isNotEmpty()) infrastructureDTO.addAll(nearblocksDTO)

            success.invoke(infrastructureDTO)
        }

    }

    /**
     * Keeps the first entry of each distinct type and orders them by type, so the result has one
     * entry per type. For example, three entries of two types give two entries. No request is
     * made.
     */
    fun getInfrastructureFiltersList(pois: List<InfrastructureDataApiDTO>): List<InfrastructureDataApiDTO>  =
            pois.distinctBy { it.type }.sortedBy { it.type }

    /**
     * Fetches one apartment's full detail by id through a single-entry multiRequests call.
     */
    fun getFlatFullDetail(flatId: String, success: (ApartmentDetailDataDTO) -> Unit, exception: (BaseError) -> Unit): Disposable {
        val err = TrendApi().hasRequestError()
        if (err != null) {
            exception.invoke(err)
            return EmptyDisposable()
        }

        val flatReq = networkGet("${TrendSession.instance.links.APARTMENTS_URL}apartments/$flatId/")

        return SingleReq().multiRequests(mutableMapOf(APARTMENT to flatReq)) { response ->

            val reqError = response.getBaseErrorFromResponses()
            if (reqError != null) {
                exception.invoke(reqError)
                return@multiRequests
            }
            val apartmentDetailDataDTO = response[APARTMENT].resultToDataObject(ApartmentDetailDTO.serializer())?.data

            // Missing detail data is reported with code 99999 and the message "No info", not the
            // "data is null" message used by the other methods.
            if (apartmentDetailDataDTO != null) {
                success.invoke(apartmentDetailDataDTO)
            } else {
                exception.invoke(BaseError().apply {
                    errorMessage = "No info"
                    errorCode = 99999
                })
            }
        }
    }
}
