package ru.minezo.realty.chats.chat

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.websocket.service.OnlineService
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.modules.webView.BrowserActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.MessagesMapperUtils
import ru.minezo.realty.modules.authorization.SelectCityActivity
import ru.minezo.realty.ui.activity.OnBoardingActivity

private const val PHONE = "+79990001122"

/**
 * From the launcher to the main screen: onboarding skipped and St Petersburg chosen where the app asks (the first run
 * of the test JVM); then signed in through the app's own client when [signIn], else signed out.
 */
internal fun AppDriver.startSignedIn(signIn: Boolean = true): AppDriver {
    freshComposeFrames()
    launch()
    if (current is OnBoardingActivity) {
        current!!.findViewById<Button>(R.id.btnSkip).performClick()
        settle()
    }
    if (current is SelectCityActivity) {
        current!!.findViewById<LinearLayout>(R.id.btnSpb).performClick()
        settle()
    }
    val api = TrendApi().apartments
    var done = false
    if (signIn) {
        api.getAuthCode(PHONE, { done = true }, { throw AssertionError("code: $it") })
        waitFor { done }
        done = false
        api.Authorization(PHONE, backend.state.lastSmsCode(PHONE)!!, { done = true }, { throw AssertionError("auth: $it") })
    } else {
        api.logOut({ done = true }, { done = true })
    }
    waitFor { done }
    // the sign-in prompt on top of the main screen is closed
    current!!.takeIf { it !is MainActivity }?.finish()
    return settle()
}

/**
 * Compose keeps the main thread's frame dispatcher (with the Choreographer of the time) in a static; Robolectric makes
 * a new Choreographer for each test on the same thread, so a later test's screens would wait for frames of the old
 * one. A new dispatcher, made by Compose's own initializer, is put in its place before each test.
 */
@Suppress("UNCHECKED_CAST")
internal fun freshComposeFrames() {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    val field = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate")
    val init = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher\$Companion\$Main\$2").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), lazy(init as () -> kotlin.coroutines.CoroutineContext))
}

/** Lets the app run, its clock going on by frames, until [what] holds (at most [maxMs] of real time). */
internal fun AppDriver.waitFor(maxMs: Long = 15000, what: () -> Boolean) {
    val start = System.currentTimeMillis()
    while (!what()) {
        check(System.currentTimeMillis() - start < maxMs) { "timed out" }
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Compose roots that wait for a measure no traversal asks for are measured and laid out in place
        activities.forEach { a ->
            composeRoots(a.window.decorView).filter { it.hasPendingMeasureOrLayout && it.view.width > 0 }.forEach { it.view.layOutInPlace() }
        }
        settle(quietMs = 100, maxMs = 300)
    }
}

/** Measures and lays [this] out again at its present size and place. */
internal fun View.layOutInPlace() {
    forceLayout()
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
}

/** Waits until the screen of [view] shows each of [texts] (a text ending in "…" is matched by its start). */
internal fun AppDriver.awaitTexts(view: View, vararg texts: String) = try {
    waitFor { composeTexts(view).let { shown -> texts.all { t -> shown.any { it == t || t.endsWith("…") && it.startsWith(t.dropLast(1)) } } } }
} catch (e: IllegalStateException) {
    throw AssertionError("${texts.toList()} not in ${composeTexts(view)}")
}

/**
 * The chat tab of the main screen, opened from its bottom button. The chat binds OnlineService; Robolectric binds a
 * service only to a binder it is given, so the service is created and its binder handed over, as the system would.
 */
internal fun AppDriver.openChatTab(): ChatFragment {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val intent = Intent(app, OnlineService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OnlineService::class.java),
        Robolectric.setupService(OnlineService::class.java).onBind(intent))
    val main = activities.first { it is MainActivity } as FragmentActivity
    main.findViewById<ConstraintLayout>(R.id.btnBottomMenuChat).performClick()
    settle()
    return main.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
}

internal fun composeRoots(view: View): List<ViewRootForTest> {
    val roots = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) roots += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return roots
}

/** Every semantics node of the Compose screen of [view], in tree order. */
internal fun composeNodes(view: View): List<SemanticsNode> {
    val roots = composeRoots(view)
    val out = mutableListOf<SemanticsNode>()
    fun collect(n: SemanticsNode) {
        out += n
        n.children.forEach(::collect)
    }
    roots.forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

/** The texts of the Compose nodes of [view] and of the TextViews inside it (the chat's emoji texts are views). */
internal fun composeTexts(view: View): List<String> {
    val texts = composeNodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toMutableList()
    fun walk(v: View) {
        if (v is android.widget.TextView && !v.text.isNullOrBlank()) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return texts
}

/** Clicks the Compose node that holds [text] (or whose child does). */
internal fun clickCompose(view: View, pick: (List<SemanticsNode>) -> SemanticsNode) {
    val clickable = composeNodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    pick(clickable).config[SemanticsActions.OnClick].action!!.invoke()
}

internal fun SemanticsNode.holds(text: String): Boolean =
    config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text) || children.any { it.holds(text) }

/** The texts of the shown messages, newest first, without the padding the time marks take. */
/** Taps the bottom bar's send button (the last shown one with the arrow icon) once typing has enabled it. */
internal fun AppDriver.sendTyped(chat: ChatFragment) {
    fun send() = composeNodes(chat.requireView()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.holds("Attach") && it.boundsInRoot.width > 0 }.lastOrNull()
    waitFor { send()?.config?.getOrNull(SemanticsProperties.Disabled) == null }
    send()!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Presses on the shown text [text] of [chat] (held for [holdMs]: a long press), as a finger would. */
internal fun AppDriver.pressText(chat: ChatFragment, text: String, holdMs: Long = 50) {
    val target = mutableListOf<android.widget.TextView>()
    fun walk(v: View) {
        if (v is android.widget.TextView && v.text.toString().startsWith(text)) target += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(chat.requireView())
    val root = composeRoots(chat.requireView()).first().view
    val at = IntArray(2).also { target.first().getLocationInWindow(it) }
    val origin = IntArray(2).also { root.getLocationInWindow(it) }
    val x = (at[0] - origin[0] + 10).toFloat()
    val y = (at[1] - origin[1] + target.first().height / 2).toFloat()
    val down = android.os.SystemClock.uptimeMillis()
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    // Compose times a long press by a delay on kotlinx's default executor, in real time: a long hold lasts that long too
    val until = System.currentTimeMillis() + holdMs
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
    if (holdMs >= android.view.ViewConfiguration.getLongPressTimeout()) {
        while (System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        shadowOf(Looper.getMainLooper()).idle()
    }
    val up = android.os.SystemClock.uptimeMillis()
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0))
    settle()
}

internal fun ChatFragment.messageTexts(): List<String> = viewModel.chatMessages.mapNotNull {
    when (it) {
        is MessageListItem.MessageItem -> it.textMessage
        is MessageListItem.MyMessageItem -> it.textMessage
        else -> null
    }
}.map { MessagesMapperUtils.clearSpaces(it) }

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun chatTabOpensTheUsersChatWithItsHeaderAndMessages() {
        val chat = driver.startSignedIn().openChatTab()
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }

        assertEquals(driver.backend.chat.chatOfUser(PHONE).id, chat.viewModel.chatId)
        // the header (the chat's title and its member count besides the user) and the manager's greeting
        driver.awaitTexts(chat.requireView(), "Написать в чат", "1 участник", "Здравствуйте! Я ваш менеджер…")
    }

    @Test
    fun textTypedAndSentReachesTheServerAndStaysInTheList() {
        val chat = driver.startSignedIn().openChatTab()
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }

        chat.emojiEditText.setText("Есть ли скидки?")
        driver.sendTyped(chat)
        driver.waitFor { driver.backend.chat.messages.any { it.text == "Есть ли скидки?" } }
        driver.settle()

        assertEquals("Есть ли скидки?", chat.messageTexts().first())
        assertEquals("", chat.emojiEditText.text.toString())
    }

    @Test
    fun anotherMembersMessageArrivesOverTheChatSocket() {
        val chat = driver.startSignedIn().openChatTab()
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        driver.waitFor { driver.backend.chatSockets.hasChatSocket() }

        driver.backend.chat.memberPosts(serverChat, "Новая подборка готова")
        driver.waitFor { chat.messageTexts().firstOrNull() == "Новая подборка готова" }
        val posted = driver.backend.chat.messages.last()
        driver.backend.chat.memberEdits(posted, "Подборка обновлена")
        driver.waitFor { chat.messageTexts().firstOrNull() == "Подборка обновлена" }
        driver.backend.chat.memberDeletes(posted)
        driver.waitFor { "Подборка обновлена" !in chat.messageTexts() }
    }

    @Test
    fun guestSeesTheSignInOfferAndItsButtonOpensSignIn() {
        val chat = driver.startSignedIn(signIn = false).openChatTab()
        driver.awaitTexts(chat.requireView(), "Чат доступен после входа")

        clickCompose(chat.requireView()) { nodes -> nodes.first { it.holds("Войти") } }
        driver.settle()
        assertTrue("${driver.current}", driver.current is AuthorizationActivity)
    }

    @Test
    fun guestsPhoneButtonOffersTheCallSheet() {
        val chat = driver.startSignedIn(signIn = false).openChatTab()
        driver.awaitTexts(chat.requireView(), "Чат доступен после входа")

        // the phone button at the end of the header
        clickCompose(chat.requireView()) { nodes -> nodes.first { it.boundsInRoot.bottom <= 60f && it.boundsInRoot.left > 200f } }
        driver.settle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue("$sheet", sheet is com.google.android.material.bottomsheet.BottomSheetDialog && sheet.isShowing)
        assertTrue(sheet.findViewById<View>(R.id.btnCallCompany).isShown)
    }

    @Test
    fun draftIsSavedOnLeavingTheChatAndRestoredOnReturn() {
        val chat = driver.startSignedIn().openChatTab()
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }
        chat.emojiEditText.setText("Черновик вопроса")
        driver.settle()

        val main = driver.current as MainActivity
        main.findViewById<LinearLayout>(R.id.btnBottomMenuSearch).performClick()
        driver.waitFor { driver.backend.chat.chatOfUser(PHONE).drafts.values.any { it.text == "Черновик вопроса" } }

        val again = driver.openChatTab()
        driver.waitFor { again.emojiEditText.text.toString() == "Черновик вопроса" }
    }

    @Test
    fun muteSwitchInTheSettingsSheetMutesTheChat() {
        val chat = driver.startSignedIn().openChatTab()
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }
        // the "…" button at the end of the header opens the settings sheet
        clickCompose(chat.requireView()) { nodes -> nodes.first { it.boundsInRoot.bottom <= 60f && it.boundsInRoot.left > 200f } }
        driver.awaitTexts(chat.requireView(), "Уведомления")

        clickCompose(chat.requireView()) { nodes -> nodes.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        driver.waitFor { serverChat.notification.values.contains(false) }
        assertTrue(chat.viewModel.chatBaseDetailState.value.isMuted)
    }

    @Test
    fun anotherMemberTypingShowsInTheHeader() {
        val chat = driver.startSignedIn().openChatTab()
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }
        driver.waitFor { driver.backend.chatSockets.hasChatSocket() }
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        val manager = driver.backend.chat.person(driver.backend.chat.otherMember(serverChat))!!.name

        driver.backend.chat.memberTypes(serverChat)
        driver.waitFor { composeTexts(chat.requireView()).any { manager in it } }
    }

    @Test
    fun longPressPinsAMessageWhichThenShowsInThePinnedBar() {
        val chat = driver.startSignedIn().openChatTab()
        driver.awaitTexts(chat.requireView(), "Здравствуйте! Я ваш менеджер…")

        driver.pressText(chat, "Здравствуйте! Я ваш менеджер", holdMs = 1000)
        driver.awaitTexts(chat.requireView(), "Закрепить")
        clickCompose(chat.requireView()) { nodes -> nodes.last { it.holds("Закрепить") } }

        driver.waitFor { driver.backend.chat.messages.any { it.pinnedAt != null } }
        driver.awaitTexts(chat.requireView(), "Закреплённое сообщение…")
    }

    @Test
    fun tapOnAVideoCallMessageOpensTheMeetingInTheBrowserScreen() {
        val chat = driver.startSignedIn().openChatTab()
        driver.waitFor { driver.backend.chatSockets.hasChatSocket() }
        driver.backend.chat.memberStartsVideoCall(driver.backend.chat.chatOfUser(PHONE), "room-42")
        driver.awaitTexts(chat.requireView(), "Видеозвонок…")

        driver.pressText(chat, "Видеозвонок")
        driver.waitFor { driver.current is BrowserActivity }
        val extras = driver.current!!.intent.extras!!
        assertTrue(extras.toString(), extras.keySet().any { k -> "${extras.get(k)}".contains("meetings/conference/room-42") })
    }

    @Test
    fun olderMessagesLoadWhenTheListIsScrolledBack() {
        driver.startSignedIn(signIn = true)
        val serverChat = driver.backend.chat.chatOfUser(PHONE)
        (1..30).forEach { driver.backend.chat.memberPosts(serverChat, "Сообщение $it") }
        val chat = driver.openChatTab()
        driver.waitFor { chat.messageTexts().size >= 20 }
        assertEquals("Сообщение 30", chat.messageTexts().first())
        assertTrue("Сообщение 1" !in chat.messageTexts())

        val list = composeNodes(chat.requireView()).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(chat.viewModel.chatMessages.lastIndex)
        driver.waitFor { chat.messageTexts().last().startsWith("Здравствуйте") }
        assertEquals(31, chat.messageTexts().size)
    }
}
