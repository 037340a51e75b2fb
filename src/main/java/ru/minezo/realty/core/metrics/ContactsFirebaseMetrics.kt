/*
 * Records contacts screen activity in Firebase Analytics. openContacts and showOffice log the
 * standard screen-view event and tell the pages apart only by the section value, while showRoute
 * and callOffice log their own click events. All four methods add the default parameters from
 * FireBaseAnalyticsHelper before the section.
 */
package ru.minezo.realty.core.metrics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper

class ContactsFirebaseMetrics {

    companion object {
        private const val CALL_CLICK = "contacts_office_call_click"
        private const val ROUTE_CLICK = "contacts_office_route_click"

        private const val SECTION = "section"
    }

    fun openContacts() {
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "CONTACTS_PAGE",
            )
        }
    }

    fun showOffice() {
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "CONTACTS_OFFICE_PAGE",
            )
        }
    }

    /**
     * Route and call clicks carry the same section as showOffice, so they are attributed to the
     * office page rather than the contacts list.
     */
    fun showRoute() {
        Firebase.analytics.logEvent(ROUTE_CLICK) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "CONTACTS_OFFICE_PAGE",
            )
        }
    }

    fun callOffice() {
        Firebase.analytics.logEvent(CALL_CLICK) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "CONTACTS_OFFICE_PAGE",
            )
        }
    }
}
