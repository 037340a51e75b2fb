/*
 * Builds each backend request with Ktor's HttpRequestBuilder, runs it through SingleReq and passes
 * the parsed DTO or a BaseError to the caller's callbacks, mostly through small handler classes.
 * The search, block, flat, map and favourites calls, plus sendMetrica, go through whenReady first;
 * the other account calls and the deep-link calls go out without that check. Private extensions
 * add form bodies, the current filter target's query and the sort parameters. Some calls chain:
 * getBlockDetailSplit loads the block and then its sections in one multi-request, and logOut runs
 * two posts in a row. getDeepLinkObject may consult the redirect table, whose handler can use
 * getParamsFilter to look up names by id. The session, city and user storage come from
 * BaseApiClient and TrendSession.
 */
package ru.minezo.realtympp.calleren.api.apartments

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import io.ktor.http.Url
import kotlin.jvm.internal.Ref
import garvitia.CompositeDisposable
import garvitia.Disposable
import garvitia.EmptyDisposable
import garvitia.SingleReq
import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BuilderDetailApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.UspApiDTO
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects
import ru.obrilin.database.TrendDataBase
import calleren.api.BaseApiClient
import calleren.api.SortRoute
import calleren.api.SortTypes
import calleren.api.apartments.directories.model.OfficesApiDTO
import calleren.api.apartments.model.AddFlatToFavoriteApiDTO
import calleren.api.apartments.model.ApartmentSearchApiDTO
import calleren.api.apartments.model.AuthorizationApiDTO
import calleren.api.apartments.model.AuthorizationCodeApiDTO
import calleren.api.apartments.model.AuthorizationUserInfoApiDTO
import calleren.api.apartments.model.BaseResponseDTO
import calleren.api.apartments.model.BlockARApiDTO
import calleren.api.apartments.model.BlockAdvantagesApiDTO
import calleren.api.apartments.model.BlockBanksApiDTO
import calleren.api.apartments.model.BlockBetterFlatsApiDTO
import calleren.api.apartments.model.BlockBuilderApiDTO
import calleren.api.apartments.model.BlockDetailApiDTO
import calleren.api.apartments.model.BlockFilesApiDTO
import calleren.api.apartments.model.BlockFinishingWithAdditionalApi
import calleren.api.apartments.model.BlockFinishingWithAdditionalApiDTO
import calleren.api.apartments.model.BlockFlatsDetailListApiDTO
import calleren.api.apartments.model.BlockFlatsListApiDTO
import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO
import calleren.api.apartments.model.BlockInfrastructureApiDTO
import calleren.api.apartments.model.BlockMapApiDTO
import calleren.api.apartments.model.BlockMinRoomsPriceApiDTO
import calleren.api.apartments.model.BlockNameApiDTO
import calleren.api.apartments.model.BlockNearbyMapApiDTO
import calleren.api.apartments.model.BlockSearchCountApiDTO
import calleren.api.apartments.model.BuilderNameApiDTO
import calleren.api.apartments.model.BuildingProgressApiDTO
import calleren.api.apartments.model.BuildsMapApiDTO
import calleren.api.apartments.model.CollectionsApiDTO
import calleren.api.apartments.model.FavoriteCountApiDTO
import calleren.api.apartments.model.FavoriteListApiDTO
import calleren.api.apartments.model.GetBlockIdByGuidApiDTO
import calleren.api.apartments.model.RedirectsApiDTO
import calleren.api.apartments.model.SearchAutocompleteApiDTO
import calleren.api.apartments.model.SecondarySimilarApiDTO
import calleren.api.apartments.model.ShareFavoriteApiDTO
import calleren.api.model.BaseError

/**
 * The realty backend: search, blocks, flats, favourites, account and deep links. Every method
 * returns the running request; without a stored city it reports code 3 and sends nothing.
 * Every request also carries city, client_token (or session) and source=1 (see BaseApiClient).
 * Lists take the current filters as query parameters (FilterHelper.Filters.getRequestHashMap:
 * room, price_from, subway, … with repeated keys for several values).
 *
 * Paths (A = APARTMENTS_URL, U = AUTH_URL, P = POI_URL); answers are the DTOs named:
 * - GET  A blocks/search/  filters, sort, order (asc|desc), offset, count, show_type=list|map,
 *        empty=0|1, include_count=true, block (one block) → BlockSearchApiDTO.BlockSearchDTO,
 *        or BlockMapApiDTO.BlockMapDTO for show_type=map
 * - GET  A blocks/search/count/  filters → BlockSearchCountApiDTO.BlockSearchCountDTO
 * - GET  A apartments/search/  filters, sort, order, offset, count, building, block
 *        → ApartmentSearchApiDTO.ApartmentSearchDTO
 * - GET  A search/autocomplete/  text → SearchAutocompleteApiDTO.SearchAutocompleteDTO
 * - GET  A usp/ → UspApiDTO.UspDTO;  GET A collections/ → CollectionsApiDTO.CollectionsDTO
 * - GET  A blocks/{id}/ → BlockDetailApiDTO.BlockDetailDTO
 * - GET  A blocks/guid/{guid}/ → GetBlockIdByGuidApiDTO.GetBlockIdByGuidDTO
 * - GET  A blocks/{id}/apartments/best/ → BlockBetterFlatsApiDTO.BlockBetterFlatsDTO
 * - GET  A blocks/{id}/rooms/min-prices/ → BlockMinRoomsPriceApiDTO.BlockMinRoomsPriceDTO
 * - GET  A blocks/{id}/similar/  edit_mode, region → BlockSearchApiDTO.BlockSearchDTO (edit_mode
 *        0 or 1) or BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO (other modes)
 * - GET  A blocks/{id}/apartments/  room, sort, order → BlockFlatsListApiDTO.BlockFlatsListDTO
 * - GET  A blocks/{id}/apartments/detail/  room → BlockFlatsDetailListApiDTO.BlockFlatsDetailListDTO
 * - GET  A blocks/{id}/files/  folder → BlockFilesApiDTO.BlockFilesDTO
 * - GET  A blocks/{id}/banks/ → BlockBanksApiDTO.BlockBanksDTO
 * - GET  A blocks/{id}/object-details/ → BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsDTO
 * - GET  A hotspots/block/{id} → BlockNearbyPlacesApiDTO.BlockNearbyPlacesDTO
 * - GET  A blocks/{id}/advantages/ → BlockAdvantagesApiDTO.BlockAdvantagesDTO
 * - GET  A blocks/{id}/progress/ → BuildingProgressApiDTO.BuildingProgressDTO
 * - GET  A blocks/{id}/finishings/ → BlockFinishingWithAdditionalApiDTO
 * - GET  A blocks/{id}/builder/ → BlockBuilderApiDTO.BlockBuilderDTO
 * - GET  A builders/{id}/ → BuilderDetailApiDTO.BuilderDetailDataDTO
 * - GET  A blocks/{id}/nearby  count, radius → BlockNearbyMapApiDTO.BlockNearbyMapDTO
 * - GET  A blocks/ar/ → BlockARApiDTO.BlockARDTO
 * - GET  A blocks/names/  block (repeated) → BlockNameApiDTO.BlockNameDTO
 * - GET  A builders/names/  builder (repeated) → BuilderNameApiDTO.BuilderNameDTO
 * - GET  A buildings/map/  block (repeated) → BuildsMapApiDTO.BuildsMapDTO
 * - GET  A apartments/{id}/ → ApartmentDetailApiDTO.ApartmentDetailDTO
 * - GET  A apartments/{id}/similar/ → SecondarySimilarApiDTO.SecondarySimilarDTO
 * - GET  A apartments/similar/  block, room, area → BlockBetterFlatsApiDTO.BlockBetterFlatsDTO (flat types of the block)
 * - GET  P search_poi  lat, lon, radius, poi (repeated) → BlockInfrastructureApiDTO.BlockInfrastructureDTO
 * - GET  A offices/ → OfficesApiDTO.OfficesDTO
 * - GET  A redirects/  url → RedirectsApiDTO.RedirectsDTO;  GET A redirects/{id}/ (the same)
 * - GET  A features/ → JSON array of strings
 * - POST A favorites/  form apartment_id | block_id → AddFlatToFavoriteApiDTO.AddFlatToFavoriteDTO
 *        (error code 4 = sign-in needed)
 * - DELETE A favorites/{favoriteId}/ ;  DELETE A favorites/ (all) → BaseResponseDTO.BaseDTO
 * - GET  A favorites/  self, limit, offset → FavoriteListApiDTO.FavoriteListDTO
 * - GET  A favorites/count/ → FavoriteCountApiDTO.FavoriteCountDTO
 * - GET  A favorites/shared/{id}/ → FavoriteListApiDTO.FavoriteListDTO
 * - POST A favorites/share/  form self → ShareFavoriteApiDTO.ShareFavoriteDTO
 * - POST A metrics/view/  form apartment_id, block_id, from_screen, visit_id → BaseResponseDTO.BaseDTO
 * - POST U auth/code/  form phone → AuthorizationCodeApiDTO.AuthorizationCodeDTO (error code 1 =
 *        bad phone, 4 = asked too often)
 * - POST U auth/  form phone, code → AuthorizationApiDTO.AuthorizationDTO (error code 1 = wrong code)
 * - GET  U user/ → AuthorizationUserInfoApiDTO.AuthorizationUserInfoDTO (403 = token no longer valid)
 * - PUT  U user/  form name, surname, middle_name, email → AuthorizationUserInfoApiDTO.AuthorizationUserInfoDTO
 * - POST U user/push-token/  form token, platform=android → BaseResponseDTO.BaseDTO
 * - POST U user/push-token/remove/ then POST U auth/logout/ → BaseResponseDTO.BaseDTO
 * - POST U user/delete/code/ ;  POST U user/delete/  form code → any body, errors as "error"
 * - POST U user/huawei-token/  form token
 * - GET  A cities/by-link/  url → RedirectsApiDTO.RedirectsDTO (data.id is the city)
 */
class Apartments : BaseApiClient() {

    /**
     * The filter read from a deep link, and the name look-ups still filling it.
     */
    class FiltersDisposableCombines(
        val filter: FilterHelper.Filters?,
        val disposables: CompositeDisposable = CompositeDisposable()
    )

    /**
     * Read from the session on each use, so a change to the links applies to the very next
     * request. APARTMENTS_URL serves most calls, AUTH_URL the account calls and POI_URL the
     * infrastructure search.
     */
    private val url get() = TrendSession.getInstance().links.APARTMENTS_URL
    private val authUrl get() = TrendSession.getInstance().links.AUTH_URL

    // Code 3 when no city is stored; the caller gets it at once.
    private inline fun whenReady(exception: (BaseError) -> Unit, request: () -> Disposable): Disposable {
        // hasRequestError from BaseApiClient returns the error to report, or null when a request
        // may go out. On an error, request is never run and the caller gets an EmptyDisposable it
        // can still add to its composite.
        hasRequestError()?.let {
            exception(it)
            return EmptyDisposable()
        }
        // Because the function is inline, the return inside let leaves whenReady itself, and
        // request's last expression becomes the returned Disposable.
        return request()
    }

    /**
     * Pairs with a null value are skipped, so optional fields are left out rather than sent empty.
     * For example, form("self" to null) sends an empty form.
     */
    private fun HttpRequestBuilder.form(vararg values: Pair<String, String?>): HttpRequestBuilder = apply {
        setBody(FormDataContent(Parameters.build {
            values.forEach { (key, value) -> if (value != null) append(key, value) }
        }))
    }

    /**
     * The filter target is read when the request is built, so the query reflects whatever target
     * FilterHelper holds at that moment.
     */
    private fun HttpRequestBuilder.filters(): HttpRequestBuilder =
        appendQueryMapToRequest(FilterHelper.instance.getFiltersTarget()?.getRequestHashMap())

    /**
     * Enum names are sent in lowercase: SortTypes.RATING with SortRoute.DESC becomes sort=rating
     * and order=desc.
     */
    private fun HttpRequestBuilder.sort(searchType: SortTypes, sortType: SortRoute): HttpRequestBuilder = apply {
        parameter("sort", searchType.name.lowercase())
        parameter("order", sortType.name.lowercase())
    }

    // Body errors ({"error": {"code", "description"}}) as a BaseError; code 4 means "sign in first"
    // and is reported as 100.
    private fun AddFlatToFavoriteApiDTO.AddFlatToFavoriteDTO.favoriteError(): BaseError? = errors?.let { errors ->
        BaseError().apply {
            errorMessage = errors.descriptionText
            errorCode = if (errors.code == 4) 100 else errors.code
            // A body error arrives inside a successful HTTP answer, hence status 200. Any code
            // other than 4 passes through unchanged; for example, 2 stays 2.
            httpStatusCode = 200
        }
    }

    ////////////////////////////// Search

    fun searchBlocks(
        searchType: SortTypes = SortTypes.RATING,
        sortType: SortRoute = SortRoute.DESC,
        from: Int = 0,
        count: Int = 20,
        onSuccess: (BlockSearchApiDTO.BlockSearchDataDTO) -> Unit,
        onError: (BaseError) -> Unit
    ): Disposable = whenReady(onError) {
        // Filters go in first, then sort and paging. With the defaults, the first page is
        // offset=0, count=20, sorted by rating descending, and the next page is from=20.
        val request = networkGet(url + "blocks/search/").filters().sort(searchType, sortType)
        request.parameter("offset", from)
        request.parameter("count", count)
        request.parameter("show_type", "list")
        SingleReq().setRequestBuilder(request).subscribe(BlockSearchApiDTO.BlockSearchDTO.serializer(),
            SearchBlocksResultHandler(onError, onSuccess), SearchBlocksErrorForwarder(onError))
    }

    fun searchApartments(
        searchType: SortTypes = SortTypes.RATING,
        sortType: SortRoute = SortRoute.DESC,
        from: Int = 0,
        count: Int = 20,
        onSuccess: (ApartmentSearchApiDTO.ApartmentSearchDataDTO) -> Unit,
        onError: (BaseError) -> Unit
    ): Disposable = whenReady(onError) {
        // Same paging as searchBlocks, but without show_type; building and block come only from
        // the filters.
        val request = networkGet(url + "apartments/search/").filters().sort(searchType, sortType)
        request.parameter("offset", from)
        request.parameter("count", count)
        SingleReq().setRequestBuilder(request).subscribe(ApartmentSearchApiDTO.ApartmentSearchDTO.serializer(),
            SearchApartmentsResultHandler(onError, onSuccess), SearchApartmentsErrorForwarder(onError))
    }

    fun searchBlocksCount(
        success: (BlockSearchCountApiDTO.BlockSearchCountDataDTO) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        // Only the filters are sent here: no sort and no paging.
        val request = networkGet(url + "blocks/search/count/").filters()
        SingleReq().setRequestBuilder(request).subscribe(BlockSearchCountApiDTO.BlockSearchCountDTO.serializer(),
            SearchBlocksCountResultHandler(success), SearchBlocksCountErrorForwarder(exception))
    }

    fun getSearchAutocomplete(
        text: String?,
        success: (SearchAutocompleteApiDTO.SearchAutocompleteDataDTO) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        val request = networkGet(url + "search/autocomplete/")
        // A null text is sent as an empty text parameter rather than omitted.
        request.parameter("text", text.orEmpty())
        // A missing data block becomes an empty DTO, so success runs for every parsed answer.
        SingleReq().setRequestBuilder(request).subscribe(SearchAutocompleteApiDTO.SearchAutocompleteDTO.serializer(), {
            success(it.data ?: SearchAutocompleteApiDTO.SearchAutocompleteDataDTO())
        }, SearchAutocompleteErrorHandler(exception))
    }

    fun getUsp(onSuccess: (UspApiDTO.UspDataDTO) -> Unit, onError: (BaseError) -> Unit): Disposable = whenReady(onError) {
        SingleReq().setRequestBuilder(networkGet(url + "usp/")).subscribe(UspApiDTO.UspDTO.serializer(), { usp ->
            val data = usp.data ?: UspApiDTO.UspDataDTO()
            // Banners are reordered with UspBannersPriorityComparator before the caller sees them;
            // a null banner list stays null.
            data.banners = data.banners?.sortedWith(UspBannersPriorityComparator())?.toMutableList()
            onSuccess(data)
        }, UspErrorForwarder(onError))
    }

    fun getCollections(success: (MutableList<MinObjectDetail>) -> Unit, exception: (BaseError) -> Unit): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "collections/")).subscribe(CollectionsApiDTO.CollectionsDTO.serializer(),
            ApartmentsCollectionsSuccess(success), ApartmentsCollectionsError(exception))
    }

    ////////////////////////////// Block

    fun getBlockDetail(
        blockId: String,
        success: (BlockDetailApiDTO.BlockDetailDataDTO) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        // Both the result handler and the error handler receive exception.
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/")).subscribe(BlockDetailApiDTO.BlockDetailDTO.serializer(),
            BlockDetailSuccessHandler(exception, success), BlockDetailErrorHandler(exception))
    }

    /**
     * The block page in one go: the block first, then its other sections together. success runs
     * once, when the builder came back too.
     */
    fun getBlockDetailSplit(
        blockId: String,
        success: (
            BlockDetailApiDTO.BlockDetailDataDTO,
            List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>,
            BuilderDetailApiDTO.BuilderDetailDTO,
            List<BlockSearchApiDTO.BlockSearchBlockDTO>,
            List<BlockBanksApiDTO.BlockBanksDataDTO>,
            List<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO>,
            List<BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO>,
            List<BlockAdvantagesApiDTO.BlockAdvantagesDataDTO>,
            List<BuildingProgressApiDTO.BuildingProgressDataDTO>,
            List<BlockFilesApiDTO.BlockFilesDataDTO>,
            BlockFinishingWithAdditionalApi,
            LinkedHashMap<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>
        ) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        // One composite holds the block request and, after the block arrives, the section
        // multi-request. Disposing it cancels whichever stage is running. It is returned
        // immediately, before any answer.
        val disposables = CompositeDisposable()
        disposables.addDisposable(getBlockDetail(blockId, { block ->
            val blockInfo = Ref.ObjectRef<BlockDetailApiDTO.BlockDetailDataDTO>().apply { element = block }
            val flats = Ref.ObjectRef<List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>>().apply { element = emptyList() }
            // builder is the only slot without a default, and the lambda below never fills it. It
            // goes to BlockDetailSplitResultHandler together with the full result map.
            val builder = Ref.ObjectRef<BuilderDetailApiDTO.BuilderDetailDTO>()
            val similar = Ref.ObjectRef<List<BlockSearchApiDTO.BlockSearchBlockDTO>>().apply { element = emptyList() }
            val banks = Ref.ObjectRef<List<BlockBanksApiDTO.BlockBanksDataDTO>>().apply { element = emptyList() }
            val about = Ref.ObjectRef<List<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO>>().apply { element = emptyList() }
            val hotspots = Ref.ObjectRef<List<BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO>>().apply { element = emptyList() }
            val advantages = Ref.ObjectRef<List<BlockAdvantagesApiDTO.BlockAdvantagesDataDTO>>().apply { element = emptyList() }
            val progress = Ref.ObjectRef<List<BuildingProgressApiDTO.BuildingProgressDataDTO>>().apply { element = emptyList() }
            val files = Ref.ObjectRef<List<BlockFilesApiDTO.BlockFilesDataDTO>>().apply { element = emptyList() }
            val finishing = Ref.ObjectRef<BlockFinishingWithAdditionalApi>().apply { element = BlockFinishingWithAdditionalApi() }
            val minPrices = Ref.ObjectRef<LinkedHashMap<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>>().apply { element = LinkedHashMap() }

            // Built only after the block answer, because similar needs the block's editMode and
            // region id, and builder needs its builder id. linkedMapOf keeps the keys in this
            // order.
            val requests = linkedMapOf(
                "blockFlats" to networkGet(url + "blocks/$blockId/apartments/best/"),
                "blockBanks" to networkGet(url + "blocks/$blockId/banks/"),
                "blockAbout" to networkGet(url + "blocks/$blockId/object-details/"),
                "blockHotspots" to networkGet(url + "hotspots/block/$blockId"),
                "blockAdvantages" to networkGet(url + "blocks/$blockId/advantages/"),
                "blockProgress" to networkGet(url + "blocks/$blockId/progress/"),
                "blockFiles" to networkGet(url + "blocks/$blockId/files/"),
                "blockFinishing" to networkGet(url + "blocks/$blockId/finishings/"),
                "blockMinPrices" to networkGet(url + "blocks/$blockId/rooms/min-prices/"),
                "blockSimilar" to similarRequest(blockId, block.editMode, block.region?.id),
                "blockBuilder" to networkGet(url + "builders/${block.builder?.id}/"),
            )
            // The split handler receives every slot plus similar, builder, blockId, success and
            // exception. blockSimilar and blockBuilder are not parsed in the lambda below, so they
            // are left to this handler.
            val split = BlockDetailSplitResultHandler(blockInfo, exception, similar, blockId, builder, success,
                flats, banks, about, hotspots, advantages, progress, files, finishing, minPrices)
            // Each result is parsed on its own. A null from resultToDataObject, or null data,
            // leaves that slot at its default, so one failed section does not stop the others.
            disposables.addDisposable(SingleReq().multiRequests(requests) { result ->
                result["blockFlats"].resultToDataObject(BlockBetterFlatsApiDTO.BlockBetterFlatsDTO.serializer())?.data?.list?.let { flats.element = it }
                result["blockBanks"].resultToDataObject(BlockBanksApiDTO.BlockBanksDTO.serializer())?.let { banks.element = it.data }
                result["blockAbout"].resultToDataObject(BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsDTO.serializer())?.let {
                    // Converter classes shared with the single-section methods are reused here,
                    // and their callback writes into the slot.
                    BlockObjectDetailConverter { rows -> about.element = rows }.invoke(it)
                }
                result["blockHotspots"].resultToDataObject(BlockNearbyPlacesApiDTO.BlockNearbyPlacesDTO.serializer())?.let {
                    GetBlockNearbyPlacesSuccess { places -> hotspots.element = places }.invoke(it)
                }
                result["blockAdvantages"].resultToDataObject(BlockAdvantagesApiDTO.BlockAdvantagesDTO.serializer())?.let {
                    ApartmentsGetBlockAdvantages2 { list -> advantages.element = list }.invoke(it)
                }
                result["blockProgress"].resultToDataObject(BuildingProgressApiDTO.BuildingProgressDTO.serializer())?.let {
                    // Progress is ordered with YearDescendingComparator, the same as in
                    // getBlockBuildingProgress.
                    BlockBuildingProgressSuccessHandler { list -> progress.element = list.sortedWith(YearDescendingComparator()) }.invoke(it)
                }
                result["blockFiles"].resultToDataObject(BlockFilesApiDTO.BlockFilesDTO.serializer())?.let {
                    GetBlockFilesSuccess { list -> files.element = list }.invoke(it)
                }
                result["blockFinishing"].resultToDataObject(BlockFinishingWithAdditionalApiDTO.serializer())?.data?.let { finishing.element = it }
                result["blockMinPrices"].resultToDataObject(BlockMinRoomsPriceApiDTO.BlockMinRoomsPriceDTO.serializer())?.let {
                    MinRoomPricesToBlockSuccess { prices -> minPrices.element = prices }.invoke(it)
                }
                // Called last, after every slot above has been set for this result.
                split.invoke(result)
            })
        }, exception))
        disposables
    }

    /**
     * edit_mode and region are sent only when they are known; a null value leaves the key out.
     */
    private fun similarRequest(blockId: String, editMode: String?, region: String?): HttpRequestBuilder =
        networkGet(url + "blocks/$blockId/similar/").apply {
            editMode?.let { parameter("edit_mode", it) }
            region?.let { parameter("region", it) }
        }

    fun getBlockBetterApartments(
        blockId: String,
        success: (List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/apartments/best/"))
            .subscribe(BlockBetterFlatsApiDTO.BlockBetterFlatsDTO.serializer(), {
                // A missing data block or list gives an empty list.
                success(it.data?.list.orEmpty())
            }, ApartmentsGetBlockBetterApartments3(exception))
    }

    fun getMinRoomPricesToBlock(
        blockId: String,
        success: (LinkedHashMap<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/rooms/min-prices/"))
            .subscribe(BlockMinRoomsPriceApiDTO.BlockMinRoomsPriceDTO.serializer(),
                MinRoomPricesToBlockSuccess(success), MinRoomPricesToBlockError(exception))
    }

    fun getSimilarBlock(
        editMode: String,
        region: String?,
        blockId: String,
        success: (List<BlockSearchApiDTO.BlockSearchBlockDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        // A single-entry multi-request gives SimilarBlockHandler a result map. The handler gets
        // editMode to pick how the answer is parsed, and similar as the slot to fill.
        val similar = Ref.ObjectRef<List<BlockSearchApiDTO.BlockSearchBlockDTO>>().apply { element = emptyList() }
        SingleReq().multiRequests(mapOf("blockSimilar" to similarRequest(blockId, editMode, region)),
            SimilarBlockHandler(editMode, exception, similar, success, blockId))
    }

    fun getBlockFlatsList(
        blockId: String,
        roomType: String?,
        sortType: SortTypes,
        success: (BlockFlatsListApiDTO.BlockFlatsListDataDTO) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        // Block flats are always sorted ascending; only the sort field is chosen by the caller.
        val request = networkGet(url + "blocks/$blockId/apartments/").filters().sort(sortType, SortRoute.ASC)
        // A given room type replaces every room value from the filters. For example, filters
        // room=1&room=2 with roomType 3 send only room=3. A null roomType keeps the filter's
        // rooms.
        roomType?.let {
            request.url.parameters.remove("room")
            request.parameter("room", it)
        }
        SingleReq().setRequestBuilder(request).subscribe(BlockFlatsListApiDTO.BlockFlatsListDTO.serializer(),
            GetBlockFlatsListSuccess(success), GetBlockFlatsListError(exception))
    }

    /**
     * The flats of one row of the block's flats table (blockId is the row's id).
     */
    fun getBlockFlatsDetailList(
        blockId: String,
        receiveFlatsItems: (List<BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO>) -> Unit,
        errorDetailFlats: (BaseError) -> Unit
    ): Disposable = whenReady(errorDetailFlats) {
        // The detail rows also follow the current filters.
        val request = networkGet(url + "blocks/$blockId/apartments/detail/").filters()
        SingleReq().setRequestBuilder(request).subscribe(BlockFlatsDetailListApiDTO.BlockFlatsDetailListDTO.serializer(),
            GetBlockFlatsDetailListSuccess(receiveFlatsItems), GetBlockFlatsDetailListError(errorDetailFlats))
    }

    fun getBlockFiles(
        blockId: String,
        folderId: String?,
        success: (List<BlockFilesApiDTO.BlockFilesDataDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        val request = networkGet(url + "blocks/$blockId/files/")
        // folder is sent only when folderId is not null.
        folderId?.let { request.parameter("folder", it) }
        SingleReq().setRequestBuilder(request).subscribe(BlockFilesApiDTO.BlockFilesDTO.serializer(),
            GetBlockFilesSuccess(success), GetBlockFilesError(exception))
    }

    fun getBlockObjectDetail(
        blockId: String,
        success: (List<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/object-details/"))
            .subscribe(BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsDTO.serializer(),
                BlockObjectDetailConverter(success), BlockObjectDetailErrorForwarder(exception))
    }

    fun getBlockNearbyPlaces(
        blockId: String,
        success: (List<BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "hotspots/block/$blockId"))
            .subscribe(BlockNearbyPlacesApiDTO.BlockNearbyPlacesDTO.serializer(),
                GetBlockNearbyPlacesSuccess(success), GetBlockNearbyPlacesError(exception))
    }

    fun getBlockFinishing(
        blockId: String,
        success: (BlockFinishingWithAdditionalApi) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/finishings/"))
            .subscribe(BlockFinishingWithAdditionalApiDTO.serializer(), {
                // A missing data block becomes an empty BlockFinishingWithAdditionalApi.
                success(it.data ?: BlockFinishingWithAdditionalApi())
            }, GetBlockFinishingError(exception))
    }

    fun getBlockBuildingProgress(
        blockId: String,
        success: (List<BuildingProgressApiDTO.BuildingProgressDataDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        // The handler's list is sorted by YearDescendingComparator before it reaches success.
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/progress/"))
            .subscribe(BuildingProgressApiDTO.BuildingProgressDTO.serializer(),
                BlockBuildingProgressSuccessHandler { success(it.sortedWith(YearDescendingComparator())) },
                BlockBuildingProgressErrorHandler(exception))
    }

    fun getBlockAdvantages(
        blockId: String,
        success: (List<BlockAdvantagesApiDTO.BlockAdvantagesDataDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/advantages/"))
            .subscribe(BlockAdvantagesApiDTO.BlockAdvantagesDTO.serializer(),
                ApartmentsGetBlockAdvantages2(success), ApartmentsGetBlockAdvantages3(exception))
    }

    fun getBlockBanks(
        blockId: String,
        success: (List<BlockBanksApiDTO.BlockBanksDataDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        // data is passed on as it arrived, without a fallback.
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/banks/"))
            .subscribe(BlockBanksApiDTO.BlockBanksDTO.serializer(), { success(it.data) }, ApartmentsGetBlockBanks3(exception))
    }

    fun getBlockBuilderInfo(
        blockId: String,
        success: (BlockBuilderApiDTO.BlockBuilderDataDTO?) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "blocks/$blockId/builder/"))
            .subscribe(BlockBuilderApiDTO.BlockBuilderDTO.serializer(),
                ApartmentsGetBlockBuilderInfo2(success), ApartmentsGetBlockBuilderInfo3(exception))
    }

    fun getBlocksForAr(success: (BlockARApiDTO.BlockARDataDTO?) -> Unit, exception: (BaseError) -> Unit): Disposable = whenReady(exception) {
        // AR blocks also follow the current filters.
        SingleReq().setRequestBuilder(networkGet(url + "blocks/ar/").filters())
            .subscribe(BlockARApiDTO.BlockARDTO.serializer(), { success(it.data) }, BlocksForArErrorForwarder(exception))
    }

    fun getBlockNameById(ids: List<String>, success: (String, String) -> Unit, exception: (BaseError) -> Unit): Disposable = whenReady(exception) {
        val request = networkGet(url + "blocks/names/")
        // One block parameter per id; for example, ids [1, 2] give block=1&block=2.
        ids.forEach { request.url.parameters.append("block", it) }
        // success runs once per returned entry, not once per call. Entries without an id are
        // skipped, and a null name becomes an empty string.
        SingleReq().setRequestBuilder(request).subscribe(BlockNameApiDTO.BlockNameDTO.serializer(), { names ->
            names.data?.forEach { block -> success(block.id ?: return@forEach, block.name ?: "") }
        }, GetBlockNameByIdError(exception))
    }

    fun getBuilderNameById(ids: List<String>, success: (String, String) -> Unit, exception: (BaseError) -> Unit): Disposable = whenReady(exception) {
        val request = networkGet(url + "builders/names/")
        // Same scheme as getBlockNameById, with one builder parameter per id.
        ids.forEach { request.url.parameters.append("builder", it) }
        SingleReq().setRequestBuilder(request).subscribe(BuilderNameApiDTO.BuilderNameDTO.serializer(), { names ->
            names.data?.forEach { builder -> success(builder.id ?: return@forEach, builder.name ?: "") }
        }, ApartmentsBuilderNameByIdError(exception))
    }

    /**
     * There is no error callback: when whenReady stops the call, success gets null, and
     * GetBlockIdByGuidError also receives success.
     */
    fun getBlockIdByGuid(guid: String, success: (String?) -> Unit): Disposable = whenReady({ success(null) }) {
        SingleReq().setRequestBuilder(networkGet(url + "blocks/guid/$guid/"))
            .subscribe(GetBlockIdByGuidApiDTO.GetBlockIdByGuidDTO.serializer(), GetBlockIdByGuidSuccess(success), GetBlockIdByGuidError(success))
    }

    ////////////////////////////// Flat

    fun getFlatDetail(
        id: String,
        successful: (ApartmentDetailApiDTO.ApartmentDetailDataDTO) -> Unit,
        failure: (BaseError) -> Unit
    ): Disposable = whenReady(failure) {
        // An answer without data becomes a 404 BaseError that carries the body's error text, so
        // successful never sees null.
        SingleReq().setRequestBuilder(networkGet(url + "apartments/$id/"))
            .subscribe(ApartmentDetailApiDTO.ApartmentDetailDTO.serializer(), { flat ->
                flat.data?.let(successful) ?: failure(BaseError().apply {
                    errorCode = 404
                    httpStatusCode = 404
                    errorMessage = "data is null. ${flat.error}"
                })
            }, FlatDetailErrorHandler(failure))
    }

    fun getSimilarFlats(
        blockId: String,
        room: String,
        area: String,
        successful: (List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>) -> Unit,
        failure: (BaseError) -> Unit
    ): Disposable = whenReady(failure) {
        // block, room and area are always sent, all as strings.
        val request = networkGet(url + "apartments/similar/")
        request.parameter("block", blockId)
        request.parameter("room", room)
        request.parameter("area", area)
        SingleReq().setRequestBuilder(request).subscribe(BlockBetterFlatsApiDTO.BlockBetterFlatsDTO.serializer(), {
            // A missing data block or list gives an empty list.
            successful(it.data?.list.orEmpty())
        }, SimilarFlatsErrorForwarder(failure))
    }

    fun getSecondarySimilarFlats(
        apartmentId: String,
        successful: (List<SecondarySimilarApiDTO.SecondarySimilarDataDTO>) -> Unit,
        failure: (BaseError) -> Unit
    ): Disposable = whenReady(failure) {
        SingleReq().setRequestBuilder(networkGet(url + "apartments/$apartmentId/similar/"))
            .subscribe(SecondarySimilarApiDTO.SecondarySimilarDTO.serializer(), {
                // A null data list becomes an empty list.
                successful(it.data.orEmpty())
            }, SecondarySimilarFlatsErrorHandler(failure))
    }

    ////////////////////////////// Map

    fun getBlocksForMap(success: (BlockMapApiDTO.BlockMapDataDTO) -> Unit, exception: (BaseError) -> Unit): Disposable = whenReady(exception) {
        // Map mode asks for up to 10000 blocks in one page from offset 0, with empty=0 and
        // show_type=map, on top of the filters.
        val request = networkGet(url + "blocks/search/").filters()
        request.parameter("show_type", "map")
        request.parameter("empty", "0")
        request.parameter("count", "10000")
        request.parameter("offset", "0")
        SingleReq().setRequestBuilder(request).subscribe(BlockMapApiDTO.BlockMapDTO.serializer(),
            ApartmentsBlocksForMapSuccess(exception, success), ApartmentsBlocksForMapError(exception))
    }

    fun getBuildsForMap(
        blockIds: List<String>,
        success: (BuildsMapApiDTO.BuildsMapDataDTO) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        val request = networkGet(url + "buildings/map/").filters()
        // Any block ids from the filters are removed first, so only the given ids are asked for;
        // an empty list sends no block at all.
        request.url.parameters.remove("block")
        blockIds.forEach { request.url.parameters.append("block", it) }
        SingleReq().setRequestBuilder(request).subscribe(BuildsMapApiDTO.BuildsMapDTO.serializer(),
            ApartmentsBuildsForMapSuccess(exception, success), ApartmentsBuildsForMapError(exception))
    }

    /**
     * Flats of one building or one block (a null id is left out of the query).
     */
    fun getApartmentsListForMap(
        buildId: String?,
        blockId: String?,
        success: (ApartmentSearchApiDTO.ApartmentSearchDataDTO) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        val request = networkGet(url + "apartments/search/").filters()
        // Block and building from the filters are removed first. Ktor's parameter() skips null
        // values, so a null id leaves that key out entirely.
        request.url.parameters.remove("block")
        request.url.parameters.remove("building")
        request.parameter("block", blockId)
        request.parameter("building", buildId)
        // Up to 1000 flats are requested in one page.
        request.parameter("count", "1000")
        SingleReq().setRequestBuilder(request).subscribe(ApartmentSearchApiDTO.ApartmentSearchDTO.serializer(),
            ApartmentsGetApartmentsListForMap4(exception, success), ApartmentsGetApartmentsListForMap5(exception))
    }

    /**
     * One block as a search card. withFilters keeps the current filters, so the card's counts and
     * prices follow them.
     */
    fun getBlockDetailToMap(
        withFilters: Boolean,
        blockId: String,
        success: (BlockSearchApiDTO.BlockSearchBlockDTO) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        val request = networkGet(url + "blocks/search/")
        // Without filters, only block, include_count and show_type go out.
        if (withFilters) request.filters()
        // Removes any block ids from the filters, so the answer covers only this block.
        request.url.parameters.remove("block")
        request.parameter("block", blockId)
        request.parameter("include_count", true)
        request.parameter("show_type", "list")
        SingleReq().setRequestBuilder(request).subscribe(BlockSearchApiDTO.BlockSearchDTO.serializer(),
            GetBlockDetailToMapSuccess(exception, blockId, success), GetBlockDetailToMapError(exception))
    }

    fun getNearbyBlocksForMap(
        blockId: String,
        success: (List<BlockNearbyMapApiDTO.BlockNearbyMapDataDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        val request = networkGet(url + "blocks/$blockId/nearby")
        // Asks for up to 30 nearby blocks; no radius is sent.
        request.parameter("count", 30)
        SingleReq().setRequestBuilder(request).subscribe(BlockNearbyMapApiDTO.BlockNearbyMapDTO.serializer(),
            NearbyBlocksForMapSuccess(success), NearbyBlocksForMapError(exception))
    }

    fun getMapInfrastructure(
        latitude: Double,
        longitude: Double,
        radius: Int,
        infrastructureTypes: List<BlockInfrastructureApiDTO.POITypes>,
        success: (List<BlockInfrastructureApiDTO.BlockInfrastructureDataDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable = whenReady(exception) {
        // The POI search uses its own base URL. Coordinates and radius are sent as strings, and
        // each POI type as its lowercase enum name; for example, an entry named ABC becomes
        // poi=abc.
        val request = networkGet(TrendSession.getInstance().links.POI_URL + "search_poi")
        request.parameter("lat", latitude.toString())
        request.parameter("lon", longitude.toString())
        request.parameter("radius", radius.toString())
        infrastructureTypes.forEach { request.url.parameters.append("poi", it.name.lowercase()) }
        SingleReq().setRequestBuilder(request).subscribe(BlockInfrastructureApiDTO.BlockInfrastructureDTO.serializer(),
            MapInfrastructureResultHandler(success), MapInfrastructureErrorHandler(exception))
    }

    fun getOffices(success: (List<OfficesApiDTO.OfficesDataDTO>) -> Unit, exception: (BaseError) -> Unit): Disposable = whenReady(exception) {
        SingleReq().setRequestBuilder(networkGet(url + "offices/")).subscribe(OfficesApiDTO.OfficesDTO.serializer(),
            OfficesSuccess(success), OfficesError(exception))
    }

    ////////////////////////////// Favorites

    fun addFlatToFavorite(id: String, success: (String?) -> Unit, failure: (BaseError) -> Unit): Disposable = whenReady(failure) {
        // The flat id is sent as a form field, not in the path.
        val request = networkPost(url + "favorites/").form("apartment_id" to id)
        SingleReq().setRequestBuilder(request).subscribe(AddFlatToFavoriteApiDTO.AddFlatToFavoriteDTO.serializer(),
            ApartmentsAddFlatToFavorite2(success, failure), ApartmentsAddFlatToFavorite3(failure))
    }

    /**
     * onSuccess is called for a stopped request, a success and a failure alike, so the caller's
     * follow-up always runs.
     */
    fun removeFlatFromFavorite(favoriteId: String, onSuccess: () -> Unit): Disposable = whenReady({ onSuccess() }) {
        SingleReq().setRequestBuilder(networkDelete(url + "favorites/$favoriteId/")).subscribe(BaseResponseDTO.BaseDTO.serializer(),
            RemoveFlatFromFavoriteResultHandler(onSuccess), RemoveFlatFromFavoriteErrorHandler(onSuccess))
    }

    fun addBlockToFavorite(blockId: String, onSuccess: (String?) -> Unit, onError: (BaseError) -> Unit): Disposable = whenReady(onError) {
        // Same endpoint as addFlatToFavorite, but with block_id in the form.
        val request = networkPost(url + "favorites/").form("block_id" to blockId)
        SingleReq().setRequestBuilder(request).subscribe(AddFlatToFavoriteApiDTO.AddFlatToFavoriteDTO.serializer(),
            ApartmentsAddBlockToFavorite2(onSuccess, onError), ApartmentsAddBlockToFavorite3(onError))
    }

    /**
     * As with flats, every outcome ends in onSuccess.
     */
    fun removeBlockFromFavorite(favoriteId: String, onSuccess: () -> Unit): Disposable = whenReady({ onSuccess() }) {
        SingleReq().setRequestBuilder(networkDelete(url + "favorites/$favoriteId/")).subscribe(BaseResponseDTO.BaseDTO.serializer(),
            RemoveBlockFromFavoriteResultHandler(onSuccess), RemoveBlockFromFavoriteErrorHandler(onSuccess))
    }

    /**
     * Every outcome, including a stopped request, ends in success.
     */
    fun clearFavorite(success: () -> Unit): Disposable = whenReady({ success() }) {
        SingleReq().setRequestBuilder(networkDelete(url + "favorites/")).subscribe(BaseResponseDTO.BaseDTO.serializer(),
            ApartmentsClearFavorite2(success), ApartmentsClearFavorite3(success))
    }

    /**
     * self: true = added by the user, false = by the manager, null = all.
     */
    fun getAllFavorites(
        self: Boolean?,
        limit: Int = 15,
        offset: Int = 0,
        success: (FavoriteListApiDTO.FavoriteListDataDTO) -> Unit,
        failure: (BaseError) -> Unit
    ): Disposable = whenReady(failure) {
        val request = networkGet(url + "favorites/")
        // true is sent as self=1 and false as self=0; null sends no self, so the list is not split
        // by who added the entry.
        self?.let { request.parameter("self", if (it) "1" else "0") }
        request.parameter("limit", limit)
        request.parameter("offset", offset)
        SingleReq().setRequestBuilder(request).subscribe(FavoriteListApiDTO.FavoriteListDTO.serializer(), { list ->
            success(list.data ?: FavoriteListApiDTO.FavoriteListDataDTO())
        }, ApartmentsGetAllFavorites4(failure))
    }

    fun getFavoritesCounter(
        success: (FavoriteCountApiDTO.FavoriteCountDataDTO) -> Unit,
        failure: (BaseError) -> Unit
    ): Disposable = whenReady(failure) {
        // A missing data block becomes an empty counter DTO.
        SingleReq().setRequestBuilder(networkGet(url + "favorites/count/")).subscribe(FavoriteCountApiDTO.FavoriteCountDTO.serializer(), {
            success(it.data ?: FavoriteCountApiDTO.FavoriteCountDataDTO())
        }, FavoritesCounterErrorHandler(failure))
    }

    fun getFavoritesById(
        sharedId: String,
        onSuccess: (FavoriteListApiDTO.FavoriteListDataDTO) -> Unit,
        onFailure: (BaseError) -> Unit
    ): Disposable = whenReady(onFailure) {
        // A missing data block becomes an empty list DTO.
        SingleReq().setRequestBuilder(networkGet(url + "favorites/shared/$sharedId/")).subscribe(FavoriteListApiDTO.FavoriteListDTO.serializer(), {
            onSuccess(it.data ?: FavoriteListApiDTO.FavoriteListDataDTO())
        }, FavoritesByIdErrorHandler(onFailure))
    }

    fun getShareFavoriteLink(self: Boolean?, success: (String) -> Unit, exception: (BaseError) -> Unit): Disposable = whenReady(exception) {
        // A null self leaves the form empty.
        val request = networkPost(url + "favorites/share/").form("self" to self?.let { if (it) "1" else "0" })
        SingleReq().setRequestBuilder(request).subscribe(ShareFavoriteApiDTO.ShareFavoriteDTO.serializer(),
            ShareFavoriteLinkHandler(success), ShareFavoriteLinkErrorHandler(exception))
    }

    ////////////////////////////// Account

    fun getAuthCode(phone: String, onOk: () -> Unit, onError: (BaseError) -> Unit): Disposable {
        // No whenReady check is made here. An error object in the answer goes to onError with its
        // code and text; otherwise onOk runs.
        val request = networkPost(authUrl + "auth/code/").form("phone" to phone)
        return SingleReq().setRequestBuilder(request).subscribe(AuthorizationCodeApiDTO.AuthorizationCodeDTO.serializer(), { answer ->
            answer.error?.let { onError(BaseError(errorCode = it.code, errorMessage = it.descriptionText)) } ?: onOk()
        }, ApartmentsGetAuthCode3(onError))
    }

    /**
     * Signs in with the SMS code (token); the user's token and profile are stored.
     */
    fun Authorization(phone: String, token: String, onOk: () -> Unit, onError: (BaseError) -> Unit): Disposable {
        val request = networkPost(authUrl + "auth/").form("phone" to phone, "code" to token)
        return SingleReq().setRequestBuilder(request).subscribe(AuthorizationApiDTO.AuthorizationDTO.serializer(), { answer ->
            val error = answer.error
            val data = answer.data
            // A missing token counts as failure even without an error object, and is reported as
            // code 1 with no message.
            if (error != null || data?.token == null) {
                onError(BaseError(errorCode = error?.code ?: 1, errorMessage = error?.descriptionText))
            } else {
                // The token is stored before the user profile, then onOk runs. An answer without
                // user data still signs in.
                setUserServerToken(data.token)
                data.user?.let(::storeUser)
                onOk()
            }
        }, ApartmentsAuthorization3(onError))
    }

    private fun storeUser(user: AuthorizationApiDTO.AuthorizationUserDTO) {
        // Saves the profile fields and the manager details into the session through BaseApiClient.
        // It is also used after editing and refreshing the profile.
        updateUserInfo(user.id, user.name, user.surname, user.middleName, null, user.email, user.phone, null)
        setUserManager(user.managerAppointed, user.manager?.id, user.manager?.name, user.manager?.email,
            user.manager?.phone, user.manager?.photo?.link)
    }

    fun editUserInfo(
        name: String?,
        surname: String?,
        lastname: String?,
        email: String?,
        success: () -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable {
        // Null fields are dropped from the form, so only the given fields are sent.
        val request = networkPut(authUrl + "user/")
            .form("name" to name, "surname" to surname, "middle_name" to lastname, "email" to email)
        return SingleReq().setRequestBuilder(request).subscribe(AuthorizationUserInfoApiDTO.AuthorizationUserInfoDTO.serializer(), { answer ->
            answer.error?.let { exception(BaseError(errorCode = it.code, errorMessage = it.descriptionText)) } ?: run {
                answer.data?.let(::storeUser)
                success()
            }
        }, ApartmentsEditUserInfo3(exception))
    }

    /**
     * Refreshes the stored profile of a signed-in user; a 403 answer gives code 25.
     */
    fun updateUserInfoByToken(success: () -> Unit, error: (BaseError) -> Unit): Disposable {
        // With no stored token there is nothing to refresh, so success runs immediately without a
        // request.
        if (TrendSession.getInstance().user?.token == null) {
            success()
            return EmptyDisposable()
        }
        return SingleReq().setRequestBuilder(networkGet(authUrl + "user/")).subscribe(AuthorizationUserInfoApiDTO.AuthorizationUserInfoDTO.serializer(), { answer ->
            answer.data?.let(::storeUser)
            success()
        }, UpdateUserInfoByTokenErrorCallback(error))
    }

    /**
     * Sends the push token away, then signs out; the local user is removed either way.
     */
    fun logOut(success: () -> Unit, exception: (BaseError) -> Unit): Disposable {
        // The logout request is built up front and passed to LogOutResponseHandler, which runs
        // after the push-token removal.
        val logout = networkPost(authUrl + "auth/logout/")
        // If removing the push token fails, the same handler still runs with an empty BaseDTO, so
        // the logout request is sent either way.
        return SingleReq().setRequestBuilder(networkPost(authUrl + "user/push-token/remove/"))
            .subscribe(BaseResponseDTO.BaseDTO.serializer(), LogOutResponseHandler(logout, success, exception),
                LogOutErrorForwarder { LogOutResponseHandler(logout, success, exception).invoke(BaseResponseDTO.BaseDTO()) })
    }

    /**
     * A single-entry multi-request gives the handler the raw result map, so any body shape can be
     * read.
     */
    fun getSMSToDeleteAccount(success: () -> Unit, exception: (BaseError) -> Unit): Disposable =
        SingleReq().multiRequests(mapOf("deleteCode" to networkPost(authUrl + "user/delete/code/")),
            SmsDeleteAccountResultHandler(success, exception))

    fun confirmDeleteAccount(code: String, success: () -> Unit, exception: (BaseError) -> Unit): Disposable =
        SingleReq().multiRequests(mapOf("delete" to networkPost(authUrl + "user/delete/").form("code" to code)),
            ApartmentsConfirmDeleteAccount2(success, exception))

    fun updateFCMtoken(token: String, success: () -> Unit): Disposable {
        // The platform field is android or ios, depending on isAndroid().
        val request = networkPost(authUrl + "user/push-token/").form("token" to token, "platform" to if (isAndroid()) "android" else "ios")
        // Both the success and the error callback receive success.
        return SingleReq().setRequestBuilder(request).subscribe(BaseResponseDTO.BaseDTO.serializer(),
            UpdateFcmTokenSuccessCallback(success), UpdateFcmTokenErrorCallback(success))
    }

    fun setHuaweiCloudMessage(token: String, success: () -> Unit, exception: (BaseError) -> Unit): Disposable =
        SingleReq().multiRequests(mapOf("huawei" to networkPost(authUrl + "user/huawei-token/").form("token" to token)),
            SetHuaweiCloudMessageResultHandler(success, exception))

    /**
     * subscribeString hands over the raw body, and FeaturesResultHandler turns it into the list.
     */
    fun getFeatures(success: (List<String>) -> Unit, error: (BaseError) -> Unit): Disposable =
        SingleReq().setRequestBuilder(networkGet(url + "features/")).subscribeString(FeaturesResultHandler(success), FeaturesErrorHandler(error))

    /**
     * Screen-view metric; id is the flat, fromScreen the screen the user came from.
     */
    fun sendMetrica(id: String?, blockId: String?, fromScreen: String?): Disposable = whenReady(SendMetricaErrorHandler) {
        // visit_id is read from the session when the request is built; null ids are dropped from
        // the form.
        val request = networkPost(url + "metrics/view/").form(
            "apartment_id" to id, "block_id" to blockId, "from_screen" to fromScreen,
            "visit_id" to TrendSession.getInstance().getCurrentFBvisitId())
        // The two handlers are passed as objects, not created per call.
        SingleReq().setRequestBuilder(request).subscribe(BaseResponseDTO.BaseDTO.serializer(), SendMetricaSuccessHandler, SendMetricaErrorHandler)
    }

    ////////////////////////////// Deep links

    /**
     * Stores the city a link belongs to (the server answers with its id).
     */
    fun upgradeToDeepLinkCity(url: String, success: () -> Unit, error: (BaseError) -> Unit): Disposable {
        // this.url is the base URL, because the parameter named url shadows the property.
        val request = networkGet(this.url + "cities/by-link/")
        request.parameter("url", url)
        // A missing or blank city id changes nothing. A new city is stored only when it differs
        // from the current one, and success runs in both cases.
        return SingleReq().setRequestBuilder(request).subscribe(RedirectsApiDTO.RedirectsDTO.serializer(), { answer ->
            answer.data?.id?.takeIf { it.isNotBlank() }?.let { city ->
                if (city != getCity()) setCity(city)
            }
            UpgradeToDeepLinkCitySuccessCallback(success).invoke()
        }, UpgradeToDeepLinkCityErrorCallback(error))
    }

    /**
     * What a link opens. The app's own sections (favourites, contacts, …) are read from the path;
     * everything else is asked of the server's redirect table first and then parsed by route.
     */
    fun getDeepLinkObject(link: String, onSuccess: (DeepLinkObject) -> Unit): Disposable {
        // The link is set up front, so every early return hands back at least the original link.
        val resultObject = DeepLinkObject()
        resultObject.link = link
        // A link that Ktor's Url cannot parse is returned at once with its default type and no
        // request.
        val parsed = try {
            Url(link)
        } catch (e: Exception) {
            onSuccess(resultObject)
            return EmptyDisposable()
        }
        // A host starting with msk. presets the city to TrendApi.cityMoscow.
        if (parsed.host.startsWith("msk.")) resultObject.city = TrendApi.cityMoscow
        // Empty segments from double or trailing slashes are dropped. For example, the path
        // /favorites/42/ gives the segments [favorites, 42] and the route favorites/42.
        val segments = parsed.pathSegments.filter { it.isNotBlank() }
        val route = segments.joinToString("/")
        // query keeps a leading ?, or is null when the link has none; for example, a?b=1 gives
        // ?b=1.
        val query = link.substringAfter('?', "").takeIf { it.isNotEmpty() }?.let { "?$it" }
        // The app's own links (DeepLinkGenerator: app://<module>.trendagent.ru/…) name their screen by the host.
        val section = if (parsed.protocol.name == "app") parsed.host.substringBefore('.') else segments.firstOrNull()
        // A link whose type is not BROWSER after this block is answered locally; only a link still
        // typed BROWSER goes on to the redirect table.
        when (section) {
            "main" -> resultObject.type = NextViewRedirects.BLOCKS
            "favorites" -> resultObject.type = NextViewRedirects.FAVORITES.also { resultObject.favoriteId = segments.getOrNull(1) }
            "contacts" -> resultObject.type = NextViewRedirects.CONTACTS
            "anketa", "questionnaire" -> resultObject.type = NextViewRedirects.QUESTIONNAIRE
            "magazine", "journal" -> resultObject.type = NextViewRedirects.MAGAZINE
            "meeting" -> resultObject.type = NextViewRedirects.MEETING.also { resultObject.conferenceId = segments.getOrNull(1) }
            "auth", "login" -> resultObject.type = NextViewRedirects.AUTHORIZATION.also {
                // For sign-in links, the phone query value replaces link; when there is no phone,
                // the whole link stays.
                resultObject.link = parsed.parameters["phone"] ?: link
            }
        }
        if (resultObject.type != NextViewRedirects.BROWSER) {
            onSuccess(resultObject)
            return EmptyDisposable()
        }
        // The query is held in a Ref that is passed to DeepLinkRedirect.
        val params = Ref.ObjectRef<String?>().apply { element = query }
        val request = networkGet(url + "redirects/")
        // The redirect table is asked with the path only, without host or query.
        request.parameter("url", route)
        // The error path also receives resultObject and onSuccess.
        return SingleReq().setRequestBuilder(request).subscribe(RedirectsApiDTO.RedirectsDTO.serializer(),
            RedirectsResultHandler(DeepLinkRedirect(params, this, resultObject, route, onSuccess)),
            DeepLinkBrowserFallback(resultObject, onSuccess))
    }

    /**
     * No whenReady check is made here; both callbacks go to the handler classes.
     */
    fun getRedirectById(id: String, success: (String, String) -> Unit, exception: (BaseError) -> Unit): Disposable =
        SingleReq().setRequestBuilder(networkGet(url + "redirects/$id/")).subscribe(RedirectsApiDTO.RedirectsDTO.serializer(),
            RedirectByIdSuccess(success), RedirectByIdError(exception))

    /**
     * A filter from a link's query (the keys of FilterHelper.Filters.getRequestHashMap). Blocks,
     * builders and collections only come with ids; their names are asked of the server and added
     * as they arrive (disposables tells when all are in).
     */
    fun getParamsFilter(params: String?, name: String?): FiltersDisposableCombines {
        val filter = FilterHelper.Filters()
        val combines = FiltersDisposableCombines(filter)
        val query = params?.removePrefix("?").orEmpty()
        // A blank query returns the empty filter with an empty composite, so there is nothing to
        // wait for.
        if (query.isBlank()) return combines
        // Brackets are stripped from keys, values are URL-decoded, and pairs with no key or value
        // are dropped. For example, room[]=2&room[1]=3&price_from=&subway=7 groups to {room: [2,
        // 3], subway: [7]}.
        val values = query.split("&").mapNotNull { pair ->
            val key = pair.substringBefore("=").replace(Regex("\\[[0-9]*]"), "")
            val value = pair.substringAfter("=", "")
            if (key.isBlank() || value.isBlank()) null else key to value.decodeUrlPart()
        }.groupBy({ it.first }, { it.second })
        // A new database handle is opened on each call for the subway, region and location
        // lookups.
        val database = TrendDataBase(DatabaseDriverFactory().createDriver())
        val directories = TrendApi().directories
        // Rooms are matched by crmId against the hardcoded room types; unknown values are skipped.
        values["room"]?.forEach { room ->
            directories.getRoomTypesHardcode().firstOrNull { it.crmId == room }?.let { filter.rooms.add(it) }
        }
        // Ids missing from the local directory are dropped. Subways get the id as crmId too, and
        // the short name equals the name.
        values["subway"]?.forEach { id ->
            database.directoriesDBQueries.getSubwaysById(id).executeAsOneOrNull()?.let { subway ->
                filter.subways.add(MinObjectDetail().also {
                    it.id = subway.id
                    it.crmId = subway.id
                    it.name = subway.name
                    it.nameShort = subway.name
                    it.type = MinObjectDetail.MinObjectDetailType.SUBWAY
                })
            }
        }
        // Regions are filled like subways, but without a short name.
        values["region"]?.forEach { id ->
            database.directoriesDBQueries.getRegionById(id).executeAsOneOrNull()?.let { region ->
                filter.regions.add(MinObjectDetail().also {
                    it.id = region.id
                    it.crmId = region.id
                    it.name = region.name
                    it.type = MinObjectDetail.MinObjectDetailType.REGION
                })
            }
        }
        // Locations get no crmId, unlike subways and regions.
        values["location"]?.forEach { id ->
            database.directoriesDBQueries.getlLocationById(id).executeAsOneOrNull()?.let { location ->
                filter.locations.add(MinObjectDetail().also {
                    it.id = location.id
                    it.name = location.name
                    it.type = MinObjectDetail.MinObjectDetailType.LOCATION
                })
            }
        }
        // Bank and bathroom values are taken as raw strings, with no lookup.
        values["bank"]?.let { filter.banks.addAll(it) }
        values["wcType"]?.let { filter.bathrooms.addAll(it) }
        // Finishing values are local ids that are turned into crmIds; unknown ids or a null crmId
        // add nothing.
        values["finishing"]?.forEach { id ->
            directories.getFinishingsDB().firstOrNull { it.id == id }?.crmId?.let { filter.finishings.add(it) }
        }
        // Each payment flag counts only when its first value is 1; for example, mortgage=1 adds
        // mortgage and mortgage=0 adds nothing.
        listOf("mortgage", "subsidy", "installment", "voen_mortgage").forEach { type ->
            if (values[type]?.firstOrNull() == "1") filter.paymentsType.add(type)
        }
        // Only the values 1, 2 and 3 are accepted as premise types, each used as both crmId and
        // id.
        values["view"]?.forEach { view ->
            if (view == "1" || view == "2" || view == "3") filter.premiseType.add(MinObjectDetail().also { it.crmId = view; it.id = view })
        }
        // Only the first value of each range key is used, and a value that does not parse as a
        // number is ignored.
        values["price_from"]?.firstOrNull()?.toDoubleOrNull()?.let { filter.priceFrom = it }
        values["price_to"]?.firstOrNull()?.toDoubleOrNull()?.let { filter.priceTo = it }
        values["givenArea_from"]?.firstOrNull()?.toDoubleOrNull()?.let { filter.areaFrom = it }
        values["givenArea_to"]?.firstOrNull()?.toDoubleOrNull()?.let { filter.areaTo = it }
        values["kitchenArea_from"]?.firstOrNull()?.toDoubleOrNull()?.let { filter.kitchenAreaFrom = it }
        values["kitchenArea_to"]?.firstOrNull()?.toDoubleOrNull()?.let { filter.kitchenAreaTo = it }
        values["floor_from"]?.firstOrNull()?.toIntOrNull()?.let { filter.floorFrom = it }
        values["floor_to"]?.firstOrNull()?.toIntOrNull()?.let { filter.floorTo = it }
        // Only the first four characters are kept; for example, 123456 becomes 1234.
        values["deadline_to"]?.firstOrNull()?.take(4)?.let { filter.deadline = it }
        // These flags are true only for the value 1; any other value sets them to false.
        values["iscityregion"]?.firstOrNull()?.let { filter.onlyCity = it == "1" }
        values["is_suite"]?.firstOrNull()?.let { filter.onlyApartments = it == "1" }
        // The first number value is stored as it is.
        values["number"]?.firstOrNull()?.let { filter.flatNumId = it }

        // Block and builder names arrive later through ParamsFilterAddBlock and
        // ParamsFilterAddBuilder, and their lookup errors go to the ignore handlers. The lookups
        // run in the composite the caller waits on.
        values["block"]?.let { ids ->
            combines.disposables.addDisposable(getBlockNameById(ids, ParamsFilterAddBlock(filter), ParamsFilterIgnoreBlockError()))
        }
        values["builder"]?.let { ids ->
            combines.disposables.addDisposable(getBuilderNameById(ids, ParamsFilterAddBuilder(filter), ParamsFilterIgnoreBuilderError()))
        }
        // With a name given, each collection is added at once under that name; otherwise
        // getRedirectById is asked for it.
        values["collection"]?.forEach { id ->
            if (name != null) {
                ParamsFilterAddCollection(id, filter).invoke("", name)
            } else {
                combines.disposables.addDisposable(getRedirectById(id, ParamsFilterAddCollection(id, filter), ParamsFilterIgnoreCollectionError()))
            }
        }
        // Returned before the name look-ups finish, so the filter may still grow afterwards.
        return combines
    }

    /**
     * URLDecoder turns + into a space; a malformed escape such as %zz makes it throw, and the raw
     * text is kept instead.
     */
    private fun String.decodeUrlPart(): String = try {
        java.net.URLDecoder.decode(this, "UTF-8")
    } catch (e: Exception) {
        this
    }
}

// The waiting steps of DeepLinkRedirect: each waits until the name look-ups of the filter are in,
// then hands the object over on the main thread.
internal suspend fun kotlinx.coroutines.CoroutineScope.deepLinkLaunch3(
    filterResult: Apartments.FiltersDisposableCombines, success: (DeepLinkObject) -> Unit, resultObject: DeepLinkObject
) = deepLinkAwaitDisposables(filterResult, success, resultObject)

/**
 * Passes the three arguments unchanged to apartmentsGetDeepLinkObject4Lambda1.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.deepLinkLaunch4(
    filterResult: Apartments.FiltersDisposableCombines, success: (DeepLinkObject) -> Unit, resultObject: DeepLinkObject
) = apartmentsGetDeepLinkObject4Lambda1(filterResult, success, resultObject)

/**
 * Passes the three arguments unchanged to apartmentsGetDeepLinkObject5Lambda1.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.deepLinkLaunch5(
    filterResult: Apartments.FiltersDisposableCombines, success: (DeepLinkObject) -> Unit, resultObject: DeepLinkObject
) = apartmentsGetDeepLinkObject5Lambda1(filterResult, success, resultObject)

/**
 * Passes the three arguments unchanged to apartmentsGetDeepLinkObject6Lambda1.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.deepLinkLaunch6(
    filterResult: Apartments.FiltersDisposableCombines, success: (DeepLinkObject) -> Unit, resultObject: DeepLinkObject
) = apartmentsGetDeepLinkObject6Lambda1(filterResult, success, resultObject)

/**
 * Builds a DeepLinkAwaitDisposables7 and invokes it with this scope.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.deepLinkLaunch7(
    filterResult: Apartments.FiltersDisposableCombines, success: (DeepLinkObject) -> Unit, resultObject: DeepLinkObject
) = DeepLinkAwaitDisposables7(filterResult, success, resultObject).invoke(this)

/**
 * Builds a DeepLinkAwaitDisposables9 and invokes it with this scope.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.deepLinkLaunch9(
    filterResult: Apartments.FiltersDisposableCombines, success: (DeepLinkObject) -> Unit, resultObject: DeepLinkObject
) = DeepLinkAwaitDisposables9(filterResult, success, resultObject).invoke(this)

/**
 * Passes the three arguments unchanged to deepLinkAwaitDisposablesAlt.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.deepLinkLaunch12(
    filterResult: Apartments.FiltersDisposableCombines, success: (DeepLinkObject) -> Unit, resultObject: DeepLinkObject
) = deepLinkAwaitDisposablesAlt(filterResult, success, resultObject)

/**
 * Passes the three arguments unchanged to deepLinkAwaitDisposablesMain.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.deepLinkLaunch13(
    filterResult: Apartments.FiltersDisposableCombines, success: (DeepLinkObject) -> Unit, resultObject: DeepLinkObject
) = deepLinkAwaitDisposablesMain(filterResult, success, resultObject)
