/*
 * Follows the filter screen into FiltersSearchActivity by two routes. Through the subway row,
 * stations come as check rows and a tick recounts the flats. Through the free-text row, typed text
 * brings suggestions, and tapping a block adds it to filtersTarget.blocks. The search screen shows
 * its own count, and after confirming, FiltersActivity shows the same count on its button and the
 * chosen station on its row.
 */
package ru.minezo.realty.modules.filters

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.modules.filters.activity.FiltersActivity
import ru.minezo.realty.modules.filters.activity.FiltersSearchActivity
import ru.minezo.realty.modules.layOut
import ru.minezo.realty.modules.returnToCurrent
import ru.minezo.realty.modules.textsOf
import ru.minezo.realty.modules.wait
import ru.minezo.realty.modules.toMainScreen
import ru.minezo.realtympp.calleren.helpers.FilterHelper

@RunWith(RobolectricTestRunner::class)
class FiltersSearchActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Shared entry for both tests: main screen, filter button, then settle so the filter activity
     * is current before the cast.
     */
    private fun openFilters(): FiltersActivity {
        driver.toMainScreen().findViewById<View>(R.id.btnFilters).performClick()
        driver.settle()
        return driver.current as FiltersActivity
    }

    @Test
    fun subwaysArePickedFromTheStoredDirectoryWithTheirCount() {
        val filters = openFilters()
        filters.findViewById<View>(R.id.tdvSubway).performClick()
        driver.settle()
        val search = driver.current as FiltersSearchActivity
        val list = search.findViewById<RecyclerView>(R.id.recyclerSearch).layOut()
        // mapNotNull skips rows without a check box, so only station rows are compared.
        val boxes = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<CheckBox>(R.id.checkElement) }
        // Station names are compared as a set, so their order in the list does not matter.
        assertEquals(setOf("Площадь Восстания", "Чёрная речка", "Новочеркасская", "Парнас"), boxes.map { it.text.toString() }.toSet())
        boxes.first { it.text == "Площадь Восстания" }.performClick()
        driver.settle()
        // the four free flats of Невский берег, the one block at that station
        assertEquals("4 квартиры по вашему запросу", search.findViewById<TextView>(R.id.txtTotalResults).text.toString())

        search.findViewById<View>(R.id.btnReadyFilter).performClick()
        driver.settle()
        driver.returnToCurrent()
        assertTrue(driver.current is FiltersActivity)
        // filters is the instance opened earlier, and its row now shows the station with the "м. "
        // prefix.
        assertEquals("м. Площадь Восстания", filters.findViewById<TwoDataView>(R.id.tdvSubway).valueText)
        assertEquals("Показать 4 квартиры", filters.findViewById<TextView>(R.id.btnShowFlats).text.toString())
    }

    @Test
    fun freeSearchSuggestsABlockAndItsTagFilters() {
        val filters = openFilters()
        filters.findViewById<View>(R.id.tdvOtherFilters).performClick()
        driver.settle()
        val search = driver.current as FiltersSearchActivity
        search.findViewById<EditText>(R.id.txtSearchValue).setText("Невск")
        // A timed wait lets the query started by the text change fill the list before its rows are
        // read.
        driver.wait(250)
        val list = search.findViewById<RecyclerView>(R.id.recyclerSearch).layOut()
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { textsOf(it).contains("Невский берег") }
        // The tap goes to the row's viewTypeLine view, not to the row itself.
        row.findViewById<View>(R.id.viewTypeLine).performClick()
        driver.settle()
        assertEquals(listOf("Невский берег"), FilterHelper.instance.filtersTarget!!.blocks.map { it.name })
        assertEquals("4 квартиры по вашему запросу", search.findViewById<TextView>(R.id.txtTotalResults).text.toString())
    }
}
