/*
 * Checks that the aerial panorama screen recovers from a failed page load. The test opens the
 * screen directly with a block's panorama URL and feeds the web view client a main-frame error. It
 * then taps the retry text and expects the same URL to load again. Robolectric's shadow web view
 * records the last loaded URL and hands out the client the screen set, which is how both the load
 * and the error are driven.
 */
package ru.minezo.realty.block.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.AppDriver
import ru.minezo.realty.block.R
import ru.minezo.realty.block.mainAsGuest
import ru.minezo.realty.block.panoUrlOf

@RunWith(RobolectricTestRunner::class)
class AeroPanoramActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Depth-first search for the first TextView whose text equals [text], ignoring case. Children
     * are searched in index order, and null comes back when nothing matches.
     */
    private fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString().equals(text, true)) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    @Test
    fun aFailedLoadOffersRetryWhichLoadsThePanoramaAgain() {
        driver.mainAsGuest()
        // The URL comes from the backend's own answer for the block, so the screen and the
        // assertions share one value.
        val url = driver.panoUrlOf("blk-spb-1")
        ApplicationProvider.getApplicationContext<android.app.Application>().startActivity(
            Intent(ApplicationProvider.getApplicationContext(), AeroPanoramActivity::class.java)
                .putExtra(AeroPanoramActivity.PANO_URL, url).putExtra(AeroPanoramActivity.TITLE, "Невский берег")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        driver.settle()
        val screen = driver.current as AeroPanoramActivity
        val browser = screen.findViewById<WebView>(R.id.browser)
        assertEquals(url, shadowOf(browser).lastLoadedUrl)

        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClientErrorHost
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        }
        shadowOf(browser).webViewClient.onReceivedError(browser, request, error)
        driver.settle()
        assertEquals(View.GONE, browser.visibility)
        // Replaces the recorded URL, so the next assertion can only pass if the retry loads the
        // panorama URL anew.
        browser.loadUrl("about:blank")

        screen.window.decorView.withText(screen.getString(ru.minezo.realty.core.R.string.retry_connection))!!.performClick()
        driver.settle()
        assertEquals(url, shadowOf(browser).lastLoadedUrl)
        // A finished load is simulated by hand, and after it the screen is expected to show the
        // web view again.
        shadowOf(browser).webViewClient.onPageFinished(browser, url)
        assertEquals(View.VISIBLE, browser.visibility)
    }

    private companion object {
        const val WebViewClientErrorHost = -2
    }
}
