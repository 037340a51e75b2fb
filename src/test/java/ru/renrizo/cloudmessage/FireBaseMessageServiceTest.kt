/*
 * Tests the push service. A new token must reach the fake backend, and a chat push must post a
 * notification. Tapping it opens the chat tab, and a later delete push removes it. Each call
 * builds the service again through Robolectric, and push wraps a type and a JSON data string into
 * a RemoteMessage.
 */
package ru.renrizo.cloudmessage

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.AppDriver
import ru.minezo.realty.core.utils.StartType
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.bindOnlineService
import ru.minezo.realty.ui.activity.returningUser
import ru.minezo.realty.ui.activity.signedInUser

@RunWith(RobolectricTestRunner::class)
class FireBaseMessageServiceTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own driver, which is
     * stopped after it.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * create() runs the service's onCreate before it is used.
     */
    private fun service() = Robolectric.buildService(FireBaseMessageService::class.java).create().get()

    private fun push(type: String, data: String) =
        service().onMessageReceived(RemoteMessage.Builder("app@fcm").addData("type", type).addData("data", data).build())

    @Test
    fun aNewTokenIsSentToTheServer() {
        returningUser()
        driver.signedInUser()
        service().onNewToken("fcm-token-1")
        // The token upload is only checked after settle lets pending work finish.
        driver.settle()
        assertEquals(listOf("fcm-token-1"), driver.backend.state.pushTokens.values.toList())
    }

    @Test
    fun aChatMessagePushPostsANotificationWhoseTapOpensTheChatTab() {
        returningUser()
        driver.signedInUser()
        bindOnlineService()
        driver.launch()
        val notifications = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(NotificationManager::class.java))

        push("chats.new_message", """{"chat_id":"chat-1","title":"Мария","text":"Добрый день!","message_id":"m-1"}""")
        driver.settle()
        // single() also asserts that exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("Мария", shadowOf(posted).contentTitle.toString())
        assertEquals("Добрый день!", shadowOf(posted).contentText.toString())

        // savedIntent reads the intent the PendingIntent holds without firing it. send() then
        // fires it.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        posted.contentIntent.send()
        driver.settle()
        assertEquals(StartType.Companion.BOTTOM_FRAGMENT.CHAT, (driver.current as MainActivity).currentFrame)

        // the message deleted on the server takes its notification away
        push("chats.delete_message", """{"chat_id":"chat-1","message_id":"m-1"}""")
        // There is no settle before this check, so the notification must be gone by the time
        // onMessageReceived returns.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
