// Stand-in of the app's chat server (stubs/backend): the chats, members, messages, pins, drafts and
// files it keeps in memory, and what "another member" does (post, edit, delete, type), which the
// chat socket then tells the other members. Not the app's code.
package ru.minezo.realty.stubs.backend

class Chat(
    val id: String,
    /** 1 private, 2 public (ChatPublicType); sub_type 1 private, 2 clients, … (ChatType). */
    val type: Int,
    val subType: Int,
    var name: String,
    val members: MutableList<String>,
    val createdAt: String = StubState.now(),
) {
    /** member id → settings: notification on, fixed. */
    val notification = HashMap<String, Boolean>()
    val fixed = HashMap<String, Boolean>()
    /** member id → draft. */
    val drafts = HashMap<String, Draft>()
}

class Draft(val text: String?, val replyTo: String?, val editId: String?, val files: List<String>)

class ChatMsg(
    val id: String,
    val chatId: String,
    val authorId: String,
    /** MessageType.serverType: 1 user, 3 system, 4 call user. */
    val type: Int,
    var text: String?,
    var files: List<String>,
    var replyTo: String?,
    val position: Int,
    val createdAt: String = StubState.now(),
    /** System message data: `type` (SystemMessageType.serverId), `conference_name`, `client_id`. */
    val data: Map<String, String>? = null,
) {
    var updatedAt = createdAt
    var edited = false
    var pinnedAt: Long? = null
    val viewedBy = mutableSetOf(authorId)
    val deliveredTo = mutableSetOf(authorId)
}

class ChatFile(
    val id: String,
    val chatId: String,
    val name: String,
    val mime: String,
    val bytes: ByteArray,
    val width: String?,
    val height: String?,
    val priority: Int?,
    val createdAt: String = StubState.now(),
) {
    /** Set once the preview is made (images with a size): the file itself serves as its preview. */
    var previewId: String? = null
}

/** A person the chat knows: a signed-in user or a manager of the data set. */
class Person(val id: String, val name: String, val phone: String?, val email: String?, val position: String)

class ChatState(val state: StubState) {
    val chats = mutableListOf<Chat>()
    val messages = mutableListOf<ChatMsg>()
    val files = LinkedHashMap<String, ChatFile>()
    /** Where the socket events go: (chat id, the member who acted, frame text); set by [ChatSockets]. */
    var events: (String, String?, String) -> Unit = { _, _, _ -> }
    /** Member id → last time seen online (ms), kept by the online socket and by requests. */
    val onlineAt = HashMap<String, Long>()
    /** How many of the next message sends fail as when the server is down (HTTP 503); set by tests. */
    var failingSends = 0

    fun person(id: String): Person? {
        state.data.managers.firstOrNull { it.id == id }?.let { return Person(it.id, it.name, it.phone, it.email, "Менеджер") }
        return state.usersByPhone.values.firstOrNull { it.id == id }?.let { u ->
            Person(u.id, listOfNotNull(u.name, u.surname).joinToString(" ").ifBlank { u.phone }, u.phone, u.email, "Клиент")
        }
    }

    /** Everybody the chat knows: the managers and the signed-in users. */
    fun people(): List<Person> = state.data.managers.mapNotNull { person(it.id) } + state.usersByPhone.values.mapNotNull { person(it.id) }

    /**
     * The chats of [user]; the first call makes the user's chat with their manager, holding the
     * greeting the server left at sign-in.
     */
    fun chatsOf(user: StubUser): List<Chat> {
        if (chats.none { user.id in it.members }) {
            val manager = user.managerId ?: state.data.managers.firstOrNull()?.id
            val chat = Chat(state.newId("chat"), 2, 2, manager?.let { person(it)?.name } ?: "Чат с менеджером",
                listOfNotNull(user.id, manager).toMutableList())
            chats += chat
            state.chatMessages.filter { it.owner == user.id }.forEach { m ->
                messages += ChatMsg(m.id, chat.id, if (m.fromUser) user.id else (manager ?: user.id), 1, m.text, emptyList(), null,
                    nextPosition(chat.id), m.createdAt).also { if (m.viewed) it.viewedBy += user.id }
            }
        }
        return chats.filter { user.id in it.members }
    }

    fun chat(id: String?): Chat? = chats.firstOrNull { it.id == id }

    fun messagesOf(chatId: String): List<ChatMsg> = messages.filter { it.chatId == chatId }.sortedBy { it.position }

    private fun nextPosition(chatId: String) = (messages.filter { it.chatId == chatId }.maxOfOrNull { it.position } ?: 0) + 1

    fun unreadFor(chat: Chat, userId: String) = messagesOf(chat.id).filter { userId !in it.viewedBy }

    /** Posts a message of [authorId] and tells the other members. */
    fun post(chatId: String, authorId: String, text: String?, files: List<String> = emptyList(), replyTo: String? = null,
             type: Int = 1, data: Map<String, String>? = null): ChatMsg {
        val msg = ChatMsg(state.newId("msg"), chatId, authorId, type, text, files, replyTo, nextPosition(chatId), data = data)
        messages += msg
        val author = person(authorId)
        events(chatId, authorId, event("chats.new_message", chatId, authorId) {
            this["message_id"] = msg.id
            this["text"] = text
            this["user_name"] = author?.name
            this["title"] = chat(chatId)?.name
        })
        return msg
    }

    fun edit(msg: ChatMsg, text: String?, files: List<String>) {
        msg.text = text
        msg.files = files
        msg.edited = true
        msg.updatedAt = StubState.now()
        events(msg.chatId, msg.authorId, event("chats.edit_message", msg.chatId, msg.authorId) { this["message_id"] = msg.id })
    }

    fun delete(msg: ChatMsg) {
        messages.remove(msg)
        events(msg.chatId, msg.authorId, event("chats.delete_message", msg.chatId, msg.authorId) { this["message_id"] = msg.id })
    }

    fun typing(chatId: String, userId: String) {
        events(chatId, userId, event("chats.typing", chatId, userId) { this["user_name"] = person(userId)?.name })
    }

    /** [userId] has read the chat up to [upTo] (all when null): each earlier message is marked and its author told. */
    fun view(chat: Chat, userId: String, upTo: ChatMsg?) {
        val marked = messagesOf(chat.id).filter { upTo == null || it.position <= upTo.position }.filter { it.viewedBy.add(userId) }
        marked.lastOrNull()?.let { last ->
            events(chat.id, userId, event("chats.view_message", chat.id, userId) { this["message_id"] = last.id })
        }
    }

    fun pin(msg: ChatMsg, pinned: Boolean, byUser: String) {
        msg.pinnedAt = if (pinned) System.currentTimeMillis() else null
        events(msg.chatId, byUser, event(if (pinned) "chats.add_pinned" else "chats.delete_pinned", msg.chatId, byUser) {
            this["message_id"] = msg.id
        })
    }

    /** Makes the preview of an uploaded image and tells the chat (`files.add_preview`). */
    fun makePreview(file: ChatFile) {
        if (!file.mime.startsWith("image/") || file.width == null || file.height == null) return
        file.previewId = file.id
        events(file.chatId, null, event("files.add_preview", file.chatId, null) {
            this["file_id"] = file.id
            this["preview_id"] = file.id
            this["scaled_preview_id"] = file.id
        })
    }

    // --- What "another member" does, for tests and the start command ---

    /** The first chat of the user with [phone] (made on first use). */
    fun chatOfUser(phone: String): Chat = chatsOf(state.usersByPhone.getValue(phone)).first()

    /** The member of [chat] other than its first (the user): by default the manager. */
    fun otherMember(chat: Chat): String = chat.members.first { it != chat.members.first() }

    fun memberPosts(chat: Chat, text: String, authorId: String = otherMember(chat)) = synchronized(state) { post(chat.id, authorId, text) }

    fun memberEdits(msg: ChatMsg, text: String) = synchronized(state) { edit(msg, text, msg.files) }

    fun memberDeletes(msg: ChatMsg) = synchronized(state) { delete(msg) }

    fun memberTypes(chat: Chat, authorId: String = otherMember(chat)) = synchronized(state) { typing(chat.id, authorId) }

    /** A video call started by the manager: the system message that opens the meeting. */
    fun memberStartsVideoCall(chat: Chat, conference: String, authorId: String = otherMember(chat)) = synchronized(state) {
        post(chat.id, authorId, "Видеозвонок", type = 3, data = mapOf("type" to "client.meeting.started", "conference_name" to conference))
    }

    companion object {
        /** A chat socket frame: `42["event",{"type": …, "data": {chat_id, initiator_id, …}}]`. */
        fun event(type: String, chatId: String, initiator: String?, data: J.() -> Unit): String {
            val body = obj {
                this["type"] = type
                this["data"] = obj {
                    this["type"] = type
                    this["chat_id"] = chatId
                    this["initiator_id"] = initiator
                    data()
                }
            }
            return "42[\"event\",$body]"
        }
    }
}
