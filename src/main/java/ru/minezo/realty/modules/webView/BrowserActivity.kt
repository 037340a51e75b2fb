/*
 * Sets up an in-app WebView screen whose toolbar colours, title and page come from intent extras,
 * then loads BROWSE_URL or closes at once when it is missing. Each colour extra is a colour
 * resource id, and 0 or absent falls back to a fixed resource. The WEB_VIEW_TYPE extra chooses one
 * of two client setups. Meeting pages get media permission grants inside the WebView, plus
 * callbacks for the Android runtime permissions and the app settings screen. Common pages get
 * callbacks to open links outside the app and to hand site links to handleDeepLink. Back moves
 * through the WebView's page history before it leaves the screen.
 */
package ru.minezo.realty.modules.webView

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import android.content.res.ColorStateList
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.WebViewType
import ru.minezo.realty.modules.webView.clients.CommonWebViewClient
import ru.minezo.realty.modules.webView.clients.MeetingWebViewClient
import ru.minezo.realty.ui.activity.SplashScreenActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects

/**
 * In-app browser for deep links of type BROWSER, meetings and the router's WebView destination.
 * Extras: BROWSE_URL, TOOLBAR_COLOR, TOOLBAR_TEXT, TOOLBAR_TEXT_COLOR, TOOLBAR_CLOSE_COLOR (colour
 * resource ids) and WEB_VIEW_TYPE (WebViewType).
 */
class BrowserActivity : BaseActivity() {

    companion object {
        const val BROWSE_URL = "BROWSE_URL"
        const val TOOLBAR_COLOR = "TOOLBAR_COLOR"
        const val TOOLBAR_TEXT = "TOOLBAR_TEXT"
        const val TOOLBAR_TEXT_COLOR = "TOOLBAR_TEXT_COLOR"
        const val TOOLBAR_CLOSE_COLOR = "TOOLBAR_CLOSE_COLOR"
        const val WEB_VIEW_TYPE = "WEB_VIEW_TYPE"
        /**
         * Request code passed to ActivityCompat.requestPermissions when MeetingWebViewClient asks
         * for runtime permissions through askPermissions.
         */
        private const val MEETING_PERMISSIONS_REQUEST = 301
    }

    /**
     * Looked up again on every access rather than cached, so it only works after setContentView
     * has run in onCreate.
     */
    private val browser: WebView get() = findViewById(R.id.browser)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)

        val extras = intent.extras
        val toolbar = findViewById<View>(R.id.layoutToolbar)
        val title = findViewById<TextView>(R.id.txtTitle)
        val close = findViewById<ImageView>(R.id.btnClose)
        // getInt returns 0 for a missing extra, and takeIf turns 0 into null so the default
        // resource is used. For example, no TOOLBAR_COLOR gives R.color.main_gray_f4. The value
        // goes through ContextCompat.getColor, so it must be a resource id, not an ARGB colour.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, extras?.getInt(TOOLBAR_COLOR, 0).takeIf { it != 0 } ?: R.color.main_gray_f4))
        title.text = extras?.getString(TOOLBAR_TEXT) ?: ""
        title.setTextColor(ContextCompat.getColor(this, extras?.getInt(TOOLBAR_TEXT_COLOR, 0).takeIf { it != 0 } ?: R.color.main_black))
        ImageViewCompat.setImageTintList(close, ColorStateList.valueOf(
            ContextCompat.getColor(this, extras?.getInt(TOOLBAR_CLOSE_COLOR, 0).takeIf { it != 0 } ?: R.color.main_gray_8a)))
        close.setOnClickListener { finish() }

        browser.settings.javaScriptEnabled = true
        browser.settings.domStorageEnabled = true
        browser.settings.allowContentAccess = true

        // A missing extra, or one that is not a WebViewType, falls back to COMMON.
        val type = extras?.getSerializable(WEB_VIEW_TYPE) as? WebViewType ?: WebViewType.COMMON
        browser.webViewClient = when (type) {
            WebViewType.MEETING -> {
                // Meeting pages may start audio and video playback without a user tap.
                browser.settings.mediaPlaybackRequiresUserGesture = false
                browser.webChromeClient = object : WebChromeClient() {
                    // Grants every resource the page requests at WebView level. The Android
                    // runtime permissions are checked and requested separately through
                    // MeetingWebViewClient's isPermissionGranted and askPermissions callbacks.
                    override fun onPermissionRequest(request: PermissionRequest) {
                        request.grant(request.resources)
                    }
                }
                MeetingWebViewClient(
                    isPermissionGranted = { permissions ->
                        permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
                    },
                    askPermissions = { ActivityCompat.requestPermissions(this, it, MEETING_PERMISSIONS_REQUEST) },
                    hideToolbar = { toolbar.visibility = View.GONE },
                    closeWebView = { finish() },
                    goToPermissionSettings = {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                    },
                )
            }
            // handleDeepLink decides whether a site link leaves the WebView; goToBrowser hands a
            // URI to whatever app handles ACTION_VIEW.
            WebViewType.COMMON -> CommonWebViewClient(
                goToBrowser = { uri -> startActivity(Intent(Intent.ACTION_VIEW, uri)) },
                handleDeepLink = { link, onReject -> handleDeepLink(link, onReject) },
            )
        }

        // The client chosen above must already be set before loadUrl, so the first page goes
        // through it as well.
        extras?.getString(BROWSE_URL)?.let { browser.loadUrl(it) } ?: finish()
    }

    override fun onResume() {
        super.onResume()
        Metrics.webView.screenView()
    }

    /**
     * A link of the app's own site that names a native screen is opened the way the start screen
     * opens deep links; links that are only pages (BROWSER, MAGAZINE) stay here.
     */
    private fun handleDeepLink(link: String, onReject: () -> Unit) {
        // The lookup is added to the activity's disposables. In the callback, onReject tells the
        // client to keep the page in this WebView. Any other type sends the raw link to
        // SplashScreenActivity under DEEPLINK_EXTRA and finishes this browser, so Back does not
        // return here.
        addDisposable(TrendApi().apartments.getDeepLinkObject(link) { deepLink ->
            when (deepLink.type) {
                NextViewRedirects.BROWSER, NextViewRedirects.MAGAZINE -> onReject()
                else -> {
                    startActivity(Intent(this, SplashScreenActivity::class.java)
                        .putExtra(SplashScreenActivity.DEEPLINK_EXTRA, link))
                    finish()
                }
            }
        })
    }

    override fun onBackPressed() {
        // Back steps through the WebView's history first and only leaves the screen when there is
        // no earlier page.
        if (browser.canGoBack()) browser.goBack() else super.onBackPressed()
    }
}
