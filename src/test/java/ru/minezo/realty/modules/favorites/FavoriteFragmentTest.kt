/*
 * Tests the favourites tab of MainActivity, with favourites made by tapping the heart on a flat
 * card or by adding Favorite entries straight to driver.backend.state. Helpers open the tab, wait
 * past the second before its list shows, lay out the recycler so rows are bound, then pick the
 * first row whose given view is visible. Results are read from the backend state, from visible
 * texts, or from intents the app started, taken from the Robolectric application shadow.
 */
package ru.minezo.realty.modules.favorites

import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.core.di.Flat
import ru.minezo.realty.modules.favorites.fragment.FavoriteFragment
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.modules.awaitStarted
import ru.minezo.realty.modules.closeTop
import ru.minezo.realty.modules.layOut
import ru.minezo.realty.modules.openTab
import ru.minezo.realty.modules.questionnaire.activity.QuestionnaireActivity
import ru.minezo.realty.modules.returnToCurrent
import ru.minezo.realty.modules.routeTo
import ru.minezo.realty.modules.signIn
import ru.minezo.realty.modules.textsOf
import ru.minezo.realty.modules.toMainScreen
import ru.minezo.realty.modules.wait
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.stubs.backend.Favorite
import ru.minezo.realty.stubs.backend.StubState

@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Takes the next started intent off the shadow's queue, so each call yields a newer one or
     * null.
     */
    private fun nextStarted(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    /** Hearts a flat from its card, as a user does, and comes back to the main screen. */
    private fun favouriteFromCard(id: String) {
        // routeTo opens the card as the app's router does; finishing it afterwards brings the main
        // screen back on top.
        driver.routeTo(Flat(id)).apply { findViewById<View>(R.id.btnFavorite).performClick() }
        driver.settle()
        driver.current!!.finish()
        driver.settle()
    }

    private fun favouritesTab(): FavoriteFragment {
        val main = driver.current as MainActivity
        main.openTab(R.id.btnBottomMenuFavorite, driver)
        // the list is shown a second after it arrives
        driver.wait(1100)
        // single() fails unless exactly one FavoriteFragment is attached.
        return main.supportFragmentManager.fragments.filterIsInstance<FavoriteFragment>().single()
    }

    /**
     * Measuring and laying out at 1080×6000 makes the adapter bind rows; without it childCount
     * stays zero.
     */
    private fun FavoriteFragment.rows(): RecyclerView =
        requireView().findViewById<RecyclerView>(R.id.favoriteRecyclerView).layOut()

    /**
     * Rows are of several kinds; this takes the first row in which the view with [id] is visible
     * and returns that view, failing if no row has one.
     */
    private fun RecyclerView.rowWith(id: Int): View =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<View>(id)?.visibility == View.VISIBLE }
            .findViewById(id)

    @Test
    fun guestSeesHisFavouritesOpensAFlatAndRemovesIt() {
        driver.toMainScreen()
        favouriteFromCard("flt-spb-101")
        val tab = favouritesTab()
        // The texts are passed as the message so a failure shows what was on screen.
        assertTrue(textsOf(tab.requireView()).toString(), textsOf(tab.requireView()).contains("1 квартира"))

        tab.rows().rowWith(R.id.viewFlat).performClick()
        // Tapping the row only starts an intent, whose FLAT_ID extra is read here.
        assertEquals("flt-spb-101", nextStarted()!!.getStringExtra(FlatActivity.FLAT_ID))

        tab.rows().rowWith(R.id.btnFavorite).performClick()
        driver.settle()
        // The heart in the list removes the favourite on the backend, and the empty-list text
        // appears.
        assertTrue(driver.backend.state.favorites.isEmpty())
        assertTrue(textsOf(tab.requireView()).contains("Ничего не добавлено"))
    }

    @Test
    fun aFavouriteBlockOpensItsCardAndItsHeartRemovesIt() {
        driver.toMainScreen()
        favouriteFromCard("flt-spb-101")
        // The owner of the heart just made is reused so that the block entry added below belongs
        // to the same guest.
        val session = driver.backend.state.favorites.single().owner
        // The flat entry is cleared first, so the tab lists only the block and counts "1 ЖК".
        driver.backend.state.favorites.clear()
        driver.backend.state.favorites += Favorite("fav-b", session, "blk-spb-4", null, "58c665588b6aa52311afa01b", StubState.now())
        val tab = favouritesTab()
        assertTrue(textsOf(tab.requireView()).contains("1 ЖК"))

        tab.rows().rowWith(R.id.viewBlock).performClick()
        assertEquals("blk-spb-4", nextStarted()!!.getStringExtra("BLOCK_ID"))
        tab.rows().rowWith(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.isEmpty())
    }

    @Test
    fun guestIsToldOfFavouritesOnHiddenBlocks() {
        driver.toMainScreen()
        favouriteFromCard("flt-spb-101")
        val session = driver.backend.state.favorites.single().owner
        // A second flat entry for the same guest; the list must show a text with "1" and "после
        // входа", telling of it without listing it as a flat row.
        driver.backend.state.favorites += Favorite("fav-h", session, null, "flt-spb-301", "58c665588b6aa52311afa01b", StubState.now())
        val tab = favouritesTab()
        val texts = textsOf(tab.rows())
        assertTrue(texts.toString(), texts.any { it.contains("1") && it.contains("после входа") })
    }

    @Test
    fun signedInUserFiltersManagersFavouritesAndSharesTheLink() {
        driver.toMainScreen()
        driver.signIn()
        favouriteFromCard("flt-spb-101")
        // the stand-in gives a new user one flat from the manager
        val user = driver.backend.state.favorites.first { it.self }.owner
        assertEquals(listOf("flt-spb-201"), driver.backend.state.favorites.filter { !it.self }.map { it.apartmentId })
        val tab = favouritesTab()
        assertTrue(textsOf(tab.requireView()).contains("2 квартиры"))

        tab.requireView().findViewById<View>(R.id.btnFilter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The third row of the filter sheet (index 2) is tapped; the tab then shows "Добавил
        // менеджер", no row text with "27" and one adapter item.
        sheet.findViewById<RecyclerView>(R.id.bottomRecycler).layOut().getChildAt(2).performClick()
        driver.settle()
        assertTrue(textsOf(tab.requireView()).contains("Добавил менеджер"))
        assertTrue(textsOf(tab.rows()).none { it.contains("27") } )
        assertEquals(1, tab.adapterFavorites!!.items.size)

        tab.requireView().findViewById<View>(R.id.btnShare).performClick()
        // The share goes through a chooser; awaitStarted polls for up to 10 000 ms, and the
        // wrapped intent in EXTRA_INTENT carries the link text.
        val share = driver.awaitStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The share id is the part after "favorites/" with slashes trimmed; the backend maps it to
        // the user and false.
        val shareId = link.substringAfter("favorites/").trim('/')
        assertEquals(user to false, driver.backend.state.shares[shareId])
    }

    @Test
    fun signingInWhileTheTabIsOpenShowsWhoAddedEachFavourite() {
        driver.toMainScreen()
        val tab = favouritesTab()
        // Sign-in happens while the tab is shown; returnToCurrent runs pause, stop, restart and
        // resume on the main screen, then wait lets the one-second delay pass before rows are
        // read.
        driver.signIn()
        driver.returnToCurrent()
        driver.wait(1100)
        assertTrue(textsOf(tab.rows()).toString(), textsOf(tab.rows()).any { it.startsWith("Добавил менеджер") })
    }

    @Test
    fun questionnaireCardCollapsesAndOpensTheQuestionnaire() {
        driver.toMainScreen()
        driver.signIn()
        val user = driver.backend.state.usersByPhone.values.single().id
        // Questionnaire answers stored for the user make the tab show its questionnaire card.
        driver.backend.state.answers[user] = mapOf("rooms" to listOf("1"), "comment" to listOf("Вид на воду"))
        val tab = favouritesTab()
        tab.rows().rowWith(R.id.txtFillParameters).performClick()
        driver.settle()
        assertTrue(driver.current is QuestionnaireActivity)

        // closeTop finishes the questionnaire and resumes the main screen, so the same tab's rows
        // can be used again.
        driver.closeTop()
        tab.rows().rowWith(R.id.txtRollUp).performClick()
        driver.settle()
        // Rolling up the card is recorded on the backend per user.
        assertEquals(true, driver.backend.state.previewCollapsed[user])
    }

    @Test
    fun priceHistorySheetListsTheFlatsPrices() {
        driver.toMainScreen()
        favouriteFromCard("flt-spb-101")
        favouritesTab().rows().rowWith(R.id.txtPriceHistory).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's recycler is laid out so its price rows bind: the start price, the drop, the
        // current price.
        val texts = textsOf(sheet.findViewById<RecyclerView>(R.id.bottomRecycler).layOut())
        // the start price, then the drop to the current one
        assertTrue(texts.toString(), texts.containsAll(listOf("Старт продаж", "9,450,000 ₽", "- 300,000 ₽", "9,150,000 ₽")))
    }
}
