package ru.minezo.realty.core.utils

import android.webkit.JavascriptInterface

class WebAppInterface(
    var success: () -> Unit,
    var error: () -> Unit
) {

    /**
     * Called from JavaScript on a WebView background thread, not the main thread. The toast
     * argument is ignored.
     */
    @JavascriptInterface
    fun comagicCallComplete(toast: String) {
        success.invoke()
    }

    @JavascriptInterface
    fun comagicCallError() {
        error.invoke()
    }
}
