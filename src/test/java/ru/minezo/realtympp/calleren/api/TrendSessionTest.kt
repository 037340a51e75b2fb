/*
 * Calls the app's TrendApi clients directly against the AppDriver backend, with no screen
 * involved, and compares what they store with the backend data. The first test follows a fresh
 * start: calls refused for want of a city, then the guest session, the city's directories, the
 * platform settings and the feature list. The second follows referral links from deep links. These
 * are kept in the local database while the user is a guest, then sent as metrics once a signed-in
 * user opens another link.
 */
package ru.minezo.realtympp.calleren.api

import garvitia.EmptyDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.answer
import ru.minezo.realtympp.closeDatabase
import ru.minezo.realtympp.signIn
import ru.minezo.realtympp.waitUntil
import ru.obrilin.database.TrendDataBase

@RunWith(RobolectricTestRunner::class)
class TrendSessionTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        // The database connection outlives each app, so it is closed before and after every test;
        // the next call then opens this test's file.
        closeDatabase()
        driver = AppDriver()
    }

    @After
    fun tearDown() {
        driver.stop()
        closeDatabase()
    }

    @Test
    fun sessionCityDirectoriesSettingsAndFeatures() {
        val api = TrendApi()
        val data = driver.backend.data

        // No city yet: code 3 at once, and no request is sent.
        var noCity: Int? = null
        // Without a city, the call fails at once with code 3 and returns an EmptyDisposable, so
        // the error lambda has already run when assertEquals reads noCity.
        assertTrue(api.upgradeData({}, { noCity = it.errorCode }) is EmptyDisposable)
        assertEquals(3, noCity)
        assertEquals(3, answer<Any> { ok, fail -> api.apartments.searchBlocks(onSuccess = ok, onError = fail) }.failed().errorCode)

        // A guest: one stored user with a temporary session token and no server token.
        val guest = TrendSession.instance.user!!
        assertNotNull(guest.temptoken)
        assertNull(guest.token)
        assertEquals(guest.temptoken, TrendApi().getUserInfo()!!.temptoken)

        api.setCity(TrendApi.citySpb)
        assertEquals(TrendApi.citySpb, TrendApi().getCity())
        answer<Unit> { ok, fail -> api.upgradeData({ ok(Unit) }, fail) }.ok()
        // Every directory below is read from the local database that upgradeData filled. Subways
        // and regions count only those of St Petersburg used by some block, locations and builders
        // only the city's, and the rest are compared in full.
        val directories = TrendApi().directories
        // The directories of the asked city only (the request carried the city).
        assertEquals(
            data.subways.filter { s -> s.city == TrendApi.citySpb && data.blocks.any { b -> b.subways.any { it.id == s.id } } }.mapNotNull { it.name }.sorted(),
            directories.getSubwaysDB().mapNotNull { it.name }.sorted())
        assertEquals(data.finishings.mapNotNull { it.crmId }.sorted(), directories.getFinishingsDB().mapNotNull { it.crmId }.sorted())
        assertEquals(data.rooms.size, directories.getRoomTypesDB().size)
        assertEquals(data.regions.count { r -> r.city == TrendApi.citySpb && data.blocks.any { it.region == r.id } }, directories.getRegionsDB().size)
        assertEquals(data.locations.count { it.city == TrendApi.citySpb }, directories.getLocationsDB().size)
        assertEquals(data.levels.size, directories.getBuildLevelsDB().size)
        assertEquals(data.banks.mapNotNull { it.name }.sorted(), directories.getBanksDB().mapNotNull { it.name }.sorted())
        assertEquals(data.contracts.size, directories.getContractTypesDB().size)
        assertEquals(data.builders.filter { TrendApi.citySpb in it.cities }.mapNotNull { it.name }.sorted(), directories.getBuildersDB().mapNotNull { it.name }.sorted())

        // Settings: every entry of the platform, the phones kept in the preferences.
        val settings = answer<List<calleren.api.model.VersionApiDTO.VersionDataDTO>> { ok, fail -> api.getSettingFromServer(ok, fail) }.ok()
        // Order matters here: the settings come back in the backend's order, with entries of other
        // platforms dropped.
        assertEquals(data.settings.filter { it.platform == "android" }.map { it.prop }, settings.map { it.prop })
        assertEquals(data.settings.first { it.prop == "tr_spb_phone_new_building" }.value,
            TrendApi().prefference.getString("tr_spb_phone_new_building"))

        assertEquals(data.features, answer<List<String>> { ok, fail -> api.apartments.getFeatures(ok, fail) }.ok())
    }

    @Test
    fun referralLinksOfDeepLinksAreKeptUntilSentForASignedInUser() {
        TrendApi().setCity(TrendApi.citySpb)
        val metric = TrendApi().metric
        // A lambda, so each check reads the referral table afresh through a new TrendDataBase on a
        // new driver.
        val links = { TrendDataBase(DatabaseDriverFactory().createDriver()).userDBQueries.getAllReferralLinks().executeAsList() }

        metric.handleDeepLink("https://obrilin.ru/object/nevskij-bereg?utm_campaign=spring&utm_source=mail")
        // This second link carries no utm parameter and is not kept.
        metric.handleDeepLink("https://obrilin.ru/object/nevskij-bereg?view=plan")
        // A guest has no id: the link with a campaign is kept, nothing is sent.
        assertEquals(listOf("utm_campaign=spring&utm_source=mail"), links().map { it.link })
        // The sleep leaves time for any send to arrive before the test asserts that none did.
        Thread.sleep(300)
        assertTrue(driver.backend.state.metrics.none { it["type"] == "402" })

        signIn(driver, "+79110000001")
        // Opening a new link as a signed-in user sends both the stored link and this one, then
        // empties the table.
        metric.handleDeepLink("https://obrilin.ru/?utm_campaign=autumn")
        waitUntil { links().isEmpty() }
        assertEquals(emptyList<Any>(), links())
        val sent = driver.backend.state.metrics.filter { it["type"] == "402" }
        assertEquals(setOf("spring", "autumn"), sent.map { it["utm_campaign"] }.toSet())
        val userId = TrendSession.instance.user!!.id
        assertNotNull(userId)
        assertTrue(sent.all { it["client_id"] == userId && it["city"] == TrendApi.citySpb && it["dynamic_link_date"] != null })
    }
}
