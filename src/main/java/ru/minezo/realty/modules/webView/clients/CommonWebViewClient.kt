/*
 * Decides where links opened inside a WebView go. Hosts under the app's own domains are passed to
 * handleDeepLink, whose reject callback loads the URL in this view, and all other hosts are handed
 * to goToBrowser. Pages become visible once loaded.
 */
package ru.minezo.realty.modules.webView.clients

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import ru.minezo.realtympp.calleren.api.TrendSession

class CommonWebViewClient(
    private val goToBrowser: (uri: Uri) -> Unit,
    private val handleDeepLink: (deepLink: String, onReject: () -> Unit) -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { uri ->
            // Links outside the app's own hosts are opened in the external browser
            if (!isOwnHost(uri, "northwind.example") && !isOwnHost(
                    uri,
                    "northwind-${TrendSession.instance.environment.serverName}.example"
                )
            ) goToBrowser(uri)
            else handleDeepLink(uri.toString()) { view?.loadUrl(uri.toString()) }
        }
        // The WebView never loads the URL on its own here.
        return true
    }

    private fun isOwnHost(uri: Uri, domain: String): Boolean {
        val host = uri.host?.lowercase() ?: return false
        // Example: app.northwind.example matches northwind.example, while mynorthwind.example does
        // not, because a dot must precede the domain.
        return host == domain || host.endsWith(".$domain")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        view?.visibility = View.VISIBLE
    }
}
