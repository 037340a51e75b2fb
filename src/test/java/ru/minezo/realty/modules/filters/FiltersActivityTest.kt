/*
 * Opens the filter screen from the main screen and works it through its real views under
 * Robolectric. The tests pick rooms in a bottom sheet, enter a reversed price range and clear,
 * each time reading the count the show-flats button prints. Sheets are found as the latest shown
 * dialog, so each must be read right after the tap that opens it. Choices land in FilterHelper's
 * shared filtersTarget, which the tests read to check what was stored. One test goes back to the
 * main screen to see that the search list asks with the same filters.
 */
package ru.minezo.realty.modules.filters

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.block.adapters.BlocksListAdapter
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.modules.filters.activity.FiltersActivity
import ru.minezo.realty.modules.returnToCurrent
import ru.minezo.realty.modules.layOut
import ru.minezo.realty.modules.textsOf
import ru.minezo.realty.modules.toMainScreen
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realtympp.calleren.helpers.FilterHelper

@RunWith(RobolectricTestRunner::class)
class FiltersActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * The button label carries the flat count for the current filters, e.g. "Показать 3 квартиры".
     */
    private fun showFlats(f: FiltersActivity) = f.findViewById<TextView>(R.id.btnShowFlats).text.toString()

    /** Picks rows of a check-list sheet by their text and confirms it. */
    private fun pickInSheet(vararg names: String) {
        // The latest dialog is the sheet the caller's tap just opened, so this must run before any
        // other dialog shows.
        val sheet = ShadowDialog.getLatestDialog()
        // Rows are matched as laid-out child views, so only rows that layOut has placed can be
        // found by their text.
        val list = sheet.findViewById<RecyclerView>(R.id.bottomRecycler).layOut()
        (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkElement) }
            .filter { it.text in names }.forEach { it.performClick() }
        sheet.findViewById<View>(R.id.btnReadyFilter).performClick()
        // settle runs pending work so the recounted label is in place before the caller reads it.
        driver.settle()
    }

    @Test
    fun roomsSheetRedrawsItsTagAndCountAndTheSearchListFollows() {
        val main = driver.toMainScreen()
        main.findViewById<View>(R.id.btnFilters).performClick()
        driver.settle()
        val filters = driver.current as FiltersActivity

        filters.findViewById<View>(R.id.tdvFlatCount).performClick()
        pickInSheet("Студия")
        // three free studios in St. Petersburg: two in Невский берег, one in Северная долина
        assertEquals("Показать 3 квартиры", showFlats(filters))
        assertEquals("Студия", filters.findViewById<TwoDataView>(R.id.tdvFlatCount).valueText)

        filters.findViewById<View>(R.id.btnShowFlats).performClick()
        driver.settle()
        // After FiltersActivity finishes, the activity below it becomes current again.
        driver.returnToCurrent()
        assertTrue(driver.current is MainActivity)
        // the list asks for its first page when its rows are first laid out
        val rows = main.findViewById<RecyclerView>(R.id.searchRecyclerView).layOut()
        driver.settle()
        // Laid out a second time after settle, because the first page arrives only after the first
        // layout has asked for it.
        val list = rows.layOut().adapter as BlocksListAdapter
        assertEquals(setOf("Невский берег", "Северная долина"), list.items.map { it.name }.toSet())
    }

    @Test
    fun clearDropsEveryFilterAndCountsAllFlatsAgain() {
        val main = driver.toMainScreen()
        main.findViewById<View>(R.id.btnFilters).performClick()
        driver.settle()
        val filters = driver.current as FiltersActivity
        // The unfiltered count is kept so that the clear is checked against it rather than against
        // a fixed number.
        val all = showFlats(filters)
        filters.findViewById<View>(R.id.tdvFlatCount).performClick()
        pickInSheet("Студия")
        assertEquals("Показать 3 квартиры", showFlats(filters))

        filters.findViewById<View>(R.id.btnClearFilters).performClick()
        driver.settle()
        // Clearing restores the saved count and empties the shared rooms list.
        assertEquals(all, showFlats(filters))
        assertTrue(FilterHelper.instance.filtersTarget!!.rooms.isEmpty())
    }

    @Test
    fun priceSheetSwapsReversedBoundsAndCountsWithinThem() {
        driver.toMainScreen().findViewById<View>(R.id.btnFilters).performClick()
        driver.settle()
        val filters = driver.current as FiltersActivity
        filters.findViewById<View>(R.id.tdvPrice).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // From is entered larger than To, and the asserts below expect the stored bounds in
        // ascending order.
        sheet.findViewById<EditText>(R.id.txtFrom).setText("20000000")
        sheet.findViewById<EditText>(R.id.txtTo).setText("6000000")
        sheet.findViewById<View>(R.id.btnReadyFilter).performClick()
        driver.settle()

        val f = FilterHelper.instance.filtersTarget!!
        assertEquals(6_000_000.0 to 20_000_000.0, f.priceFrom to f.priceTo)
        // seven free flats in St. Petersburg cost from 6 to 20 million
        assertEquals("Показать 7 квартир", showFlats(filters))
    }
}
