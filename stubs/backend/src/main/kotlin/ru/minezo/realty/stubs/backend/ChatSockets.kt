// Stand-in of the app's chat server (stubs/backend): the Ktor routes of the chat — its HTTP paths
// under `chat/` (with the multipart file upload) and the socket.io-style websocket at `/socket.io/`
// that serves both the chat events and the online status. Not the app's code.
package ru.minezo.realty.stubs.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.http.content.streamProvider
import io.ktor.server.application.call
import io.ktor.server.request.contentType
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveParameters
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.route
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.util.toMap
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * The chat's routes on the stand-in server:
 * - `chat/{...}`: the HTTP endpoints of [ChatEndpoints] (POST `chat/files/` multipart is the upload);
 * - `/socket.io/?transport=websocket&client_token=…`: one websocket path for both sockets the app
 *   opens (WEBSOCKET_ADDRESS and ONLINE_SOCKET_ADDRESS are the same `host:port`). A session that
 *   sends the socket.io connect packet `40` (ChatsSocket does, every 8 s) gets the chat events of
 *   its user's chats as `42["event",{"type":…,"data":{…}}]`; a session that sends
 *   `42["get_status",["id",…]]` (OnlineSocket) gets `42["get_status",[{"user_id","online_at"},…]]`
 *   (a member is online while a socket of theirs is open, or for 10 s after a request of theirs).
 */
class ChatSockets(val chat: ChatState) {
    val endpoints = ChatEndpoints(chat)

    private class Session(val userId: String?, val ws: DefaultWebSocketServerSession) {
        @Volatile var chatEvents = false
    }

    private val sessions = CopyOnWriteArrayList<Session>()

    init {
        chat.events = { chatId, actor, frame ->
            val members = chat.chat(chatId)?.members.orEmpty()
            sessions.filter { it.chatEvents && it.userId in members && it.userId != actor }
                .forEach { it.ws.outgoing.trySend(Frame.Text(frame)) }
        }
    }

    /** True when a chat socket (one that sent `40`) is open, for tests that wait for it. */
    fun hasChatSocket() = sessions.any { it.chatEvents }

    /** Online status: `online_at` of each asked id ("now" for a member with an open socket). */
    private fun status(ids: List<String>): String {
        val open = sessions.mapNotNull { it.userId }.toSet()
        val list = ids.map { id ->
            val at = if (id in open) System.currentTimeMillis() else chat.onlineAt[id]
            obj {
                this["user_id"] = id
                this["online_at"] = at?.let { java.time.Instant.ofEpochMilli(it).toString() }
            }
        }
        return "42[\"get_status\",${arr(list)}]"
    }

    fun install(routing: Route, state: StubState) {
        routing.webSocket("/socket.io/") {
            val userId = synchronized(state) { state.userByToken(call.request.queryParameters["client_token"])?.id }
            val session = Session(userId, this)
            sessions += session
            println("[stub-backend] socket open for ${userId ?: "nobody"}")
            try {
                for (frame in incoming) {
                    val text = (frame as? Frame.Text)?.readText() ?: continue
                    when {
                        text == "40" -> session.chatEvents = true
                        text.startsWith("42[\"get_status\"") -> {
                            val ids = Json.parseToJsonElement(text.removePrefix("42")).jsonArray[1].jsonArray.map { it.jsonPrimitive.content }
                            outgoing.send(Frame.Text(synchronized(state) { status(ids) }))
                        }
                    }
                }
            } finally {
                sessions.remove(session)
            }
        }
        routing.route("/chat/{...}") {
            handle {
                val query = call.request.queryParameters.toMap()
                val method = call.request.httpMethod.value
                val path = call.request.path().split('/').filter { it.isNotEmpty() }
                println("[stub-backend] $method ${call.request.path()} $query")
                val reply = if (call.request.contentType().match(ContentType.MultiPart.FormData)) {
                    val fields = HashMap<String, List<String>>()
                    var upload: Triple<String, String, ByteArray>? = null
                    call.receiveMultipart().forEachPart { part ->
                        when (part) {
                            is PartData.FormItem -> fields[part.name ?: ""] = listOf(part.value)
                            is PartData.FileItem -> upload = Triple(part.originalFileName ?: "file",
                                part.contentType?.toString() ?: "application/octet-stream", part.streamProvider().readBytes())
                            else -> {}
                        }
                        part.dispose()
                    }
                    val req = Req(method, path, query, fields, state)
                    synchronized(state) {
                        upload?.let { (name, mime, bytes) -> endpoints.upload(req, name, mime, bytes) }
                            ?: Reply.json(error(1, "No file"))
                    }
                } else {
                    val form = if (call.request.contentType().match(ContentType.Application.FormUrlEncoded))
                        call.receiveParameters().toMap() else emptyMap()
                    val req = Req(method, path, query, form, state)
                    try {
                        synchronized(state) { endpoints.dispatch(req) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Reply.json(error(500, "Stand-in error: $e"), 500)
                    }
                }
                call.respondBytes(reply.body, ContentType.parse(reply.contentType), HttpStatusCode.fromValue(reply.status))
            }
        }
    }
}
