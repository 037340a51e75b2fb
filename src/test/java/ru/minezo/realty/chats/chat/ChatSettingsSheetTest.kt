package ru.minezo.realty.chats.chat

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.stubs.backend.Chat
import ru.minezo.realty.stubs.backend.ChatFile
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage

private const val PHONE = "+79990001122"

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ChatSettingsSheetTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        // the invite test pauses the choreographer; the next test in this JVM starts with it running free
        ShadowChoreographer.setPaused(false)
        driver.stop()
    }

    /** Signs in, lets [before] change the server, opens the chat tab and its settings sheet (the header's "…" button). */
    private fun openSheet(before: () -> Unit = {}): ChatFragment {
        driver.startSignedIn()
        before()
        val chat = driver.openChatTab()
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }
        clickCompose(chat.requireView()) { nodes -> nodes.first { it.boundsInRoot.bottom <= 60f && it.boundsInRoot.left > 200f } }
        driver.awaitTexts(chat.requireView(), "Уведомления")
        return chat
    }

    /** Lays the screen out again: Robolectric leaves the sheet unmeasured when its page changes. */
    private fun ChatFragment.relayout() = composeRoots(requireView()).forEach { it.view.layOutInPlace() }

    /** The texts on the settings sheet (the node that can be dismissed). */
    private fun ChatFragment.sheetTexts(): List<String> {
        relayout()
        val sheet = composeNodes(requireView()).first { it.config.getOrNull(SemanticsActions.Dismiss) != null }
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        return texts(sheet)
    }

    /** Taps the innermost clickable that holds [text], once it shows (the text may show elsewhere before it). */
    private fun ChatFragment.tap(text: String) {
        fun target() = composeNodes(requireView()).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.holds(text) }
        driver.waitFor { relayout(); target() != null }
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
        driver.settle()
    }

    /** Types [text] into the shown search field. */
    private fun ChatFragment.type(text: String) {
        relayout()
        val field = composeNodes(requireView()).last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        driver.settle()
    }

    private val serverChat get() = driver.backend.chat.chatOfUser(PHONE)
    private val manager get() = driver.backend.chat.person(driver.backend.chat.otherMember(serverChat))!!

    @Test
    fun sheetShowsTheManagersCardAndItsRowsAndTheFixSwitchFixesTheChat() {
        val chat = openSheet()
        driver.awaitTexts(chat.requireView(), manager.name, "Зафиксировать клиента", "Файлы чата", "Участники чата",
            "Пригласить в чат", "Выйти из чата")

        // the switch after the notifications one
        clickCompose(chat.requireView()) { nodes -> nodes.filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[1] }
        driver.waitFor { serverChat.fixed.values.contains(true) }
    }

    @Test
    fun allFilesPageSearchesTheChatsFilesDownloadsOneAndThenOpensIt() {
        val chat = openSheet {
            val state = driver.backend.chat
            listOf("План квартиры.pdf", "Договор.doc").forEachIndexed { i, name ->
                val file = ChatFile("file-$i", serverChat.id, name, "application/pdf", ByteArray(300) { i.toByte() }, null, null, null)
                synchronized(state.state) { state.files[file.id] = file }
                state.post(serverChat.id, manager.id, null, listOf(file.id))
            }
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // no storage permission is granted: from Android 13 the legacy one is never given, and none is needed
        chat.tap("Файлы чата")
        driver.waitFor { chat.sheetTexts().containsAll(listOf("План квартиры.pdf", "Договор.doc")) }

        chat.type("план")
        driver.waitFor { "Договор.doc" !in chat.sheetTexts() }
        chat.tap("План квартиры.pdf")
        val saved = File(app.applicationInfo.dataDir, "TrendAgentFiles/file-0.pdf")
        driver.waitFor { saved.length() == 300L }

        chat.tap("План квартиры.pdf")
        val open = driver.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, open.action)
        @Suppress("DEPRECATION")
        val view = open.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue("${view.data}", view.data.toString().endsWith("file-0.pdf"))
    }

    @Test
    fun memberCardCallsWritesAndOpensThePrivateChatWithTheMember() {
        val chat = openSheet {
            // the private chat with the manager holds a message already
            val state = driver.backend.chat
            val private = Chat("chat-private", 1, 1, manager.name, mutableListOf(serverChat.members.first(), manager.id))
            synchronized(state.state) { state.chats += private }
            state.post(private.id, manager.id, "Лично вам")
            driver.backend.chat.memberPosts(serverChat, "Новости по сделке")
        }
        chat.tap("Участники чата")
        chat.tap(manager.name)
        driver.awaitTexts(chat.requireView(), manager.email!!, "Личный чат")

        clickCompose(chat.requireView()) { nodes -> nodes.last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text.filter(Char::isDigit) == manager.phone!!.filter(Char::isDigit) } } }
        driver.settle()
        assertEquals(Intent.ACTION_DIAL, driver.outside.last().action)
        chat.tap(manager.email!!)
        assertEquals(Intent.ACTION_SENDTO to "mailto:${manager.email}", driver.outside.last().let { it.action to it.data.toString() })

        chat.tap("Личный чат")
        driver.waitFor { chat.viewModel.chatId == "chat-private" && "Лично вам" in chat.messageTexts() }
    }

    @Test
    fun leavingTheChatAfterTheDialogTakesTheUserOutOfItAndKeepsTheMainScreen() {
        val chat = openSheet()
        val userId = serverChat.members.first()
        chat.tap("Выйти из чата")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        driver.awaitTexts(dialog, "Выйти")
        clickCompose(dialog) { nodes -> nodes.last { it.holds("Выйти") } }
        driver.waitFor { userId !in driver.backend.chat.chats.first().members }
        driver.settle()
        assertTrue("at ${driver.activities}", driver.current is MainActivity)
    }

    @Test
    fun invitedUserBecomesAMemberOfTheChat() {
        val chat = openSheet()
        val guest = driver.backend.chat.people().first { it.id !in serverChat.members }
        // the page's search field takes the focus and its cursor blinks for ever: paused, frames come as the clock goes
        ShadowChoreographer.setPaused(true)
        chat.tap("Пригласить в чат")
        // the first page lists everybody the server knows, then the search narrows it
        driver.waitFor { guest.name in chat.sheetTexts() }
        chat.type(guest.name)
        chat.tap(guest.name)
        chat.tap("Пригласить")
        driver.waitFor { guest.id in serverChat.members }
    }
}
