/*
 * Handles Firebase messaging callbacks. A refreshed token is sent to the server, and every
 * incoming message is passed to ChatNotificationHelper. Messages of type "chats.new_message" then
 * call notificationsUpdate on each listener. The listener list lives in the companion object, so
 * every service instance and CloudMessagesTokenReceiver share it.
 */
package ru.renrizo.cloudmessage

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.minezo.realty.core.helpers.ChatNotificationHelper
import ru.minezo.realtympp.calleren.api.TrendApi
import java.util.concurrent.CopyOnWriteArrayList

class FireBaseMessageService : FirebaseMessagingService() {
    companion object {
        /**
         * CopyOnWriteArrayList iterates over a snapshot, so adds or removes from other threads
         * during forEach do not throw.
         */
        private val listeners = CopyOnWriteArrayList<UpdateListener>()
        fun addUpdateListener(listener: UpdateListener) {
            // Duplicates are allowed, and a listener added twice is notified twice until it is
            // removed twice.
            listeners.add(listener)
        }

        // A null listener removes all registered listeners
        fun removeUpdateListener(listener: UpdateListener?) {
            if (listener == null) {
                listeners.clear()
            } else {
                listeners.remove(listener)
            }
        }
    }

    override fun onNewToken(token: String) {
        val api = TrendApi()
        api.apartments.updateFCMtoken(token) {

        }
        super.onNewToken(token)
    }
    
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            // A missing "data" entry becomes "{}", and the type may be null.
            ChatNotificationHelper.instance.handleNotification(
                applicationContext, remoteMessage.data["data"] ?: "{}", remoteMessage.data["type"]
            )
        } catch (e: Exception) {
            // Failures while showing the notification are ignored
        }
        if (remoteMessage.data.containsKey("type")) {
            val messageType: String = remoteMessage.data["type"].toString()
            // Other message types only produce the notification.
            when (messageType) {
                "chats.new_message" -> {
                    listeners.forEach { it.notificationsUpdate() }
                }
            }
        }
    }
}
