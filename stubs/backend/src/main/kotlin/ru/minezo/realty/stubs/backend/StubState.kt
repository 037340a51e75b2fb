// Stand-in of the app's backend (stubs/backend): the state it keeps in memory while it runs
// (users, tokens, SMS codes, favourites, push tokens, metrics, questionnaire answers, chat
// messages). Not the app's code.
package ru.minezo.realty.stubs.backend

import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

class StubUser(
    val id: String,
    val phone: String,
    var city: String?,
    var name: String? = null,
    var surname: String? = null,
    var middleName: String? = null,
    var email: String? = null,
    var managerId: String? = null,
)

class Favorite(
    val id: String,
    val owner: String,
    val blockId: String?,
    val apartmentId: String?,
    val city: String?,
    val createdAt: String,
    val self: Boolean = true,
    var viewed: Boolean = false,
)

class SmsCode(val code: String, val issuedAt: Long, val purpose: String)

class ChatMessage(val id: String, val owner: String, val fromUser: Boolean, val text: String, val createdAt: String, var viewed: Boolean)

class StubState(val data: StubData) {
    /** The server's own address, "http://127.0.0.1:<port>/", once started (answers that hold whole addresses). */
    var baseUrl = ""
    private val ids = AtomicLong(1000)
    fun newId(prefix: String) = "$prefix-${ids.incrementAndGet()}"

    val usersByPhone = LinkedHashMap<String, StubUser>()
    /** client_token → user id. */
    val tokens = LinkedHashMap<String, String>()
    /** phone → last code issued (kept until it is used). */
    val smsCodes = LinkedHashMap<String, SmsCode>()
    val favorites = mutableListOf<Favorite>()
    /** shared-favourites id → owner key and the "self" filter it was made with. */
    val shares = LinkedHashMap<String, Pair<String, Boolean?>>()
    /** owner key → push token (FCM), and the Huawei one. */
    val pushTokens = LinkedHashMap<String, String>()
    val huaweiTokens = LinkedHashMap<String, String>()
    val metrics = mutableListOf<Map<String, String>>()
    /** user id → questionnaire answers (field name → values), and whether its preview is collapsed. */
    val answers = LinkedHashMap<String, Map<String, List<String>>>()
    val previewCollapsed = LinkedHashMap<String, Boolean>()
    val chatMessages = mutableListOf<ChatMessage>()

    /** Seconds before a second SMS code may be sent to the same phone (the app's resend timer). */
    var smsResendSeconds = 60
    /** Favourites a signed-in user may hold (one more: error code 5), and a guest (one more: code 4, sign in). */
    var favoritesLimit = 100
    var guestFavoritesLimit = 20

    fun userByToken(token: String?): StubUser? =
        token?.let { tokens[it] }?.let { id -> usersByPhone.values.firstOrNull { it.id == id } }

    /** Last SMS code sent to [phone], for tests (the server also prints it). */
    fun lastSmsCode(phone: String): String? = smsCodes[phone]?.code

    fun issueCode(phone: String, purpose: String): String {
        val code = "%04d".format(Random.nextInt(0, 10000))
        smsCodes[phone] = SmsCode(code, System.currentTimeMillis(), purpose)
        println("[stub-backend] SMS code for $phone ($purpose): $code")
        return code
    }

    /** True when a code for [phone] and [purpose] (sign-in, deletion) was sent less than [smsResendSeconds] ago. */
    fun codeTooOften(phone: String, purpose: String): Boolean =
        smsCodes[phone]?.let { it.purpose == purpose && System.currentTimeMillis() - it.issuedAt < smsResendSeconds * 1000L } ?: false

    /**
     * Signs [phone] in: creates the user on first sign-in (with the city's manager, who greets
     * them in the chat and picks the city's cheapest free flat for their favourites), issues a new
     * token and moves the guest session's favourites over to the user.
     */
    fun signIn(phone: String, city: String?, session: String?): Pair<String, StubUser> {
        val user = usersByPhone.getOrPut(phone) {
            StubUser(newId("user"), phone, city).also { user ->
                user.managerId = data.managers.firstOrNull { it.city == city }?.id
                chatMessages.add(
                    ChatMessage(newId("msg"), user.id, false,
                        "Здравствуйте! Я ваш менеджер, пишите, если появятся вопросы.", now(), false)
                )
                data.flats.filter { it.status == "1" && data.block(it.block)?.city == city }.minByOrNull { it.price }?.let { pick ->
                    favorites.add(Favorite(newId("fav"), user.id, null, pick.id, city, now(), self = false))
                }
            }
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        if (session != null) {
            favorites.replaceAll { fav ->
                if (fav.owner != session) fav
                else Favorite(fav.id, user.id, fav.blockId, fav.apartmentId, fav.city, fav.createdAt, fav.self, fav.viewed)
            }
        }
        return token to user
    }

    fun signOut(token: String) {
        tokens.remove(token)
        pushTokens.remove(token)
    }

    fun deleteUser(user: StubUser) {
        usersByPhone.remove(user.phone)
        tokens.values.removeAll { it == user.id }
        favorites.removeAll { it.owner == user.id }
        answers.remove(user.id)
        previewCollapsed.remove(user.id)
        chatMessages.removeAll { it.owner == user.id }
    }

    companion object {
        private val stamp = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(java.time.ZoneOffset.UTC)

        /** Server time in the form the app's date converter reads ("2025-03-01T10:00:00.000Z"). */
        fun now(): String = stamp.format(java.time.Instant.now())
    }
}
