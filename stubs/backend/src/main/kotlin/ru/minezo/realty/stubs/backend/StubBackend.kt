// Stand-in of the app's backend (stubs/backend): a small HTTP server on this machine that answers
// the paths of the app's links from a data set (src/main/resources/stub-data.json) and the state
// it keeps in memory. Not the app's code.
package ru.minezo.realty.stubs.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.contentType
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receiveParameters
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.util.toMap
import kotlinx.coroutines.runBlocking

/**
 * Stand-in of the app's backend, all links on one server, each under its own path prefix:
 *
 * | ApiLinks member        | value                       |
 * |------------------------|-----------------------------|
 * | APARTMENTS_URL         | baseUrl + "apartments/"     |
 * | AUTH_URL               | baseUrl + "auth/"           |
 * | SETTINGS_URL           | baseUrl + "settings/"       |
 * | CHAT_URL               | baseUrl + "chat/"           |
 * | QUESTIONNAIRE          | baseUrl + "questionnaire/"  |
 * | POI_URL, INFRASTRUCTURE_URL | baseUrl + "poi/"       |
 * | MORTGAGE_URL           | baseUrl + "mortgage/"       |
 * | MORTGAGE_COMPARASION   | baseUrl + "mortgage-comp/"  |
 * | INSTALLMENT_URL        | baseUrl + "installment/"    |
 * | FILES_URL              | baseUrl + "files/"          |
 * | IMAGES_URL, IMAGES_PATH | baseUrl + "images/"        |
 * | DEALING_URL            | baseUrl + "dealings/"       |
 * | NPS_SERVICE            | baseUrl + "nps/"            |
 * | MEETINGS               | baseUrl + "meetings/"       |
 *
 * WEBSOCKET_ADDRESS and ONLINE_SOCKET_ADDRESS are "127.0.0.1:<port>" (both sockets at `/socket.io/`,
 * see ChatSockets.kt). MAIN_DOMAIN is not served here yet. [links] gives the same mapping as a name → URL map.
 *
 * Every request may carry the app's common query: `city`, `client_token` (signed-in user) or
 * `session` (guest temp token), `source`. POST/PUT/DELETE bodies are form-encoded. Answers are the
 * app's envelope `{"data": …}`, or `{"error": {"code", "description", "params"}}` on a refusal;
 * a call that needs a signed-in user and has no valid `client_token` answers HTTP 403. Unknown
 * paths and ids answer 404 with an error body. Each request is logged to stdout.
 *
 * Endpoints, as the app's clients call them (path relative to the link → the DTO of the answer;
 * Apartments = ru.minezo.realtympp.calleren.api.apartments.Apartments):
 *
 * SETTINGS_URL
 * - GET `android` | `ios` → VersionApiDTO.VersionDTO (BaseApiClient.getSettingFromServer)
 *
 * APARTMENTS_URL — directories (BaseApiClient.upgradeData, Directories), for the asked `city`:
 * - GET `directories/finishings/` → FinishingsDTO; `directories/rooms/` → RoomsDTO;
 *   `directories/subways/exist/` (or `directories/subways/`) → SubwaysDTO;
 *   `directories/regions/exist/` (or `directories/regions/`) → RegionsDTO;
 *   `directories/locations/` → LocationsDTO; `directories/levels/` → BuildLevelDTO;
 *   `directories/banks/` → BanksDTO; `directories/contracts/` → ContractsDTO; `builders/` → BuildersDTO;
 *   `directories/deadlines/` → DeadlinesDTO (`Q.YYYY` of the city's buildings)
 * - GET `mortgages/references/` → MortgageRefferenceDTO (Directories.getMortgageRefferences)
 * - GET `bank_directories/apartment/{flatId}`, `bank_directories/block/{blockOrBuildingId}`
 *   → BanksBuildApiDTO.BanksBlockDTO (Directories.getBanksForObject)
 *
 * APARTMENTS_URL — search (Apartments; Map.getBlocksForMap, Map.getMapBlockInfoDetail):
 * - GET `blocks/search/` filters, `sort`, `order`, `offset`, `count`, `show_type=list`,
 *   `include_count`, `block` → BlockSearchApiDTO.BlockSearchDTO (`searchBlocks`, `getBlockDetailToMap`);
 *   with `show_type=map` (`empty=0|1`) → BlockMapApiDTO.BlockMapDTO (`getBlocksForMap`)
 * - GET `blocks/search/count/` filters → BlockSearchCountApiDTO.BlockSearchCountDTO (`searchBlocksCount`)
 * - GET `apartments/search/` filters, `sort`, `order`, `offset`, `count`, `block`, `building`
 *   → ApartmentSearchApiDTO.ApartmentSearchDTO (`searchApartments`, `getApartmentsListForMap`):
 *   one result per apartment type (layout), `apartmentsCount` flats, `apartmentTypesCount` types
 *   The filters are those of FilterHelper.Filters.getRequestHashMap (room, finishing (directory
 *   id), view, price_from/_to, givenArea_*, kitchenArea_*, balconyArea_*, floor_*, delta_price_*
 *   (price change since the first price, %), deadline_from/_to, subway, region, location, builder,
 *   block, bank, level, building, street, collection, sales_start (YYYY-MM), wcType, number,
 *   is_suite, iscityregion, subway_distance + subway_distance_type, reservation,
 *   mortgage/subsidy/installment/voen_mortgage; repeated keys or `key[i]`), `sort` =
 *   rating|price|subway|area|deadline (SortTypes, lower case), `order` = asc|desc (SortRoute;
 *   default desc for rating, else asc). Blocks list only blocks with matching flats;
 *   `blocksEmptyCount` counts blocks that pass the block filters with none. Only free flats
 *   (status "1") match, reserved ones ("2") too with `reservation=true`, sold ("4") never.
 * - GET `blocks/ar/` filters → BlockARApiDTO.BlockARDTO (`getBlocksForAr`)
 * - GET `blocks/names/` `block`… → BlockNameApiDTO.BlockNameDTO; `builders/names/` `builder`…
 *   → BuilderNameApiDTO.BuilderNameDTO (`getParamsFilter`)
 * - GET `search/autocomplete/` `text` → SearchAutocompleteApiDTO.SearchAutocompleteDTO
 * - GET `usp/` → UspApiDTO.UspDTO; `collections/` → CollectionsApiDTO.CollectionsDTO; `offices/` → OfficesApiDTO.OfficesDTO
 * - GET `features/` → a raw JSON array of feature names (`getFeatures`, read with subscribeString)
 *
 * APARTMENTS_URL — block card (`getBlockDetail`, `getBlockDetailSplit` and the single calls; Map.kt):
 * - GET `blocks/{id}/` → BlockDetailApiDTO.BlockDetailDTO; `blocks/guid/{guid}/` → GetBlockIdByGuidDTO
 * - GET `blocks/{id}/apartments/best/` → BlockBetterFlatsApiDTO.BlockBetterFlatsDTO (cheapest type per room)
 * - GET `blocks/{id}/rooms/min-prices/` → BlockMinRoomsPriceApiDTO.BlockMinRoomsPriceDTO
 * - GET `blocks/{id}/similar/` `edit_mode`, `region` → BlockSearchDTO (edit mode 0/1) or
 *   BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO (other modes): blocks of the same city
 *   and kind with free flats, the asked region first, then by distance
 * - GET `blocks/{id}/apartments/` filters, `room`, `sort`, `order` → BlockFlatsListApiDTO.BlockFlatsListDTO
 * - GET `blocks/{typeId}/apartments/detail/` filters → BlockFlatsDetailListApiDTO.BlockFlatsDetailListDTO
 *   (the flats of one apartment type, the row id of the flats table)
 * - GET `blocks/{id}/files/` `folder` → BlockFilesApiDTO.BlockFilesDTO (files download from FILES_URL `download/{id}`)
 * - GET `blocks/{id}/banks/` → BlockBanksApiDTO.BlockBanksDTO
 * - GET `blocks/{id}/object-details/` → BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsDTO
 * - GET `hotspots/block/{id}` `radius` (default 3000 m) → BlockNearbyPlacesApiDTO.BlockNearbyPlacesDTO
 * - GET `blocks/{id}/advantages/` → BlockAdvantagesApiDTO.BlockAdvantagesDTO
 * - GET `blocks/{id}/progress/` → BuildingProgressApiDTO.BuildingProgressDTO
 * - GET `blocks/{id}/finishings/` → BlockFinishingWithAdditionalApiDTO (main: new-build flats' finishings, additional: resale ones)
 * - GET `blocks/{id}/builder/` → BlockBuilderApiDTO.BlockBuilderDTO; `builders/{id}/` → BuilderDetailApiDTO.BuilderDetailDataDTO
 * - GET `finishings/{finishingId}/block/{blockId}/` → FinishingDTO.FinishingApiDTO (FinishingsApi.getFinishingData)
 *
 * APARTMENTS_URL — flats and map:
 * - GET `apartments/{id}/` → ApartmentDetailApiDTO.ApartmentDetailDTO (`getFlatDetail`, Map.getFlatFullDetail)
 * - GET `apartments/similar/` `block`, `room`, `area` → BlockBetterFlatsApiDTO.BlockBetterFlatsDTO
 *   (`getSimilarFlats`, "similar flats in this block": the block's apartment types of that room
 *   among its free flats, area ±30 %, nearest area first)
 * - GET `apartments/{id}/similar/` → SecondarySimilarApiDTO.SecondarySimilarDTO (`getSecondarySimilarFlats`)
 * - GET `blocks/{id}/nearby` `count`, `radius` → BlockNearbyMapApiDTO.BlockNearbyMapDTO / NearbyBlockApiDTO.NearbyBlockDTO
 * - GET `buildings/map/` filters, `block`… → BuildsMapApiDTO.BuildsMapDTO (`getBuildsForMap`)
 * - GET `buildings/{id}/map/` → BlockMapBuildingsDto (Map.getMapBuildingDetail)
 *
 * APARTMENTS_URL — favourites (of the signed-in user, else of the guest `session`):
 * - GET `favorites/` `self`=1|0 (absent: all) `limit` `offset` → FavoriteListApiDTO.FavoriteListDTO
 * - GET `favorites/count/` → FavoriteCountApiDTO.FavoriteCountDTO (`getFavoritesCounter`)
 * - POST `favorites/` form `apartment_id` | `block_id` → AddFlatToFavoriteApiDTO.AddFlatToFavoriteDTO
 *   (body error code 4 = sign in first, which the app turns into 100: no session, or a guest past
 *   `state.guestFavoritesLimit`)
 * - DELETE `favorites/{favoriteId}/` → BaseResponseDTO.BaseDTO; DELETE `favorites/` → BaseDTO (`clearFavorite`, the asked city)
 * - POST `favorites/share/` form `self` → ShareFavoriteApiDTO.ShareFavoriteDTO (`getShareFavoriteLink`)
 * - GET `favorites/shared/{shareId}/` → FavoriteListApiDTO.FavoriteListDTO (`getFavoritesById`; hearts are the asker's)
 *
 * APARTMENTS_URL — metrics and links:
 * - POST `metrics/view/` form `apartment_id`, `block_id`, `from_screen`, `visit_id` (`sendMetrica`);
 *   POST `metrics/add/` any form (Metric.sendMetric, Metric.refreshReferralMetric) → BaseDTO, kept in [StubState.metrics]
 * - GET `redirects/` `url` (a link's path) → RedirectsApiDTO.RedirectsDTO (`data: null` for a path
 *   with no redirect, which the app then parses itself); GET `redirects/{id}/` (collections by id)
 * - GET `cities/by-link/` `url` → RedirectsApiDTO.RedirectsDTO, `data.id` = the city of the link's host prefix
 *
 * AUTH_URL:
 * - POST `auth/code/` form `phone` ("+7" and 10 digits) → AuthorizationCodeApiDTO.AuthorizationCodeDTO;
 *   the code (4 digits) is printed to stdout and kept in [state] (`state.lastSmsCode(phone)`);
 *   error 1 = bad phone format, 4 = a code was sent less than `state.smsResendSeconds` ago
 * - POST `auth/` form `phone`, `code` (+ query `session`: the guest's favourites move over)
 *   → AuthorizationApiDTO.AuthorizationDTO `{data:{token, user}}`; error 1 = wrong code
 * - GET `user/` → AuthorizationUserInfoApiDTO.AuthorizationUserInfoDTO (`updateUserInfoByToken`; 403 without a valid token)
 * - PUT `user/` form `name`, `surname`, `middle_name`, `email` → AuthorizationUserInfoDTO (`editUserInfo`)
 * - POST `user/push-token/` form `token`, `platform` → BaseDTO (`updateFCMtoken`); POST `user/push-token/remove/` → BaseDTO
 * - POST `user/huawei-token/` form `token` → BaseDTO (`setHuaweiCloudMessage`)
 * - POST `auth/logout/` → BaseDTO (`logOut`: `user/push-token/remove/`, then this)
 * - POST `user/delete/code/` → AuthorizationCodeDTO (`getSMSToDeleteAccount`, code printed)
 * - POST `user/delete/` form `code` → BaseDTO (`confirmDeleteAccount`; error 1 = wrong code)
 *
 * QUESTIONNAIRE (answers kept per `user_id`, else the signed-in user, else the guest `session`):
 * - GET `structure/` → QuestionsStructureApiDTO.QuestionsStructureDTO
 * - POST `save/` query `user_id`, form: each field name with its values → ModifierApiDTO.ModifierDTO
 * - GET `answers/` query `user_id` → QuestionnaireAnswersApiDTO.QuestionnaireAnswersDTO
 * - GET `preview/` → QuestionnairePreviewApiDTO.QuestionnairePreviewDTO; PUT `collapse_preview/` form `collapsed` → ModifierDTO
 *
 * MORTGAGE_URL: GET `list/{blockId}` `premiseType`=apartment|secondary → BankProgrammsApiDTO.BankProgrammsDTO
 * INSTALLMENT_URL: GET `{blockId}/list/` `in_flat`, `room_type_id` → InstallmentApiDTO.InstallmentDTO
 * POI_URL: GET `search_poi` `lat`, `lon`, `radius`, `poi`… → BlockInfrastructureApiDTO.BlockInfrastructureDTO / InfrastructureApiDTO
 *
 * CHAT_URL: the chat server, listed in ChatEndpoints.kt (chats, members, messages, pins, drafts, files, …).
 *
 * IMAGES_URL: any path → a PNG placeholder; FILES_URL: any other path → a small text file.
 *
 * Aero panorama: a block's `pano_url` is baseUrl + its data's `pano_url` (`panorama/{slug}/`); GET there → a plain
 * HTML page naming the block (AeroPanoramActivity's WebView); an unknown slug → 404.
 */
class StubBackend(val data: StubData = StubData.load()) {
    val state = StubState(data)
    val endpoints = Endpoints(state)
    /** The chat server: HTTP under `chat/`, the sockets at `/socket.io/` (ChatSockets.kt); `chat` for tests. */
    val chatSockets = ChatSockets(ChatState(state))
    val chat get() = chatSockets.chat
    private var engine: ApplicationEngine? = null

    /** "http://127.0.0.1:<port>/" once started. */
    val baseUrl: String get() = state.baseUrl

    /** The ApiLinks member names → their URLs on this server (see the class comment). */
    val links: Map<String, String>
        get() = mapOf(
            "APARTMENTS_URL" to "apartments/", "AUTH_URL" to "auth/", "SETTINGS_URL" to "settings/",
            "CHAT_URL" to "chat/", "QUESTIONNAIRE" to "questionnaire/", "POI_URL" to "poi/",
            "INFRASTRUCTURE_URL" to "poi/", "MORTGAGE_URL" to "mortgage/", "MORTGAGE_COMPARASION" to "mortgage-comp/",
            "INSTALLMENT_URL" to "installment/", "FILES_URL" to "files/", "IMAGES_URL" to "images/",
            "IMAGES_PATH" to "images/", "DEALING_URL" to "dealings/", "NPS_SERVICE" to "nps/", "MEETINGS" to "meetings/",
        ).mapValues { baseUrl + it.value } + listOf("WEBSOCKET_ADDRESS", "ONLINE_SOCKET_ADDRESS").associateWith {
            baseUrl.removePrefix("http://").trimEnd('/')
        }

    /** Starts on 127.0.0.1:[port] (0 = any free port) and returns this server. */
    fun start(port: Int = 0): StubBackend {
        val server = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            install(WebSockets)
            routing {
                chatSockets.install(this, state)
                route("{...}") {
                    handle {
                        val query = call.request.queryParameters.toMap()
                        val form = if (call.request.contentType().match(ContentType.Application.FormUrlEncoded))
                            call.receiveParameters().toMap() else emptyMap()
                        val method = call.request.httpMethod.value
                        println("[stub-backend] $method ${call.request.path()} $query${if (form.isEmpty()) "" else " form=$form"}")
                        val req = Req(method, call.request.path().split('/').filter { it.isNotEmpty() }, query, form, state)
                        val reply = try {
                            synchronized(state) { endpoints.dispatch(req) }
                        } catch (e: Exception) {
                            // A fault of the stand-in itself: printed, and answered as a server error.
                            e.printStackTrace()
                            Reply.json(error(500, "Stand-in error: $e"), 500)
                        }
                        call.respondBytes(reply.body, ContentType.parse(reply.contentType), HttpStatusCode.fromValue(reply.status))
                    }
                }
            }
        }
        server.start(wait = false)
        val actualPort = runBlocking { server.resolvedConnectors().first().port }
        engine = server
        state.baseUrl = "http://127.0.0.1:$actualPort/"
        return this
    }

    fun stop() {
        engine?.stop(100, 1000)
        engine = null
    }
}

/** Starts the stand-in backend on the port given as the first argument (default 8089). */
fun main(args: Array<String>) {
    val backend = StubBackend().start(args.firstOrNull()?.toIntOrNull() ?: 8089)
    println(backend.baseUrl)
    Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
    Thread.currentThread().join()
}
