/*
 * Exercises the search tab of MainActivity over backend data built by stubDataWithCopies(6). It
 * covers paging of the block list, the filters screen switching the list to flats, sorting, a
 * banner deep link, returning from a block card, and the favourite buttons. Row 0 of
 * searchRecyclerView holds the header with the filters, sorting and map buttons, so blocks and
 * flats are taken from row 1 onward. Each test calls start first and reads items, counts and sort
 * order straight from the adapters.
 */
package ru.minezo.realty.ui.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.activity.BlockFlatsActivity
import ru.minezo.realty.block.adapters.BlocksListAdapter
import ru.minezo.realty.block.mainAsGuest
import ru.minezo.realty.block.row
import ru.minezo.realty.block.stubDataWithCopies
import ru.minezo.realty.modules.filters.activity.FiltersActivity
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.modules.flat.adapters.FlatListAdapter
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import calleren.api.SortTypes

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val driver = AppDriver(stubDataWithCopies(6))

    @After
    fun tearDown() = driver.stop()

    private fun list() = driver.current!!.findViewById<RecyclerView>(R.id.searchRecyclerView)
    /**
     * Casts on each call rather than caching, so a test notices when the list has switched to
     * another adapter; the same-instance check further down relies on this.
     */
    private fun blocks() = list().adapter as BlocksListAdapter

    /** The search tab as a guest, its list shown. */
    private fun start() {
        driver.mainAsGuest()
        driver.row(list(), 0)
    }

    @Test
    fun blocksComeInPagesAsTheUserScrollsWithTheTitleCounts() {
        start()
        // The first page holds 20 blocks, while the total reported for the filter is larger, so
        // the rest must arrive on scroll.
        assertEquals(20, blocks().items.size)
        val total = blocks().blocksCount
        assertTrue("total $total", total > 20)
        val title = driver.current!!.findViewById<TextView>(R.id.txtTitle).text.toString()
        assertTrue(title, title.endsWith(" в $total ЖК"))

        // Bringing the last row into view loads the remaining blocks.
        driver.row(list(), blocks().itemCount - 1)
        assertEquals(total, blocks().items.size)
        // Comparing the number of distinct ids with the total catches a page appended twice.
        assertEquals(total, blocks().items.map { it.id }.toSet().size)
    }

    @Test
    fun thePremiseFilterForFlatsListsFlatsWhoseCardsFavouriteAndOpen() {
        start()
        driver.row(list(), 0).findViewById<android.view.View>(R.id.btnFilters).performClick()
        driver.settle()
        assertTrue(driver.current is FiltersActivity)
        // "Вторичная" in the segment control, then "show"
        FilterHelper.getInstance().getFiltersTarget()!!.premiseType.add(MinObjectDetail().apply { crmId = "2" })
        driver.back { it.findViewById<android.view.View>(R.id.btnShowFlats).performClick() }
        driver.row(list(), 0)

        val flats = list().adapter as FlatListAdapter
        assertTrue(flats.items.isNotEmpty())
        // a flat's heart adds it to the favourites and removes it again
        driver.row(list(), 1).findViewById<android.view.View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.any { it.apartmentId == flats.items.first().cheapestApartment?.id })
        driver.row(list(), 1).findViewById<android.view.View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.isEmpty())
        driver.row(list(), 1).findViewById<android.view.View>(R.id.viewFlat).performClick()
        driver.settle()
        assertTrue("at ${driver.activities}", driver.activities.any { it is FlatActivity })
    }

    @Test
    fun sortDialogReloadsTheListInTheChosenOrder() {
        start()
        driver.row(list(), 0).findViewById<android.view.View>(R.id.btnSorting).performClick()
        driver.settle()
        val sheet = ShadowDialog.getLatestDialog()
        val options = sheet.findViewById<RecyclerView>(R.id.bottomRecycler)
        driver.row(options, 1).performClick() // "Сначала дешевле"
        driver.settle()
        driver.row(list(), 0)

        assertEquals(SortTypes.PRICE, blocks().sortType)
        // minPrice is a string; converting it to Double keeps the order check numeric, since in
        // string order "10000000" sorts before "9000000".
        val prices = blocks().items.map { it.minPrice!!.toDouble() }
        assertEquals(prices.sorted(), prices)
    }

    @Test
    fun uspBannerOpensItsDeepLink() {
        start()
        // banners stand at rows 7 and 14; the one that links to a block
        val banner = blocks().usp.indexOfFirst { it.url!!.contains("object/") } + 1
        // Adding one to indexOfFirst turns the list index into the banner's slot, so the row is 7
        // or 14.
        driver.row(list(), 7 * banner).findViewById<android.view.View>(R.id.viewUsp).performClick()
        driver.settle()
        assertTrue("at ${driver.activities}", driver.activities.any {
            it is BlockContainerActivity && it.intent.getStringExtra("BLOCK_ID") == "blk-spb-1"
        })
    }

    @Test
    fun returningWithUnchangedFiltersRefreshesTheShownBlocks() {
        start()
        val shown = blocks()
        driver.row(list(), 1).findViewById<android.view.View>(R.id.viewBlock).performClick()
        driver.settle()
        assertTrue(driver.current is BlockContainerActivity)
        // The first block's minPrice is changed in the adapter while the card is open; only a
        // fresh load can replace it.
        shown.items.first().minPrice = "1"
        driver.back()
        assertTrue(driver.current is MainActivity)
        // the same list, its rows fetched again
        assertTrue(shown === blocks())
        assertEquals(20, blocks().items.size)
        assertTrue(blocks().items.first().minPrice != "1")
    }

    @Test
    fun cardOpensTheBlockAndItsFlats() {
        start()
        val id = blocks().items.first().id
        driver.row(list(), 1).findViewById<android.view.View>(R.id.btnShowFlatsOnBlock).performClick()
        driver.settle()
        assertTrue(driver.current is BlockFlatsActivity)
        // BlockFlatsActivity's extra is named by its constant, while BlockContainerActivity's is
        // read by the literal key BLOCK_ID.
        assertEquals(id, driver.current!!.intent.getStringExtra(BlockFlatsActivity.BLOCK_ID))
        driver.back()
        driver.row(list(), 1).findViewById<android.view.View>(R.id.viewBlock).performClick()
        driver.settle()
        assertTrue(driver.current is BlockContainerActivity)
        assertEquals(id, driver.current!!.intent.getStringExtra("BLOCK_ID"))
    }

    @Test
    fun favouriteABlockFromItsCardAndRemoveIt() {
        start()
        val id = blocks().items.first().id
        val heart = driver.row(list(), 1).findViewById<android.view.View>(R.id.btnFavorite)
        heart.performClick()
        driver.settle()
        // A block favourite is matched by blockId, whereas a flat favourite in the test above is
        // matched by apartmentId.
        assertTrue(driver.backend.state.favorites.any { it.blockId == id })
        driver.row(list(), 1).findViewById<android.view.View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.none { it.blockId == id })
    }

    @Test
    fun theHeaderOpensTheMap() {
        start()
        driver.row(list(), 0).findViewById<android.view.View>(R.id.btnMap).performClick()
        driver.settle()
        // Compared by simple name, since the test imports no map activity class.
        assertEquals("MapActivity", driver.current!!.javaClass.simpleName)
    }
}
