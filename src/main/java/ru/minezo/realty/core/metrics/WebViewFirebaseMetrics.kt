/*
 * Logs a Firebase screen-view event for the browser page. It first adds the helper's default
 * parameters to the event, then tags the event with a section.
 */
package ru.minezo.realty.core.metrics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper

class WebViewFirebaseMetrics {
    fun screenView() {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(SECTION, "BROWSER_PAGE")
        }
    }

    companion object {
        /**
         * SECTION is the parameter key; the browser page value is set under it.
         */
        private const val SECTION = "section"
    }
}
