package ru.minezo.realty.chats.chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import ru.minezo.realty.AppDriver
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

private const val USER_PHONE = "+79990001122"

/** The ids of the messages shown highlighted in [chat]. */
private fun ChatFragment.highlightedIds(): Set<String> = viewModel.chatMessages.mapNotNull {
    when (it) {
        is MessageListItem.MessageItem -> it.id.takeIf { _ -> it.isHighlighted }
        is MessageListItem.MyMessageItem -> it.id.takeIf { _ -> it.isHighlighted }
        else -> null
    }
}.toSet()

/** Posts [texts] as the manager's messages in the user's chat, pinned (before the app opens the chat); their ids. */
private fun AppDriver.managerPins(vararg texts: String): List<String> {
    val serverChat = backend.chat.chatOfUser(USER_PHONE)
    texts.forEach { backend.chat.memberPosts(serverChat, it) }
    val posted = texts.map { t -> backend.chat.messages.last { it.text == t } }
    synchronized(backend.state) { posted.forEach { backend.chat.pin(it, true, backend.chat.otherMember(serverChat)) } }
    return posted.map { it.id }
}

/** Taps the pinned bar (the row with the "Закреплённое сообщение n/m" title). */
private fun tapPinnedBar(chat: ChatFragment) = clickCompose(chat.requireView()) { nodes ->
    nodes.first { n -> composeTexts(chat.requireView()).first { it.startsWith("Закреплённое сообщение") }.let { n.holds(it) } }
}

/** The clickable nodes in the row of the shown text [text] (left to right). */
private fun clickablesBeside(chat: ChatFragment, text: String): List<SemanticsNode> {
    val nodes = composeNodes(chat.requireView())
    val row = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
    return nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.center.y in row.top - 20f..row.bottom + 20f }
        .sortedBy { it.boundsInRoot.left }
}

/** Taps (through its click action) the Compose item of [chat] that holds the shown message text [text]. */
private fun tapItemOf(chat: ChatFragment, text: String) {
    val views = mutableListOf<android.widget.TextView>()
    fun walk(v: android.view.View) {
        if (v is android.widget.TextView && v.text.toString().startsWith(text)) views += v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(chat.requireView())
    val root = composeRoots(chat.requireView()).first().view
    val at = IntArray(2).also { views.first().getLocationInWindow(it) }
    val origin = IntArray(2).also { root.getLocationInWindow(it) }
    val point = androidx.compose.ui.geometry.Offset((at[0] - origin[0] + 5).toFloat(), (at[1] - origin[1] + views.first().height / 2).toFloat())
    composeNodes(chat.requireView()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(point) }
        .minBy { it.boundsInRoot.width * it.boundsInRoot.height }.config[SemanticsActions.OnClick].action!!.invoke()
}

@RunWith(RobolectricTestRunner::class)
class ChatSearchAndPinsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        // the search test pauses the choreographer; the next test in this JVM starts with it running free
        ShadowChoreographer.setPaused(false)
        driver.stop()
    }

    @Test
    fun searchFromTheSettingsSheetLoadsEachHitHighlightedAndMovesBetweenThem() {
        driver.startSignedIn()
        val serverChat = driver.backend.chat.chatOfUser(USER_PHONE)
        driver.backend.chat.memberPosts(serverChat, "Ипотека одобрена")
        (1..25).forEach { driver.backend.chat.memberPosts(serverChat, "Сообщение $it") }
        driver.backend.chat.memberPosts(serverChat, "По ипотеке нужен паспорт")
        val older = driver.backend.chat.messages.first { it.text == "Ипотека одобрена" }.id
        val newer = driver.backend.chat.messages.first { it.text == "По ипотеке нужен паспорт" }.id
        val chat = driver.openChatTab()
        driver.waitFor { chat.messageTexts().size >= 20 }
        // The search field takes the focus and its cursor blinks for ever; a free-running choreographer would draw
        // its frames back to back (each moving the clock), so the looper never idles. Paused, frames come as the clock goes.
        ShadowChoreographer.setPaused(true)

        // the "…" button at the end of the header opens the settings sheet; its search row opens the search bar
        clickCompose(chat.requireView()) { nodes -> nodes.first { it.boundsInRoot.bottom <= 60f && it.boundsInRoot.left > 200f } }
        driver.awaitTexts(chat.requireView(), "Поиск по чату")
        // the sheet has risen when its search row has stood still inside the screen for a second of the app's clock
        var last: androidx.compose.ui.geometry.Rect? = null
        var still = 0
        driver.waitFor {
            val row = composeNodes(chat.requireView()).last { it.holds("Поиск по чату") }.boundsInRoot
            still = if (row == last && row.bottom <= composeRoots(chat.requireView()).first().view.height) still + 1 else 0
            last = row
            still >= 20
        }
        clickCompose(chat.requireView()) { nodes -> nodes.first { it.holds("Поиск по чату") } }
        driver.waitFor { composeNodes(chat.requireView()).any { it.config.getOrNull(SemanticsActions.SetText) != null } }

        composeNodes(chat.requireView()).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ипотек"))
        // newest hit first, its window loaded and the hit highlighted
        driver.awaitTexts(chat.requireView(), "1 из 2")
        driver.waitFor { newer in chat.highlightedIds() }

        clickablesBeside(chat, "1 из 2").last().config[SemanticsActions.OnClick].action!!.invoke()
        driver.awaitTexts(chat.requireView(), "2 из 2")
        driver.waitFor { older in chat.highlightedIds() }

        clickablesBeside(chat, "2 из 2").let { it[it.size - 2] }.config[SemanticsActions.OnClick].action!!.invoke()
        driver.awaitTexts(chat.requireView(), "1 из 2")
        driver.waitFor { newer in chat.highlightedIds() }
    }

    @Test
    fun tapsOnThePinnedBarCycleThroughThePinsAndThePinListJumpsToOne() {
        driver.startSignedIn()
        val pins = driver.managerPins("Первый договор", "Второй договор", "Третий договор")
        val chat = driver.openChatTab()
        driver.awaitTexts(chat.requireView(), "Закреплённое сообщение 1/3", "Все (3)")

        // each tap jumps to the pin the bar shows and moves the bar on to the next; the third wraps it back to the first
        val visited = mutableListOf<String>()
        repeat(3) {
            tapPinnedBar(chat)
            driver.waitFor { (chat.highlightedIds() - visited.toSet()).isNotEmpty() }
            visited += (chat.highlightedIds() - visited.toSet()).single()
        }
        assertEquals(pins.toSet(), visited.toSet())
        driver.awaitTexts(chat.requireView(), "Закреплённое сообщение 1/3")

        // the list shows every pin; a tap on one closes it and shows that message highlighted in the chat
        clickCompose(chat.requireView()) { nodes -> nodes.last { it.holds("Все (3)") } }
        driver.awaitTexts(chat.requireView(), "3 закреплённых сообщения", "Первый договор…", "Второй договор…", "Третий договор…")
        tapItemOf(chat, "Второй договор")
        driver.waitFor { !chat.pinMessagesViewModel.isPinnedListShow }
        driver.waitFor { pins[1] in chat.highlightedIds() }
    }

    @Test
    fun unpinFromTheMessagePopupTakesThePinOffTheServerAndTheBar() {
        driver.startSignedIn()
        val texts = listOf("Договор на подпись", "Счёт на оплату")
        val pins = driver.managerPins(*texts.toTypedArray())
        val chat = driver.openChatTab()
        driver.awaitTexts(chat.requireView(), "Закреплённое сообщение 1/2", "Договор на подпись…", "Счёт на оплату…")

        // the pin the bar does not preview, so that its only shown text is the message's own
        val text = texts.first { !chat.pinMessagesViewModel.nextValueText.startsWith(it) }
        driver.pressText(chat, text, holdMs = 1000)
        driver.awaitTexts(chat.requireView(), "Открепить")
        clickCompose(chat.requireView()) { nodes -> nodes.last { it.holds("Открепить") } }

        driver.waitFor { driver.backend.chat.messages.first { it.id == pins[texts.indexOf(text)] }.pinnedAt == null }
        driver.awaitTexts(chat.requireView(), "Закреплённое сообщение 1/1")
    }
}
