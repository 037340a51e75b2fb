/*
 * Calls each of the app's clients through answer and checks the results against the AppDriver
 * backend's data and recorded state. The clients cover apartments, directories, installments,
 * finishings and metrics. Every test starts with the database connection closed, a new AppDriver,
 * an empty filter map and St Petersburg as the city, so results are that city's unless a test
 * switches it. Searches read their filters from FilterHelper's shared target. Favourites and
 * sign-in change state on the backend, and later assertions in the same test read that state back.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.SortRoute
import calleren.api.SortTypes
import calleren.api.apartments.model.ApartmentSearchApiDTO
import calleren.api.apartments.model.BlockBetterFlatsApiDTO
import calleren.api.apartments.model.BlockDetailApiDTO
import calleren.api.apartments.model.BlockFilesApiDTO
import calleren.api.apartments.model.BlockFinishingWithAdditionalApi
import calleren.api.apartments.model.BlockFlatsListApiDTO
import calleren.api.apartments.model.BlockMinRoomsPriceApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import calleren.api.apartments.model.BlockSearchCountApiDTO
import calleren.api.apartments.model.FavoriteCountApiDTO
import calleren.api.apartments.model.FavoriteListApiDTO
import calleren.api.apartments.model.SearchAutocompleteApiDTO
import calleren.api.apartments.model.SecondarySimilarApiDTO
import calleren.api.apartments.directories.model.OfficesApiDTO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realtympp.answer
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.UspApiDTO
import ru.minezo.realtympp.calleren.api.metrica.Metric
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects
import ru.minezo.realtympp.closeDatabase
import ru.minezo.realtympp.signIn
import ru.minezo.realtympp.waitUntil

@RunWith(RobolectricTestRunner::class)
class ApartmentsTest {
    private lateinit var driver: AppDriver
    /**
     * api, data and state are getters, so after setUp replaces the driver they reach the new
     * backend and a newly built TrendApi.
     */
    private val api get() = TrendApi().apartments
    private val data get() = driver.backend.data
    private val state get() = driver.backend.state

    @Before
    fun setUp() {
        closeDatabase()
        driver = AppDriver()
        // FilterHelper is reached through one shared instance; clearing its targets keeps one
        // test's filters out of the next test's search.
        FilterHelper.instance.target.clear()
        // The city is set after the new driver is built, so every call in the test is made for St
        // Petersburg.
        TrendApi().setCity(TrendApi.citySpb)
    }

    @After
    fun tearDown() {
        // The filter map is cleared again after the test, before the driver stops.
        FilterHelper.instance.target.clear()
        driver.stop()
        closeDatabase()
    }

    /**
     * Block names are looked up in the backend data, so the assertions compare names the backend
     * holds rather than literals.
     */
    private fun name(blockId: String) = data.block(blockId)!!.name

    @Test
    fun searchAppliesFiltersSortAndPagingAndCountsMatch() {
        val filters = FilterHelper.instance.getFiltersTarget()!!
        filters.rooms.add(MinObjectDetail().apply { crmId = "2" })
        filters.priceTo = 30_000_000.0
        // Free two-room flats of St Petersburg up to 30 M: one in blk-spb-1, one in blk-spb-4.
        val matching = data.flats.filter { f -> f.room == "2" && f.status == "1" && f.price <= 30_000_000 && data.block(f.block)!!.city == TrendApi.citySpb }
        assertEquals(2, matching.size)
        val cheapestFirst = matching.sortedBy { it.price }.map { name(it.block) }

        // With a page size of 1, the calls with 0 and then 1 each return one block, cheapest
        // first.
        val first = answer<BlockSearchApiDTO.BlockSearchDataDTO> { ok, fail ->
            api.searchBlocks(SortTypes.PRICE, SortRoute.ASC, 0, 1, ok, fail)
        }.ok()
        // The counts cover the whole filter, not the page: two blocks and two flats, although only
        // one block is returned.
        assertEquals(2, first.blocksCount)
        assertEquals(2, first.apartmentsCount)
        assertEquals(listOf(cheapestFirst[0]), first.results.map { it.name })
        val second = answer<BlockSearchApiDTO.BlockSearchDataDTO> { ok, fail ->
            api.searchBlocks(SortTypes.PRICE, SortRoute.ASC, 1, 1, ok, fail)
        }.ok()
        assertEquals(listOf(cheapestFirst[1]), second.results.map { it.name })
        val descending = answer<BlockSearchApiDTO.BlockSearchDataDTO> { ok, fail ->
            api.searchBlocks(SortTypes.PRICE, SortRoute.DESC, 0, 20, ok, fail)
        }.ok()
        // DESC with room for all results returns the same two blocks in reverse order.
        assertEquals(cheapestFirst.reversed(), descending.results.map { it.name })

        val flats = answer<ApartmentSearchApiDTO.ApartmentSearchDataDTO> { ok, fail ->
            api.searchApartments(SortTypes.PRICE, SortRoute.DESC, 0, 20, ok, fail)
        }.ok()
        assertEquals(2, flats.apartmentsCount)
        // The flat search uses the same filter target, so it finds the same two flats, most
        // expensive first.
        assertEquals(cheapestFirst.reversed(), flats.results.map { it.blockName })

        val count = answer<BlockSearchCountApiDTO.BlockSearchCountDataDTO> { ok, fail -> api.searchBlocksCount(ok, fail) }.ok()
        // The count-only call must agree with both searches.
        assertEquals(first.blocksCount, count.blocksCount)
        assertEquals(flats.apartmentsCount, count.apartmentsCount)

        // The first five letters of the name, in lower case, must still find blk-spb-2 and no
        // other block.
        val found = answer<SearchAutocompleteApiDTO.SearchAutocompleteDataDTO> { ok, fail ->
            api.getSearchAutocomplete(name("blk-spb-2").take(5).lowercase(), ok, fail)
        }.ok()
        assertEquals(listOf("blk-spb-2"), found.block.map { it.id })
    }

    @Test
    fun cityContentOfficesUspAndCollections() {
        val offices = answer<List<OfficesApiDTO.OfficesDataDTO>> { ok, fail -> api.getOffices(ok, fail) }.ok()
        // Offices, banners and collections are each compared with the city's entries in the
        // backend data.
        assertEquals(data.offices.filter { it.city == TrendApi.citySpb }.mapNotNull { it.id }.sorted(), offices.mapNotNull { it.id }.sorted())
        val usp = answer<UspApiDTO.UspDataDTO> { ok, fail -> api.getUsp(ok, fail) }.ok()
        assertEquals(data.usp.first { it.city == TrendApi.citySpb }.banners.size, usp.banners!!.size)
        val collections = answer<MutableList<MinObjectDetail>> { ok, fail -> api.getCollections(ok, fail) }.ok()
        assertEquals(data.collections.filter { it.city == TrendApi.citySpb }.mapNotNull { it.name }.sorted(), collections.mapNotNull { it.name }.sorted())
    }

    @Test
    fun blockAndFlatCards() {
        val block = answer<BlockDetailApiDTO.BlockDetailDataDTO> { ok, fail -> api.getBlockDetail("blk-spb-1", ok, fail) }.ok()
        assertEquals(name("blk-spb-1"), block.name)
        assertEquals("blk-spb-1", block.id)

        // The whole card in one call: the builder and the other sections of the block.
        var split: Array<Any?>? = null
        // getBlockDetailSplit answers through one callback with twelve values; six are kept in
        // split and the others ignored, then ok ends the wait.
        val splitError = answer<Unit> { ok, fail ->
            api.getBlockDetailSplit("blk-spb-1", { detail, best, builder, similar, _, _, _, _, _, files, _, prices ->
                split = arrayOf(detail, best, builder, similar, files, prices)
                ok(Unit)
            }, fail)
        }
        splitError.ok()
        assertEquals(name("blk-spb-1"), (split!![0] as BlockDetailApiDTO.BlockDetailDataDTO).name)
        // Index 1 holds the callback's second value, a list that only has to be non-empty.
        assertTrue((split!![1] as List<*>).isNotEmpty())

        val prices = answer<LinkedHashMap<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>> { ok, fail ->
            api.getMinRoomPricesToBlock("blk-spb-1", ok, fail)
        }.ok()
        // Free flats only: the sold-out three-room type (reserved) is not offered.
        val free = data.flats.filter { it.block == "blk-spb-1" && it.status == "1" }
        // The room types offered are those with at least one flat of status 1; a type whose flats
        // all have another status is absent.
        assertEquals(free.map { it.room }.toSet(), prices.values.map { it.crmId }.toSet())
        // Prices come back as doubles and are compared within 0.5 of the lowest studio price in
        // the backend data.
        assertEquals(free.filter { it.room == "0" }.minOf { it.price }.toDouble(), prices.values.first { it.crmId == "0" }.minPrice, 0.5)

        val similar = answer<List<BlockSearchApiDTO.BlockSearchBlockDTO>> { ok, fail ->
            api.getSimilarBlock("0", block.region?.id, "blk-spb-1", ok, fail)
        }.ok()
        assertTrue(similar.isNotEmpty())
        // The block asked about never appears among its own similar blocks.
        assertFalse(similar.any { it.id == "blk-spb-1" })

        val table = answer<BlockFlatsListApiDTO.BlockFlatsListDataDTO> { ok, fail ->
            api.getBlockFlatsList("blk-spb-1", "0", SortTypes.PRICE, ok, fail)
        }.ok()
        // The table's total is a string, hence toString on the count.
        assertEquals(free.count { it.room == "0" }.toString(), table.totals?.apartmentsCount)
        // The first row of the table expands into its flats, which must be every free studio of
        // the block.
        val rowFlats = answer<List<calleren.api.apartments.model.BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO>> { ok, fail ->
            api.getBlockFlatsDetailList(table.list!!.first().id!!, ok, fail)
        }.ok()
        assertEquals(free.filter { it.room == "0" }.map { it.id }.toSet(), rowFlats.map { it.id }.toSet())

        assertTrue(answer<List<BlockFilesApiDTO.BlockFilesDataDTO>> { ok, fail -> api.getBlockFiles("blk-spb-1", null, ok, fail) }.ok().isNotEmpty())
        assertTrue(answer<BlockFinishingWithAdditionalApi> { ok, fail -> api.getBlockFinishing("blk-spb-1", ok, fail) }.ok().main.isNotEmpty())

        val flat = answer<ApartmentDetailApiDTO.ApartmentDetailDataDTO> { ok, fail -> api.getFlatDetail("flt-spb-102", ok, fail) }.ok()
        assertEquals("flt-spb-102", flat.id)
        assertEquals(data.flat("flt-spb-102")!!.price.toDouble(), flat.price!!.toDouble(), 0.5)
        // An unknown flat id reports the backend's 404 as the error code.
        assertEquals(404, answer<ApartmentDetailApiDTO.ApartmentDetailDataDTO> { ok, fail -> api.getFlatDetail("no-such-flat", ok, fail) }.failed().errorCode)

        val similarFlats = answer<List<SecondarySimilarApiDTO.SecondarySimilarDataDTO>> { ok, fail ->
            api.getSecondarySimilarFlats("flt-spb-401", ok, fail)
        }.ok()
        // The flat itself is left out of its similar flats.
        assertFalse(similarFlats.any { it.id == "flt-spb-401" })
        // "Similar flats in this block": the block's studio type (two free flats), by area.
        val inBlock = answer<List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>> { ok, fail ->
            api.getSimilarFlats("blk-spb-1", "0", "26", ok, fail)
        }.ok()
        assertEquals(listOf(2), inBlock.map { it.apartmentsCount })
    }

    @Test
    fun flatCardServicesDeadlinesBanksMortgageInstallmentAndFinishing() {
        val directories = TrendApi().directories
        // Buildings of St Petersburg end in 2012..2027; the year before the first opens the list.
        assertEquals(listOf("2011", "2012", "2025", "2026", "2027"), answer<List<String>> { ok, fail -> directories.getDeadlines(true, ok, fail) }.ok())
        val block = data.block("blk-spb-1")!!
        // The flat gets as many banks as its block lists.
        assertEquals(block.banks.size, answer<List<*>> { ok, fail -> directories.getBanksForObject("flt-spb-102", null, ok, fail) }.ok().size)
        // The first building flagged for mortgage; its programmes must name every bank of the
        // block.
        val building = block.buildings.first { it.mortgage }
        val programmes = answer<List<calleren.api.apartments.directories.model.BankProgrammsApiDTO.BanksWithProgrammDTO>> { ok, fail ->
            directories.getBanksForBuilding(block.id, building.id, "1", ok, fail)
        }.ok()
        assertEquals(block.banks.map { data.bank(it)!!.name }.sorted(), programmes.mapNotNull { it.bankName }.sorted())
        // Every mortgage type except the one with crmId 40 is returned.
        assertEquals(data.mortgageTypes.count { it.crmId != "40" },
            answer<List<*>> { ok, fail -> directories.getMortgageRefferences(ok, fail) }.ok().size)

        val installment = answer<calleren.api.apartments.installment.model.InstallmentApiDTO.InstallmentDataDTO> { ok, fail ->
            TrendApi().installments.getInstallment(block.id, "0", ok, fail)
        }.ok()
        assertTrue(installment.programms.isNotEmpty())
        // One programme is expected per installment building that has a free studio.
        assertEquals(block.buildings.count { b -> b.installment && data.flats.any { it.building == b.id && it.room == "0" && it.status == "1" } },
            installment.programms.size)

        val finishing = data.finishings.first { it.crmId == "1" }
        val detail = answer<ru.minezo.realtympp.calleren.api.finishings.model.FinishingDTO.FinishingDataDTO> { ok, fail ->
            TrendApi().finishings.getFinishingData(finishing.id, block.id, ok, fail)
        }.ok()
        // The finishing detail, fetched by the finishing's id together with the block, carries the
        // same name.
        assertEquals(finishing.name, detail.name)
    }

    @Test
    fun favouritesOfAGuestAddListCountShareAndRemove() {
        // A guest can add favourites; each add returns the id that is later used to remove it.
        val flatFav = answer<String?> { ok, fail -> api.addFlatToFavorite("flt-spb-101", ok, fail) }.ok()
        val blockFav = answer<String?> { ok, fail -> api.addBlockToFavorite("blk-spb-2", ok, fail) }.ok()
        assertNotNull(flatFav)
        assertNotNull(blockFav)

        val list = answer<FavoriteListApiDTO.FavoriteListDataDTO> { ok, fail -> api.getAllFavorites(null, 15, 0, ok, fail) }.ok()
        assertEquals(1, list.counters!!.apartmentsCount)
        assertEquals(1, list.counters!!.blocksCount)
        // The block favourite has no apartmentId, hence the null in the set.
        assertEquals(setOf("flt-spb-101", null), list.list!!.map { it.apartmentId }.toSet())
        val count = answer<FavoriteCountApiDTO.FavoriteCountDataDTO> { ok, fail -> api.getFavoritesCounter(ok, fail) }.ok()
        // The total counts both favourites.
        assertEquals(2, count.counters!!.totalCount)

        val link = answer<String> { ok, fail -> api.getShareFavoriteLink(null, ok, fail) }.ok()
        // The share id is the last path segment of the link, taken after any trailing slash is
        // dropped.
        val shareId = link.trimEnd('/').substringAfterLast('/')
        assertTrue(link, state.shares.containsKey(shareId))
        val shared = answer<FavoriteListApiDTO.FavoriteListDataDTO> { ok, fail -> api.getFavoritesById(shareId, ok, fail) }.ok()
        assertEquals(2, shared.list!!.size)

        // The remove calls take only a success callback and their answers are not checked;
        // state.favorites being empty afterwards is the check.
        answer<Unit> { ok, _ -> api.removeFlatFromFavorite(flatFav!!, { ok(Unit) }) }
        answer<Unit> { ok, _ -> api.removeBlockFromFavorite(blockFav!!, { ok(Unit) }) }
        assertTrue(state.favorites.isEmpty())
        assertEquals(0, answer<FavoriteCountApiDTO.FavoriteCountDataDTO> { ok, fail -> api.getFavoritesCounter(ok, fail) }.ok().counters!!.totalCount)
    }

    @Test
    fun signInWithTheIssuedCodeProfileFcmTokenAndLogOut() {
        val phone = "+79110000002"
        answer<Unit> { ok, fail -> api.getAuthCode(phone, { ok(Unit) }, fail) }.ok()
        // Asked again at once: the "sent recently" error the screen checks (4).
        assertEquals(4, answer<Unit> { ok, fail -> api.getAuthCode(phone, { ok(Unit) }, fail) }.failed().errorCode)
        // A number of the wrong form is refused with code 1.
        assertEquals(1, answer<Unit> { ok, fail -> api.getAuthCode("12345", { ok(Unit) }, fail) }.failed().errorCode)
        val code = state.lastSmsCode(phone)!!
        // The wrong code is chosen so that it can never equal the issued one.
        val wrong = if (code == "0000") "1111" else "0000"
        assertEquals(1, answer<Unit> { ok, fail -> api.Authorization(phone, wrong, { ok(Unit) }, fail) }.failed().errorCode)
        // A failed code leaves the session without a server token.
        assertNull(TrendSession.instance.user!!.token)

        answer<Unit> { ok, fail -> api.Authorization(phone, code, { ok(Unit) }, fail) }.ok()
        val user = TrendSession.instance.user!!
        // The session now holds a token the backend knows, with the right phone and user id.
        assertNotNull(state.userByToken(user.token))
        assertEquals(phone, user.phone)
        assertEquals(state.usersByPhone[phone]!!.id, user.id)

        answer<Unit> { ok, fail -> api.editUserInfo("Иван", "Петров", "Сергеевич", "ivan@example.org", { ok(Unit) }, fail) }.ok()
        assertEquals("Иван", state.usersByPhone[phone]!!.name)
        // The surname is changed on the backend only, so reading it back proves that
        // updateUserInfoByToken refreshed the session; the name set earlier stays.
        state.usersByPhone[phone]!!.surname = "Сидоров"
        answer<Unit> { ok, fail -> api.updateUserInfoByToken({ ok(Unit) }, fail) }.ok()
        assertEquals("Сидоров", TrendSession.instance.user!!.surname)
        assertEquals("Иван", TrendSession.instance.user!!.name)

        answer<Unit> { ok, _ -> api.updateFCMtoken("fcm-token-1") { ok(Unit) } }.ok()
        // The push token is stored under the user's server token.
        assertEquals("fcm-token-1", state.pushTokens[user.token])

        answer<Unit> { ok, fail -> api.logOut({ ok(Unit) }, fail) }.ok()
        // Logging out drops the token and its push token on the backend and clears the token in
        // the session.
        assertNull(state.userByToken(user.token))
        assertFalse(state.pushTokens.containsKey(user.token))
        assertNull(TrendSession.instance.user!!.token)
        // The old token no longer works: 403, which the profile turns into code 25.
        TrendApi().setUserServerToken(user.token)
        assertEquals(25, answer<Unit> { ok, fail -> api.updateUserInfoByToken({ ok(Unit) }, fail) }.failed().errorCode)
    }

    @Test
    fun deleteAccountWithTheSmsCode() {
        val phone = "+79110000003"
        signIn(driver, phone)
        answer<Unit> { ok, fail -> api.getSMSToDeleteAccount({ ok(Unit) }, fail) }.ok()
        val code = state.lastSmsCode(phone)!!
        val wrong = if (code == "0000") "1111" else "0000"
        // A wrong code fails with code 1 and leaves the account in place.
        assertEquals(1, answer<Unit> { ok, fail -> api.confirmDeleteAccount(wrong, { ok(Unit) }, fail) }.failed().errorCode)
        assertNotNull(state.usersByPhone[phone])
        answer<Unit> { ok, fail -> api.confirmDeleteAccount(code, { ok(Unit) }, fail) }.ok()
        // Only the issued code removes the user.
        assertNull(state.usersByPhone[phone])
    }

    @Test
    fun deepLinksCityAndScreenMetrics() {
        // The city's data is loaded with upgradeData before any link is resolved.
        answer<Unit> { ok, fail -> TrendApi().upgradeData({ ok(Unit) }, fail) }.ok()
        // The app's own link to a flat opens that flat inside its block.
        val link = TrendApi().generateLinkToFlat(data.block("blk-spb-1")!!.guid, "1", "flt-spb-102", null)
        // getDeepLinkObject answers only through a success callback.
        val flat = answer<DeepLinkObject> { ok, _ -> api.getDeepLinkObject(link, ok) }.ok()
        assertEquals(NextViewRedirects.FLAT, flat.type)
        assertEquals("flt-spb-102", flat.flatId)
        assertEquals("blk-spb-1", flat.blockId)

        val block = answer<DeepLinkObject> { ok, _ -> api.getDeepLinkObject(TrendApi().generateLinkToBlock(data.block("blk-spb-2")!!.guid), ok) }.ok()
        assertEquals(NextViewRedirects.BLOCK, block.type)
        assertEquals("blk-spb-2", block.blockId)

        // A server redirect: the list of blocks with the redirect's filter.
        val redirect = data.redirects.first { it.id == "red-spb-okhta" }
        val list = answer<DeepLinkObject> { ok, _ -> api.getDeepLinkObject("https://obrilin.ru/${redirect.url}", ok) }.ok()
        assertEquals(NextViewRedirects.BLOCKS, list.type)
        // The redirect's filter arrives as a single region.
        assertEquals(listOf("reg-spb-3"), list.filter!!.regions.map { it.id })

        // A link whose host starts with msk and points to blk-msk-1 switches the city to Moscow.
        answer<Unit> { ok, fail -> api.upgradeToDeepLinkCity("https://msk.obrilin.ru/object/${data.block("blk-msk-1")!!.guid}", { ok(Unit) }, fail) }.ok()
        assertEquals(TrendApi.cityMoscow, TrendApi().getCity())

        api.sendMetrica("flt-msk-101", "blk-msk-1", "search")
        // Metrics are sent without a callback, so the test waits until the backend has recorded
        // one at metrics/view/.
        waitUntil { state.metrics.any { it["path"] == "metrics/view/" } }
        val metric = state.metrics.first { it["path"] == "metrics/view/" }
        assertEquals("flt-msk-101", metric["apartment_id"])
        assertEquals("blk-msk-1", metric["block_id"])
        assertEquals(TrendApi.cityMoscow, metric["city"])
        // Each view metric carries the city now in effect and the session's current visit id.
        assertEquals(TrendSession.instance.getCurrentFBvisitId(), metric["visit_id"])

        // A chat message metric: its type code and the message.
        TrendApi().metric.sendMetric(Metric.MetricType.FILE, "msg-1")
        waitUntil { state.metrics.any { it["message_id"] == "msg-1" } }
        assertEquals("702", state.metrics.first { it["message_id"] == "msg-1" }["type"])
    }
}
