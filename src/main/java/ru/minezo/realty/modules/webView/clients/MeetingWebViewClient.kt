/*
 * Drives a WebView meeting page: URLs containing "exit" close the web view, URLs containing
 * "app-settings" open the permission settings, and other URLs load normally. After each page
 * finishes, the view is shown, and camera, microphone and audio-settings permissions are requested
 * if isPermissionGranted reports them missing.
 */
package ru.minezo.realty.modules.webView.clients

import android.Manifest
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MeetingWebViewClient(
    private val isPermissionGranted: (permissions: Array<String>) -> Boolean,
    private val askPermissions: (permissions: Array<String>) -> Unit,
    private val hideToolbar: () -> Unit,
    private val closeWebView: () -> Unit,
    private val goToPermissionSettings: () -> Unit,
) : WebViewClient() {

    private val meetingPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.MODIFY_AUDIO_SETTINGS
    )

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        request?.url?.let { uri ->
            if (uri.toString().contains("exit")) {
                closeWebView()
                false
            } else if (uri.toString().contains("app-settings")) {
                goToPermissionSettings()
                // True keeps the WebView from loading the settings URL.
                true
            } else false
        } ?: false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        view?.visibility = View.VISIBLE

        if (!isPermissionGranted(meetingPermissions))
            askPermissions(meetingPermissions)
    }

}
