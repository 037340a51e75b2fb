package ru.minezo.realty.core.utils

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class WebAppInterface(
    var success: () -> Unit,
    var error: () -> Unit
) {

    /**
     * Called from JavaScript on a WebView background thread; the callbacks show dialogs, so they
     * are run on the main thread. The toast argument is ignored.
     */
    @JavascriptInterface
    fun comagicCallComplete(toast: String) {
        Handler(Looper.getMainLooper()).post { success.invoke() }
    }

    @JavascriptInterface
    fun comagicCallError() {
        Handler(Looper.getMainLooper()).post { error.invoke() }
    }
}
