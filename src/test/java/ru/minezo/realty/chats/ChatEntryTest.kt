/*
 * Robolectric tests of the ways into the chat besides its tab, and of read marks, the jump to the
 * newest message and online status. Each test signs in and seeds the driver's fake chat backend.
 * It often closes every activity with leaveTheApp, so that the link, push or share arrives as if
 * from outside. chatIn then finds the ChatFragment by walking the fragment trees. The checks poll
 * with waitFor until the view model, the backend or the compose semantics texts match, because
 * sockets and loads run outside the test thread. Some backend edits are made while holding a lock
 * on driver.backend.state.
 */
package ru.minezo.realty.chats

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.chats.chat.ChatFragment
import ru.minezo.realty.chats.chat.awaitTexts
import ru.minezo.realty.chats.chat.clickCompose
import ru.minezo.realty.chats.chat.composeNodes
import ru.minezo.realty.chats.chat.composeTexts
import ru.minezo.realty.chats.chat.holds
import ru.minezo.realty.chats.chat.messageTexts
import ru.minezo.realty.chats.chat.openChatTab
import ru.minezo.realty.chats.chat.pressText
import ru.minezo.realty.chats.chat.sendTyped
import ru.minezo.realty.chats.chat.startSignedIn
import ru.minezo.realty.chats.chat.waitFor
import ru.minezo.realty.core.di.Flat
import ru.minezo.realty.deeplinkgenerator.DeepLinkGenerator
import ru.minezo.realty.deeplinkgenerator.links.DeepLinkChat
import ru.minezo.realty.modules.routeTo
import ru.minezo.realty.stubs.backend.Chat
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.bindOnlineService
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.renrizo.cloudmessage.FireBaseMessageService

/**
 * The phone number the backend keys the signed-in user by; chatOfUser(PHONE) and userId() look the
 * user up with it.
 */
private const val PHONE = "+79990001122"

/** Ways into the chat besides its tab (a flat's chat button, a chat link, a push, a share), read marks, the jump to the newest, online status. */
@RunWith(RobolectricTestRunner::class)
class ChatEntryTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * A getter, so the application context is fetched on each use rather than stored when the test
     * instance is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The chat screen shown in [activity] (the main screen's tab or ChatsActivity's nav host). */
    private fun chatIn(activity: Activity): ChatFragment {
        // Flattens the fragment tree depth-first, with children after their parent, because the
        // chat fragment sits inside a tab or a nav host fragment rather than at the top level.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // Waits until a chat fragment exists. single() below then fails if there is none or more
        // than one.
        driver.waitFor { all((activity as FragmentActivity).supportFragmentManager.fragments).any { it is ChatFragment } }
        return all((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<ChatFragment>().single()
    }

    /** The user closes the app's screens (what is open when a link, a push or a share comes from outside). */
    private fun leaveTheApp() {
        // Finishes every open activity and waits with a longer quiet time for them to go, so the
        // next entry starts with no app screen open.
        driver.activities.forEach { it.finish() }
        driver.settle(quietMs = 300)
        bindOnlineService()
    }

    /**
     * getValue throws if no user is registered under PHONE.
     */
    private fun userId() = driver.backend.state.usersByPhone.getValue(PHONE).id

    @Test
    fun flatCardChatButtonOpensTheChatWithTheFlatInTheInput() {
        driver.startSignedIn()
        bindOnlineService()
        // routeTo opens the flat's card and returns a view holding its buttons, where btnCall
        // leads to ChatsActivity.
        val flat = driver.routeTo(Flat("flt-spb-101"))
        flat.findViewById<View>(R.id.btnCall).performClick()
        driver.settle()

        val chat = chatIn(driver.current as ChatsActivity)
        // The input is filled after the screen opens, so the test polls for the flat id instead of
        // reading the text at once.
        driver.waitFor { chat.emojiEditText.text.toString().contains("flt-spb-101") }
        assertTrue(chat.emojiEditText.text.toString().startsWith("Здравствуйте! Меня интересует квартира"))
        // The button must open the user's own chat with the manager, not a new one.
        assertEquals(driver.backend.chat.chatOfUser(PHONE).id, chat.viewModel.chatId)
    }

    @Test
    fun chatLinkOpensTheChatItNames() {
        driver.startSignedIn()
        val first = driver.backend.chat.chatOfUser(PHONE)
        val manager = driver.backend.chat.otherMember(first)
        // A second chat with a fresh id from the backend state, whose members are the user and the
        // same manager. The link must open this chat, not the first one.
        val other = Chat(driver.backend.state.newId("chat"), 2, 2, "Подбор квартиры", mutableListOf(userId(), manager))
        // The chat list is changed while holding the backend state's lock, the same lock the other
        // direct backend edits in these tests hold.
        synchronized(driver.backend.state) { driver.backend.chat.chats += other }
        // A message from the manager gives the linked chat something to show, so the check at 269
        // can tell the two chats apart.
        driver.backend.chat.memberPosts(other, "Подборка по вашей заявке")
        leaveTheApp()

        // the link as the app writes it; the system hands it to the screen the manifest names for it
        val link = DeepLinkGenerator.generate(DeepLinkChat(chatId = other.id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The intent is resolved the way the system would resolve it. The activity found is then
        // set as an explicit component, so that Robolectric starts that same screen.
        val target = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name
        app.startActivity(link.setComponent(ComponentName(app.packageName, target)))
        driver.settle()

        val chat = chatIn(driver.current as ChatsActivity)
        // messageTexts lists the newest message first, so the linked chat's only post must be at
        // the head.
        driver.waitFor { chat.messageTexts().firstOrNull() == "Подборка по вашей заявке" }
        assertEquals(other.id, chat.viewModel.chatId)

        // turning the phone recreates the chat screen, which opens no other screen for it
        driver.current!!.recreate()
        driver.settle()
        assertTrue("at ${driver.activities}", driver.activities.single() is ChatsActivity)
    }

    @Test
    fun chatPushOpensTheChatTabWithTheNewMessage() {
        driver.startSignedIn()
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        val msg = driver.backend.chat.memberPosts(serverChat, "Договор готов к подписанию")
        leaveTheApp()

        // the push the server sends for the new message, as Firebase hands it to the app
        val data = """{"chat_id":"${serverChat.id}","message_id":"${msg.id}","text":"${msg.text}","title":"${serverChat.name}"}"""
        // Creates the messaging service and hands it the message directly, as Firebase would on
        // delivery; the service then posts the notification.
        Robolectric.setupService(FireBaseMessageService::class.java)
            .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("type" to "chats.new_message", "data" to data)).build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Exactly one notification must be posted for the one message.
        val push = notifications.allNotifications.single()

        // Sending the notification's PendingIntent opens the main screen on the chat tab.
        push.contentIntent.send()
        driver.settle()
        val chat = chatIn(driver.current as MainActivity)
        driver.waitFor { chat.messageTexts().firstOrNull() == "Договор готов к подписанию" }
        // the open chat's notification is taken away
        driver.waitFor { notifications.allNotifications.isEmpty() }
    }

    @Test
    fun textAndFilesSharedIntoTheAppGoToTheChat() {
        driver.startSignedIn()
        // Each share starts from a closed app and goes to MainActivity as an explicit component in
        // a new task, the way another app's share reaches it.
        fun share(intent: Intent): ChatFragment {
            leaveTheApp()
            app.startActivity(intent.setComponent(ComponentName(app, MainActivity::class.java)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            driver.settle()
            return chatIn(driver.current as MainActivity)
        }

        val chat = share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Посмотрите этот дом"))
        driver.waitFor { chat.emojiEditText.text.toString() == "Посмотрите этот дом" }

        // Writes a real 8×8 PNG into the cache directory, so the file URI points at readable bytes
        // that can be uploaded.
        val plan = java.io.File(app.cacheDir, "plan.png")
        plan.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val withFile = share(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(plan)))
        // First the upload must reach the backend under the file's name, then the view model's
        // attached files must hold an id the backend knows.
        driver.waitFor { driver.backend.chat.files.values.any { it.name == "plan.png" } }
        driver.waitFor { withFile.viewModel.attachedFiles.value.any { it.id in driver.backend.chat.files } }
    }

    @Test
    fun readMarksAreSentForShownMessagesAndShownOnOwnOnes() {
        driver.startSignedIn()
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        driver.backend.chat.memberPosts(serverChat, "Когда вам удобно созвониться?")
        // Precondition: the manager's message starts out unread for the user.
        assertTrue(driver.backend.chat.unreadFor(serverChat, userId()).isNotEmpty())

        val chat = driver.openChatTab()
        // Opening the tab shows the message, which must clear the user's unread list on the
        // server.
        driver.waitFor { driver.backend.chat.unreadFor(serverChat, userId()).isEmpty() }

        chat.emojiEditText.setText("Завтра после обеда")
        driver.sendTyped(chat)
        // The first own message in the list, which is the newest one the user sent.
        fun own() = chat.viewModel.chatMessages.filterIsInstance<MessageListItem.MyMessageItem>().firstOrNull()
        // Waits for the list item to carry an id and for the backend to hold the text, so the
        // message is the sent one, not a local placeholder.
        driver.waitFor { own()?.id != null && driver.backend.chat.messages.any { it.text == "Завтра после обеда" } }
        // The read event reaches the app over the chat socket, so the socket must be open before
        // the manager reads.
        driver.waitFor { driver.backend.chatSockets.hasChatSocket() }
        // Before the manager reads, the own message must not already show as read.
        assertNotEquals(MessageDeliveryStatus.READ, own()!!.deliveryStatus)

        // the manager reads the chat: the own message's ticks turn to read
        synchronized(driver.backend.state) { driver.backend.chat.view(serverChat, driver.backend.chat.otherMember(serverChat), null) }
        driver.waitFor { own()!!.deliveryStatus == MessageDeliveryStatus.READ }
    }

    @Test
    fun newMessageWhileScrolledBackIsCountedOnTheJumpButtonWhichLeadsToIt() {
        driver.startSignedIn()
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        (1..40).forEach { driver.backend.chat.memberPosts(serverChat, "Сообщение $it") }
        val chat = driver.openChatTab()
        driver.waitFor { chat.messageTexts().size >= 20 }
        driver.waitFor { driver.backend.chatSockets.hasChatSocket() }
        // scrolled back a few messages, short of the older page's loading row
        val view = chat.requireView()
        // The message list is the compose node that offers ScrollToIndex; index 8 moves eight
        // items back from the newest.
        val list = composeNodes(view).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(8)
        // Once "Сообщение 40" is no longer composed, the newest message is off screen.
        driver.waitFor { composeTexts(view).none { it.startsWith("Сообщение 40") } }

        driver.backend.chat.memberPosts(serverChat, "Свежее сообщение")
        // The new message enters the model list at its head, but the view stays scrolled back: a
        // count of "1" appears and the message itself is not composed.
        driver.waitFor { chat.messageTexts().first() == "Свежее сообщение" }
        driver.awaitTexts(view, "1")
        assertTrue(composeTexts(view).none { it.startsWith("Свежее сообщение") })

        // the round button above the list, under its count
        val count = composeNodes(view).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "1" } }.boundsInRoot
        // Among the nodes that cross the count's horizontal centre and start at or below its top,
        // the topmost one is clicked.
        clickCompose(view) { nodes ->
            nodes.filter { it.boundsInRoot.left <= count.center.x && it.boundsInRoot.right >= count.center.x && it.boundsInRoot.top >= count.top }
                .minBy { it.boundsInRoot.top }
        }
        driver.awaitTexts(view, "Свежее сообщение…")
    }

    @Test
    fun tapOnAReplyToAnOldMessageJumpsBackAndNewerPagesLoadOnTheWayDown() {
        driver.startSignedIn()
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        val manager = driver.backend.chat.otherMember(serverChat)
        // The question is posted before fifty more messages and the reply, so it lies far back in
        // the chat, outside the first loaded page.
        val question = driver.backend.chat.memberPosts(serverChat, "Первый вопрос")
        (1..50).forEach { driver.backend.chat.memberPosts(serverChat, "Сообщение $it") }
        // The reply is posted directly with replyTo, so the backend stores the link to the
        // question.
        synchronized(driver.backend.state) { driver.backend.chat.post(serverChat.id, manager, "Ответ на первый вопрос", replyTo = question.id) }
        val chat = driver.openChatTab()
        driver.waitFor { chat.messageTexts().firstOrNull() == "Ответ на первый вопрос" }

        // The reply's quote shows the question's text, which is what pressText taps.
        driver.awaitTexts(chat.requireView(), "Первый вопрос")
        // the quote in the reply leads to the quoted message, far back in the chat
        driver.pressText(chat, "Первый вопрос")
        // After the jump the list holds the question but no longer the newest reply, so a window
        // around the old message was loaded in place of the latest one.
        driver.waitFor { "Первый вопрос" in chat.messageTexts() }
        assertTrue("Ответ на первый вопрос" !in chat.messageTexts())

        // back down to the newest: the newer pages load in turn
        val list = composeNodes(chat.requireView()).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // Each poll scrolls to index 0, the newest end, which makes the next newer page load. The
        // 40000 ms limit leaves room for several pages.
        driver.waitFor(40000) {
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
            chat.messageTexts().firstOrNull() == "Ответ на первый вопрос"
        }
        // The 52 messages posted here plus one the chat already held: every page loaded once, with
        // no gaps and no duplicates.
        assertEquals(53, chat.messageTexts().size)
    }

    @Test
    fun managerOnlineShowsOnTheirMessagesAndTheirCard() {
        // startSignedIn returns the driver, so the chat tab can be opened in the same chain.
        val chat = driver.startSignedIn().openChatTab()
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        val manager = driver.backend.chat.otherMember(serverChat)
        // the manager is on line (seen by the server just now, each time the app asks)
        fun seen() = synchronized(driver.backend.state) { driver.backend.chat.onlineAt[manager] = System.currentTimeMillis() }
        // The first MessageItem in the list, which is the newest message from the manager.
        fun greeting() = chat.viewModel.chatMessages.filterIsInstance<MessageListItem.MessageItem>().first()
        driver.waitFor { seen(); greeting().authorIsOnline }

        // a tap on the manager's avatar opens their card
        clickCompose(chat.requireView()) { nodes -> nodes.first { it.holds(greeting().authorSymbols) } }
        driver.waitFor { seen(); "онлайн" in composeTexts(chat.requireView()) }
        driver.awaitTexts(chat.requireView(), driver.backend.chat.person(manager)!!.name)
    }
}
