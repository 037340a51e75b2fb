/*
 * Robolectric tests of the app's start. A first run goes through onboarding and city choice to the
 * main screen with sign-in on top, a returning user goes straight to the main screen, and without
 * network a retry dialog appears whose retry reaches the main screen. Two top-level helpers serve
 * other tests too: returningUser stores the preferences a previous start leaves, and goOffline
 * stops the backend and clears the active network, returning a call that undoes both. tearDown
 * stops the driver and any server the offline test restarted.
 */
package ru.minezo.realty.ui.activity

import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.net.URI
import java.time.Duration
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
import ru.minezo.realty.modules.authorization.SelectCityActivity
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.stubs.backend.StubBackend
import ru.minezo.realty.utils.TrendPreferenceManager
import ru.minezo.realtympp.calleren.api.TrendApi

/** A user who has started the app before: onboarding seen, [city] chosen, sign-in prompt and chat sheet shown. */
internal fun returningUser(city: String = TrendApi.citySpb) {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    val prefs = TrendPreferenceManager()
    // Each preference covers one step of the first start. The latest onboarding version marks
    // onboarding as seen, FIRST_UNAUTHORIZED_START false skips the first-start sign-in prompt,
    // ONBOARDING_CHAT true marks the chat sheet as shown, and the stored city skips city choice.
    prefs.saveLongPrefference(context, TrendPreferenceManager.SHOWED_ONBOARDING_VERSION, TrendPreferenceManager.LATEST_ONBOARDING_VERSION)
    prefs.saveBooleanPrefference(context, TrendPreferenceManager.FIRST_UNAUTHORIZED_START, false)
    prefs.saveBooleanPrefference(context, TrendPreferenceManager.ONBOARDING_CHAT, true)
    TrendApi().setCity(city)
}

/**
 * Takes the stand-in server and the network away; the call it returns brings both back (the server on its old port)
 * and gives the new server, for the caller to stop.
 */
internal fun AppDriver.goOffline(): () -> StubBackend {
    // The port is kept so the new server starts where the app's base URL still points.
    val port = URI(backend.baseUrl).port
    backend.stop()
    val connectivity = ApplicationProvider.getApplicationContext<android.app.Application>()
        .getSystemService(ConnectivityManager::class.java)
    // The active network info is captured before it is set to null. The returned call starts a new
    // StubBackend on the same port and restores that info, but stops nothing, so the caller owns
    // the server it returns.
    val network = connectivity.activeNetworkInfo
    shadowOf(connectivity).setActiveNetworkInfo(null)
    return { StubBackend().start(port).also { shadowOf(connectivity).setActiveNetworkInfo(network) } }
}

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private val driver = AppDriver()
    /**
     * Set only by the offline test, and stopped in tearDown when set.
     */
    private var restarted: StubBackend? = null

    @After
    fun tearDown() {
        driver.stop()
        restarted?.stop()
    }

    @Test
    fun firstRunGoesThroughOnboardingAndCityChoiceToTheMainScreen() {
        driver.launch()
        assertTrue(driver.current is OnBoardingActivity)

        // Skip leaves the slides for the city choice.
        driver.current!!.findViewById<Button>(R.id.btnSkip).performClick()
        driver.settle()
        assertTrue(driver.current is SelectCityActivity)

        // Choosing Saint Petersburg stores that city and leaves the city choice.
        driver.current!!.findViewById<LinearLayout>(R.id.btnSpb).performClick()
        driver.settle()
        assertTrue("at ${driver.activities}", driver.activities.any { it is MainActivity })
        // on the first start the main screen offers sign-in on top of it
        assertTrue(driver.current is AuthorizationActivity)
        assertEquals(TrendApi.citySpb, TrendApi().getCity())
        // upgradeData stored the directories the stand-in backend serves for the city
        assertTrue(TrendApi().directories.getSubwaysDB().isNotEmpty())
    }

    @Test
    fun onboardingNextAndBackWalkTheSlidesAndTheLastOneLeadsToTheCityChoice() {
        driver.launch()
        val onboarding = driver.current as OnBoardingActivity
        // Each next idles the main looper for two seconds, so delayed work from the click runs
        // before the page label is read.
        fun page() = onboarding.findViewById<TextView>(R.id.txtPage).text.toString()
        fun next() {
            onboarding.findViewById<View>(R.id.btnNext).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // The label walks 1, then two nexts to 3, back to 2, three nexts to 5. A next on page 5
        // leaves for the city choice.
        assertEquals("1 из 5", page())
        next(); next()
        assertEquals("3 из 5", page())
        assertEquals(onboarding.getString(R.string.onboarding_title3), onboarding.findViewById<TextView>(R.id.txtTitle).text.toString())
        onboarding.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("2 из 5", page())
        next(); next(); next()
        assertEquals("5 из 5", page())
        next()
        driver.settle()
        assertTrue("at ${driver.activities}", driver.current is SelectCityActivity)
    }

    @Test
    fun aReturningUserGoesStraightToTheMainScreenWithDirectoriesAndFeatures() {
        // Moscow is used here, not the default city.
        returningUser(TrendApi.cityMoscow)
        driver.launch()
        assertTrue("at ${driver.activities}", driver.current is MainActivity)
        // Exactly one activity remains, MainActivity: the splash finished and no sign-in screen
        // was put on top.
        assertEquals(listOf(MainActivity::class.java), driver.activities.map { it.javaClass })
        assertTrue(TrendApi().directories.getSubwaysDB().isNotEmpty())
        // the server's feature list allows reserved flats in the catalogue
        assertTrue(TrendPreferenceManager().getBooleanPrefference(driver.current!!, TrendPreferenceManager.CAN_SHOW_RESERVED_FLATS, false))
    }

    @Test
    fun withoutNetworkTheRetryDialogShowsAndItsRetryReachesTheMainScreen() {
        returningUser()
        val backOnline = driver.goOffline()

        driver.launch()
        // With no server and no network the app stays on the splash, and after a second of looper
        // time the retry dialog is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(driver.current is SplashScreenActivity)

        // The server is back before retry is tapped. It is kept in restarted so that tearDown
        // stops it even if an assertion fails.
        restarted = backOnline()
        dialog.findViewById<View>(R.id.btnRetry).performClick()
        driver.settle()
        assertTrue(!dialog.isShowing)
        assertTrue("at ${driver.activities}", driver.current is MainActivity)
    }
}
