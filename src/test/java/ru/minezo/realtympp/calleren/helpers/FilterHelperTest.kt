/*
 * Checks how the shared FilterHelper target filters become the request map sent to the server, and
 * then query parameters. Setup clears the target, which is held by a shared instance and so must
 * be reset before and after each test. It also sets the city to citySpb and stores three finishing
 * directory rows whose last column is the code the filter holds. The expected map depends on that
 * city and on those rows.
 */
package ru.minezo.realtympp.calleren.helpers

import io.ktor.client.request.HttpRequestBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.closeDatabase
import ru.obrilin.database.TrendDataBase

@RunWith(RobolectricTestRunner::class)
class FilterHelperTest {
    @Before
    fun setUp() {
        closeDatabase()
        FilterHelper.instance.target.clear()
        TrendApi().setCity(TrendApi.citySpb)
        // Finishing codes are looked up here to be sent as directory ids. fin-full, with code "1",
        // is not asked for, so it must not appear.
        TrendDataBase(DatabaseDriverFactory().createDriver()).directoriesDBQueries.apply {
            insertFinishing("fin-plain", "Без отделки", "Без", "0")
            insertFinishing("fin-white", "White box", "WB", "2")
            insertFinishing("fin-full", "С отделкой", "Отд", "1")
        }
    }

    @After
    fun tearDown() {
        FilterHelper.instance.target.clear()
        closeDatabase()
    }

    /**
     * Rooms are sent by crmId, subways by id, so each helper sets only the field that is read.
     */
    private fun room(code: String) = MinObjectDetail().apply { crmId = code }
    private fun item(id: String) = MinObjectDetail().apply { this.id = id }

    @Test
    fun requestMapOfTheFilters() {
        val filters = FilterHelper.instance.getFiltersTarget()!!
        // The third room has no crmId and yields no key, so only room[0] and room[1] appear.
        filters.rooms.addAll(listOf(room("1"), room("2"), MinObjectDetail()))
        filters.banks.add("bank-1")
        filters.subways.addAll(listOf(item("sub-1"), item("sub-2")))
        filters.finishings.add("0")
        // Sent as "5500000": the fraction is dropped, not rounded. In the same way, areaTo 45.9
        // becomes "45".
        filters.priceFrom = 5_500_000.7
        filters.areaTo = 45.9
        filters.floorFrom = 2
        // In this city, a premise type with crmId "1" is sent as two views, 1 and 3.
        filters.premiseType.add(MinObjectDetail().apply { crmId = "1" })
        // A year becomes its last millisecond: 2026-12-31T20:59:59.999Z, which is 23:59:59.999 at
        // UTC+3.
        filters.deadline = "2026"
        // The first value of the pair, "15foot", is split into the distance "15" and the type
        // "foot".
        filters.subwaysDistance = SimplePair("15foot", "15 минут пешком")
        filters.paymentsType.add("mortgage")
        filters.onlyCity = false
        filters.showReserved = true // a guest: not sent

        val map = filters.getRequestHashMap()
        assertEquals(mapOf(
            "room[0]" to "1", "room[1]" to "2",
            "bank" to "bank-1",
            "subway[0]" to "sub-1", "subway[1]" to "sub-2",
            // "0" (no finishing) also asks for "2" (white box); both go as directory ids
            "finishing[0]" to "fin-plain", "finishing[1]" to "fin-white",
            "price_from" to "5500000", "givenArea_to" to "45", "floor_from" to "2",
            "view[0]" to "1", "view[1]" to "3", "deadline_to" to "2026-12-31T20:59:59.999Z",
            "subway_distance" to "15", "subway_distance_type" to "foot",
            "mortgage" to "1", "iscityregion" to "0",
        ), map)

        // As query parameters: indexed keys become one repeated key.
        val request = HttpRequestBuilder()
        // Each order of repeated values is accepted, so both lists are sorted before they are
        // compared.
        TrendApi().appendQueryMapToRequest(request, map)
        assertEquals(listOf("1", "2"), request.url.parameters.getAll("room")!!.sorted())
        assertEquals(listOf("fin-plain", "fin-white"), request.url.parameters.getAll("finishing")!!.sorted())
        assertFalse(request.url.parameters.contains("room[0]"))

        // In Moscow only new buildings are offered: one plain view.
        TrendApi().setCity(TrendApi.cityMoscow)
        // After the switch to cityMoscow, the same filters send a single view key instead of
        // indexed ones.
        val moscow = filters.getRequestHashMap()
        assertEquals("1", moscow["view"])
        assertFalse(moscow.keys.any { it.startsWith("view[") })
    }
}
