/*
 * Keeps one socket.io chat connection open over a Ktor WebSocket on OkHttp, turns incoming text
 * frames into SocketDataModel values through ChatV2 and passes them to onMessage. connect() opens
 * the socket from an IO coroutine, reports onConnected, then runs a reader job and a keep-alive
 * job side by side. Cancelling both jobs through stopSocket() lets the session block end and call
 * disconnected(), which reports onDisconnected. Both jobs sit in shared fields, so a later
 * connect() replaces the earlier references.
 */
package ru.minezo.realty.websocket.onlinesocket

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.request.port
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.ChatV2
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.SocketDataModel

class ChatsSocket(
    val backendChat: ChatV2,
    val onConnected: () -> Unit,
    val onDisconnected: () -> Unit,
    val onMessage: (SocketDataModel) -> Unit,
){

    private val client = HttpClient(OkHttp) {
        engine {
            // OkHttp sends its own transport-level pings every 8 seconds, separate from the "40"
            // text frames that pingJob sends.
            preconfigured = OkHttpClient.Builder()
                .pingInterval(8, TimeUnit.SECONDS)
                .build()
        }
        install(Logging) {
            logger = Logger.DEFAULT
            level = LogLevel.NONE
        }
        install(WebSockets)
    }
    private var connected = false
    var readerJob: Job? = null
    var pingJob: Job? = null

    fun connect() {
        val coroutineExceptionHandler = CoroutineExceptionHandler{_, throwable ->
            println("COROUTINE_EXCEPTION: ERROR $throwable")
        }
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            try {
                // A "host:port" address (such as a stand-in on this machine) is reached over plain
                // ws on that port, a bare host over wss on 443.
                val address = TrendSession.instance.links.WEBSOCKET_ADDRESS
                val host = address.substringBefore(":")
                // An address with no colon yields an empty string here, and a non-numeric port
                // also gives null, so either case falls back to wss on 443.
                val plainPort = address.substringAfter(":", "").toIntOrNull()
                val urlString =
                    "/socket.io/?transport=websocket&client_token=${TrendSession.instance.user?.token}"

                client.wss(
                    method = HttpMethod.Get,
                    host = host,
                    port = plainPort ?: 443,
                    path = urlString,
                    request = {
                        url.protocol = if (plainPort == null) URLProtocol.WSS else URLProtocol.WS
                        url.port = port
                    }
                ) {
                    try {
                        connected()

                        var socketWork = true

                        readerJob = launch {
                            try {
                                while (socketWork) {
                                    // receiveCatching yields a failed result once the channel
                                    // closes, so getOrNull is null and the run branch ends the
                                    // loop.
                                    incoming.receiveCatching().getOrNull()?.let { frame ->
                                        if (frame is Frame.Text) {
                                            val message = frame.readText()
                                            // Strip the socket.io event envelope, keeping only the payload
                                            val clearedMessage = message.replace(Regex("^42\\[\"event\",(.*)]"), "\$1")
                                            // A null result from parseSocketMessage drops the
                                            // frame silently.
                                            backendChat.parseSocketMessage(clearedMessage)?.let(onMessage)
                                        }
                                    } ?: run {
                                        stopSocket()
                                        // The flag ends the loop even when the cancellation from
                                        // stopSocket is not yet observed.
                                        socketWork = false
                                    }
                                }
                            }catch (err: Throwable){ }
                        }
                        // Keep-alive: periodically sends the socket.io "40" packet
                        pingJob = launch {
                            try {
                                while (true) {
                                    send(Frame.Text("40"))
                                    delay(8000)
                                }
                            }catch (err: Throwable){ }
                        }
                        // Joining holds the session open until both jobs end; the ping loop ends
                        // only by cancellation or a failed send.
                        readerJob?.join()
                        pingJob?.join()
                    }catch (err: Throwable){ }
                    disconnected()

                }
            } catch (err: Throwable) {
                disconnected()

            }
        }
    }


    internal fun disconnected() {
        connected = false
        stopSocket()
        onDisconnected()
    }

    internal fun connected() {
        onConnected()
    }

    /**
     * Null-safe cancels let this run repeatedly from the reader, disconnected() and
     * closeConnection() in any order.
     */
    internal fun stopSocket() {
        readerJob?.cancel()
        pingJob?.cancel()
        readerJob = null
        pingJob = null
    }

    /**
     * This only cancels the jobs; onDisconnected then fires from the session coroutine once its
     * joins return.
     */
    fun closeConnection() = stopSocket()
}
