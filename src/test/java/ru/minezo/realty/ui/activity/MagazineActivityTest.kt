/*
 * Robolectric tests of MagazineActivity, reached from the More tab, whose WebView shows the site's
 * articles. tapLink builds a main-frame GET request made by a gesture, passes it to the WebView's
 * client and asserts that the client takes over the load. One test walks the history with the
 * arrow buttons and back; the other checks that a shared favourites link leaves the magazine for
 * the native screen.
 */
package ru.minezo.realty.ui.activity

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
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
import ru.minezo.realty.openTab
import ru.minezo.realty.startAsGuest
import ru.minezo.realty.modules.favorites.activity.SharedFavoriteActivity

@RunWith(RobolectricTestRunner::class)
class MagazineActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openMagazine(): MagazineActivity {
        driver.startAsGuest()
        driver.openTab(R.id.btnBottomMenuMore)
        driver.current!!.findViewById<View>(R.id.btnMagazine).performClick()
        driver.settle()
        return driver.current as MagazineActivity
    }

    /** A tap on a link inside the page, as the WebView reports it. */
    private fun tapLink(browser: WebView, url: String) {
        // isForMainFrame and hasGesture set to true, with isRedirect false, make this a user tap
        // on the page rather than a subresource load or a redirect.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the client handles the URL itself; a false would leave the load to the
        // WebView and fail the test.
        assertTrue(shadowOf(browser).webViewClient.shouldOverrideUrlLoading(browser, request))
        driver.settle()
    }

    @Test
    fun articlesAreBrowsedBackAndForward() {
        val magazine = openMagazine()
        val browser = magazine.findViewById<WebView>(R.id.browser)
        // The magazine starts on the article list, requested with no_layout=true.
        assertEquals("https://obrilin.ru/articles?no_layout=true", browser.url)
        shadowOf(browser).pushEntryToHistory(browser.url)  // the WebView records each page it shows

        // an article on the own domain stays in the magazine
        tapLink(browser, "https://obrilin.ru/magazine/kak-vybrat-kvartiru")
        // An article on the site loads in the same WebView, and no second MainActivity is started.
        assertEquals("https://obrilin.ru/magazine/kak-vybrat-kvartiru", shadowOf(browser).lastLoadedUrl)
        assertEquals(1, driver.activities.count { it is MainActivity })
        shadowOf(browser).pushEntryToHistory(shadowOf(browser).lastLoadedUrl)

        // the arrows and back walk the history; back on the first page leaves
        magazine.findViewById<View>(R.id.btnPrev).performClick()
        assertEquals("https://obrilin.ru/articles?no_layout=true", browser.url)
        magazine.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("https://obrilin.ru/magazine/kak-vybrat-kvartiru", browser.url)
        magazine.onBackPressed()
        assertEquals("https://obrilin.ru/articles?no_layout=true", browser.url)
        assertFalse(magazine.isFinishing)
        magazine.onBackPressed()
        assertTrue(magazine.isFinishing)
    }

    @Test
    fun ownDomainLinksOpenNativeScreens() {
        val magazine = openMagazine()
        tapLink(magazine.findViewById(R.id.browser), "https://obrilin.ru/favorites/share-1")

        // The magazine finishes, and SharedFavoriteActivity receives the share id taken from the
        // link's path.
        assertTrue(magazine.isFinishing)
        val shared = driver.current as SharedFavoriteActivity
        assertEquals("share-1", shared.intent.getStringExtra(SharedFavoriteActivity.SHARED_FAVORITE_ID))
    }
}
