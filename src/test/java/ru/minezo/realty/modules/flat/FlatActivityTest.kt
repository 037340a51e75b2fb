/*
 * Routes straight to flat cards by id and checks what each card shows and starts. Buttons that
 * open other screens are checked through the next intent recorded by Robolectric's shadow
 * application. Favourites are checked in the fake backend's state after settle. An unknown id
 * closes back to the main screen, while a hidden one sends a guest to sign-in.
 */
package ru.minezo.realty.modules.flat

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.chats.ChatsActivity
import ru.minezo.realty.core.di.Flat
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.modules.flat.activity.FlatMortgageActivity
import ru.minezo.realty.modules.closeTop
import ru.minezo.realty.modules.routeTo
import ru.minezo.realty.modules.signIn
import ru.minezo.realty.modules.toMainScreen
import ru.minezo.realty.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class FlatActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Pops the next recorded started intent, so each call consumes one, and it is null when none
     * was started.
     */
    private fun nextStarted(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    @Test
    fun flatCardShowsTheFlatAndTogglesItsFavourite() {
        driver.toMainScreen()
        val flat = driver.routeTo(Flat("flt-spb-101")) as FlatActivity
        val texts = driver.texts()
        // Either grouping of 9150000 is accepted, so the check does not depend on the separator
        // the screen uses.
        assertTrue(texts.toString(), texts.any { it.contains("9 150 000") || it.contains("9,150,000") })
        assertTrue(texts.toString(), texts.contains("ЖК «Невский берег»"))

        flat.findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        // The first tap adds one favourite to the backend, and the second removes it, leaving the
        // list empty.
        assertEquals(listOf("flt-spb-101"), driver.backend.state.favorites.map { it.apartmentId })
        flat.findViewById<View>(R.id.btnFavorite).performClick()
        driver.settle()
        assertTrue(driver.backend.state.favorites.isEmpty())

        flat.findViewById<View>(R.id.btnShare).performClick()
        // Share starts a chooser, and the shared intent sits in its EXTRA_INTENT with the flat id
        // in its text.
        val share = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("flt-spb-101"))
    }

    @Test
    fun flatCardOpensItsBlockWindowViewMapAndMortgage() {
        driver.toMainScreen()
        val flat = driver.routeTo(Flat("flt-spb-101")) as FlatActivity
        flat.findViewById<View>(R.id.btnWindowView).performClick()
        // Each button is checked only by its intent extra, and the keys differ per target:
        // apartmentId, blockId and BLOCK_ID.
        assertEquals("flt-spb-101", nextStarted()!!.getStringExtra("apartmentId"))
        flat.findViewById<View>(R.id.btnOnMap).performClick()
        assertEquals("blk-spb-1", nextStarted()!!.getStringExtra("blockId"))
        flat.findViewById<View>(R.id.btnBlockName).performClick()
        assertEquals("blk-spb-1", nextStarted()!!.getStringExtra("BLOCK_ID"))

        // The calculator teaser must be visible for this flat before btnCalc is tapped.
        assertEquals(View.VISIBLE, flat.findViewById<View>(R.id.viewMortgageCalc).visibility)
        flat.findViewById<View>(R.id.btnCalc).performClick()
        driver.settle()
        assertTrue(driver.current is FlatMortgageActivity)
    }

    @Test
    fun missingFlatClosesAndHiddenBlockSendsAGuestToSignIn() {
        driver.toMainScreen()
        driver.routeTo(Flat("no-such-flat"))
        // An unknown id leaves nothing open above the main screen.
        assertTrue(driver.current is MainActivity)

        driver.routeTo(Flat("flt-spb-301"))
        assertTrue(driver.current is AuthorizationActivity)
        // back from sign-in without signing in: the hidden flat's card closes too
        driver.closeTop()
        assertTrue(driver.current is MainActivity)
        assertFalse(driver.activities.any { it is FlatActivity })
    }

    @Test
    fun aSignedInUserChatsAboutTheFlatWithItsLink() {
        driver.toMainScreen()
        driver.signIn()
        val flat = driver.routeTo(Flat("flt-spb-101"))
        flat.findViewById<View>(R.id.btnCall).performClick()
        val chat = nextStarted()!!
        // The chat screen is identified by the class name in the intent's component.
        assertEquals(ChatsActivity::class.java.name, chat.component!!.className)
        assertTrue(chat.getStringExtra("link")!!.contains("flt-spb-101"))
    }
}
