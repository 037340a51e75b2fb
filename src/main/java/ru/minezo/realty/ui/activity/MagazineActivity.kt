/*
 * Shows the articles section in a WebView with back, forward, close and call buttons, and sends
 * taps on links to the app's own hosts through a deep-link lookup that may open native screens
 * instead. onCreate wires the buttons, turns on JavaScript and DOM storage, and installs a
 * WebViewClient that intercepts every navigation. It then loads either the START_PAGE extra or a
 * default articles URL chosen by environment and city. handleDeepLink gets the resolved redirect
 * in a callback and either starts activities and finishes this one or calls back to load the page
 * in the browser.
 */
package ru.minezo.realty.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

import kotlinx.android.synthetic.main.activity_magazine.*

import ru.minezo.realty.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.favorites.activity.SharedFavoriteActivity
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects

class MagazineActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for a URL to open instead of the default articles page; onCreate reads
         * it.
         */
        val START_PAGE = "START_PAGE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magazine)
        // Sends a metrics event with all-null arguments each time the activity is created,
        // including after recreation.
        TrendApi().apartments.sendMetrica(null, null, null)

        // Captured so the listener lambdas and the anonymous WebViewClient below can pass the
        // activity as a Context, since inside the client this would refer to the client.
        val activity = this@MagazineActivity

        btnCall.setOnClickListener {

            // The trailing lambda starts PolicyPrivacyActivity if showCallToCompany invokes it.
            showCallToCompany(
                CallFromEnum.MAGAZINE_PAGE,
                false,
                null,
                null,
                null,
            ) {
                val intent = Intent(activity, PolicyPrivacyActivity::class.java)
                startActivity(intent)
            }
        }
        btnClose.setOnClickListener {
            finish()
        }
        btnPrev.setOnClickListener {
            browser.goBack()
        }
        btnNext.setOnClickListener {
            browser.goForward()
        }
        // JavaScript and DOM storage are both off by default in a WebView, so they are switched on
        // before any page loads.
        browser.settings.javaScriptEnabled = true
        browser.settings.allowContentAccess = true

        browser.settings.domStorageEnabled = true

        browser.webViewClient = object : WebViewClient() {
            // Always returns true, so the WebView never follows a link by itself; every navigation
            // goes through browser.loadUrl, either here or in handleDeepLink's callback. A null
            // request or URL is dropped without loading anything.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Links whose full text contains either of the two article host names are resolved
                // as deep links first. This is a plain substring match, so it also matches that
                // text in a path or query.
                request?.url?.let { url ->
                    if (url.toString().contains("obrilin.ru") ||
                        url.toString().contains("trend-dev.ru")
                    ) {
                        // The lambda runs only for redirect types that stay in the browser:
                        // MAGAZINE, BROWSER and any unlisted type.
                        handleDeepLink(url.toString()) {
                            browser.loadUrl(url.toString())

                        }
                    } else {
                        // Other links are loaded in this WebView and are also offered to an
                        // external app through ACTION_VIEW. If no app can handle them, the
                        // exception is swallowed and only the WebView shows the page.
                        browser.loadUrl(url.toString())
                        val webpage: Uri = url
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No app handles this link; the page stays in the WebView.
                        }
                    }
                }


                return true
            }

            // Keeps the back and forward buttons in step with the WebView history. Each button is
            // enabled with its normal icon when that direction has an entry, and is otherwise
            // disabled with its _disabled icon. For example, on the first page after launch
            // canGoBack is false, so btnPrev is disabled.
            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean,
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)
                if (browser.canGoBack()) {
                    btnPrev.isEnabled = true
                    imgPrev.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_magazine_prev,
                        ),
                    )
                } else {
                    btnPrev.isEnabled = false
                    imgPrev.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_magazine_prev_disabled,
                        ),
                    )
                }
                if (browser.canGoForward()) {
                    btnNext.isEnabled = true
                    imgNext.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_magazine_next,
                        ),
                    )
                } else {
                    btnNext.isEnabled = false
                    imgNext.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_magazine_next_disabled,
                        ),
                    )
                }
            }

            // The WebView is made visible once any page finishes loading, and the arrows are
            // refreshed by the same rule as in doUpdateVisitedHistory.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                browser.visibility = View.VISIBLE
                if (browser.canGoBack()) {
                    btnPrev.isEnabled = true

                    imgPrev.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_magazine_prev,
                        ),
                    )
                } else {
                    btnPrev.isEnabled = false

                    imgPrev.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_magazine_prev_disabled,
                        ),
                    )
                }
                if (browser.canGoForward()) {
                    btnNext.isEnabled = true

                    imgNext.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_magazine_next,
                        ),
                    )
                } else {
                    btnNext.isEnabled = false

                    imgNext.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_magazine_next_disabled,
                        ),
                    )
                }
            }
        }
        // The default page is loaded both when there are no extras and when START_PAGE is missing.
        // In the second case the inner let yields null, the outer let returns that null, and the
        // elvis falls through to run.
        intent.extras?.let {
            it.getString(START_PAGE, null)?.let {
                browser.loadUrl(it)
            }
        } ?: run {
            // Production uses https and the production host; otherwise it is http and the
            // development host. Moscow adds the msk. prefix. For example, production with Moscow
            // gives the https scheme, msk., the production host and /articles?no_layout=true.
            browser.loadUrl(
                if (TrendSession.instance.isProduct) {
                    "https://" + (
                            if (TrendApi().city == TrendApi.cityMoscow) "msk." else ""
                            ) + "obrilin.ru/articles?no_layout=true"
                } else {
                    "http://" + (
                            if (TrendApi().city == TrendApi.cityMoscow) "msk." else ""
                            ) + "trend-dev.ru/articles?no_layout=true"
                },
            )
        }
    }

    /**
     * Asks the API to resolve the link and handles the answer in a callback. Most redirect types
     * copy the optional filter into FilterHelper's MAIN_TARGET slot, start MainActivity, push any
     * detail screens on top in order and then finish this activity. MAGAZINE, BROWSER and any
     * other type call loadUrl and return early instead, so this activity stays open.
     */
    fun handleDeepLink(link: String, loadUrl: () -> Unit) {
        TrendApi().apartments.getDeepLinkObject(link) { v ->
            when (v.type) {
                NextViewRedirects.BLOCKS -> {
                    v.filter?.let {
                        // Set on the shared FilterHelper singleton before MainActivity is started;
                        // a null filter leaves the previous value in place.
                        FilterHelper.instance.target[FilterHelper.MAIN_TARGET] = it
                    }
                    startActivity(Intent(this, MainActivity::class.java))
                }
                NextViewRedirects.FLATS -> {
                    v.filter?.let {
                        FilterHelper.instance.target[FilterHelper.MAIN_TARGET] = it
                    }
                    startActivity(Intent(this, MainActivity::class.java))
                }
                NextViewRedirects.MAP -> {
                    v.filter?.let {
                        FilterHelper.instance.target[FilterHelper.MAIN_TARGET] = it
                    }
                    val intent = Intent(this, MainActivity::class.java)
                    // MAP asks MainActivity to open the search map, and it adds a block id only
                    // when one is present.
                    intent.putExtra("SEARCH_START_MAP", true)
                    v.blockId?.let {
                        intent.putExtra("SEARCHSTARTMAPBLOCKID", it)
                    }
                    startActivity(intent)
                }
                NextViewRedirects.BLOCK -> {
                    v.filter?.let {
                        FilterHelper.instance.target[FilterHelper.MAIN_TARGET] = it
                    }
                    // MainActivity is started first so that it sits under the block screen in the
                    // back stack. BLOCK_ID is put even when blockId is null.
                    startActivity(Intent(this, MainActivity::class.java))
                    val intent = Intent(this, BlockContainerActivity::class.java)
                    intent.putExtra("BLOCK_ID", v.blockId)
                    startActivity(intent)
                }
                NextViewRedirects.FLAT -> {
                    v.filter?.let {
                        FilterHelper.instance.target[FilterHelper.MAIN_TARGET] = it
                    }
                    // Three activities are stacked, with main at the bottom, then the block, then
                    // the flat on top, so pressing back returns through the block screen to main.
                    startActivity(Intent(this, MainActivity::class.java))
                    val intent = Intent(this, BlockContainerActivity::class.java)
                    intent.putExtra("BLOCK_ID", v.blockId)
                    startActivity(intent)
                    val intent2 = Intent(this, FlatActivity::class.java)
                    intent2.putExtra(FlatActivity.FLAT_ID, v.flatId)
                    startActivity(intent2)
                }
                NextViewRedirects.FAVORITES -> {
                    startActivity(Intent(this, MainActivity::class.java))

                    // With a favorite id, the shared favorite screen opens on top of MainActivity.
                    // Without one, a second MainActivity intent asks for the FAVORITE fragment.
                    v.favoriteId?.let {
                        val intent = Intent(
                            this,
                            SharedFavoriteActivity::class.java
                        )
                        intent.putExtra(SharedFavoriteActivity.SHARED_FAVORITE_ID, v.favoriteId)
                        startActivity(intent)
                    } ?: run {
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("STARTED_FRAGMENT", "FAVORITE")
                        startActivity(intent)
                    }
                }
                NextViewRedirects.MAGAZINE -> {
                    loadUrl()
                    // Returns from the callback before finish so the activity stays on screen with
                    // the page loaded.
                    return@getDeepLinkObject
                }
                NextViewRedirects.PROFILE -> {

                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("STARTED_FRAGMENT", "MORE")
                    startActivity(intent)

                }
                NextViewRedirects.PRIVACY_POLITIC -> {

                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("STARTED_FRAGMENT", "MORE")
                    startActivity(intent)

                    startActivity(Intent(this, PolicyPrivacyActivity::class.java))
                }
                NextViewRedirects.CONTACTS -> {

                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("STARTED_FRAGMENT", "MORE")
                    startActivity(intent)

                    startActivity(Intent(this, ContactsActivity::class.java))
                }
                NextViewRedirects.BROWSER -> {
                    loadUrl()
                    return@getDeepLinkObject
                }
                else -> {
                    loadUrl()
                    return@getDeepLinkObject
                }
            }
            // Reached only by the types that opened native screens. It closes the articles screen
            // so that pressing back from those screens does not return here.
            finish()
        }
    }

    /**
     * Back steps through the WebView history first and leaves the activity only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (browser.canGoBack()) {
            browser.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen-view event on every resume, not only on creation, with section set to
        // MAGAZINE_PAGE plus the shared default parameters.
        firebaseAnalytics.run {
            logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                ParametersBuilder().apply {
                    param("section", CallFromEnum.MAGAZINE_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(this)
                }.bundle,
            )
        }

    }
}
