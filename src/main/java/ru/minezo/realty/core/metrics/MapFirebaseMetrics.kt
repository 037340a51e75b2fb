/*
 * Reports map and infrastructure screen activity to Firebase Analytics. Screen openings all go out
 * as the standard screen-view event, told apart by a fixed section string in each method, while
 * clicks and filter changes use their own event names with a section chosen by the caller. Each
 * method adds the default parameters from FireBaseAnalyticsHelper before its own values, and the
 * class keeps no state.
 */
package ru.minezo.realty.core.metrics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.map.model.MapPinType

class MapFirebaseMetrics {

    companion object {
        private const val MAP_CLICK_PIN = "map_click_pin"
        private const val MAP_INFR_BUTTON_CLICK = "map_click_infrastructure"
        private const val MAP_INFR_FILTERS ="map_filter_infrastructure"
        private const val NEARBY_PLACE_CLICK = "map_place_nearby_click"
        private const val MAP_INFR_CLEAN = "map_filter_infrastructure_clear"

        private const val SECTION = "section"
        private const val PIN_TYPE = "pin_type"
        private const val INFR_TYPE = "infrastructure_type"
    }

    /**
     * The five open methods differ only in the section string, so a new map screen needs its own
     * distinct value to be counted separately.
     */
    fun openAllBlocksMap() {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "MAIN_MAP_PAGE",
            )
        }
    }

    fun openSingleBlockMap(){
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "BLOCK_MAP_PAGE",
            )
        }
    }

    fun openApartmentMap(){
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "APARTMENT_MAP_PAGE",
            )
        }
    }

    fun openBlockInfrastructure(){
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "BLOCK_INFRASTRUCTURE_PAGE",
            )
        }
    }

    fun openApartmentInfrastructure(){
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(
                SECTION,
                "APARTMENT_INFRASTRUCTURE_PAGE",
            )
        }
    }

    /**
     * section and pinType are caller strings sent unchanged, which lets the same event cover pins
     * on any of the map pages.
     */
    fun pinClick(section: String, pinType: String){
        Firebase.analytics.logEvent(MAP_CLICK_PIN) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(SECTION, section)
            param(PIN_TYPE, pinType)
        }
    }

    fun infrastructureButtonClick(section: String){
        Firebase.analytics.logEvent(MAP_INFR_BUTTON_CLICK) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(SECTION, section)
        }
    }

    /**
     * filters is sent as one string built from the names of its entries: names X and Y give "[X,
     * Y]", an empty list gives "[]", and null gives the literal text "null", so a null list and an
     * empty list stay distinguishable.
     */
    fun infrastructureFiltersClick(section: String, filters: List<MapPinType>?){
        Firebase.analytics.logEvent(MAP_INFR_FILTERS) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(SECTION, section)
            if (filters != null)  param(INFR_TYPE, filters.map { it.name }.toString())
            else {
                param(INFR_TYPE,"null")
            }
        }
    }

    /**
     * Clearing is logged under its own event name rather than as infrastructureFiltersClick with
     * an empty list.
     */
    fun infrastructureCleanButtonClick(section: String){
        Firebase.analytics.logEvent(MAP_INFR_CLEAN) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(SECTION, section)
        }
    }

    /**
     * Carries only the caller's section, with no detail about which place was chosen.
     */
    fun nearbyPlaceClick(section: String){
        Firebase.analytics.logEvent(NEARBY_PLACE_CLICK) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(SECTION, section)
        }
    }
}
