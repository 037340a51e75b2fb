/*
 * Shows a panorama web page full screen in a WebView whose URL and title come from the intent
 * extras. Once the main frame loads, injected JavaScript hides the page's caption element and the
 * WebView becomes visible. A main-frame load error hides the WebView and shows a network-error
 * state whose retry reloads the same URL. The connectionFailed flag couples these callbacks so
 * that a failed load is not revealed as finished. Each resume logs a screen-view analytics event.
 */
package ru.minezo.realty.block.activity

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import ru.minezo.realty.block.databinding.ActivityBlockAeropanoramBinding
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realtympp.calleren.api.TrendApi

class AeroPanoramActivity : BaseActivity() {

    /**
     * Set by onReceivedError and cleared before each load or retry. onPageFinished checks it so
     * the error state is not replaced by a broken page.
     */
    private var connectionFailed: Boolean = false
    private lateinit var binding: ActivityBlockAeropanoramBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockAeropanoramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TrendApi().apartments.sendMetrica(null, null, null)
        binding.close.setOnClickListener {
            finish()
        }
        binding.txtTitle.text = intent.extras?.getString(TITLE, "") ?: ""
        val panoUrl = intent.extras?.getString(PANO_URL, null)
        // finish() only schedules the activity to close, and the code below still runs. A null URL
        // is skipped by the later checks, but a blank one is still passed to loadUrl.
        if (panoUrl.isNullOrBlank()) finish()

        binding.browser.settings.javaScriptEnabled = true
        binding.browser.isScrollContainer = false
        binding.browser.isLongClickable = false
        binding.browser.webViewClient = object : WebViewClient() {
            // Left empty, so HTTP error statuses do not trigger the error state, and the page
            // finishes loading as usual.
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Failures of sub-resources such as images or scripts are ignored. Only a failure
                // of the page itself switches to the error state.
                if (!request.isForMainFrame) return
                hideLoading()
                binding.browser.visibility = View.GONE
                connectionFailed = true
                // The retry callback clears the flag and shows loading before reloading, so the
                // next onPageFinished can reveal the page.
                networkError(null, {
                    connectionFailed = false
                    showLoading()
                    if (panoUrl != null) {
                        binding.browser.loadUrl(panoUrl)
                    }
                }, true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (connectionFailed) return
                // The caption is hidden before the WebView is made visible.
                injectJS()
                super.onPageFinished(view, url)
                binding.browser.visibility = View.VISIBLE
                hideLoading()
            }
        }
        connectionFailed = false
        if (panoUrl != null) {
            binding.browser.loadUrl(panoUrl)
        }
    }

    private fun injectJS() {
        try {
            // Hides only the first element with the class pano-caption. If no such element exists,
            // the script throws inside the page, not in Kotlin.
            val s = "document.getElementsByClassName(\"pano-caption\")[0].style.display=\"none\"; "
            val es = s.toByteArray()
            // The script is Base64-encoded so its quotes cannot break the single-quoted string in
            // the javascript: URL. The page decodes it with atob and runs it from a new script tag
            // in the head.
            val encoded = android.util.Base64.encodeToString(es, android.util.Base64.NO_WRAP)
            binding.browser.loadUrl(
                "javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // Tell the browser to BASE64-decode the string into your script !!!
                    "script.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(script)" +
                    "})()"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val builder = ParametersBuilder()
        builder.param("section", CallFromEnum.AERO_PANO_PAGE.name)
        FireBaseAnalyticsHelper.addDefaultParams(builder)
        // Logged on every resume, so returning to this screen counts as another screen view.
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            builder.bundle
        )
    }

    companion object {
        /**
         * Extra keys that callers must use when starting this activity. TITLE falls back to an
         * empty string if it is missing.
         */
        val TITLE = "TITLE"
        val PANO_URL = "PANO_URL"
    }
}
