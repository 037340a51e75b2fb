/*
 * Opens a shared favourites list from a link and checks its counter, toggling a favourite on one
 * of its flats and opening that flat. Another owner's three entries and the share record go
 * straight into driver.backend.state; the link is sent as an ACTION_VIEW intent to
 * SplashScreenActivity, which ends on SharedFavoriteActivity. Removal and opening reuse the same
 * row view found after the first layout.
 */
package ru.minezo.realty.modules.favorites

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.modules.favorites.activity.SharedFavoriteActivity
import ru.minezo.realty.modules.layOut
import ru.minezo.realty.modules.textsOf
import ru.minezo.realty.modules.toMainScreen
import ru.minezo.realty.stubs.backend.Favorite
import ru.minezo.realty.stubs.backend.StubState
import ru.minezo.realty.ui.activity.SplashScreenActivity

@RunWith(RobolectricTestRunner::class)
class SharedFavoriteActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aSharedListOpensFromItsLinkAndItsFlatsCanBeFavourited() {
        // The main screen comes first so there is an activity to start the link from, with the
        // app's singletons reset.
        val main = driver.toMainScreen()
        val spb = "58c665588b6aa52311afa01b"
        driver.backend.state.favorites += listOf(
            Favorite("fav-o1", "someone", null, "flt-spb-102", spb, StubState.now()),
            Favorite("fav-o2", "someone", null, "flt-spb-202", spb, StubState.now()),
            Favorite("fav-o3", "someone", "blk-spb-4", null, spb, StubState.now()),
        )
        // The share id "share-1" points at owner "someone", with null as its second value.
        driver.backend.state.shares["share-1"] = "someone" to null

        // the link as the system hands it to the app
        main.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://listings.example/favorites/share-1/"))
            .setClass(main, SplashScreenActivity::class.java))
        driver.settle()
        val shared = driver.current as SharedFavoriteActivity
        // Two flat entries and one block entry give the counter "2 квартиры и 1 ЖК".
        assertEquals("2 квартиры и 1 ЖК", shared.findViewById<TextView>(R.id.txtCounter).text.toString())

        val list = shared.findViewById<RecyclerView>(R.id.favoritesRecycler).layOut()
        // Takes the first row holding a flat view; which of the two flats comes first is not
        // fixed, so later checks accept either id.
        val flatRow = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.viewFlat) != null }
        flatRow.findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        // Hearting in the shared list adds an entry owned by the current session, not by
        // "someone".
        val mine = driver.backend.state.favorites.filter { it.owner != "someone" }
        assertEquals(1, mine.size)
        assertTrue(mine.single().apartmentId in setOf("flt-spb-102", "flt-spb-202"))

        // A second layout rebinds the rows after the change; the same row's heart then removes
        // that entry.
        shared.findViewById<RecyclerView>(R.id.favoritesRecycler).layOut()
        flatRow.findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.none { it.owner != "someone" })

        flatRow.findViewById<View>(R.id.viewFlat).performClick()
        // Tapping the flat starts an intent carrying the flat's id, read from the shadow's queue
        // of started activities.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertTrue(opened.getStringExtra(FlatActivity.FLAT_ID) in setOf("flt-spb-102", "flt-spb-202"))
    }
}
