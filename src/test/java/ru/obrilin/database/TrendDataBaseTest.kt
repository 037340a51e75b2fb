/*
 * Tests what the app's database keeps when it is closed and opened again, and how directory rows,
 * typed preferences and the user row read back. Each test builds a new AppDriver and closes the
 * database before and after. db opens a new TrendDataBase on every access, so the reads after
 * closeDatabase go through a freshly opened database rather than objects held from before.
 */
package ru.obrilin.database

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.closeDatabase
import ru.minezo.realtympp.signIn

@RunWith(RobolectricTestRunner::class)
class TrendDataBaseTest {
    private lateinit var driver: AppDriver
    /**
     * Because this is a getter, not a stored value, it still works after closeDatabase has closed
     * the earlier connection.
     */
    private val db get() = TrendDataBase(DatabaseDriverFactory().createDriver())

    @Before
    fun setUp() {
        closeDatabase()
        driver = AppDriver()
    }

    @After
    fun tearDown() {
        driver.stop()
        closeDatabase()
    }

    @Test
    fun userCityReferralLinksDirectoriesAndUnsentMessagesOutliveARestart() {
        val api = TrendApi()
        api.setCity(TrendApi.citySpb)
        // upgradeData must succeed before going on. The subway names read below are later asserted
        // to be non-empty.
        answer<Unit> { ok, fail -> api.upgradeData({ ok(Unit) }, fail) }.ok()
        // Only the query part of the link, "utm_campaign=spring", is expected back as a referral
        // link.
        api.metric.handleDeepLink("https://obrilin.ru/?utm_campaign=spring")
        signIn(driver, "+79110000004")
        api.setUserManager(true, "mgr-1", "Анна", "anna@example.org", "+78120000009", "managers/mgr-1.png")
        // Arguments are chat id, text, file id, reply id and time. Here there is text and a reply,
        // but no file.
        db.chatDBQueries.insertUnsendedChatMessage("chat-1", "Добрый день", null, "msg-7", 1_000L)
        // This row has only a file, so text and reply read back as null.
        db.chatDBQueries.insertUnsendedChatMessage("chat-2", null, "file-3", null, 2_000L)
        val user = api.getUserInfo()!!
        val subways = api.directories.getSubwaysDB().map { it.name }

        closeDatabase() // the app stops; a new TrendApi opens the same file again

        val again = TrendApi()
        assertEquals(TrendApi.citySpb, again.getCity())
        val stored = again.getUserInfo()!!
        // The signed-in token must survive the reopening, and it must not be null on both sides.
        assertEquals(user.token, stored.token)
        assertNotNull(stored.token)
        assertEquals("+79110000004", stored.phone)
        assertEquals(true, stored.managerappointed)
        assertEquals("Анна", stored.managername)
        assertEquals("+78120000009", stored.managerphone)
        assertEquals(subways, again.directories.getSubwaysDB().map { it.name })
        assertTrue(subways.isNotEmpty())
        assertEquals(listOf("utm_campaign=spring"), db.userDBQueries.getAllReferralLinks().executeAsList().map { it.link })
        val unsent = db.chatDBQueries.getAllUnsendedMessages().executeAsList()
        // Both rows come back in the order they were inserted, with their null columns kept.
        assertEquals(listOf("Добрый день" to "msg-7", null to null), unsent.map { it.text to it.replyTo })
        assertEquals("file-3", db.chatDBQueries.getUnsendedMessagesToChat("chat-2").executeAsOne().fileId)

        // Sent messages leave the queue: one by its row, the others by age.
        db.chatDBQueries.deleteUnreadedMessageFromChat(unsent.first().in_id)
        // Deleting by the row's in_id removed chat-1's message and left chat-2's.
        assertEquals(listOf("chat-2"), db.chatDBQueries.getAllUnsendedMessages().executeAsList().map { it.chatid })
        // A cut-off of 3_000 removes the row stored at time 2_000, which empties the queue.
        db.chatDBQueries.deleteOldMessagesFromChat(3_000L)
        assertTrue(db.chatDBQueries.getAllUnsendedMessages().executeAsList().isEmpty())
    }

    @Test
    fun directoryRowsRoundTripWithNullColumnsAndLookUpsById() {
        val queries = db.directoriesDBQueries
        queries.insertSubway("sub-1", "Чкаловская", "5", null, "chkalovskaya")
        // Every column but the id is null, and the row must still be stored and counted.
        queries.insertSubway("sub-2", null, null, null, null)
        queries.insertRegion("reg-1", "Петроградский", "petrogradskij", true)
        queries.insertLocation("loc-1", null, "loc-guid")
        queries.insertRoomsType("room-1", "Однокомнатные", "1к", "Однокомнатная", "1-комн.", "1")
        queries.insertBank("bank-1", "Банк", "77", null)

        assertEquals("Чкаловская", queries.getSubwaysById("sub-1").executeAsOne().name)
        // Subways are also found by their last column, the guid.
        assertEquals("sub-1", queries.getSubwaysByGuid("chkalovskaya").executeAsOne().id)
        assertNull(queries.getSubwaysById("sub-2").executeAsOne().name)
        assertEquals(2, queries.getAllSubways().executeAsList().size)
        assertEquals(true, queries.getRegionById("reg-1").executeAsOne().isCity)
        assertEquals("reg-1", queries.getRegionByGuid("petrogradskij").executeAsOne().id)
        assertEquals("loc-1", queries.getLocationByGuid("loc-guid").executeAsOne().id)
        // Room types are found by their last column, "1", not by the id "room-1".
        assertEquals("room-1", queries.getRoomsTypeById("1").executeAsOne().id)
        // The third argument is stored as crmId.
        assertEquals("77", queries.getBankById("bank-1").executeAsOne().crmId)
        queries.clearSubways()
        assertTrue(queries.getAllSubways().executeAsList().isEmpty())

        // Typed preferences: each type reads back under its own getter.
        val prefs = TrendApi().prefference
        prefs.setInt("launches", 3)
        prefs.setBoolean("seen", true)
        prefs.setDouble("since", 1.5)
        assertEquals(3, prefs.getInt("launches"))
        assertEquals(true, prefs.getBoolean("seen"))
        // A delta of 0.0 demands the exact stored double.
        assertEquals(1.5, prefs.getDouble("since")!!, 0.0)

        // Clearing the user makes the session start over as a new guest.
        val guest = TrendSession.instance.user!!.temptoken
        db.userDBQueries.clearUser()
        // After the user row is cleared, the session holds a different temptoken, which means a
        // new guest.
        assertNotEquals(guest, TrendSession.instance.user!!.temptoken)
        // Clearing leaves exactly one user row, the one for the new guest.
        assertEquals(1, db.userDBQueries.getUserInfo().executeAsList().size)
    }
}
