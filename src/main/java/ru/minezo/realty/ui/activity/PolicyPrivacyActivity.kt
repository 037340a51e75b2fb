/*
 * Shows the privacy policy page from the privacy_link string in a WebView that stays hidden until
 * the page has loaded. When loading finishes, injected CSS hides the site's header, footer and
 * other chrome, then the WebView is revealed and the loading indicator removed. If the main
 * document fails to load, the WebView is hidden instead and networkError is given a lambda that
 * reloads the link. connectionFailed ties these two callbacks together so that a failed load is
 * never revealed.
 */
package ru.minezo.realty.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.google.firebase.analytics.ktx.logEvent

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.TrendApi

class PolicyPrivacyActivity : BaseActivity() {

    /**
     * Set by a main-frame error and cleared only by the reload lambda; while it is set,
     * onPageFinished does nothing.
     */
    private var connectionFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)

        TrendApi().apartments.sendMetrica(null, null, null)

        findViewById<TextView>(R.id.txtTitle).text = getString(R.string.privacy_title)

        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            finish()
        }
        findViewById<WebView>(R.id.browser).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.browser).settings.allowContentAccess = true
        findViewById<WebView>(R.id.browser).isScrollContainer = true
        // Hidden until onPageFinished has restyled the page, so the unstyled site is never shown
        // first.
        findViewById<WebView>(R.id.browser).visibility = View.GONE
        findViewById<WebView>(R.id.browser).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // WebView also reports a finish for a load that failed, and without this check its
                // error page would be made visible.
                if (connectionFailed) return
                super.onPageFinished(view, url)
                findViewById<WebView>(R.id.browser).evaluateJavascript(
                    "var style = document.createElement('style'); " +
                            "style.innerHTML = '.header, .breadcrumbs, .callback-section, .footer, .site-phone { display: none } .main-container { padding-top: 0 }'; " +
                            "document.head.appendChild(style);", { }
                )
                findViewById<WebView>(R.id.browser).visibility = View.VISIBLE
                hideLoading()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Failures of images, scripts and other subresources are ignored; only the page
                // itself counts as a connection failure.
                if (!request.isForMainFrame) return
                hideLoading()
                findViewById<WebView>(R.id.browser).visibility = View.GONE
                connectionFailed = true
                networkError(null, {
                    // Clears the flag before reloading, so the next successful finish shows the
                    // page.
                    connectionFailed = false
                    showLoading()
                    findViewById<WebView>(R.id.browser).loadUrl(
                        getString(R.string.privacy_link)
                    )
                }, true)

            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                // HTTP error statuses trigger nothing here, so such a page still goes through
                // onPageFinished and is shown.
                return
            }
        }

        findViewById<WebView>(R.id.browser).loadUrl(
            getString(R.string.privacy_link)
        )

    }

    override fun onResume() {
        super.onResume()
        firebaseAnalytics.logEvent("screen_view") {
            param("section", "POLICY_PRIVACY_PAGE")
            // Called inside the logEvent builder, so the helper's default parameters are sent with
            // section on the same event.
            FireBaseAnalyticsHelper.Companion.addDefaultParams(this)
        }
    }

}
