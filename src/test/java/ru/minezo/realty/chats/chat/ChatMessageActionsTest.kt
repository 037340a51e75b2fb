/*
 * Robolectric tests of actions on chat messages: reply, edit, delete and copy from the long-press
 * popup, retry of a failed send from its snackbar, and calling a member from the bottom bar. A
 * last test checks the popup rules of toPopupDialogModel directly on built list items. The UI
 * tests act through compose semantics helpers. They then check both the fake backend's messages
 * and the view model's list. sendText waits until the server's copy of a message is listed,
 * because the popup shown for the local copy has no edit or delete.
 */
package ru.minezo.realty.chats.chat

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.AppDriver
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.model.SystemMessageType
import ru.minezo.realtympp.calleren.api.chatv2.model.toPopupDialogModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageFilesWrapper
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realty.stubs.backend.ChatFile
import ru.minezo.realty.stubs.backend.Draft

/**
 * The phone number chatOfUser uses to find the signed-in user's chat.
 */
private const val USER_PHONE = "+79990001122"
/**
 * The manager's greeting. The list shows it with a trailing ellipsis, and on the server it is
 * matched with startsWith.
 */
private const val GREETING = "Здравствуйте! Я ваш менеджер"

@RunWith(RobolectricTestRunner::class)
class ChatMessageActionsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** Long press on the shown text [text] opens the message popup, whose row [action] is tapped. */
    private fun popupAction(chat: ChatFragment, text: String, action: String) {
        // A one-second hold counts as a long press and opens the popup. The popup rows are awaited
        // before one of them is tapped.
        driver.pressText(chat, text, holdMs = 1000)
        driver.awaitTexts(chat.requireView(), action)
        clickCompose(chat.requireView()) { nodes -> nodes.last { it.holds(action) } }
        driver.settle()
    }

    private fun openChat(): ChatFragment {
        val chat = driver.startSignedIn().openChatTab()
        // The greeting's appearance shows that the chat has loaded before a test acts on it.
        driver.awaitTexts(chat.requireView(), "$GREETING…")
        return chat
    }

    private fun sendText(chat: ChatFragment, text: String) {
        chat.emojiEditText.setText(text)
        driver.sendTyped(chat)
        // the shown message is the server's one (the one shown while sending has no edit or delete)
        driver.waitFor { driver.backend.chat.messages.any { m -> m.text == text && chat.viewModel.chatMessages.any { it.key == m.id } } }
    }

    /**
     * Resolves the manager through the user's chat, and fails if the backend has no person for
     * that member.
     */
    private fun managerName() = driver.backend.chat.let { it.person(it.otherMember(it.chatOfUser(USER_PHONE)))!!.name }

    @Test
    fun replyShowsItsHeaderAndTheSentMessageRepliesToTheChosenOne() {
        val chat = openChat()
        val greeting = driver.backend.chat.messages.first { it.text.orEmpty().startsWith(GREETING) }

        popupAction(chat, GREETING, "Ответить")
        // The reply header shows the chosen message's author and role.
        driver.awaitTexts(chat.requireView(), "${managerName()}, Менеджер")
        sendText(chat, "Спасибо, жду подборку")

        // single() also checks that the text was sent once.
        assertEquals(greeting.id, driver.backend.chat.messages.single { it.text == "Спасибо, жду подборку" }.replyTo)
    }

    @Test
    fun ownMessageEditedFromThePopupChangesOnTheServerAndInTheList() {
        val chat = openChat()
        sendText(chat, "Смотрю квартиру")

        popupAction(chat, "Смотрю квартиру", "Изменить")
        driver.awaitTexts(chat.requireView(), "Редактировать сообщение")
        // Edit mode fills the input with the message's current text.
        driver.waitFor { chat.emojiEditText.text.toString() == "Смотрю квартиру" }
        chat.emojiEditText.setText("Смотрю две квартиры")
        driver.sendTyped(chat)

        // Only one message starts with "Смотрю", so the edit changed the message in place rather
        // than adding a new one.
        val msg = driver.backend.chat.messages.single { it.text?.startsWith("Смотрю") == true }
        // The same backend object is polled, so it is the stored message itself that must change
        // text and be marked edited.
        driver.waitFor { msg.text == "Смотрю две квартиры" && msg.edited }
        driver.waitFor { "Смотрю две квартиры" in chat.messageTexts() && "Смотрю квартиру" !in chat.messageTexts() }
    }

    @Test
    fun ownMessageDeletedFromThePopupLeavesTheServerAndTheList() {
        val chat = openChat()
        sendText(chat, "Лишнее сообщение")

        popupAction(chat, "Лишнее сообщение", "Удалить")
        driver.waitFor { driver.backend.chat.messages.none { it.text == "Лишнее сообщение" } }
        driver.waitFor { "Лишнее сообщение" !in chat.messageTexts() }
    }

    @Test
    fun copyTextPutsTheMessageTextOnTheClipboard() {
        val chat = openChat()
        val greeting = driver.backend.chat.messages.first { it.text.orEmpty().startsWith(GREETING) }

        popupAction(chat, GREETING, "Копировать текст")
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(greeting.text, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun failedSendIsRetriedFromTheSnackbarWithItsFilesAndReply() {
        driver.startSignedIn()
        val state = driver.backend.chat
        val serverChat = state.chatOfUser(USER_PHONE)
        val me = serverChat.members.first()
        // A three-byte PDF is stored directly in the backend and attached to the user's draft, so
        // that opening the chat restores both the text and the file.
        val plan = ChatFile("file-plan", serverChat.id, "plan.pdf", "application/pdf", byteArrayOf(1, 2, 3), null, null, null)
        state.files[plan.id] = plan
        // The draft belongs to the first chat member, taken to be the signed-in user.
        serverChat.drafts[me] = Draft("Вот план", null, null, listOf(plan.id))
        val chat = driver.openChatTab()
        driver.awaitTexts(chat.requireView(), "$GREETING…", "plan.pdf")
        val greeting = state.messages.first { it.text.orEmpty().startsWith(GREETING) }
        popupAction(chat, GREETING, "Ответить")

        // The next send fails once; the retry below then goes through.
        state.failingSends = 1
        driver.sendTyped(chat)
        // The snackbar stays only a few seconds, so the view is searched while the clock is
        // advanced in short steps.
        val retry = waitForView(chat) { it is TextView && it.text.toString() == "Повторить" }
        // The failed send must leave nothing on the server.
        assertTrue(state.messages.none { it.text == "Вот план" })
        retry.performClick()

        driver.waitFor { state.messages.any { it.text == "Вот план" } }
        val sent = state.messages.single { it.text == "Вот план" }
        // The retry keeps the draft's file and the chosen reply.
        assertEquals(listOf(plan.id), sent.files)
        assertEquals(greeting.id, sent.replyTo)
        // the list holds the server's message once, the one shown while the first send failed gone
        driver.waitFor { chat.viewModel.chatMessages.any { it.key == sent.id } }
        // The message shown while the send was failing must be replaced, not listed next to the
        // server's copy.
        assertEquals(1, chat.messageTexts().count { it == "Вот план" })
    }

    @Test
    fun memberCalledFromTheBottomBarGetsTheCallMessage() {
        val chat = openChat()
        val manager = managerName()

        // with an empty draft the bar shows, after the attach button, the call button
        val buttons = composeNodes(chat.requireView())
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.holds("Attach") && it.boundsInRoot.width > 0 }
            .sortedBy { it.boundsInRoot.left }
        assertEquals(3, buttons.size)
        buttons[1].config[SemanticsActions.OnClick].action!!.invoke()
        driver.awaitTexts(chat.requireView(), "Позвонить участнику", manager)
        clickCompose(chat.requireView()) { nodes -> nodes.last { it.holds(manager) } }

        val managerId = driver.backend.chat.otherMember(driver.backend.chat.chatOfUser(USER_PHONE))
        // Waits for a type 4 message whose data carries the manager's id under client_id. The list
        // must then show its text as the newest message.
        driver.waitFor { driver.backend.chat.messages.any { it.type == 4 && it.data?.get("client_id") == managerId } }
        val call = driver.backend.chat.messages.single { it.type == 4 }
        driver.waitFor { chat.messageTexts().firstOrNull() == call.text }
    }

    @Test
    fun popupOffersEditAndDeleteOfOwnMessagesForHalfAnHourAndNeverOfOthers() {
        val now = System.currentTimeMillis()
        // Builds an own message aged the given number of minutes, with every button flag on, so
        // only age and authorship decide what the popup offers.
        fun mine(ageMinutes: Long) = MessageListItem.MyMessageItem(
            id = "m$ageMinutes", groupId = 0, isFirstAtGroup = true, authorId = "me", authorPost = "Клиент", authorFullName = "Я",
            textMessage = "Текст", filesWrapper = MessageFilesWrapper(emptyList(), emptyList()), isPinned = false,
            messageIcon = MessageListItem.MessageIcon.NONE, messageTime = "", messageTimeLong = now - ageMinutes * 60_000,
            deliveryStatus = MessageDeliveryStatus.READ, isEdited = false, replyMessage = null, hasCopyButton = true,
            hasEditButton = true, hasReplyButton = true, hasPinButton = true, hasDeleteButton = true,
            messageData = SystemMessageType.UNKNOWN, linkId = null,
        )
        // At 29 minutes, edit (with the full text) and delete are offered. At 31 minutes both are
        // gone but reply stays, which places the cutoff between them.
        val fresh = mine(29).toPopupDialogModel()!!
        assertEquals("Текст", fresh.editButton?.editToFullText)
        assertTrue(fresh.hasDeleteButton)
        val old = mine(31).toPopupDialogModel()!!
        assertEquals(null, old.editButton)
        assertFalse(old.hasDeleteButton)
        assertEquals("m31", old.replyButton?.messageId)

        // Another author's message keeps every flag on, yet gets no edit or delete. Its reply
        // title joins the author's full name and role with a comma.
        val others = MessageListItem.MessageItem(
            id = "o", groupId = 0, isFirstAtGroup = true, authorId = "mgr", authorPost = "Менеджер", authorPhoto = null,
            authorSymbols = "АС", authorAvatarColor = "#000000", authorFullName = "Анна", authorIsOnline = false, textMessage = "Привет",
            filesWrapper = MessageFilesWrapper(emptyList(), emptyList()), isPinned = false, messageIcon = MessageListItem.MessageIcon.NONE,
            messageTime = "", messageTimeLong = now, deliveryStatus = MessageDeliveryStatus.READ, isEdited = false, replyMessage = null,
            systemMessageType = null, hasCopyButton = true, hasEditButton = true, hasReplyButton = true, hasPinButton = true,
            hasDeleteButton = true, messageData = SystemMessageType.UNKNOWN, linkId = null, conferenceName = null,
        ).toPopupDialogModel()!!
        assertEquals(null, others.editButton)
        assertFalse(others.hasDeleteButton)
        assertEquals("Анна, Менеджер", others.replyButton?.messageTitle)
    }

    /** The first view of the chat's window that is [what], looked for after each short step of the clock (a snackbar stays only seconds). */
    private fun waitForView(chat: ChatFragment, what: (View) -> Boolean): View {
        // Depth-first walk that keeps the first match and stops storing once one is found.
        var found: View? = null
        fun walk(v: View) {
            if (found == null && what(v)) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Limited to 15 seconds of real time, not of the Robolectric clock.
        val start = System.currentTimeMillis()
        while (found == null && System.currentTimeMillis() - start < 15000) {
            // Each step moves the main looper 20 ms ahead, so posted work runs and the snackbar
            // appears. The sleep gives background threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            walk(chat.requireActivity().window.decorView)
            Thread.sleep(20)
        }
        // On timeout the error lists the texts on screen.
        return found ?: throw AssertionError("not shown: ${driver.texts()}")
    }
}
