/*
 * Robolectric tests that hand the app VIEW intents the way another app would, then check which
 * screen opens and what extras or filter state it got. open finishes every open activity and asks
 * the package manager which single activity the manifest routes the link to. It then starts that
 * activity explicitly and returns the driver's current activity once things settle.
 * eachKindOfLinkOpensItsScreen runs a table of links, each paired with its own assertion lambda.
 * The other tests check that shared site links in both cities route to the splash, that a Moscow
 * link switches the stored city and its directories, and that the offline retry dialog works.
 */
package ru.minezo.realty.ui.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.app.Dialog
import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.R
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.mainAsGuest
import ru.minezo.realty.core.utils.StartType
import ru.minezo.realty.deeplinkgenerator.DeepLinkGenerator
import ru.minezo.realty.deeplinkgenerator.links.DeepLinkMainActivity
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.favorites.activity.SharedFavoriteActivity
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.modules.questionnaire.activity.QuestionnaireActivity
import ru.minezo.realty.modules.webView.BrowserActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh driver, and
     * tearDown stops it afterwards.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** The one screen of the app the manifest gives a VIEW intent of [link] to, if any. */
    private fun taker(link: String): String? = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
        .queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(link)), PackageManager.MATCH_DEFAULT_ONLY).singleOrNull()?.activityInfo?.name

    /** Opens [link] as another app does: a VIEW intent, which the manifest routes into the app. */
    private fun open(link: String): Activity {
        // Finishing everything first means the driver's current activity after the start is the
        // link's screen and not one left over from the previous case; the settle lets those
        // finishes be processed before the new start.
        driver.activities.forEach { it.finish() }
        driver.settle(quietMs = 300)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val target = taker(link)
        // taker uses singleOrNull, so this fails with the link in its message when no activity
        // matches or when more than one does.
        assertNotNull("no screen takes $link", target)
        // Setting the component explicitly makes startActivity reach the class the manifest chose,
        // with the link kept as the intent's data.
        context.startActivity(intent.setComponent(ComponentName(context.packageName, target!!)))
        driver.settle()
        return driver.current!!
    }

    /**
     * Returns the last MainActivity in the driver's list and throws NoSuchElementException if none
     * is open. Checks that call it therefore need the main screen alive underneath whatever screen
     * the link opened.
     */
    private fun main() = driver.activities.last { it is MainActivity } as MainActivity

    @Test
    fun eachKindOfLinkOpensItsScreen() {
        // returningUser skips onboarding and city choice, and bindOnlineService gives the chat
        // service a binder. Together they let the launch reach the main screen.
        returningUser()
        bindOnlineService()
        driver.launch() // the directories the links' filters are read from
        val site = "https://obrilin.ru/"
        // Registers share-1 in the backend state so the favorites/share-1 case has a share to
        // open.
        driver.backend.state.shares["share-1"] = "someone" to true
        // Each entry pairs a link with a check that runs on the screen open returns. The cases run
        // in list order in the same process, and several checks read the FilterHelper singleton
        // rather than the intent.
        val cases: List<Pair<String, (Activity) -> Unit>> = listOf(
            // the app's own link (ChatsActivity reopens the main screen with it)
            DeepLinkGenerator.generate(DeepLinkMainActivity()).dataString!! to { a ->
                assertEquals(listOf(MainActivity::class.java), driver.activities.map { it.javaClass })
                // The line above asserts that the activity list holds exactly one MainActivity, so
                // a is that screen and its currentFrame must be the search tab.
                assertEquals(StartType.Companion.BOTTOM_FRAGMENT.SEARCH, (a as MainActivity).currentFrame)
            },
            "${site}auth?phone=9123456789" to { a ->
                assertTrue(a is AuthorizationActivity)
                // The phone query parameter arrives unchanged as the HASPHONE extra.
                assertEquals("9123456789", a.intent.getStringExtra(AuthorizationActivity.HASPHONE))
            },
            // a pretty link the server redirects to a filtered block list
            "${site}zhk-na-okhte" to { a ->
                assertTrue(a is MainActivity)
                // The slug carries no id itself, so the check reads the region ids from the main
                // target of the shared FilterHelper that the screen set up.
                assertEquals(listOf("reg-spb-3"), FilterHelper.instance.target[FilterHelper.MAIN_TARGET]!!.regions.map { it.id })
            },
            "${site}kvartiry" to { a -> assertTrue(a is MainActivity) },
            // the main screen is asked to show its map, filtered to the block (SearchFragment opens it on a shown list)
            "${site}objects/map?block=blk-spb-1" to { a ->
                assertTrue(a is MainActivity)
                // Both the map flag and the block filter are checked; the flag alone would not
                // show which block the map is filtered to.
                assertTrue(a.intent.getBooleanExtra(MainActivity.SEARCHSTARTMAP, false))
                assertEquals(listOf("blk-spb-1"), FilterHelper.instance.target[FilterHelper.MAIN_TARGET]!!.blocks.map { it.id })
            },
            "${site}object/nevskij-bereg" to { a ->
                assertTrue(a is BlockContainerActivity)
                // The link holds a slug, yet the extra carries the block id, so the slug must be
                // resolved to blk-spb-1 before BlockContainerActivity starts.
                assertEquals("blk-spb-1", a.intent.getStringExtra("BLOCK_ID"))
            },
            "${site}object/nevskij-bereg/k/flt-spb-101" to { a ->
                assertTrue(a is FlatActivity)
                assertEquals("flt-spb-101", a.intent.getStringExtra(FlatActivity.FLAT_ID))
                // The flat opens on top of its block's card; single throws if the stack holds no
                // BlockContainerActivity or more than one.
                val block = driver.activities.single { it is BlockContainerActivity }
                assertEquals("blk-spb-1", block.intent.getStringExtra("BLOCK_ID"))
            },
            "${site}favorites" to { a ->
                assertTrue(a is MainActivity)
                assertEquals(StartType.Companion.BOTTOM_FRAGMENT.FAVORITE, main().currentFrame)
            },
            "${site}favorites/share-1" to { a ->
                assertTrue(a is SharedFavoriteActivity)
                assertEquals("share-1", a.intent.getStringExtra(SharedFavoriteActivity.SHARED_FAVORITE_ID))
            },
            "${site}magazine" to { a ->
                assertTrue(a is MagazineActivity)
                // The link opens MagazineActivity over the main screen, so main() finds the
                // MainActivity beneath it, which must have switched to the MORE tab.
                assertEquals(StartType.Companion.BOTTOM_FRAGMENT.MORE, main().currentFrame)
            },
            "${site}profile" to { a ->
                assertTrue(a is MainActivity)
                assertEquals(StartType.Companion.BOTTOM_FRAGMENT.MORE, main().currentFrame)
            },
            "${site}politika-konfidencialnosti" to { a -> assertTrue(a is PolicyPrivacyActivity) },
            "${site}contacts" to { a -> assertTrue(a is ContactsActivity) },
            "${site}anketa" to { a -> assertTrue(a is QuestionnaireActivity) },
            "${site}news/some-article" to { a ->
                assertTrue(a is BrowserActivity)
                // A news article opens in BrowserActivity with the link passed exactly as given.
                assertEquals("${site}news/some-article", a.intent.getStringExtra(BrowserActivity.BROWSE_URL))
            },
            "${site}meeting/conf-7" to { a ->
                assertTrue(a is BrowserActivity)
                // Only containment is checked: the meeting id from the link must end up in a
                // conference path inside the browsed URL.
                assertTrue(a.intent.getStringExtra(BrowserActivity.BROWSE_URL)!!.contains("conference/conf-7"))
            },
        )
        for ((link, check) in cases) {
            val screen = open(link)
            try {
                check(screen)
            } catch (e: AssertionError) {
                // A failed check is rethrown with the link and the open activity class names, so
                // the message shows which case failed and where it landed.
                throw AssertionError("$link opened ${driver.activities.map { it.javaClass.simpleName }}", e)
            }
            // Site links can enter through SplashScreenActivity, which must have finished by the
            // time the check runs.
            assertTrue("$link left the splash open", driver.activities.none { it is SplashScreenActivity })
            assertNotNull(TrendApi().getCity())
        }
    }

    @Test
    fun theSiteLinksTheAppSharesInEitherCityGoToItsStartScreen() {
        driver.mainAsGuest()
        // Each city is stored before its links are generated, because TrendApi builds them for the
        // current city. The favourites link is built by hand, with the msk. subdomain for Moscow.
        for ((city, block) in listOf(TrendApi.citySpb to "blk-spb-1", TrendApi.cityMoscow to "blk-msk-1")) {
            TrendApi().setCity(city)
            // The generated links use the block's guid from the backend data, not its id.
            val guid = driver.backend.data.block(block)!!.guid
            val favorites = (if (city == TrendApi.cityMoscow) "https://msk." else "https://") + "listings.example/favorites/share-1"
            val links = listOf(TrendApi().generateLinkToBlock(guid), TrendApi().generateLinkToFlat(guid, "1", "flt-1", null), favorites)
            // Only manifest routing is checked here: each link must resolve to exactly one
            // activity, the splash screen, and the link itself serves as the assertion message.
            for (link in links) assertEquals(link, SplashScreenActivity::class.java.name, taker(link))
        }
    }

    @Test
    fun aMoscowLinkOnASaintPetersburgStartLoadsMoscowsDirectoriesBeforeItsScreen() {
        returningUser()
        driver.launch()
        // the database holds metro stations, all of them [city]'s
        fun storedOf(city: String) = TrendApi().directories.getSubwaysDB().map { it.id }
            .let { ids -> ids.isNotEmpty() && ids.all { id -> driver.backend.data.subways.any { it.id == id && it.city == city } } }
        // storedOf is false on an empty list, so this passes only if the launch stored stations
        // and all of them are Saint Petersburg's.
        assertTrue(storedOf(TrendApi.citySpb))

        // The msk. subdomain marks this link as Moscow's while the stored city is still Saint
        // Petersburg.
        val card = open("https://msk.obrilin.ru/object/${driver.backend.data.block("blk-msk-1")!!.guid}")
        assertTrue(card is BlockContainerActivity)
        assertEquals("blk-msk-1", card.intent.getStringExtra("BLOCK_ID"))
        // After the card opens, the stored city has switched and the database holds only Moscow's
        // stations, so the directories were reloaded for the new city.
        assertEquals(TrendApi.cityMoscow, TrendApi().getCity())
        assertTrue(storedOf(TrendApi.cityMoscow))
    }

    @Test
    fun aLinkOpenedWithoutNetworkOffersRetryWhichOpensItsScreen() {
        returningUser()
        // backOnline is held back until the dialog is up; calling it restarts the server on the
        // old port and restores the network.
        val backOnline = driver.goOffline()

        open("https://obrilin.ru/contacts")
        // Advancing the main looper's clock by a second lets work scheduled within that second
        // run, including showing the error dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        val restarted = backOnline()
        try {
            dialog.findViewById<View>(R.id.btnRetry).performClick()
            driver.settle()
            assertTrue("at ${driver.activities}", driver.current is ContactsActivity)
        } finally {
            // The restarted server is stopped in finally, so a failed assertion does not leave it
            // running into later tests.
            restarted.stop()
        }
    }
}

