/*
 * Opens the card of one block, mostly as a guest and twice signed in, and taps its rows to check
 * where each leads. A tap may lead to another activity, a sheet, a child fragment, a favourite in
 * the backend state or a chat. Rows are found by model type with rowOf, and their inner lists
 * through firstChildIn, which relies on row() laying lists out by hand. Fragments are read from
 * the child fragment manager of the fragment in fragment_host_container.
 */
package ru.minezo.realty.block.fragment

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.websocket.service.OnlineService
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.block.R
import ru.minezo.realty.block.activity.AeroPanoramActivity
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.activity.BlockFlatsActivity
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.dialog.finishingInfo.FinishingInfoBottomSheetFragment
import ru.minezo.realty.block.mainAsGuest
import ru.minezo.realty.block.row
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.block.mainSignedIn
import ru.minezo.realty.block.panoUrlOf
import android.webkit.WebView

/** The jobs the block card starts: other screens, sheets and the favourites of its carousels. */
@RunWith(RobolectricTestRunner::class)
class BlockCardActionsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** The row [position] of the list (or pager) [id] in this row. */
    private fun ViewGroup.firstChildIn(id: Int, position: Int = 0): View {
        // A ViewPager2 keeps its items in a RecyclerView that is its first child, so that inner
        // list is used. A plain list is used as it is.
        val list = findViewById<ViewGroup>(id)
        return driver.row((if (list is ViewPager2) list.getChildAt(0) else list) as RecyclerView, position)
    }

    @Test
    fun galleryOpensFromTheImages() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        (driver.rowOf<BlockModel.ImagesModel>(page) as ViewGroup).firstChildIn(R.id.viewPager)
            .findViewById<View>(R.id.img).performClick()
        driver.settle()
        assertEquals("GalleryActivity", driver.current!!.javaClass.simpleName)
    }

    @Test
    fun staticMapOpensTheMap() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        driver.rowOf<BlockModel.MapModel>(page).findViewById<View>(R.id.mainView).performClick()
        driver.settle()
        assertEquals("MapActivity", driver.current!!.javaClass.simpleName)
    }

    @Test
    fun smallFiltersOpenAndTheRoomPricesReloadOnReturn() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        // Keeps the room-price model shown before leaving, so its identity can be compared later.
        val before = page.rows().first { it is BlockModel.MinRoomsModel }
        driver.rowOf<BlockModel.FilterModel>(page).findViewById<View>(R.id.btnFilters).performClick()
        driver.settle()
        assertEquals("FiltersSmallActivity", driver.current!!.javaClass.simpleName)
        driver.back()
        assertTrue(driver.current is BlockContainerActivity)
        // !== checks identity only: the row must have been rebuilt on return, whatever its
        // content.
        assertTrue(page.rows().first { it is BlockModel.MinRoomsModel } !== before)
    }

    @Test
    fun aRoomTypeRowOpensTheFlatsOfThatType() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        // Takes the first room type of the row's map. Its crmId must reach the flats screen as
        // ROOM_TYPE.
        val room = (page.rows().first { it is BlockModel.MinRoomsModel } as BlockModel.MinRoomsModel).items.values.first()
        driver.rowOf<BlockModel.MinRoomsModel>(page).findViewById<View>(R.id.viewRoom).performClick()
        driver.settle()
        assertTrue(driver.current is BlockFlatsActivity)
        assertEquals(room.crmId, driver.current!!.intent.getStringExtra(BlockFlatsActivity.ROOM_TYPE))
        assertEquals("blk-spb-1", driver.current!!.intent.getStringExtra(BlockFlatsActivity.BLOCK_ID))
    }

    @Test
    fun aMonthOfTheBuildingProgressOpensItsPhotos() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        (driver.rowOf<BlockModel.BuildingYearsModel>(page) as ViewGroup).firstChildIn(R.id.recyclerQuarters).performClick()
        driver.settle()
        val host = (driver.current as BlockContainerActivity).supportFragmentManager
            .findFragmentById(R.id.fragment_host_container)!!.childFragmentManager
        // The first child fragment must be the building steps view, with at least one page of
        // photos. Closing it must bring the block fragment back as the first.
        val steps = host.fragments.first() as BuildingStepsFragment
        val pager = steps.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        assertTrue(pager.adapter!!.count > 0)
        steps.requireView().findViewById<View>(R.id.close).performClick()
        driver.settle()
        assertTrue(host.fragments.first() is BlockFragment)
    }

    @Test
    fun aFinishingOpensItsInfoSheet() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        val finishing = (page.rows().first { it is BlockModel.FinishingsModel } as BlockModel.FinishingsModel).mainFinishings.first()
        (driver.rowOf<BlockModel.FinishingsModel>(page) as ViewGroup).firstChildIn(R.id.recyclerFinishings).performClick()
        driver.settle()
        val host = (driver.current as BlockContainerActivity).supportFragmentManager
            .findFragmentById(R.id.fragment_host_container)!!.childFragmentManager
        // single() fails if the sheet is missing or present twice.
        val sheet = host.fragments.filterIsInstance<FinishingInfoBottomSheetFragment>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.finishingRecycler)
        // The list is laid out first so that textsOf finds bound rows. The finishing's name need
        // only appear within one of the texts.
        driver.row(rows, 0)
        val texts = ru.minezo.realty.modules.textsOf(rows)
        assertTrue("$texts", texts.any { finishing.name in it })
    }

    @Test
    fun aeroPanoramaSendsAGuestToSignInAndOpensForAUser() {
        driver.mainAsGuest()
        val guestPage = driver.openBlock("blk-spb-1")
        // As a guest, the row offers a login view, and tapping it must open sign-in rather than
        // the panorama.
        driver.rowOf<BlockModel.AeropanoramModel>(guestPage).findViewById<View>(R.id.login).performClick()
        driver.settle()
        assertTrue(driver.current is AuthorizationActivity)
    }

    @Test
    fun aeroPanoramaOpensForASignedInUser() {
        driver.mainSignedIn()
        val page = driver.openBlock("blk-spb-1")
        driver.rowOf<BlockModel.AeropanoramModel>(page).findViewById<View>(R.id.imageContainer).performClick()
        driver.settle()
        assertTrue(driver.current is AeroPanoramActivity)
        // The URL is read from the backend's block answer and must be the web view's last load. It
        // is then fetched over a plain HTTP connection, which must answer 200 with the block's
        // heading in its body.
        val url = driver.panoUrlOf("blk-spb-1")
        assertEquals(url, shadowOf(driver.current!!.findViewById<WebView>(R.id.browser)).lastLoadedUrl)
        val answer = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        assertEquals(200, answer.responseCode)
        assertTrue(answer.inputStream.bufferedReader().readText().contains("<h1>Невский берег</h1>"))
    }

    @Test
    fun developerDocumentsOpen() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        driver.rowOf<BlockModel.DeveloperDocumentationModel>(page).performClick()
        driver.settle()
        assertEquals("FilesActivity", driver.current!!.javaClass.simpleName)
        // The extras are matched as text, so the block id may sit in any of them.
        assertTrue(driver.current!!.intent.extras.toString().contains("blk-spb-1"))
    }

    @Test
    fun aSimilarBlockIsFavouritedAndOpened() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        val blocks = (page.rows().first { it is BlockModel.SimilarModel } as BlockModel.SimilarModel).blocks
        // one that a guest may open
        val at = blocks.indexOfFirst { b -> driver.backend.data.blocks.none { it.id == b.id && it.hidden } }
        val similar = blocks[at]
        // The card is fetched anew before each tap, since a settle may rebind the pager's rows.
        val card = (driver.rowOf<BlockModel.SimilarModel>(page) as ViewGroup).firstChildIn(R.id.viewPager, at)
        card.findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        // The first tap must add a favourite for the block, and the second must remove it.
        assertTrue(driver.backend.state.favorites.any { it.blockId == similar.id })
        (driver.rowOf<BlockModel.SimilarModel>(page) as ViewGroup).firstChildIn(R.id.viewPager, at)
            .findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.none { it.blockId == similar.id })

        (driver.rowOf<BlockModel.SimilarModel>(page) as ViewGroup).firstChildIn(R.id.viewPager, at)
            .findViewById<View>(R.id.viewSimplyBlock).performClick()
        driver.settle()
        // The opened block page must carry the similar block's id as its BLOCK_ID argument.
        assertEquals(similar.id, driver.blockPage().arguments!!.getString("BLOCK_ID"))
    }

    @Test
    fun aGuestIsOfferedACallAndAUserTheChat() {
        driver.mainAsGuest()
        val page = driver.openBlock("blk-spb-1")
        page.requireView().findViewById<View>(R.id.btnBottom).performClick()
        driver.settle()
        // For a guest, only the presence of a showing dialog is checked.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun aSignedInUserGetsTheBlockChat() {
        driver.mainSignedIn()
        val page = driver.openBlock("blk-spb-1")
        // Robolectric binds a service only to a binder it is given: the chat's OnlineService gets its own
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registered before the tap: a fresh service is set up, and the binder from its onBind is
        // what Robolectric returns for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OnlineService::class.java),
            Robolectric.setupService(OnlineService::class.java).onBind(Intent(app, OnlineService::class.java)))
        page.requireView().findViewById<View>(R.id.btnBottom).performClick()
        driver.settle()
        assertEquals("ChatsActivity", driver.current!!.javaClass.simpleName)
        // The chat screen's link extra must contain "nevskij-bereg".
        assertTrue(driver.current!!.intent.getStringExtra("link")!!.contains("nevskij-bereg"))
    }
}
