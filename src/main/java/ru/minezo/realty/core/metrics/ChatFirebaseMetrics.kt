/*
 * Reports chat screen actions to Firebase Analytics, with one method per action. Every method
 * follows the same path: it logs a named event, adds the session-wide parameters from
 * FireBaseAnalyticsHelper first, then adds the action's own values, turning numbers and booleans
 * into strings. The class keeps no state of its own, so the methods can be called in any order and
 * from any instance.
 */
package ru.minezo.realty.core.metrics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum

class ChatFirebaseMetrics {

    /**
     * The value string, not the constant name, is what chatMessageSent sends as message_type.
     */
    enum class MessageType(val value: String) {
        TEXT("text"),
        USER("user"),
        FILE("file")
    }

    companion object {
        private const val CHAT_PAGE_VIEW_EVENT = "chat_page_view"
        private const val CHAT_OPEN_MENU_EVENT = "chat_page_open_menu"
        private const val CHAT_CALL_USERS_EVENT = "chat_page_call_users"
        private const val CHAT_MESSAGE_SENT_EVENT = "chat_page_message_send"
        private const val CHAT_SEARCH_MESSAGE_EVENT = "chat_page_search_message"
        /**
         * The event name and the parameter key below share the same text, and unlike the other
         * chat events this one has no chat_page prefix.
         */
        private const val CHAT_NOTIFICATION_SETTING_EVENT = "notification_setting"
        private const val CHAT_USERS_VIEW_EVENT = "chat_page_users_view"
        private const val CHAT_CLICK_SYSTEM_MESSAGE_EVENT = "chat_page_click_system_message"

        private const val CHAT_SECTION = "section"
        private const val CHAT_APARTMENT_ID = "apartment_id"
        private const val CHAT_BLOCK_NAME = "block_name"
        private const val CHAT_SEARCH_MESSAGE_TEXT = "chat_search_text"
        private const val CHAT_CALL_USERS_MANAGER = "manager_position"
        private const val CHAT_MESSAGE_SENT_TYPE = "message_type"
        private const val CHAT_MESSAGE_SENT_MANAGER = "manager_name"
        private const val CHAT_NOTIFICATION_ENABLED = "notification_setting"
        private const val CHAT_USER_COUNT = "user_count"
        private const val CHAT_MESSAGE_SENT_SIZE = "message_size"
        private const val CHAT_SYSTEM_MESSAGE_TYPE = "system_message_type"
    }

    /**
     * The search text is sent as given, with no trimming or length limit applied here.
     */
    fun chatSearchMessage(searchText: String) {
        Firebase.analytics.logEvent(CHAT_SEARCH_MESSAGE_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(CHAT_SEARCH_MESSAGE_TEXT, searchText)
        }
    }


    /**
     * userCount and messageSize are sent as decimal text, so 3 and 120 become the strings "3" and
     * "120"; managerName goes in unchanged.
     */
    fun chatMessageSent(messageType: MessageType, userCount: Int, managerName: String, messageSize: Int) {
        Firebase.analytics.logEvent(CHAT_MESSAGE_SENT_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(CHAT_MESSAGE_SENT_TYPE, messageType.value)
            param(CHAT_USER_COUNT, userCount.toString())
            param(CHAT_MESSAGE_SENT_MANAGER, managerName)
            param(CHAT_MESSAGE_SENT_SIZE, messageSize.toString())
        }
    }

    fun chatOpenMenu() {
        Firebase.analytics.logEvent(CHAT_OPEN_MENU_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }

    fun chatCallUsers(managerPosition : String) {
        Firebase.analytics.logEvent(CHAT_CALL_USERS_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(CHAT_CALL_USERS_MANAGER, managerPosition)
        }
    }

    /**
     * The flag becomes "true" or "false" under the key notification_setting, which is the same
     * text as the event name.
     */
    fun chatNotificationSetting(isNotificationEnabled: Boolean) {
        Firebase.analytics.logEvent(CHAT_NOTIFICATION_SETTING_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(CHAT_NOTIFICATION_ENABLED, isNotificationEnabled.toString())
        }
    }

    fun chatUsersView(userCount: Int) {
        Firebase.analytics.logEvent(CHAT_USERS_VIEW_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(CHAT_USER_COUNT, userCount.toString())
        }
    }

    /**
     * apartmentId and blockName are left out entirely when they are null rather than sent empty,
     * while section is always sent as its name property.
     */
    fun chatPageView(apartmentId: String?, section: CallFromEnum, blockName: String?) {
        Firebase.analytics.logEvent(CHAT_PAGE_VIEW_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            apartmentId?.let { param(CHAT_APARTMENT_ID, it) }
            param(CHAT_SECTION, section.name)
            blockName?.let { param(CHAT_BLOCK_NAME, it) }
        }
    }

    /**
     * messageType is a free string here, unlike chatMessageSent, which takes the MessageType enum.
     */
    fun chatSystemMessageClick(messageType: String) {
        Firebase.analytics.logEvent(CHAT_CLICK_SYSTEM_MESSAGE_EVENT) {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            param(CHAT_SYSTEM_MESSAGE_TYPE, messageType)
        }
    }

}
