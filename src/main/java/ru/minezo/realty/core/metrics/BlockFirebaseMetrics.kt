/*
 * Logs a block being added to or removed from favorites in Firebase Analytics. Each method opens
 * an event, adds the shared default parameters through FireBaseAnalyticsHelper, then adds the four
 * caller-supplied strings under fixed keys. The two methods differ only in the event name, so
 * reports can pair additions with removals by the same section, source, content type and block
 * name.
 */
package ru.minezo.realty.core.metrics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper

class BlockFirebaseMetrics {

    companion object {
        private const val ADD_TO_FAVORITES_EVENT = "add_to_favorites"
        private const val REMOVE_FROM_FAVORITES_EVENT = "del_favorites"

        private const val SECTION = "section"
        private const val ITEM_FROM = "item_from"
        private const val CONTENT_TYPE = "content_type"
        private const val BLOCK_NAME = "block_name"

    }

    /**
     * The strings are passed as they are, so an empty string is still sent as a value and is not
     * dropped.
     */
    fun addBlockToFavorites(section: String, itemFrom: String, contentType: String, blockName: String) {
        Firebase.analytics.logEvent(ADD_TO_FAVORITES_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(SECTION, section)
            param(ITEM_FROM, itemFrom)
            param(CONTENT_TYPE, contentType)
            param(BLOCK_NAME , blockName)
        }
    }

    fun removeBlockFromFavorites(section: String, itemFrom: String, contentType: String, blockName: String) {
        Firebase.analytics.logEvent(REMOVE_FROM_FAVORITES_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(SECTION, section)
            param(ITEM_FROM, itemFrom)
            param(CONTENT_TYPE, contentType)
            param(BLOCK_NAME , blockName)
        }
    }

}
