/*
 * Bound service that owns one OnlineSocket, opened in onBind and closed in onUnbind. Each incoming
 * status batch goes to every registered listener. The socket's connect event calls the replaceable
 * onConnected. getOnlineStatus passes id requests straight to the socket.
 */
package ru.minezo.realty.websocket.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import ru.minezo.realty.websocket.onlinesocket.OnlineSocket
import ru.minezo.realtympp.calleren.api.model.SocketOnlineMessagesDTO

class OnlineService : Service() {

    private val binder = LocalBinder()
    val listeners: MutableList<OnUpdateUserOnlineStatus> = mutableListOf()

    /**
     * No-op by default; OnlineEngine replaces it after binding.
     */
    var onConnected: () -> Unit = {}

    private val onlineSocket = OnlineSocket(
        onMessage = {
            listeners.forEach { listener ->
                listener.updateStatus(it)
            }
        },
        onConnected = {
            onConnected()
        },
    )

    internal inner class LocalBinder : Binder() {

        fun getService(): OnlineService = this@OnlineService

    }

    override fun onBind(intent: Intent?): IBinder {
        onlineSocket.connect()
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        onlineSocket.closeConnection()
        return super.onUnbind(intent)
    }

    fun getOnlineStatus(clientIds: List<String>) {
        onlineSocket.getClientsStatus(clientIds)
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed after a start.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If we get killed, after returning from here, restart
        return START_STICKY
    }

    interface OnUpdateUserOnlineStatus {

        fun updateStatus(statuses: List<SocketOnlineMessagesDTO>)

    }
}
