/*
 * Sets a resale premise type and a build-year range directly on FilterHelper's shared
 * filtersTarget. It then checks both the chips getTagsInfo builds and the request map
 * getRequestHashMap builds from that same state. Finally it clicks a chip's listener to show that
 * removing a chip clears its fields on that same object.
 */
package ru.minezo.realty.modules.filters

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.modules.toMainScreen
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

/** The chips FilterHelper draws for the filters the screens set, and the resale branch of its query. */
@RunWith(RobolectricTestRunner::class)
class FilterTagsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun resaleShowsTheBuildYearRangeChipAndAsksForIt() {
        driver.toMainScreen()
        // Read only after toMainScreen, and the !! fails the test if no filter target exists yet.
        val f = FilterHelper.instance.filtersTarget!!
        // as the premise segment of the filter screens stores it
        f.premiseType += MinObjectDetail().apply { crmId = "2"; name = "Вторичная" }
        // deadline is set as well, yet the asserts below see only the from/to range in both the
        // chip and the query.
        f.deadline = "2030"
        f.deadlineFrom = 2010
        f.deadlineTo = 2020

        val tags = f.getTagsInfo(TrendApi())
        assertEquals(listOf("Вторичная"), tags.filter { it.id == "premiseType" }.map { it.tagName })
        assertEquals(listOf("от 2010 до 2020"), tags.filter { it.id == "deadline" }.map { it.tagName })
        val q = f.getRequestHashMap()
        // A resale premise with crmId "2" asks for two view values, 2 and 3. The year bounds go
        // out as ISO instants at the start of 2010 and the end of 2020.
        assertEquals(listOf("2", "3"), listOf(q["view[0]"], q["view[1]"]))
        assertEquals("2010-01-01T00:00:00.000Z", q["deadline_from"])
        assertEquals("2020-12-31T20:59:59.999Z", q["deadline_to"])

        // a chip's tap removes its filter
        tags.first { it.id == "deadline" }.listener!!.click()
        assertTrue(f.deadlineFrom == null && f.deadlineTo == null)
        assertFalse(f.getTagsInfo(TrendApi()).any { it.id == "deadline" })
    }
}
