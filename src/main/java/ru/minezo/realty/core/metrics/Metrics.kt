/*
 * Holds one shared metrics instance per app area, created when Metrics is first accessed.
 */
package ru.minezo.realty.core.metrics

object Metrics {
    val chat = ChatFirebaseMetrics()
    val block = BlockFirebaseMetrics()
    val contacts = ContactsFirebaseMetrics()
    val map = MapFirebaseMetrics()
    val webView = WebViewFirebaseMetrics()
}
