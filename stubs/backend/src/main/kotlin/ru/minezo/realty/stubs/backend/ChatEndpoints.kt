// Stand-in of the app's chat server (stubs/backend): the HTTP endpoints under CHAT_URL that the
// app's ChatV2 client calls, computed from the chat state. Not the app's code.
package ru.minezo.realty.stubs.backend

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.JsonObject

/**
 * CHAT_URL (paths relative to it; every call needs a signed-in `client_token`, else HTTP 403, and
 * the chat's membership, else 404):
 * - GET `chats/` `count`, `offset`, `unread`, `type`, `subtype` → ChatsListDTO (fixed first, then latest message)
 * - GET `chats/unread-messages/` → UnreadMessagesDTO `{all_unread, all_unread_chats}`
 * - GET `chats/search/messages/` `query`, `chat_id`, `count`, `offset` → MessagesSearchDTO (newest first)
 * - GET `chats/{id}/` → ChatDetailDTO (with the asker's draft and settings)
 * - GET `chats/{id}/users` → ChatMembersDTO; `chats/{id}/users/{memberId}/` → ChatMemberInfoDTO
 * - GET `chats/users/` `query`, `count`, `offset` → AddUserListDTO (everybody the server knows but the asker)
 * - POST `chats/privat/` form `member` → CreatePrivateChatDTO (the private chat with that person, made once)
 * - POST `chats/{id}/members` form `member_id`… → envelope; DELETE `chats/{id}/exit/` → envelope
 * - PUT `chats/{id}/fixed/` form `fixed`; PUT `chats/{id}/notification/` form `notification` → envelope
 * - GET `chats/{id}/messages/` `count`, `offset` → ChatMessagesDTO (newest first)
 * - GET `chats/{id}/messages/{mid}/near/` `count`, `prev`, `next` → ChatMessagesNearDTO: the anchor with up
 *   to `count` older (prev) and newer (next) messages, oldest first
 * - POST `chats/{id}/messages/` form `message`, `file`…, `reply_to`, `type` → SendMessageDTO; PUT
 *   `chats/{id}/messages/{mid}/` (own only) → SendMessageDTO; DELETE `chats/{id}/messages/{mid}` (own only)
 * - GET `chats/{id}/messages/pinned` → ChatPinnedMessagesDTO `{list, totalCount}`; POST / DELETE
 *   `chats/{id}/messages/{mid}/pinned` → PinnedResultDTO / envelope
 * - POST / DELETE `chats/{id}/draft/` form `draft`, `draft_reply_to`, `draft_edit_id`, `draft_file`…
 * - POST `chats/{id}/typing/`; POST `chats/{id}/messages/[{mid}/]view/` and `…/delivered/`
 * - POST `chats/{id}/call/{userId}/` → SendMessageDTO (a "call user" message)
 * - GET `chats/{id}/files/` → ChatFilesDTO; GET `chats/{id}/files/download/` → a ZIP of them
 * - POST `files/` multipart `files`, `title`, `description`, `chat_id`, `priority`, `image_width`,
 *   `image_height` (see [ChatSockets]) → ChatFilesDTO; GET `files/{id}/download/` → the bytes
 * Each change is told to the other members over the chat socket (see [ChatState]).
 */
class ChatEndpoints(private val chat: ChatState) {
    private val state = chat.state
    private val table = mutableListOf<Endpoint>()

    private fun on(method: String, pattern: String, handler: (Req, Map<String, String>) -> Reply) {
        table += Endpoint(method, pattern, handler)
    }

    private fun okJson(value: Any?) = Reply.json(ok(value))
    private fun notFound(what: String) = Reply.json(error(404, "Not found: $what"), 404)

    /** Runs [body] with the signed-in user and the chat of the `id` capture they are a member of. */
    private fun withChat(r: Req, p: Map<String, String>, body: (StubUser, Chat) -> Reply): Reply {
        val user = r.user ?: return Reply.json(error(403, "Sign in first"), 403)
        chat.chatsOf(user)
        val c = chat.chat(p["id"])?.takeIf { user.id in it.members } ?: return notFound("chat ${p["id"]}")
        return body(user, c)
    }

    private fun withMessage(r: Req, p: Map<String, String>, body: (StubUser, Chat, ChatMsg) -> Reply) = withChat(r, p) { u, c ->
        chat.messages.firstOrNull { it.id == p["mid"] && it.chatId == c.id }?.let { body(u, c, it) } ?: notFound("message ${p["mid"]}")
    }

    fun fileJson(f: ChatFile) = obj {
        this["_id"] = f.id
        this["priority"] = f.priority
        // blank while an image's preview is still being made (the app shows it as an image awaiting `files.add_preview`)
        this["preview_id"] = f.previewId ?: ""
        this["scaled_preview_id"] = f.previewId
        this["file_name"] = f.name
        this["path"] = "files/${f.id}/"
        this["size"] = f.bytes.size
        this["mime_type"] = f.mime
        this["original_name"] = f.name
        this["created_at"] = f.createdAt
        this["image_width"] = f.width
        this["image_height"] = f.height
    }

    private fun creator(id: String) = chat.person(id).let { p ->
        obj { this["_id"] = id; this["name"] = p?.name; this["position"] = p?.position }
    }

    private fun messageJson(m: ChatMsg, me: String): JsonObject = obj {
        this["_id"] = m.id
        this["type"] = m.type
        this["text"] = m.text
        this["data"] = m.data
        this["files"] = m.files.mapNotNull { chat.files[it] }.map { fileJson(it) }
        this["edited"] = m.edited
        this["created_at"] = m.createdAt
        this["updated_at"] = m.updatedAt
        this["position"] = m.position
        this["creator"] = creator(m.authorId)
        this["view"] = if (m.authorId == me) m.viewedBy.any { it != me } else me in m.viewedBy
        this["delivered"] = if (m.authorId == me) m.deliveredTo.any { it != me } else true
        this["reply_to"] = m.replyTo?.let { id -> chat.messages.firstOrNull { it.id == id } }?.let { r ->
            obj {
                this["files"] = r.files.mapNotNull { chat.files[it] }.map { fileJson(it) }
                this["position"] = r.position
                this["message_id"] = r.id
                this["creator_name"] = chat.person(r.authorId)?.name
                this["creator_position"] = chat.person(r.authorId)?.position
                this["text"] = r.text
            }
        }
        this["pinned"] = m.pinnedAt != null
    }

    private fun memberJson(id: String, c: Chat?) = chat.person(id)?.let { p ->
        obj {
            this["_id"] = p.id
            this["name"] = p.name
            this["email"] = p.email
            this["phone"] = p.phone
            this["position"] = p.position
            this["access_rights"] = obj {
                listOf("member_add", "member_remove", "member_edit_rights", "chat_close", "chat_exit", "chat_edit", "message_add", "message_delete")
                    .forEach { this[it] = c != null }
            }
        }
    }

    private fun chatJson(c: Chat, me: String) = obj {
        val msgs = chat.messagesOf(c.id)
        val other = c.members.firstOrNull { it != me }
        this["_id"] = c.id
        this["type"] = c.type
        this["sub_type"] = c.subType
        this["interlocutor_id"] = other
        this["created_at"] = c.createdAt
        this["updated_at"] = msgs.lastOrNull()?.createdAt ?: c.createdAt
        this["count_unread_messages"] = chat.unreadFor(c, me).size
        this["count_unread_call_messages"] = chat.unreadFor(c, me).count { it.type == 4 }
        this["count_messages"] = msgs.size
        this["name"] = if (c.type == 1) other?.let { chat.person(it)?.name } ?: c.name else c.name
        this["settings"] = obj { this["notification"] = c.notification[me] ?: true; this["fixed"] = c.fixed[me] ?: false }
        c.drafts[me]?.let { d ->
            this["draft"] = d.text
            this["draft_files"] = d.files.mapNotNull { chat.files[it] }.map { fileJson(it) }
            this["draft_reply_to"] = d.replyTo?.let { id -> msgs.firstOrNull { it.id == id } }?.let { messageJson(it, me) }
            this["draft_edit"] = d.editId?.let { id -> msgs.firstOrNull { it.id == id } }?.let { messageJson(it, me) }
        }
        this["description"] = other?.let { chat.person(it) }?.let { p ->
            listOfNotNull(
                obj { this["_id"] = "position"; this["type"] = "interlocutor_position"; this["label"] = p.position; this["value"] = p.position },
                p.phone?.let { phone -> obj { this["_id"] = "phone"; this["type"] = "interlocutor_phone"; this["label"] = phone; this["value"] = phone } },
            )
        }
        this["last_message"] = msgs.lastOrNull()?.let { m ->
            obj {
                this["_id"] = m.id; this["type"] = m.type; this["text"] = m.text; this["created_at"] = m.createdAt
                this["creator"] = creator(m.authorId); this["count_attached_file"] = m.files.size
            }
        }
    }

    init {
        on("GET", "chats/") { r, _ ->
            val user = r.user ?: return@on Reply.json(error(403, "Sign in first"), 403)
            var list = chat.chatsOf(user)
            if (r.p("unread") == "true") list = list.filter { chat.unreadFor(it, user.id).isNotEmpty() }
            r.p("type")?.toIntOrNull()?.let { t -> list = list.filter { it.type == t } }
            r.p("subtype")?.toIntOrNull()?.let { t -> list = list.filter { it.subType == t } }
            list = list.sortedWith(compareByDescending<Chat> { it.fixed[user.id] == true }
                .thenByDescending { c -> chat.messagesOf(c.id).lastOrNull()?.createdAt ?: c.createdAt })
            val offset = r.p("offset")?.toIntOrNull() ?: 0
            val count = r.p("count")?.toIntOrNull() ?: 20
            okJson(obj {
                this["chats_count"] = list.size
                this["chats"] = list.drop(offset).take(count).map { chatJson(it, user.id) }
            })
        }
        on("GET", "chats/unread-messages/") { r, _ ->
            val user = r.user ?: return@on okJson(obj { this["all_unread"] = 0; this["all_unread_chats"] = 0 })
            val unread = chat.chatsOf(user).map { chat.unreadFor(it, user.id).size }
            okJson(obj { this["all_unread"] = unread.sum(); this["all_unread_chats"] = unread.count { it > 0 } })
        }
        on("GET", "chats/search/messages/") { r, _ ->
            val user = r.user ?: return@on Reply.json(error(403, "Sign in first"), 403)
            val query = r.p("query").orEmpty()
            val chats = chat.chatsOf(user).filter { c -> r.p("chat_id")?.let { it == c.id } ?: true }
            val found = chats.flatMap { chat.messagesOf(it.id) }
                .filter { query.isNotBlank() && it.text.orEmpty().contains(query, ignoreCase = true) }
                .sortedByDescending { it.createdAt }
            val offset = r.p("offset")?.toIntOrNull() ?: 0
            val count = r.p("count")?.toIntOrNull() ?: 20
            okJson(obj {
                this["messages_count"] = found.size
                this["messages"] = found.drop(offset).take(count).map { m ->
                    val c = chat.chat(m.chatId)!!
                    JsonObject(messageJson(m, user.id) + obj { this["chat_id"] = c.id; this["name"] = c.name; this["sub_type"] = c.subType })
                }
            })
        }
        on("GET", "chats/users/") { r, _ ->
            val user = r.user ?: return@on Reply.json(error(403, "Sign in first"), 403)
            val query = r.p("query").orEmpty()
            val people = chat.people().filter { it.id != user.id && (query.isBlank() || it.name.contains(query, ignoreCase = true)) }
            val offset = r.p("offset")?.toIntOrNull() ?: 0
            val count = r.p("count")?.toIntOrNull() ?: 20
            okJson(obj {
                this["users_count"] = people.size
                this["users"] = people.drop(offset).take(count).mapNotNull { memberJson(it.id, null) }
            })
        }
        on("POST", "chats/privat/") { r, _ ->
            val user = r.user ?: return@on Reply.json(error(403, "Sign in first"), 403)
            val member = r.p("member")?.takeIf { chat.person(it) != null } ?: return@on notFound("member ${r.p("member")}")
            val c = chat.chats.firstOrNull { it.type == 1 && it.members.toSet() == setOf(user.id, member) }
                ?: Chat(state.newId("chat"), 1, 1, chat.person(member)!!.name, mutableListOf(user.id, member)).also { chat.chats += it }
            okJson(obj { this["chat_id"] = c.id })
        }
        on("GET", "chats/{id}/") { r, p -> withChat(r, p) { u, c -> okJson(chatJson(c, u.id)) } }
        on("GET", "chats/{id}/users") { r, p -> withChat(r, p) { _, c -> okJson(c.members.mapNotNull { memberJson(it, c) }) } }
        on("GET", "chats/{id}/users/{member}/") { r, p ->
            withChat(r, p) { _, c -> memberJson(p.getValue("member"), c)?.let { okJson(it) } ?: notFound("member ${p["member"]}") }
        }
        on("POST", "chats/{id}/members") { r, p ->
            withChat(r, p) { _, c ->
                r.all("member_id").filter { chat.person(it) != null && it !in c.members }.forEach { c.members += it }
                okJson(obj { this["ok"] = 1 })
            }
        }
        on("DELETE", "chats/{id}/exit/") { r, p -> withChat(r, p) { u, c -> c.members.remove(u.id); okJson(obj { this["ok"] = 1 }) } }
        on("PUT", "chats/{id}/fixed/") { r, p -> withChat(r, p) { u, c -> c.fixed[u.id] = r.p("fixed") == "true"; okJson(obj { this["ok"] = 1 }) } }
        on("PUT", "chats/{id}/notification/") { r, p ->
            withChat(r, p) { u, c -> c.notification[u.id] = r.p("notification") != "false"; okJson(obj { this["ok"] = 1 }) }
        }
        on("GET", "chats/{id}/messages/pinned") { r, p ->
            withChat(r, p) { u, c ->
                val pinned = chat.messagesOf(c.id).filter { it.pinnedAt != null }.sortedBy { it.pinnedAt }
                okJson(obj { this["list"] = pinned.map { messageJson(it, u.id) }; this["totalCount"] = pinned.size })
            }
        }
        on("GET", "chats/{id}/messages/") { r, p ->
            withChat(r, p) { u, c ->
                val msgs = chat.messagesOf(c.id).reversed()
                val offset = r.p("offset")?.toIntOrNull() ?: 0
                val count = r.p("count")?.toIntOrNull() ?: 20
                okJson(obj {
                    this["messages_count"] = msgs.size
                    this["messages"] = msgs.drop(offset).take(count).map { messageJson(it, u.id) }
                })
            }
        }
        on("GET", "chats/{id}/messages/{mid}/near/") { r, p ->
            withMessage(r, p) { u, c, m ->
                val msgs = chat.messagesOf(c.id)
                val i = msgs.indexOf(m)
                val count = r.p("count")?.toIntOrNull() ?: 20
                val older = if (r.p("prev") == "true") msgs.subList(maxOf(0, i - count), i) else emptyList()
                val newer = if (r.p("next") == "true") msgs.subList(i + 1, minOf(msgs.size, i + 1 + count)) else emptyList()
                okJson((older + m + newer).map { messageJson(it, u.id) })
            }
        }
        on("POST", "chats/{id}/messages/") { r, p ->
            withChat(r, p) { u, c ->
                if (chat.failingSends > 0) {
                    chat.failingSends--
                    return@withChat Reply.json(error(503, "Service unavailable"), 503)
                }
                val files = r.all("file").filter { it in chat.files }.reversed()
                val text = r.p("message")?.takeIf { it.isNotBlank() }
                if (text == null && files.isEmpty()) return@withChat Reply.json(error(1, "Empty message"))
                val msg = chat.post(c.id, u.id, text, files, r.p("reply_to")?.takeIf { it.isNotBlank() })
                c.drafts.remove(u.id)
                okJson(obj { this["message_id"] = msg.id })
            }
        }
        on("PUT", "chats/{id}/messages/{mid}/") { r, p ->
            withMessage(r, p) { u, _, m ->
                if (m.authorId != u.id) return@withMessage Reply.json(error(2, "Not your message"))
                chat.edit(m, r.p("message")?.takeIf { it.isNotBlank() }, r.all("file").filter { it in chat.files }.reversed())
                okJson(obj { this["message_id"] = m.id })
            }
        }
        on("DELETE", "chats/{id}/messages/{mid}") { r, p ->
            withMessage(r, p) { u, _, m ->
                if (m.authorId != u.id) return@withMessage Reply.json(error(2, "Not your message"))
                chat.delete(m)
                okJson(obj { this["ok"] = 1 })
            }
        }
        on("POST", "chats/{id}/messages/{mid}/pinned") { r, p ->
            withMessage(r, p) { u, c, m ->
                chat.pin(m, true, u.id)
                okJson(obj { this["_id"] = "pin-${m.id}"; this["chat_id"] = c.id; this["message_id"] = m.id })
            }
        }
        on("DELETE", "chats/{id}/messages/{mid}/pinned") { r, p -> withMessage(r, p) { u, _, m -> chat.pin(m, false, u.id); okJson(obj { this["ok"] = 1 }) } }
        on("POST", "chats/{id}/draft/") { r, p ->
            withChat(r, p) { u, c ->
                c.drafts[u.id] = Draft(r.p("draft"), r.p("draft_reply_to"), r.p("draft_edit_id"), r.all("draft_file").filter { it in chat.files })
                okJson(obj { this["ok"] = 1 })
            }
        }
        on("DELETE", "chats/{id}/draft/") { r, p -> withChat(r, p) { u, c -> c.drafts.remove(u.id); okJson(obj { this["ok"] = 1 }) } }
        on("POST", "chats/{id}/typing/") { r, p -> withChat(r, p) { u, c -> chat.typing(c.id, u.id); okJson(obj { this["ok"] = 1 }) } }
        for (what in listOf("view", "delivered")) {
            val mark = { u: StubUser, c: Chat, m: ChatMsg? ->
                if (what == "view") chat.view(c, u.id, m)
                else chat.messagesOf(c.id).filter { m == null || it.position <= m.position }.forEach { it.deliveredTo += u.id }
                okJson(obj { this["ok"] = 1 })
            }
            on("POST", "chats/{id}/messages/$what/") { r, p -> withChat(r, p) { u, c -> mark(u, c, null) } }
            on("POST", "chats/{id}/messages/{mid}/$what/") { r, p -> withMessage(r, p) { u, c, m -> mark(u, c, m) } }
        }
        on("POST", "chats/{id}/call/{user}/") { r, p ->
            withChat(r, p) { u, c ->
                val called = chat.person(p.getValue("user"))?.takeIf { it.id in c.members } ?: return@withChat notFound("member ${p["user"]}")
                val msg = chat.post(c.id, u.id, "${chat.person(u.id)?.name} зовёт ${called.name} в чат", type = 4,
                    data = mapOf("client_id" to called.id))
                okJson(obj { this["message_id"] = msg.id })
            }
        }
        on("GET", "chats/{id}/files/") { r, p ->
            withChat(r, p) { _, c -> okJson(chat.messagesOf(c.id).flatMap { it.files }.mapNotNull { chat.files[it] }.map { fileJson(it) }) }
        }
        on("GET", "chats/{id}/files/download/") { r, p ->
            withChat(r, p) { _, c ->
                val out = ByteArrayOutputStream()
                ZipOutputStream(out).use { zip ->
                    chat.messagesOf(c.id).flatMap { it.files }.mapNotNull { chat.files[it] }.forEach { f ->
                        zip.putNextEntry(ZipEntry("${f.id}-${f.name}")); zip.write(f.bytes); zip.closeEntry()
                    }
                }
                Reply(200, out.toByteArray(), "application/zip")
            }
        }
        on("GET", "files/{fid}/download/") { _, p ->
            chat.files[p["fid"]]?.let { Reply(200, it.bytes, it.mime) } ?: notFound("file ${p["fid"]}")
        }
    }

    /** Stores an uploaded file (POST `files/`, read by [ChatSockets] from the multipart body). */
    fun upload(r: Req, name: String, mime: String, bytes: ByteArray): Reply {
        val user = r.user ?: return Reply.json(error(403, "Sign in first"), 403)
        val c = chat.chat(r.p("chat_id"))?.takeIf { user.id in it.members } ?: return notFound("chat ${r.p("chat_id")}")
        val file = ChatFile(state.newId("file"), c.id, r.p("description") ?: name, mime, bytes,
            r.p("image_width"), r.p("image_height"), r.p("priority")?.toIntOrNull())
        chat.files[file.id] = file
        chat.makePreview(file)
        return okJson(listOf(fileJson(file)))
    }

    /** Path below the `chat` prefix → the answer (404 when no endpoint matches). */
    fun dispatch(r: Req): Reply {
        r.user?.let { chat.onlineAt[it.id] = System.currentTimeMillis() }
        val rest = r.path.drop(1)
        for (endpoint in table) endpoint.match(r.method, rest)?.let { return endpoint.handler(r, it) }
        return notFound("${r.method} /${r.path.joinToString("/")}/")
    }
}
