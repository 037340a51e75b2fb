/*
 * Drives the screen for one block together with its flats, builder, banks, nearby places and
 * similar blocks. It loads the data through TrendApi, maps the response DTOs into BlockModel
 * section fields, and publishes BlockState values on uiState. setCurrentBlockId starts the flow:
 * getBlockDetail emits Loading, lets mappingModels fill the sections, then sends BlockInfo and a
 * Block list built by updateBlockState. The section fields are state that every later action
 * shares. Favorites, bank expansion, checkForUpdates and the partial reloads of best flats, room
 * prices and similar blocks each change some fields and call updateBlockState to re-emit the whole
 * list. Sign-in is read from TrendSession on each call and decides which chips, finishings and
 * actions are locked.
 */
package ru.minezo.realty.block.viewmodel

import com.mapbox.api.staticmap.v1.MapboxStaticMap
import com.mapbox.geojson.Point

import java.util.Calendar

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockBuilderAbout
import ru.minezo.realty.block.adapters.BlockChipValue
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.state.BlockState
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.helpers.addNotNullList
import ru.minezo.realty.core.utils.then
import ru.minezo.realtympp.appContext
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BuilderDetailApiDTO
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

import calleren.api.apartments.model.BlockAdvantagesApiDTO
import calleren.api.apartments.model.BlockBanksApiDTO
import calleren.api.apartments.model.BlockBetterFlatsApiDTO
import calleren.api.apartments.model.BlockDetailApiDTO
import calleren.api.apartments.model.BlockFilesApiDTO
import calleren.api.apartments.model.BlockFinishingWithAdditionalApi
import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO
import calleren.api.apartments.model.BlockMinRoomsPriceApiDTO
import calleren.api.apartments.model.BuildingProgressApiDTO

/**
 * Hilt supplies the router, which goes on to NavigableViewModel; the API clients are created
 * inside the class rather than injected.
 */
@HiltViewModel
class BlockViewModel @Inject constructor(val router: IRouter): NavigableViewModel(router) {

    /**
     * Holds a placeholder until setCurrentBlockId runs. The loads, the favorite calls and
     * initCurrentFilterTarget all read this field, so it has to be set before any of them.
     */
    var blockId: String = "unknown_block"
        private set
    /**
     * The list last passed to BlockState.Block; updateBlockState swaps in a new list each time
     * instead of editing this one.
     */
    private var blockItems = mutableListOf<BlockModel>()

    /**
     * Scratch list that generateChips clears and refills on each mapping; chipsModel is then made
     * from it.
     */
    private val chips = mutableListOf<BlockModel.ChipModel>()

    /**
     * This field and the section models below form the screen's shared state: mappingModels or a
     * partial reload assigns them, and updateBlockState puts each into the next list. Several are
     * assigned only when their data is present, so a later load on the same instance can leave an
     * earlier value in place.
     */
    private var titleModel: BlockModel.TitleModel? = null

    var minPriceModel: BlockModel.MinPriceModel? = null

    private var flatPriceTitleModel: BlockModel.FlatPriceTitleModel? = null

    private var builderTitleModel: BlockModel.BuilderTitleModel? = null

    /**
     * Replaced by mappingModels only when finishing data exists; checkForUpdates rewrites its
     * additional list in place of the whole model.
     */
    var finishings: BlockModel.FinishingsModel? = null

    var builderModel: BlockModel.BuilderModel? = null

    var infoModel: BlockModel.InfoModel? = null

    private var filterModel: BlockModel.FilterModel? = null

    private var chipsModel: BlockModel.ChipsModel? = null

    private var addressModel: BlockModel.AddressModel? = null

    private var subwaysModel: BlockModel.SubwaysModel? = null

    var actions: BlockModel.Action? = null

    private var nearPlacesModel: BlockModel.NearPlacesModel? = null

    /**
     * Public, and also read by generateChips for the picture on the building-steps chip.
     */
    var buildingYearsModel: BlockModel.BuildingYearsModel? = null

    private var similarModel: BlockModel.SimilarModel? = null

    private var mapModel: BlockModel.MapModel? = null

    private var bestFlatsModel: BlockModel.BestFlatsModel? = null

    var blockBankMortgage: BlockModel.BankMortgageModel? = null

    var aeropanoramModel: BlockModel.AeropanoramModel? = null

    private var blockDeveloperDocumentation: BlockModel.DeveloperDocumentationModel? = null

    private var deadlineModel: BlockModel.DeadlineModel? = null

    var imagesModel: BlockModel.ImagesModel? = null

    private var minRoomsModel: BlockModel.MinRoomsModel? = null

    private var authorized = isAuth()

    /**
     * Signed in means the session user holds a non-null token. It is read afresh on every call, so
     * after a sign-in the lock flags change once checkForUpdates or a new mapping runs.
     */
    private fun isAuth() = TrendSession.instance.user?.token != null

    /**
     * Header data sent on its own as BlockState.BlockInfo; setFavoriteBlock changes only this
     * object and re-emits BlockInfo, leaving the section list alone.
     */
    var info: BlockModel.Info? = null

    /**
     * DROP_OLDEST means tryEmit never fails or suspends. The replay of three hands a new collector
     * the last Loading, BlockInfo and Block of a load, and the extra buffer keeps the states
     * emitted back to back until a slower collector reads them.
     */
    internal val _uiState = MutableSharedFlow<BlockState>(
        3, 16, BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view for the UI; only this class emits, through _uiState.
     */
    val uiState: SharedFlow<BlockState> = _uiState.asSharedFlow()

    /**
     * Used only for getTagsInfo when counting filter tags; every request method builds its own
     * TrendApi instead.
     */
    val ta: TrendApi = TrendApi()

    /**
     * blockId has to be stored before getBlockDetail, because that method and its callbacks read
     * the field. The metrics call and the load both start here. A second call with another id
     * begins a fresh load, and the section fields still hold the earlier block until mappingModels
     * replaces them.
     */
    fun setCurrentBlockId(blockId: String, favoriteOpenId: String? = null) {
        this.blockId = blockId
        TrendApi().apartments.sendMetrica(null, blockId, favoriteOpenId)
        getBlockDetail()
    }

    /**
     * Only records the carousel position and emits nothing; updateSimilarBlock reads itemPos back
     * when it rebuilds the model, so the position outlives that reload.
     */
    fun setCurrentSimilarBlockPos(pos: Int) {
        similarModel?.itemPos = pos
    }

    /**
     * isFavorite is the current state, so true removes (by the entry's favoriteId) and false adds.
     * Only the matching entry in similarModel changes. A blockId absent from the list gives index
     * -1, so no entry changes, but the state is still re-emitted. When similarModel is null, the result is dropped.
     */
    fun blockSetFavorite(blockId: String, isFavorite: Boolean) {
        if (isFavorite) {
            TrendApi().apartments.removeBlockFromFavorite(
                similarModel?.blocks?.firstOrNull { it.id == blockId }?.favoriteId ?: "",
                {
                    // The let only checks that the list exists; the list is then rebuilt so that
                    // each entry is a new copy in which only the matched position changes.
                    similarModel?.blocks?.let { blocks ->
                        val index = blocks.indexOfFirst { it.id == blockId }
                        similarModel?.blocks = (similarModel?.blocks ?: emptyList()).mapIndexed { pos, similarBlock ->
                            similarBlock.copy(
                                isFavorite = if (pos == index) false else similarBlock.isFavorite,
                                favoriteId = if (pos == index) null else similarBlock.favoriteId
                            )
                        }.toMutableList()
                        updateBlockState()
                    }
                }
            )
        } else {
            TrendApi().apartments.addBlockToFavorite(
                blockId,
                { favoriteId ->
                    similarModel?.blocks?.let { blocks ->
                        val index = blocks.indexOfFirst { it.id == blockId }
                        // For blocks [a, b, c] and blockId b the index is 1, so b is marked
                        // favorite with the id the server returned while a and c keep their own
                        // values.
                        similarModel?.blocks = (similarModel?.blocks ?: emptyList()).mapIndexed { pos, similarBlock ->
                            similarBlock.copy(
                                isFavorite = if (pos == index) true else similarBlock.isFavorite,
                                favoriteId = if (pos == index) favoriteId else similarBlock.favoriteId
                            )
                        }.toMutableList()
                        updateBlockState()
                    }
                },
                { error ->
                    if (error.errorCode == 100) {
                        // Only error code 100 is passed to the UI, with no retry action; any other
                        // failure leaves the list as it was.
                        _uiState.tryEmit(BlockState.NetworkError(error, null, false))
                    }
                }
            )
        }
    }

    /**
     * Emits Loading(true) before the request. The success callback receives twelve parts at once,
     * clears the loading state, hands them to mappingModels and then sends BlockInfo ahead of the
     * Block list, so a collector has the header before the sections. On failure the NetworkError
     * carries a retry that runs this whole method again.
     */
    private fun getBlockDetail() {
        _uiState.tryEmit(BlockState.Loading(true))
        TrendApi().apartments.getBlockDetailSplit(
            blockId = blockId,
        { block, flats, builder, similar, banks, aboutBlock, nearbyPlaces, advantagesBlock, buildingProgress, blockFiles, finishing, minRoomPrices ->
            _uiState.tryEmit(BlockState.Loading(false))
            mappingModels(block, flats, builder, similar, banks, aboutBlock, nearbyPlaces, advantagesBlock, buildingProgress, blockFiles, finishing, minRoomPrices)
            // If mappingModels returned early for a hidden block, info and the sections still hold
            // what they held before (null on a first load), and both are emitted as they are.
            _uiState.tryEmit(BlockState.BlockInfo(info))
            updateBlockState()
        }, { error ->
            _uiState.tryEmit(BlockState.NetworkError(error, { getBlockDetail() }, false))
        })
    }

    /**
     * Builds a static street-map picture URL centred on mapModel at zoom 18, 640 by 404 pixels,
     * with logo and attribution turned off. mapModel must be set first: both coordinates are read
     * with !!, which throws when it is null.
     */
    private fun generateMapStaticImageLink(): String {
        return MapboxStaticMap.builder()
            .accessToken(appContext.getString(R.string.mapbox_access_token))
            .styleId("streets-v11")
            .cameraPoint(
                Point.fromLngLat(
                    mapModel?.longitude!!, mapModel?.latitude!!
                )
            )
            .cameraZoom(18.0)
            .width(640)
            .height(404)
            .logo(false)
            .attribution(false)
            .build().url().toUrl().toString()
    }

    /**
     * Reads aeropanoramModel, imagesModel, finishings and buildingYearsModel, so it must run after
     * mappingModels has assigned them. It clears the list and adds at most four chips in a fixed
     * order: aerial panorama, finishing, plan, building steps. The Boolean on each chip is its
     * lock flag, which checkForUpdates can later clear.
     */
    private fun generateChips(block: BlockDetailApiDTO.BlockDetailDataDTO, finishingImage: String?) {
        chips.clear()
        if (aeropanoramModel != null) {
            // The thumbnail is the first gallery image, or none when the gallery is empty.
            chips.add(
                BlockModel.ChipModel(
                    imagesModel?.images?.firstOrNull(),
                    BlockChipValue.AERO_PANO.value,
                    !isAuth()
                )
            )
        }
        // The finishing chip is locked only for a guest when additional finishings exist. Two
        // additional finishings and no token give true; no additional finishings give false
        // whatever the sign-in state. Its image is the one the caller passes, the first main
        // finishing's.
        finishings?.let { f ->
            chips.add(
                BlockModel.ChipModel(
                    finishingImage,
                    BlockChipValue.FINISHING.value,
                    !(f.additionalFinishings.isEmpty() || isAuth())
                )
            )
        }
        // A plan with no link adds no chip; otherwise the chip shows the plan link itself and is
        // never locked.
        block.plan?.let { p ->
            if (p.link != null) {
                chips.add(
                    BlockModel.ChipModel(
                        p.link,
                        BlockChipValue.BLOCK_PLAN.value,
                        false
                    )
                )
            }
        }
        // The image is the first image of the first month of the first year, or none when a
        // level is empty.
        buildingYearsModel?.let {
            chips.add(
                BlockModel.ChipModel(
                    it.years.firstOrNull()?.months?.firstOrNull()?.images?.firstOrNull()?.link,
                    BlockChipValue.BUILDING_STEPS.value,
                    false
                )
            )
        }
    }

    /**
     * Reloads only the per-room minimum prices and replaces minRoomsModel. LinkedHashMap keeps the
     * keys in the order the response map yields them. A failure offers a retry that reloads the
     * whole block, not just this part.
     */
    private fun updateRoomMinPrices() {
        TrendApi().apartments.getMinRoomPricesToBlock(
            blockId,
            { minRoomPrices ->
                minRoomsModel = BlockModel.MinRoomsModel(
                    LinkedHashMap<String, BlockModel.MinRoomModel>().apply {
                        minRoomPrices.forEach {
                            put(
                                it.key,
                                BlockModel.MinRoomModel(
                                    it.value.minPrice, it.value.totalCount, it.value.crmId
                                )
                            )
                        }
                    }
                )
                updateBlockState()
            }, { error->
                _uiState.tryEmit(BlockState.NetworkError(error, { getBlockDetail() }, false))
            }
        )
    }

    /**
     * Makes this block the only block in the filter target. The list is cleared first, so an
     * earlier block is dropped, and the id doubles as name and crm id. When filtersTarget is null
     * nothing is added, yet currentType still switches to FILTER_BLOCK. The tag count in
     * mappingModels and checkForUpdates subtracts one whenever exactly one block is in the target,
     * which is the state this leaves.
     */
    fun initCurrentFilterTarget() {
        FilterHelper.instance.filtersTarget?.blocks?.clear()
        val object1 = MinObjectDetail()
        object1.id = blockId
        object1.type = MinObjectDetail.MinObjectDetailType.BLOCK
        object1.name = blockId
        object1.crmId = blockId
        FilterHelper.instance.currentType = FilterHelper.FILTER_BLOCK
        FilterHelper.instance.filtersTarget?.blocks?.add(object1)
    }

    /**
     * Turns the twelve parts from getBlockDetail into section fields, and the order matters. The
     * hidden check runs first, every model that generateChips reads is set before it is called,
     * and info comes last. Apart from Navigate.Auth it emits nothing; getBlockDetail emits once
     * this returns.
     */
    private fun mappingModels(
        block: BlockDetailApiDTO.BlockDetailDataDTO,
        flats: List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>,
        builder: BuilderDetailApiDTO.BuilderDetailDTO,
        similar: List<BlockSearchApiDTO.BlockSearchBlockDTO>,
        banks: List<BlockBanksApiDTO.BlockBanksDataDTO>,
        aboutBlock: List<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO>,
        nearbyPlaces: List<BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO>,
        advantagesBlock: List<BlockAdvantagesApiDTO.BlockAdvantagesDataDTO>,
        buildingProgress: List<BuildingProgressApiDTO.BuildingProgressDataDTO>,
        blockFiles: List<BlockFilesApiDTO.BlockFilesDataDTO>,
        finishing: BlockFinishingWithAdditionalApi,
        minRoomPrices: Map<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>
    ) {
        // A missing or non-numeric first view parses to 0 through the fallback, and editMode is
        // parsed the same way. Views starting with "3" and editMode "2" make context false, while
        // views starting with "1", or no views at all, keep it true.
        val appVersion = ((block.views?.firstOrNull() ?: "x").toIntOrNull() ?: 0)
        val blockVersion = ((block.editMode ?: "x").toIntOrNull() ?: 0)
        // Views 2 and 3 with edit mode 2 hide the complex prefix and the builder sections
        val context = !(((appVersion == 2) && (blockVersion == 2)) ||
                ((appVersion == 3) && (blockVersion == 2)))
        // This check runs before any model is assigned: a hidden block opened without a token
        // sends the guest to sign in and leaves every model as it was.
        if (block.hidden && TrendSession.instance.user?.token == null) {
            _uiState.tryEmit(BlockState.Navigate.Auth())
            return
        }
        block.name?.let {
            // With context the name is wrapped in the prefix and guillemets, so a block named N is
            // titled with the prefix and «N»; without context the bare name is used. A null name
            // keeps whatever title was set before.
            titleModel = if (context) {
                BlockModel.TitleModel("ЖК «$it»")
            } else {
                BlockModel.TitleModel(it)
            }
        }
        block.minPrice?.let {
            minPriceModel = BlockModel.MinPriceModel(it)
        }
        if (context) {
            block.builder?.name?.let { builderTitleModel = BlockModel.BuilderTitleModel(it) }
        }
        // The region name goes first, and trim drops the gap when it is missing: region R and
        // address A 1 give "R A 1", and no region gives "A 1".
        block.blockAddress?.let {
            addressModel = BlockModel.AddressModel(
                "${block.region?.name ?: ""} ${block.blockAddress}".trim()
            )
        }
        // Built only when the block has buildings. It is passed context, so the deadline section
        // follows the same hidden-prefix case as the title.
        deadlineModel = block.buildings.isNotEmpty().then(
            BlockModel.DeadlineModel(
                block.buildings, block.deadline, context
            )
        )
        // Gallery links come first, skipping entries without a link, and the plan link is appended
        // last. When the gallery is empty no image section is built, even if a plan exists.
        imagesModel = block.gallery.isNotEmpty().then(
            BlockModel.ImagesModel(
                mutableListOf<String>().apply {
                    block.gallery.forEach {
                        it.link?.let { link ->
                            add(link)
                        }
                    }
                    block.plan?.link?.let {
                        add(it)
                    }
                }
            )
        )
        // A distance time that is missing or not a plain integer becomes 0: "12" gives 12, "12
        // min" gives 0.
        subwaysModel = block.subways.isNotEmpty().then(
            BlockModel.SubwaysModel(
                block.subways.map { u ->
                    BlockModel.SubwayDistancePointModel(
                        color = u.color,
                        name = u.name,
                        time = u.distanceTime?.toIntOrNull() ?: 0,
                        type = u.distanceType
                    )
                }
            )
        )
        // Finishings are replaced only when one of the two lists has entries; with both empty the
        // field keeps an earlier value. Main finishings are never locked and additional ones are
        // locked for a guest. checkForUpdates recomputes that lock for the additional ones.
        if (finishing.main.isNotEmpty() || finishing.additional.isNotEmpty()) {
            finishings = BlockModel.FinishingsModel(
                mainFinishings = finishing.main.map {
                    BlockModel.FinishingModel(
                        id = it.id,
                        finishingTypeModel = BlockModel.FinishingType.MAIN,
                        isLock = false,
                        name = it.name,
                        typeName = it.typeName,
                        tagsMain = it.tagsMain.map { m->
                            BlockModel.FinishingTagsMain(m.label)
                        },
                        tags = it.tags.map { m->
                            BlockModel.FinishingTag(m.label, m.bkgrdColor)
                        },
                        imageLink = it.image.link
                    )
                },
                additionalFinishings = finishing.additional.map {
                    BlockModel.FinishingModel(
                        id = it.id,
                        finishingTypeModel = BlockModel.FinishingType.ADDITIONAL,
                        name = it.name,
                        isLock = !isAuth(),
                        imageLink = it.image.link,
                        tagsMain = it.tagsMain.map { m->
                            BlockModel.FinishingTagsMain(m.label)
                        },
                        tags = it.tags.map { m->
                            BlockModel.FinishingTag(m.label, m.bkgrdColor)
                        },
                        typeName = it.typeName
                    )
                }
            )
        }
        // Always rebuilt, even from an empty map, so this field is non-null after every successful
        // mapping.
        minRoomsModel = BlockModel.MinRoomsModel(
            LinkedHashMap<String, BlockModel.MinRoomModel>().apply {
                minRoomPrices.forEach {
                    put(
                        it.key,
                        BlockModel.MinRoomModel(
                            it.value.minPrice, it.value.totalCount, it.value.crmId
                        )
                    )
                }
            }
        )
        // Both coordinates must parse as doubles. If either is missing or not numeric, mapModel
        // keeps its previous value, as with latitude "1.5" and an empty longitude.
        block.latitudeServer?.toDoubleOrNull()?.let { lat ->
            block.longitudeServer?.toDoubleOrNull()?.let { long ->
                mapModel = BlockModel.MapModel(lat, long)
            }
        }
        // Each flat group is mapped field by field. Numeric strings such as room priority, view,
        // cheapest price and status, and tag type and priority go through toLongOrNull, so a
        // non-numeric value becomes null instead of throwing. updateBestFlats repeats this mapping
        // and has to stay in step with it.
        bestFlatsModel = flats.isNotEmpty().then(
            BlockModel.BestFlatsModel(
                flats = flats.map {
                    BlockModel.BlockFlatModel(
                        id = it.id,
                        type = it.type,
                        apartmentsCount = it.apartmentsCount,
                        priceMin = it.priceMin,
                        floorFrom = it.floorFrom,
                        floorTo = it.floorTo,
                        deadline = it.deadlineServer,
                        deadlineTrendDate = it.deadlineTrendDate,
                        areaGiven = it.areaGiven,
                        areaTotal = it.areaTotal,
                        finishings = it.finishings.map { fin ->
                            BlockModel.BlockFlatFinishingModel(
                                id = fin.id,
                                nameShort = fin.nameShort,
                                name = fin.name,
                                crmID = fin.crmId,
                                hide = fin.hide
                            )
                        },
                        room = BlockModel.BlockFlatRoomModel(
                            nameShort = it.room.nameShort,
                            nameOne = it.room.nameOne,
                            name = it.room.name,
                            crmID = it.room.crmId,
                            priority = it.room.priority?.toLongOrNull()
                        ),
                        plan = it.plan?.link,
                        buildingID = it.buildingId,
                        statuses = it.statuses?.toList(),
                        view = it.view?.toLongOrNull(),
                        customApartmentType = it.customApartmentType,
                        cheapestApartment = BlockModel.BlockFlatCheapestApartmentModel(
                            id = it.cheapestApartment?.id,
                            price = it.cheapestApartment?.price?.toLongOrNull(),
                            status = it.cheapestApartment?.status?.toLongOrNull()
                        ),
                        tags = it.tags.map { tag ->
                            BlockModel.BlockFlatTagModel(
                                tagType = tag.tagType?.toLongOrNull(),
                                priority = tag.priority?.toLongOrNull(),
                                hide = tag.hide,
                                name = tag.name
                            )
                        },
                        isFavorite = it.isFavorite,
                        favoriteId =  it.favoriteId
                    )
                }.toMutableList()
            )
        )
        // The bank DTOs are passed through unchanged; isOpen on this model is toggled later by
        // bankOpenAdditional and bankHideAdditional.
        blockBankMortgage = banks.isNotEmpty().then(
            BlockModel.BankMortgageModel(
                banks = banks
            )
        )
        // Always rebuilt. The blockRegion and editMode stored here are later the inputs of
        // updateSimilarBlock, and aboutBlockOpenAdditionalInfo sets descriptionIsOpen on this
        // model.
        infoModel = BlockModel.InfoModel(
            blockInfo = aboutBlock.map {
                BlockModel.AboutModel(
                    type = it.type,
                    value = it.value
                )
            },
            advantages = advantagesBlock.map {
                BlockModel.AdvantageModel(
                    name = it.title,
                    link = it.image.link
                )
            },
            blockDescription = block.descriptionText,
            blockRegion = block.region?.id,
            editMode = block.editMode ?: ""
        )
        // Distance and its type come from an optional distance object, so a place without one gets
        // null for both.
        nearPlacesModel = nearbyPlaces.isNotEmpty().then(
            BlockModel.NearPlacesModel(
                nearbyPlaces.map {
                    BlockModel.NearPlaceModel(
                        name = it.name,
                        link = it.firstImageLink,
                        distance = it.distance?.distanceTime,
                        type = it.distance?.distanceType?.name,
                    )
                }
            )
       )
        // An aerial panorama section needs a non-empty panorama URL, and its preview is the first
        // gallery link. isAuth is stored on the model and refreshed in place by checkForUpdates.
        block.panoUrl?.let {url ->
            if (url.isNotEmpty()) {
                aeropanoramModel = BlockModel.AeropanoramModel(
                    previewLink = block.gallery.firstOrNull()?.link ?: "",
                    panoUrl = block.panoUrl,
                    isAuth = isAuth(),
                    blockName = block.name
                )
            }
        }
        // Keeps the year, month and image nesting of the progress data; generateChips takes the
        // building-steps picture from the first image of the first month of the first year.
        buildingYearsModel = buildingProgress.isNotEmpty().then(
            BlockModel.BuildingYearsModel(
                buildingProgress.map {
                    BlockModel.BuildingProgressDataModel(
                        year = it.year,
                        months = it.months.map { month ->
                            BlockModel.BuildingProgressMonthModel(
                                month = month.month,
                                images = month.images.map { image ->
                                    BlockModel.BuildingProgressImagesModel(
                                        link = image.link
                                    )
                                }
                            )
                        }
                    )
                }
            )
        )
        // Builder and documentation sections are built only with context; otherwise they keep
        // whatever an earlier load set, starting as null.
        if (context) {
            builderModel = BlockModel.BuilderModel(
                builderName = builder.builderOriginal?.name,
                logoLink = builder.builderOriginal?.logo?.link,
                description = builder.builderDirectory?.fullDescription,
                about = listOf(
                    BlockModel.AboutBuilderModel(
                        BlockBuilderAbout.YEAR_ON_MARKET,
                        (builder.builderDirectory?.foundationYear?.toInt()?.let {
                            // Years on the market are the current calendar year minus the
                            // foundation year, so a builder founded in year Y and viewed in year Y
                            // + 12 gets 12. A missing foundation year gives 0, as do the missing
                            // counters below.
                            Calendar.getInstance().get(Calendar.YEAR) - it
                        } ?: 0)
                    ),
                    BlockModel.AboutBuilderModel(
                        BlockBuilderAbout.BUILDING_FINISHED,
                        (builder.counters?.buildingsFinishedTotal?.toInt() ?: 0)
                    ),
                    BlockModel.AboutBuilderModel(
                        BlockBuilderAbout.BUILDING_BUILD,
                        (builder.counters?.buildingsNotFinishedTotal?.toInt() ?: 0)
                    ),
                )
            )
            // Needs at least one block file, but the model carries only the builder logo link, not
            // the files.
            blockDeveloperDocumentation = blockFiles.isNotEmpty().then(
                BlockModel.DeveloperDocumentationModel(
                    developerLink = builder.builderOriginal?.logo?.link
                )
            )
        }
        // Built fresh, so itemPos starts at its default here, while updateSimilarBlock copies the
        // previous position across. Images without a link are dropped by mapNotNull.
        // updateSimilarBlock repeats this mapping and must be kept in step with it.
        similarModel = similar.isNotEmpty().then(
            BlockModel.SimilarModel(
                blocks = similar.map {
                    BlockModel.BlockSearchBlockModel(
                        id = it.id,
                        name = it.name,
                        guid = it.guid,
                        builder = BlockModel.BlockSearchBuilderModel(
                            guid = it.builder?.guid,
                            name = it.builder?.name,
                            crmId = it.builder?.crmId,
                            id = it.builder?.id
                        ),
                        empty = it.empty,
                        editMode = it.editMode,
                        rating = it.rating,
                        deadlinesServer = it.deadlinesServer,
                        deadlines = it.deadlines,
                        minPrice = it.minPrice,
                        isFavorite = it.isFavorite,
                        favoriteId = it.favoriteId,
                        apartCount = it.apartCount,
                        minPrices = it.minPrices.map {m ->
                            BlockModel.BlockSearchMinPricesModel(
                                room = m.room,
                                rooms = m.rooms,
                                price = m.price
                            )
                        },
                        minAreaTotal = it.minAreaTotal.map {m ->
                            BlockModel.BlockSearchAreaGivenModel(
                                room = m.room,
                                area = m.area
                            )
                        },
                        maxAreaTotal = it.maxAreaTotal.map {m ->
                            BlockModel.BlockSearchAreaGivenModel(
                                room = m.room,
                                area = m.area
                            )
                        },
                        views = it.views,
                        subways = it.subways.map {m ->
                            BlockModel.BlockSearchSubwayModel(
                                id = m.id,
                                name = m.name,
                                lineNumber = m.lineNumber,
                                color = m.color,
                                distanceTiming = m.distanceTiming,
                                distanceType = m.getDistanceType()?.distanceTypeName
                            )
                        },
                        mortgageCalcs = BlockModel.BlockSearchMortgageCalcsModel(
                            monthPayment = it.mortgageCalcs?.monthPayment,
                            updatedAtServer = it.mortgageCalcs?.updatedAtServer,
                            updatedAt = it.mortgageCalcs?.updatedAt,
                            calculatedAtServer = it.mortgageCalcs?.calculatedAtServer,
                            calculatedAt = it.mortgageCalcs?.calculatedAt,
                        ),
                        stocks = it.stocks.map { m ->
                            BlockModel.BlockSearchStockModel(
                                icon = m.icon,
                                color = m.color,
                                descriptionText = m.descriptionText,
                                priority = m.priority,
                                type = m.type
                            )
                        }.toMutableList(),
                        latitude = it.latitude,
                        longitude = it.longitude,
                        apartmentAgents = BlockModel.BlockSearchApartmentAgents(
                            blockId = it.apartmentAgents?.blockId,
                            countApartmentsWithoutAgent = it.apartmentAgents?.countApartmentsWithoutAgent,
                            coutnActiveApartments = it.apartmentAgents?.coutnActiveApartments,
                            isOnlyAgentApartments = it.apartmentAgents?.isOnlyAgentApartments
                        ),
                        labels = it.labels,
                        images = it.images?.mapNotNull { m->
                            m.link
                        }
                    )
                }
            )
        )
        // Recreated on each mapping with the current sign-in state; checkForUpdates updates its
        // isAuth in place.
        actions = BlockModel.Action(isAuth = isAuth())

        // Counts the filter tags and subtracts one when exactly one block is targeted. Four tags
        // with a single block give 3, and four tags with two blocks give 4. When filtersTarget or
        // the tag info is null, filterModel keeps its earlier value.
        FilterHelper.instance.filtersTarget?.getTagsInfo(ta)?.let {
            var len = it.size
                if ((FilterHelper.instance.filtersTarget?.blocks?.size ?: 0) == 1) {
                    len -= 1
                }
            filterModel = BlockModel.FilterModel(len)
        }
        // The finishing chip's image is the first main finishing's image link, or null when there
        // are no main finishings.
        generateChips(block, finishing.main.firstOrNull()?.image?.link)
        chipsModel = chips.isNotEmpty().then(
            BlockModel.ChipsModel(chips)
        )

        // Built last from the block itself. isNewBuilding repeats the context flag, and a missing
        // favoriteId becomes an empty string.
        info = BlockModel.Info(
            id = block.id,
            guid = block.guid,
            name = block.name,
            isFavorite = block.isFavorite,
            favoriteId= block.favoriteId ?: "",
            isNewBuilding = context,
            minPrice = block.minPrice
        )
    }

    /**
     * Builds the list in a fixed order, from the title down to the actions, taking copy() of each
     * section. Any method that changes a section has to call this before the UI sees the change.
     */
    internal fun updateBlockState() {
        blockItems = mutableListOf<BlockModel>().apply {
            addNotNullList(
                listOf(
                    titleModel?.copy(),
                    minPriceModel?.copy(),
                    builderTitleModel?.copy(),
                    deadlineModel?.copy(),
                    imagesModel?.copy(),
                    chipsModel?.copy(),
                    addressModel?.copy(),
                    subwaysModel?.copy(),
                    mapModel?.copy(),
                    flatPriceTitleModel?.copy(),
                    filterModel?.copy(),
                    minRoomsModel?.copy(),
                    bestFlatsModel?.copy(),
                    blockBankMortgage?.copy(),
                    infoModel?.copy(),
                    finishings?.copy(),
                    nearPlacesModel?.copy(),
                    aeropanoramModel?.copy(),
                    buildingYearsModel?.copy(),
                    builderModel?.copy(),
                    blockDeveloperDocumentation?.copy(),
                    similarModel?.copy(),
                    actions?.copy()
                )
            )
        }
        // Every emission carries the current sign-in state along with the list.
        _uiState.tryEmit(BlockState.Block(blockItems, isAuth()))
    }

    /**
     * Reloads only the best flats. It keeps the carousel position from the previous model, so a
     * position stored by setCurrentBestFlatPosition survives the reload. A failure retries the
     * whole block load.
     */
    private fun updateBestFlats() {
        TrendApi().apartments.getBlockBetterApartments(
            blockId = blockId,
            { flats ->
                _uiState.tryEmit(BlockState.Loading(false))
                bestFlatsModel = flats.isNotEmpty().then(
                    BlockModel.BestFlatsModel(
                        itemPos = bestFlatsModel?.itemPos ?: 0,
                        flats = flats.map {
                            BlockModel.BlockFlatModel(
                                id = it.id,
                                type = it.type,
                                apartmentsCount = it.apartmentsCount,
                                priceMin = it.priceMin,
                                floorFrom = it.floorFrom,
                                floorTo = it.floorTo,
                                deadline = it.deadlineServer,
                                deadlineTrendDate = it.deadlineTrendDate,
                                areaGiven = it.areaGiven,
                                areaTotal = it.areaTotal,
                                finishings = it.finishings.map { fin ->
                                    BlockModel.BlockFlatFinishingModel(
                                        id = fin.id,
                                        nameShort = fin.nameShort,
                                        name = fin.name,
                                        crmID = fin.crmId,
                                        hide = fin.hide
                                    )
                                },
                                room = BlockModel.BlockFlatRoomModel(
                                    nameShort = it.room.nameShort,
                                    nameOne = it.room.nameOne,
                                    name = it.room.name,
                                    crmID = it.room.crmId,
                                    priority = it.room.priority?.toLongOrNull()
                                ),
                                plan = it.plan?.link,
                                buildingID = it.buildingId,
                                statuses = it.statuses?.toList(),
                                view = it.view?.toLongOrNull(),
                                customApartmentType = it.customApartmentType,
                                cheapestApartment = BlockModel.BlockFlatCheapestApartmentModel(
                                    id = it.cheapestApartment?.id,
                                    price = it.cheapestApartment?.price?.toLongOrNull(),
                                    status = it.cheapestApartment?.status?.toLongOrNull()
                                ),
                                tags = it.tags.map { tag ->
                                    BlockModel.BlockFlatTagModel(
                                        tagType = tag.tagType?.toLongOrNull(),
                                        priority = tag.priority?.toLongOrNull(),
                                        hide = tag.hide,
                                        name = tag.name
                                    )
                                },
                                isFavorite = it.isFavorite,
                                favoriteId =  it.favoriteId
                            )
                        }.toMutableList()
                    )
                )
                updateBlockState()
            }, {error ->
                _uiState.tryEmit(BlockState.NetworkError(error, { getBlockDetail() }, false))
            }
        )
    }

    /**
     * Reloads the similar blocks using the region and editMode kept in infoModel, so it depends on
     * an earlier mapping; before one, it sends an empty editMode and a null region. The carousel
     * position carries over from the previous model.
     */
    private fun updateSimilarBlock() {
        TrendApi().apartments.getSimilarBlock(
            editMode = infoModel?.editMode ?: "",
            region = infoModel?.blockRegion,
            blockId = blockId,
            { blocks ->
                similarModel = blocks.isNotEmpty().then(
                    BlockModel.SimilarModel(
                        itemPos = similarModel?.itemPos ?: 0,
                        blocks = blocks.map {
                            BlockModel.BlockSearchBlockModel(
                                id = it.id,
                                name = it.name,
                                guid = it.guid,
                                builder = BlockModel.BlockSearchBuilderModel(
                                    guid = it.builder?.guid,
                                    name = it.builder?.name,
                                    crmId = it.builder?.crmId,
                                    id = it.builder?.id
                                ),
                                empty = it.empty,
                                editMode = it.editMode,
                                rating = it.rating,
                                deadlinesServer = it.deadlinesServer,
                                deadlines = it.deadlines,
                                minPrice = it.minPrice,
                                isFavorite = it.isFavorite,
                                favoriteId = it.favoriteId,
                                apartCount = it.apartCount,
                                minPrices = it.minPrices.map {m ->
                                    BlockModel.BlockSearchMinPricesModel(
                                        room = m.room,
                                        rooms = m.rooms,
                                        price = m.price
                                    )
                                },
                                minAreaTotal = it.minAreaTotal.map {m ->
                                    BlockModel.BlockSearchAreaGivenModel(
                                        room = m.room,
                                        area = m.area
                                    )
                                },
                                maxAreaTotal = it.maxAreaTotal.map {m ->
                                    BlockModel.BlockSearchAreaGivenModel(
                                        room = m.room,
                                        area = m.area
                                    )
                                },
                                views = it.views,
                                subways = it.subways.map {m ->
                                    BlockModel.BlockSearchSubwayModel(
                                        id = m.id,
                                        name = m.name,
                                        lineNumber = m.lineNumber,
                                        color = m.color,
                                        distanceTiming = m.distanceTiming,
                                        distanceType = m.getDistanceType()?.distanceTypeName
                                    )
                                },
                                mortgageCalcs = BlockModel.BlockSearchMortgageCalcsModel(
                                    monthPayment = it.mortgageCalcs?.monthPayment,
                                    updatedAtServer = it.mortgageCalcs?.updatedAtServer,
                                    updatedAt = it.mortgageCalcs?.updatedAt,
                                    calculatedAtServer = it.mortgageCalcs?.calculatedAtServer,
                                    calculatedAt = it.mortgageCalcs?.calculatedAt,
                                ),
                                stocks = it.stocks.map { m ->
                                    BlockModel.BlockSearchStockModel(
                                        icon = m.icon,
                                        color = m.color,
                                        descriptionText = m.descriptionText,
                                        priority = m.priority,
                                        type = m.type
                                    )
                                }.toMutableList(),
                                latitude = it.latitude,
                                longitude = it.longitude,
                                apartmentAgents = BlockModel.BlockSearchApartmentAgents(
                                    blockId = it.apartmentAgents?.blockId,
                                    countApartmentsWithoutAgent = it.apartmentAgents?.countApartmentsWithoutAgent,
                                    coutnActiveApartments = it.apartmentAgents?.coutnActiveApartments,
                                    isOnlyAgentApartments = it.apartmentAgents?.isOnlyAgentApartments
                                ),
                                labels = it.labels,
                                images = it.images?.mapNotNull { m->
                                    m.link
                                }
                            )
                        }
                    )
                )
                updateBlockState()
            }, { err->
                _uiState.tryEmit(BlockState.NetworkError(err, { getBlockDetail() }, false))
            }
        )
    }

    /**
     * Refreshes everything that depends on sign-in. aeropanoramModel and actions hold isAuth as a
     * var and are updated in place, the chips are rebuilt, and three partial reloads start. Each
     * reload calls updateBlockState when it finishes, so the immediate emission at the end can be
     * followed by up to three more Block states, in whatever order the responses arrive.
     */
    fun checkForUpdates() {
        aeropanoramModel?.isAuth = isAuth()
        actions?.isAuth = isAuth()
        chipsModel = chipsModel?.let { model -> BlockModel.ChipsModel(
            model.chips.map {
                // A signed-in user unlocks the locked chips; chips built open (plan, building
                // steps) stay open.
                it.copy(isLock = it.isLock && !isAuth())
            },
            isAuth()
        ) }
        updateBestFlats()
        updateRoomMinPrices()
        updateSimilarBlock()
        FilterHelper.instance.filtersTarget?.getTagsInfo(ta)?.let {
            var len = it.size
            if ((FilterHelper.instance.filtersTarget?.blocks?.size ?: 0) == 1) {
                len -= 1
            }
            filterModel = BlockModel.FilterModel(len)
        }
        // Unlike the chips, additional finishings are re-locked from the current state in both
        // directions: a guest locks all of them and a signed-in user unlocks all of them. Main
        // finishings are left as they are.
        val additionalFinishings = (finishings?.additionalFinishings ?: emptyList()).map { f->
            f.copy(isLock = !isAuth())
        }
        // When finishings is null the copy is skipped and the field stays null.
        finishings = finishings?.copy(additionalFinishings = additionalFinishings)
        updateBlockState()
    }

    /**
     * isFavorite is the current state. Null does nothing, true removes using the stored
     * favoriteId, and false adds this block. Success changes only info and emits BlockInfo; the
     * section list is not re-emitted.
     */
    fun setFavoriteBlock(isFavorite: Boolean?) {
        if (isFavorite != null) {
            if (isFavorite) {
                TrendApi().apartments.removeBlockFromFavorite(
                    info?.favoriteId ?: "",
                    {
                        info?.isFavorite = false
                        _uiState.tryEmit(BlockState.BlockInfo(info))
                    }
                )
            } else {
                TrendApi().apartments.addBlockToFavorite(
                    blockId = blockId,
                    { favoriteId ->
                        info?.isFavorite = true
                        info?.favoriteId = favoriteId
                        _uiState.tryEmit(BlockState.BlockInfo(info))
                    },
                    { error->
                        if (error.errorCode == 100) {
                            _uiState.tryEmit(
                                BlockState.NetworkError(error, null, false)
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Stores the best-flats carousel position without emitting; updateBestFlats carries it into
     * the rebuilt model.
     */
    fun setCurrentBestFlatPosition(pos: Int) {
        bestFlatsModel?.itemPos = pos
    }

    /**
     * Matches the flat group by item.id and changes only that entry, in the same way as
     * blockSetFavorite. Removing uses the group's favoriteId, while adding sends the id of the
     * cheapest apartment in the group rather than the group id.
     */
    fun setFavoriteApartment(item: BlockModel.BlockFlatModel) {
        if (item.isFavorite) {
            TrendApi().apartments.removeFlatFromFavorite(
                item.favoriteId ?: "",
                {
                    bestFlatsModel?.flats?.let { flats ->
                        val index = flats.indexOfFirst { it.id == item.id }
                        bestFlatsModel?.flats = (bestFlatsModel?.flats ?: emptyList()).mapIndexed { pos, flat ->
                            flat.copy(
                                isFavorite = if (pos == index) false else flat.isFavorite,
                                favoriteId = if (pos == index) null else flat.favoriteId
                            )
                        }.toMutableList()
                        updateBlockState()
                    }
                }
            )
        } else {
            // A failed add offers a retry that calls this method again with the same item, so the
            // choice between add and remove is made from the item's old isFavorite once more.
            TrendApi().apartments.addFlatToFavorite(
                item.cheapestApartment?.id ?: "",
                { favoriteId ->
                    bestFlatsModel?.flats?.let { flats ->
                        val index = flats.indexOfFirst { it.id == item.id }
                        bestFlatsModel?.flats = (bestFlatsModel?.flats ?: emptyList()).mapIndexed { pos, flat ->
                            flat.copy(
                                isFavorite = if (pos == index) true else flat.isFavorite,
                                favoriteId = if (pos == index) favoriteId else flat.favoriteId
                            )
                        }.toMutableList()
                        updateBlockState()
                    }
                },
                { error ->
                    _uiState.tryEmit(BlockState.NetworkError(error, { setFavoriteApartment(item) }, false))
                }
            )
        }
    }

    /**
     * Expands the bank section and re-emits at once; bankHideAdditional does the reverse.
     */
    fun bankOpenAdditional() {
        blockBankMortgage?.isOpen = true
        updateBlockState()
    }

    fun bankHideAdditional() {
        blockBankMortgage?.isOpen = false
        updateBlockState()
    }

    /**
     * Sets the flag without emitting, so the expanded description shows only in the next list that
     * updateBlockState builds.
     */
    fun aboutBlockOpenAdditionalInfo() {
        infoModel?.descriptionIsOpen = true
    }

    /**
     * Sets the flag for the builder section without emitting; it shows in the next list that
     * updateBlockState builds.
     */
    fun builderOpenAdditionalInfo() {
        builderModel?.isOpenFull = true
    }

}
