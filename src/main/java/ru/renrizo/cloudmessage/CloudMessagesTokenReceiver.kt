/*
 * Registers an UpdateListener in FireBaseMessageService's shared list, then fetches the current
 * Firebase messaging token and sends it to the server through TrendApi. A failed token fetch is
 * dropped without a retry or error, though the listener stays registered.
 */
package ru.renrizo.cloudmessage

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import ru.minezo.realtympp.calleren.api.TrendApi

class CloudMessagesTokenReceiver {
    fun getToken(listener: UpdateListener) {
        FireBaseMessageService.addUpdateListener(listener)
        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                val token = task.result
                val api = TrendApi()
                // A null token is sent as an empty string, and the server's callback is ignored.
                api.apartments.updateFCMtoken(token ?: "") {

                }
            })
    }

    companion object {
        /**
         * Passing null clears every registered listener, not just one.
         */
        fun removeUpdateListener(listener: UpdateListener?) {
            FireBaseMessageService.removeUpdateListener(listener)
        }
    }
}
