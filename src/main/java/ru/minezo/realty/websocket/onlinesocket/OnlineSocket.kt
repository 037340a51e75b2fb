/*
 * Keeps one socket.io websocket connection open to an online-status server, sends status requests
 * for client ids and hands the decoded status lists back to the caller. connect opens the session
 * only when a user token exists, stores it in wsSession, calls onConnected and starts a reader
 * that picks get_status event frames and passes their payload to receiveText, which decodes the
 * JSON and calls onMessage on the main dispatcher. getClientsStatus writes on whichever session is
 * stored at that moment, so it does nothing until a connection is up. A failed connection clears
 * this state and turns on a loop that calls connect every 5 seconds until closeConnection turns it
 * off.
 */
package ru.minezo.realty.websocket.onlinesocket

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.request.port
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.model.SocketOnlineMessagesDTO

/**
 * onMessage is a var, so the receiver can be replaced while the socket is live, and each later
 * status list goes to the new one.
 */
class OnlineSocket(
    var onMessage: (List<SocketOnlineMessagesDTO>) -> Unit,
    val onConnected: () -> Unit,
) {
    private val TAG: String = "NEW_ONLINE_SOCKET"
    /**
     * Set to true only by connect's failure path and to false only by closeConnection, and read by
     * the retry loop on each pass.
     */
    private var reconnect: Boolean = false
    /**
     * One client serves every connect attempt; Logging is installed at LogLevel.NONE, so it writes
     * nothing.
     */
    private val client = HttpClient(OkHttp) {
        install(Logging) {
            logger = Logger.DEFAULT
            level = LogLevel.NONE
        }
        install(WebSockets)
        followRedirects = true
    }

    // Starts a reconnect loop that retries every 5 seconds while reconnect is set
    private fun setReconnect(value: Boolean) {
        // Returning when the value is unchanged means failures raised during the loop's own
        // connect calls don't start more loops.
        if (reconnect == value) return
        reconnect = value

        CoroutineScope(Dispatchers.IO).launch {
            while (reconnect) {
                connect()
                delay(5000)
            }
        }
    }
    private var readerJob: Job? = null
    private var pingJob: Job? = null
    /**
     * A non-null session doubles as the "already connected" marker for connect and as the target
     * for getClientsStatus.
     */
    private var wsSession: DefaultClientWebSocketSession? = null


    fun connect() {

        if (wsSession != null) return
        // With no user token no attempt is made, and a running retry loop just keeps returning
        // here every 5 seconds.
        TrendSession.getInstance().user?.token ?: return
        println("$TAG SOCKET START CONNECT")
        val handler = CoroutineExceptionHandler { context, exception ->
            println("COROUTINE_EXCEPTION: ERROR $exception")
        }
        CoroutineScope(Dispatchers.IO + handler).launch {
            try {
                // A "host:port" address (such as a stand-in on this machine) is reached over plain
                // ws on that port, a bare host over wss on 443.
                val address = TrendSession.getInstance().links.ONLINE_SOCKET_ADDRESS
                // For "example.org:8080" this gives port 8080 and host example.org over ws; for
                // "example.org" substringAfter yields "", so plainPort is null and wss on 443 is
                // used.
                val plainPort = address.substringAfter(":", "").toIntOrNull()
                client.wss(
                    method = HttpMethod.Get,
                    host = address.substringBefore(":"),
                    port = plainPort ?: 443, path = "/socket.io/?transport=websocket&client_token=${
                        TrendSession.getInstance().user?.token
                    }",
                    request = {
                        url.protocol = if (plainPort == null) URLProtocol.WSS else URLProtocol.WS
                        url.port = this.port
                    }) {
                    // The open session is what getClientsStatus sends on; the block stays open
                    // while the reader runs, and closeConnection ends it by cancelling the reader.
                    wsSession = this
                    onConnected()
                    readerJob = launch {
                        try {
                            incoming.receiveAsFlow().collect { frame ->
                                println("$TAG NOT NULL $frame")
                                (frame as? Frame.Text)?.let {
                                    println("$TAG NOT TEXT ${it.readText()}")
                                    // Only frames longer than two characters are examined, which
                                    // also keeps substring(0, 2) in range.
                                    if (it.readText().length > 2) {
                                        val answer = it.readText().substring(startIndex = 0, endIndex = 2)
                                        // "42" is the socket.io event message prefix
                                        if (answer == "42") {
                                            // Strips the event wrapper, e.g.
                                            // `42["get_status",[{...}]]` becomes `[{...}]`. Text
                                            // that doesn't match is skipped.
                                            val regex = Regex("^42\\[\"get_status\",(.*)\\]")
                                            if (regex.containsMatchIn(it.readText())) {
                                                receiveText(regex.replace(it.readText(), "$1"))
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            println("$TAG: 1 ${e.message}")
                        }
                    }
                    // When incoming closes normally the reader ends, the session is cleared and
                    // the block returns without enabling the retry loop; only an exception
                    // reaching the outer catch does that.
                    readerJob?.join()
                    wsSession = null
                }
            } catch (e: Throwable) {
                println("${TAG} ERROR ${e.message}")
                // Clearing the session first stops the guard in connect from blocking the retry
                // loop's next attempt.
                wsSession = null

                readerJob?.cancel()
                pingJob?.cancel()

                setReconnect(true)

            }
        }
    }


    private fun receiveText(text: String) {

        println("$TAG receive text: $text")

        val json = Json {
            ignoreUnknownKeys = true //неизвестные поля игнорируй
        }
        CoroutineScope(Dispatchers.Main).launch {
            // Parsing and decoding run inside this main-dispatcher coroutine, so an invalid
            // payload fails here rather than in the reader loop.
            val event: List<SocketOnlineMessagesDTO> =
                json.decodeFromJsonElement(
                    ListSerializer(SocketOnlineMessagesDTO.serializer()),
                    Json.parseToJsonElement(
                        text
                    )
                )
            onMessage(event)
        }

    }


    fun getClientsStatus(clients: List<String>) {
        println("$TAG clients $clients")
        CoroutineScope(Dispatchers.IO).launch {
            // With no open session the request is dropped without being queued.
            wsSession?.let {
                // For clients ["a", "b"] each id is quoted and List.toString adds the brackets,
                // giving 42["get_status", ["a", "b"] ].
                val str = "42[\"get_status\", ${
                    clients.map {
                        "\"$it\""
                    }
                } ]"

                val frame = Frame.Text(str)
                it.send(frame)
            }
        }
    }

    fun closeConnection() {
        println("$TAG COMMAND CLOSE CONNECTION")
        // Turning off the retry loop first keeps it from opening a new connection after the reader
        // is cancelled.
        setReconnect(false)

        readerJob?.cancel()
        pingJob?.cancel()
        readerJob = null
        pingJob = null
    }
}
