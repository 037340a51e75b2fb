/*
 * Drives the flats list of one block as a guest. Each test reaches the main screen and starts the
 * list screen straight from the application context with the block id. It then inspects either the
 * adapter's items or the backend state the driver exposes. Rows are reached through row(), which
 * lays the list out by hand so their views get bound before they are clicked.
 */
package ru.minezo.realty.block.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockFlatsListAdapter
import ru.minezo.realty.block.mainAsGuest
import ru.minezo.realty.block.row
import ru.minezo.realty.modules.flat.activity.FlatActivity
import calleren.api.SortTypes

@RunWith(RobolectricTestRunner::class)
class BlockFlatsActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** Opens the flats of [id] as the search card's "flats" button does. */
    private fun openFlats(id: String = "blk-spb-1"): BlockFlatsActivity {
        driver.mainAsGuest()
        // The extras mirror what the search card sends. The target is the block id with "-1"
        // appended, e.g. "blk-spb-1-1".
        ApplicationProvider.getApplicationContext<android.app.Application>().startActivity(
            Intent(ApplicationProvider.getApplicationContext(), BlockFlatsActivity::class.java)
                .putExtra(BlockFlatsActivity.BLOCK_ID, id).putExtra("CURRENT_TARGET", "$id-1")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        driver.settle()
        return driver.current as BlockFlatsActivity
    }

    private fun BlockFlatsActivity.list() = findViewById<RecyclerView>(R.id.recyclerFlats)
    /**
     * Reads the adapter's models, not the views, so it also covers rows that were never laid out.
     */
    private fun BlockFlatsActivity.rows() = (list().adapter as BlockFlatsListAdapter).items

    @Test
    fun listsTheBlockFlatsWithTheirTotal() {
        val screen = openFlats()
        // Counts the backend's flats of the block whose status is "1". With, say, 12 of them, the
        // header must begin "12 квартир".
        val free = driver.backend.data.flats.count { it.block == "blk-spb-1" && it.status == "1" }
        val total = screen.findViewById<TextView>(R.id.txtTotalFlats).text.toString()
        assertTrue(total, total.startsWith("$free квартир"))
        assertTrue(screen.rows().isNotEmpty())
    }

    @Test
    fun sortSheetReloadsInTheChosenOrder() {
        val screen = openFlats()
        screen.findViewById<View>(R.id.btnSortType).performClick()
        driver.settle()
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.bottomRecycler)
        // The sheet is the latest dialog. Its option list is laid out by row() before the second
        // option is tapped, since no frames are drawn.
        driver.row(options, 1).performClick() // "По площади"
        driver.settle()
        assertEquals(SortTypes.AREA, screen.currentSortType)
        assertEquals("По площади", screen.findViewById<TextView>(R.id.btnSortType).text.toString())
        // Each area string is parsed as a number, and the list must already be ascending, e.g.
        // 35.0, 42.5, 61.0. A row without an area throws here.
        val areas = screen.rows().map { it.areaGiven!!.toDouble() }
        assertEquals(areas.sorted(), areas)
    }

    @Test
    fun aRowOpensItsFlatOrTheSheetOfItsFlats() {
        val screen = openFlats()
        driver.row(screen.list(), 0).findViewById<View>(R.id.viewMain).performClick()
        driver.settle()
        // Either result passes: the flat screen for a single flat, or a showing dialog for a row
        // that stands for several flats.
        val opened = driver.current is FlatActivity || ShadowDialog.getLatestDialog()?.isShowing == true
        assertTrue("at ${driver.activities}", opened)
    }

    @Test
    fun theHeartAddsAndRemovesTheFavourite() {
        val screen = openFlats()
        val row = screen.rows().first()
        driver.row(screen.list(), 0).findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        // The favourite may be stored under the row's cheapest apartment or under the row itself,
        // so both ids are accepted.
        assertTrue(driver.backend.state.favorites.any { it.apartmentId == row.cheapestApartment?.id || it.apartmentId == row.id })
        // The row is looked up again because settling may have rebound it. The second tap must
        // leave the backend with no favourites at all.
        driver.row(screen.list(), 0).findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.isEmpty())
    }

    @Test
    fun priceHistoryOpensItsSheet() {
        val screen = openFlats()
        // Picks the first row that carries a price history. The data needs one, since with none
        // the index is -1 and the row lookup fails.
        val index = screen.rows().indexOfFirst { !it.priceStory.isNullOrEmpty() }
        driver.row(screen.list(), index).findViewById<View>(R.id.txtPriceHistory).performClick()
        driver.settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(screen.getString(R.string.block_flats_price_history), sheet.findViewById<TextView>(R.id.txtBottomSheetTitle).text.toString())
        assertTrue(sheet.findViewById<RecyclerView>(R.id.bottomRecycler).adapter!!.itemCount > 0)
    }
}
