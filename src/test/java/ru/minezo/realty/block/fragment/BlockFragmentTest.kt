/*
 * Robolectric tests of the block card screen, run through an AppDriver. Each test enters as a
 * guest and starts BlockContainerActivity with a BLOCK_ID extra. It lets the driver settle, then
 * inspects the BlockFragment that sits inside the container's host fragment. The helper extensions
 * find that page, the rows its adapter currently holds and its RecyclerView, so most checks look
 * at row model classes rather than at views. Every click is followed by settle() before the
 * backend state, the outgoing intents or the scroll position is read.
 */
package ru.minezo.realty.block.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.block.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.mainAsGuest
import ru.minezo.realty.block.row
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity

/** Opens a block's card as the app does (an intent with BLOCK_ID) and returns its page. */
fun AppDriver.openBlock(id: String): BlockFragment {
    // The intent is started from the application context, not from an activity, so
    // FLAG_ACTIVITY_NEW_TASK is required; Android rejects such a start without it.
    ApplicationProvider.getApplicationContext<android.app.Application>().startActivity(
        Intent(ApplicationProvider.getApplicationContext(), BlockContainerActivity::class.java)
            .putExtra("BLOCK_ID", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
    // Lets the activity, its fragments and the block load run before blockPage looks them up;
    // without it the host fragment may not exist yet and the `!!` fails.
    settle()
    return blockPage()
}

/**
 * Assumes the current activity is BlockContainerActivity and that the first child fragment of the
 * host container is the BlockFragment. Any other screen ends in a ClassCastException, and a
 * missing host ends in a NullPointerException.
 */
fun AppDriver.blockPage(): BlockFragment = (current as BlockContainerActivity).supportFragmentManager
    .findFragmentById(R.id.fragment_host_container)!!.childFragmentManager.fragments.first() as BlockFragment

/**
 * The rows are the adapter's currentList, meaning the models it was last given, not the views
 * bound on screen. The call fails while the page has no adapter yet.
 */
fun BlockFragment.rows(): List<Any> = adapter!!.currentList

fun BlockFragment.list(): RecyclerView = requireView().findViewById(R.id.recycler)

/** Scrolls the page to the first row of type [T] and returns its view. */
inline fun <reified T> AppDriver.rowOf(page: BlockFragment): View =
    row(page.list(), page.rows().indexOfFirst { it is T })

/**
 * JUnit builds a new instance for each test, so every test gets its own AppDriver, which tearDown
 * stops.
 */
@RunWith(RobolectricTestRunner::class)
class BlockFragmentTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun loadsTheBlockAndShowsItsSections() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        // Simple class names are used so that the assertion message lists every row kind actually
        // present.
        val kinds = page.rows().map { it.javaClass.simpleName }
        // Only presence is checked; the order and the number of rows of each kind are not.
        // "Action" is the simple name of a nested row class.
        listOf(
            "TitleModel", "MinPriceModel", "DeadlineModel", "ImagesModel", "ChipsModel", "AddressModel",
            "SubwaysModel", "MapModel", "FilterModel", "MinRoomsModel", "BestFlatsModel", "BankMortgageModel",
            "InfoModel", "FinishingsModel", "NearPlacesModel", "AeropanoramModel", "BuildingYearsModel",
            "BuilderModel", "DeveloperDocumentationModel", "SimilarModel", "Action",
        ).forEach { assertTrue("$it in $kinds", it in kinds) }
        // The header name and the hidden progress bar show that the load finished and was bound.
        assertEquals("ЖК Невский берег", page.requireView().findViewById<TextView>(R.id.blockName).text.toString())
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun toolbarSharesTheBlockLinkAndTogglesTheFavourite() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        page.requireView().findViewById<View>(R.id.btnShare).performClick()
        driver.settle()
        // The share tap goes out as a chooser, whose EXTRA_INTENT holds the real send intent; its
        // text must contain the block's link slug.
        val shared = driver.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("nevskij-bereg"))

        // The first tap adds the block to the backend favourites and the second removes it.
        // settle() between the taps lets each request reach the backend before the check.
        page.requireView().findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.any { it.blockId == "blk-spb-1" })
        page.requireView().findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.none { it.blockId == "blk-spb-1" })
    }

    @Test
    fun chipsScrollToTheirRows() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        val chips = driver.rowOf<BlockModel.ChipsModel>(page)
        // The chip's index in the model list is used as the child index in the chips row's
        // container, so this relies on the children being laid out in list order.
        val steps = (page.rows().first { it is BlockModel.ChipsModel } as BlockModel.ChipsModel).chips
            .indexOfFirst { it.name == "Ход строительства" }
        (chips.findViewById<android.view.ViewGroup>(R.id.container)).getChildAt(steps).performClick()
        // A longer quiet time gives the scroll started by the tap room to end before the position
        // is read.
        driver.settle(quietMs = 300)
        val first = (page.list().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // The tapped chip must bring its section to the top, so the first visible position equals
        // the BuildingYearsModel row's index.
        assertEquals(page.rows().indexOfFirst { it is BlockModel.BuildingYearsModel }, first)
    }

    @Test
    fun theOpenedDescriptionStaysInItsRowWhenTheBestFlatsChange() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        // The description row's view is taken once, before the favourite taps, and is then used to
        // expand the description.
        val about = driver.rowOf<BlockModel.InfoModel>(page)
        fun heartTheBestFlat() {
            driver.rowOf<BlockModel.BestFlatsModel>(page).findViewById<View>(R.id.imgStatusFavorite).performClick()
            driver.settle()
        }
        // The first heart tap happens before the description is opened. Only the changes made by
        // the second tap are observed.
        heartTheBestFlat()
        about.findViewById<View>(R.id.txtBlockDescriptionShowMore).performClick()
        val removed = mutableListOf<Int>()
        // Records the start of every removed range. If the diff removed and re-inserted the
        // InfoModel row, its opened state would be lost, and the assertion below would see its
        // position among the removals.
        page.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart }
        })
        heartTheBestFlat()
        val aboutAt = page.rows().indexOfFirst { it is BlockModel.InfoModel }
        assertTrue("removed $removed", aboutAt !in removed)
    }

    @Test
    fun aHiddenBlockSendsAGuestToSignIn() {
        driver.mainAsGuest()
        // This is the same start as openBlock, but without blockPage, since for a hidden block no
        // BlockFragment is expected to stay.
        ApplicationProvider.getApplicationContext<android.app.Application>().startActivity(
            Intent(ApplicationProvider.getApplicationContext(), BlockContainerActivity::class.java)
                .putExtra("BLOCK_ID", "blk-spb-3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        driver.settle()
        // A guest is sent to AuthorizationActivity, and the block container must be gone from the
        // open activities.
        assertTrue("at ${driver.activities}", driver.current is AuthorizationActivity)
        assertTrue(driver.activities.none { it is BlockContainerActivity })
    }

    @Test
    fun aFailedLoadShowsTheSnackbarWithRetry() {
        driver.mainAsGuest()
        // No block with this id is loaded, so the load fails.
        ApplicationProvider.getApplicationContext<android.app.Application>().startActivity(
            Intent(ApplicationProvider.getApplicationContext(), BlockContainerActivity::class.java)
                .putExtra("BLOCK_ID", "blk-none").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        driver.settle()
        val texts = driver.texts()
        // The retry text is matched ignoring case against every text the driver can see, because
        // the snackbar is not part of the page.
        assertTrue("$texts", texts.any { it.equals(driver.current!!.getString(ru.minezo.realty.core.R.string.retry_connection), true) })
    }

    @Test
    fun sectionsFollowWhatTheBlockHas() {
        driver.mainAsGuest()
        // a resale block without panorama, building progress or documents
        val page = driver.openBlock("blk-spb-4")
        val kinds = page.rows().map { it.javaClass.simpleName }
        listOf("AeropanoramModel", "BuildingYearsModel", "DeveloperDocumentationModel")
            .forEach { assertTrue("$it in $kinds", it !in kinds) }
        // The chips are built from the same data, so chips for the missing sections must be absent
        // too.
        val chips = (page.rows().first { it is BlockModel.ChipsModel } as BlockModel.ChipsModel).chips.map { it.name }
        assertTrue("$chips", "Аэропанорама" !in chips && "Ход строительства" !in chips)
        // the months of the building progress come as the stand-in has them, one per month with photos
        driver.back()
        val full = driver.openBlock("blk-spb-1")
        val years = full.rows().first { it is BlockModel.BuildingYearsModel } as BlockModel.BuildingYearsModel
        // The count is summed over all years, so it does not depend on how the months are spread
        // across years.
        assertEquals(3, years.years.sumOf { it.months.size })
    }
}
