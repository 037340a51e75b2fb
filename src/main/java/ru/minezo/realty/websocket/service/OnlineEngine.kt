/*
 * Connects a lifecycle owner to a bound OnlineService. On start it binds the service; on stop it
 * stops polling, removes its listener and unbinds. Once connected, its listener turns each batch
 * of socket status messages into UserOnlineData, with a last-seen label and an online flag, and
 * passes the list to userOnlineStatus. Client ids gather in a synchronized set through
 * addClientsToListen, and a coroutine asks the service for all of them every 4 seconds. mService
 * stays null until the connection callback runs, so calls made earlier send nothing.
 */
package ru.minezo.realty.websocket.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.calleren.api.model.SocketOnlineMessagesDTO
import ru.minezo.realtympp.calleren.api.model.UserOnlineData

class OnlineEngine(
    private val context: Context,
    private val userOnlineStatus: (List<UserOnlineData>) -> Unit
) : LifecycleObserver {

    /**
     * Every use goes through ?., so before binding requests are skipped, but the ids stay in
     * clients and are sent once connected.
     */
    var mService: OnlineService? = null

    private val TAG = "NEW_ONLINE_SOCKET"

    private val listener: OnlineService.OnUpdateUserOnlineStatus =
        object : OnlineService.OnUpdateUserOnlineStatus {

            // Each DTO becomes one UserOnlineData: the user id (empty if null), a label built from
            // the age in whole seconds of onlineAtServer read as UTC, and an online flag.
            override fun updateStatus(statuses: List<SocketOnlineMessagesDTO>) {
                userOnlineStatus(statuses.map {
                    UserOnlineData(it.userId ?: "",
                        if (it.onlineAtServer.isNullOrBlank().not()) {

                            val currentDateTime = Clock.System.now().toEpochMilliseconds()
                            val dateTimeFromJson =
                                parseLocalDateTime(it.onlineAtServer!!).toInstant(TimeZone.UTC)
                                    .toEpochMilliseconds()
                            val diff1 = currentDateTime - dateTimeFromJson
                            val diff = (diff1 / 1000)

                            // Buckets: up to 10 s, 11 to 60 s, then minutes up to 3600 s, hours up
                            // to 86400 s, then days, else a date. For example 7300 s gives
                            // 7300/60/60 = 2 hours by integer division.
                            if (diff <= 10) {
                                "онлайн"
                            } else if ((diff > 10 && diff < 61)) {
                                "был(а) только что"
                            } else if ((diff > 60 && diff < 3601)) {
                                "был(а) ${diff / 60} мин. назад"
                            } else if ((diff > 3600 && diff < 86401)) {
                                "был(а) ${diff / 60 / 60} ч. назад"
                            } else if ((diff > 86400 && diff < 607401)) {
                                "был(а) ${diff / 60 / 60 / 24} д. назад"
                            } else {
                                // SimpleDateFormat uses the device default time zone, so the UTC
                                // instant is printed as a local date.
                                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                                val dateTimeFromJson = parseLocalDateTime(it.onlineAtServer!!).toInstant(TimeZone.UTC).toEpochMilliseconds()
                                "был(а) ${sdf.format(Date(dateTimeFromJson))}"
                            }
                        } else {
                            ""
                        }, it.onlineAtServer?.let { time ->
                            val currentDateTime = Clock.System.now().toEpochMilliseconds()
                            // Uses the same 10-second threshold as the label but reads the clock
                            // again; a null timestamp gives false.
                            val dateTime = parseLocalDateTime(time).toInstant(TimeZone.UTC).toEpochMilliseconds()
                            ((currentDateTime - dateTime) / 1000) <= 10
                        } ?: false
                    )
                })
            }
        }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun connect() {
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later through
        // connection.
        Intent(context, OnlineService::class.java).also { intent ->
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun disconnect() {
        println("$TAG DISCONNECTED to SERVICE ${this}")
        // Polling is cancelled first so the loop stops calling the service before it is released.
        updateStatusJob?.cancel()
        mService?.listeners?.remove(listener)
        context.unbindService(connection)
    }

    /**
     * Synchronized because the IO polling coroutine reads it while callers add ids from other
     * threads; as a set, a repeated id is requested once.
     */
    val clients = Collections.synchronizedCollection(mutableSetOf<String>())

    /**
     * Sends the whole set, not only the new ids, then restarts polling; an empty list still
     * triggers a request.
     */
    fun addClientsToListen(clientIds: List<String>) {
        clients.addAll(clientIds)
        mService?.getOnlineStatus(clients.toList())
        startClientsUpdateStatus()
    }

    private var updateStatusJob: Job? = null

    // Polls the status of all tracked clients every 4 seconds.
    private fun startClientsUpdateStatus() {
        // Cancelling the previous job keeps at most one polling loop per engine.
        updateStatusJob?.cancel()
        updateStatusJob = CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                // toList sends a snapshot, so ids added during the call wait for the next cycle.
                if (clients.isNotEmpty()) {
                    mService?.getOnlineStatus(clients.toList())
                }
                delay(4000)
            }
        }
    }

    private val connection = object : ServiceConnection {

        // Called when connection to service established.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {

            // This cast holds because OnlineService.onBind returns its LocalBinder for this
            // in-process bind.
            val binder = service as OnlineService.LocalBinder

            println("$TAG CONNECTED to SERVICE ${this@OnlineEngine}")
            mService = binder.getService()

            mService?.listeners?.add(listener)
            // Re-sends all tracked ids whenever the socket reports that it has connected.
            mService?.onConnected = {
                mService?.getOnlineStatus(clients.toList())
            }

            // An empty list adds nothing but sends the current ids and starts polling.
            addClientsToListen(emptyList())
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Only polling stops; the binding stays, so the system may call onServiceConnected
            // again.
            updateStatusJob?.cancel()
        }
    }
}
