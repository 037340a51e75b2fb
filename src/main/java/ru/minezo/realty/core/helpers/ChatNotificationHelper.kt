/*
 * Shows, groups and clears Android chat notifications, one per chat, driven by parsed socket
 * messages. handleNotification parses the payload and dispatches it: a new message goes to
 * sendNotification, while delete and view events cancel the chat's notification. Every path uses
 * chatId.hashCode() as the notification id, so sendNotification can call restoreMessagingStyle to
 * append to the chat's existing conversation, and cancelNotification can remove it. The shared
 * singleton keeps currentOpenedChat, which suppresses notifications for the chat currently being
 * viewed. Avatars come from Glide, or from generateAvatar when the load fails.
 */
package ru.minezo.realty.core.helpers

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.TextPaint

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat

import com.bumptech.glide.Glide

import ru.minezo.realty.core.R
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.model.SocketMessageType
import ru.minezo.realtympp.calleren.helpers.notifications.NotificationHelper
import calleren.utils.Utils

class ChatNotificationHelper {

    companion object {
        /**
         * The lazy holder gives one shared instance, so a currentOpenedChat set through it is seen
         * by every caller.
         */
        val instance: ChatNotificationHelper by lazy { Holder.INSTANCE }
    }

    /**
     * Id of the chat whose notifications are suppressed; null means no chat is suppressed.
     */
    var currentOpenedChat: String? = null

    /**
     * Class.forName below throws if the activity class is absent. The avatar load further down
     * blocks the calling thread until it finishes.
     */
    @Throws(ClassNotFoundException::class)
    fun sendNotification(context: Context, userName: String, iconUrl: String?, message: String, chatId: String) {

        //Если сейчас чат открыт, уведомление мы не показываем
        if (chatId == currentOpenedChat) return

        //Наличие данных пользователя, без токена выходим
        if (TrendSession.instance.user?.token == null) return

        val obriLinChannelId = "trend_realty_channel_id_06"

        val title = userName
        // A blank message is shown as a new-file notice. HTML line breaks become real newlines so
        // the text spans lines.
        val text = if (message.isBlank()) "Новый файл" else message.replace("<br>", "\n")

        val path = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        //Настраиваем в каком экране будет раскрываться наше уведомление
        val bundle = Bundle()
        // Extra carried to the launched activity, naming the chat screen as the one to open.
        bundle.putString("STARTED_FRAGMENT", "CHAT")

        //Установка класса, который будет открываться при открытии уведомления
        val resultIntent = Intent(context.applicationContext, Class.forName("ru.minezo.realty.ui.activity.MainActivity"))
        resultIntent.putExtras(bundle)
        // Request code 0 makes every chat share one PendingIntent. FLAG_UPDATE_CURRENT replaces
        // its extras, and recent Android versions require a mutability flag such as
        // FLAG_IMMUTABLE.
        val resultPendingIntent = PendingIntent.getActivity(context.applicationContext, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        //Создание канала для устройств API 26+
        val manager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Re-creating an existing channel does not change its
        // sound, lights or vibration, so these stay as first registered under this id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(obriLinChannelId, "Trend Realty", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Trend Realty channel notification"
                enableLights(true)
                lightColor = Color.BLUE
                setShowBadge(true)
                setSound(path, AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build())
                // The pattern alternates off and on durations in milliseconds: wait 0, vibrate
                // 300, pause 100, vibrate 300.
                vibrationPattern = longArrayOf(0, 300, 100, 300)
                enableVibration(true)
            }
            manager.createNotificationChannel(channel)
        }

        //Установка иконки для отображения
        val iconAsFuture = Glide.with(context.applicationContext).asBitmap().load(iconUrl).error(-1).circleCrop().submit()
        // get() waits for the load to finish. Any failure, such as a missing url or a network
        // error, falls back to a drawn initials avatar.
        var icon = try { iconAsFuture.get() } catch (e: Exception) { generateAvatar(context.applicationContext, userName, chatId) }

        //Собеседник, от имени которого показывается сообщение
        val userPerson = Person.Builder().apply {
            setBot(false)
            setName(title)
            // Keying the person by chatId makes MessagingStyle treat every message from the same
            // chat as coming from one sender.
            setKey(chatId)
            if (icon != null) setIcon(IconCompat.createWithBitmap(icon))
        }.build()
        // Releases the Glide request once the bitmap has been wrapped into the Person icon.
        Glide.with(context.applicationContext).clear(iconAsFuture)

        //Создаем уведомление
        val builder = NotificationCompat.Builder(context.applicationContext, obriLinChannelId)
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(
                restoreMessagingStyle(context, chatId.hashCode())
                    ?.addMessage(text, System.currentTimeMillis(), userPerson)
                    ?: NotificationCompat.MessagingStyle(userPerson).addMessage(text, System.currentTimeMillis(), userPerson)
            )
            .setAutoCancel(true)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setSound(path)
            .setWhen(System.currentTimeMillis())
            .setGroup("ChatObriLin")
            .setContentIntent(resultPendingIntent)

        //Можем уже показывать наше уведомление
        try {
            // Uses the same id as the restored notification, so the system replaces it with the
            // version that carries the appended message. Failures are only logged.
            manager.notify(chatId.hashCode(), builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        try {
            //Очищаем уведомление
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        } catch (e: Exception) {}
    }

    /**
     * Returns the MessagingStyle of the active notification with this id. It returns null when no
     * such notification is showing or the API is below 23, and sendNotification then starts a
     * fresh style. Example: a second message in chat "a1" finds the first notification under
     * "a1".hashCode() and adds to its history.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun restoreMessagingStyle(context: Context, notificationId: Int): NotificationCompat.MessagingStyle? {
        var style: NotificationCompat.MessagingStyle? = null

        //Список активных уведомлений доступен только с API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = manager.activeNotifications.find { it.id == notificationId }?.notification
            if (notification != null) {
                notification.let {
                    style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
                }
            }
        }
        return style
    }

    /**
     * Draws a 100x100 circular initials avatar whose background colour is chosen from chatId, so a
     * given chat gets the same colour every time.
     */
    fun generateAvatar(context: Context, name: String, chatId: String): Bitmap {
        val paintInst = Paint(Paint.ANTI_ALIAS_FLAG)
        val paintA = Paint(Paint.ANTI_ALIAS_FLAG)
        val paintT: TextPaint = TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.main_black)
        }
        paintA.color = Color.WHITE

        paintA.alpha = 230
        paintT.textSize = context.resources.getDimensionPixelSize(R.dimen.default_text_size).toFloat()

        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        // Each result from 0 to 10 picks one of the eleven chat colours. Any other value leaves
        // paintInst at its default colour.
        when(Utils.getHashCodeToString(chatId, 11)) {
            0 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_1)
            1 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_2)
            2 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_3)
            3 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_4)
            4 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_5)
            5 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_6)
            6 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_7)
            7 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_8)
            8 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_9)
            9 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_10)
            10 -> paintInst.color = ContextCompat.getColor(context, R.color.chat_color_11)
        }

        val canvas = Canvas(bitmap)

        canvas.drawCircle(50f, 50f, 50f, paintInst)
        canvas.drawCircle(50f, 50f, 52f, paintA)
        // Takes the first letter of up to two non-empty words: "ivan  petrov sidorov" gives "ip",
        // which is uppercased to "IP". An empty name draws no text.
        val result = name.split(" ").filter { it.isNotEmpty() }.take(2).map { s ->
            s.firstOrNull()
        }.joinToString("")

        val finalInitials = result.uppercase()
        val bounds = Rect()
        paintT.getTextBounds(finalInitials, 0, finalInitials.length, bounds)

        // Centres the text from its measured bounds: a width of 40 gives x = 30, and the baseline
        // sits half the text height below the centre.
        canvas.drawText(finalInitials, 50f - (bounds.width() / 2), 50f + (bounds.height() / 2), paintT)
        return bitmap
    }

    @Throws(ClassNotFoundException::class)
    fun handleNotification(
    context: Context,
    jsonData: String,
    messageType: String? = null) {

        //Обработка входных данных
        val incomingData = NotificationHelper.parseNotification(jsonData, messageType)
        // Only an explicit false disables the notification; a null setting still lets it show.
        if (incomingData.data.settings.notification == false) return

        when(incomingData.type) {
            // Missing fields get fallbacks, and a missing chatId becomes the empty string.
            SocketMessageType.CHAT_NEW_MESSAGE -> {
                sendNotification(
                    context = context,
                    userName = incomingData.data.title ?: "UNKNOWN USER",
                    iconUrl = incomingData.data.photo?.link,
                    message = incomingData.data.text ?: context.getString(R.string.chat_new_file),
                    chatId = incomingData.data.chatId ?: ""
                )
            }
            SocketMessageType.CHAT_DELETE_MESSAGE -> {
                // Uses the same hash as sendNotification. A null chatId falls back to the empty
                // string's hash, which matches notifications sent with that fallback id.
                cancelNotification(context, incomingData.data.chatId?.hashCode() ?: "".hashCode())
            }
            SocketMessageType.CHAT_VIEW_MESSAGE -> {
                //Если сообщения просмотрел сам пользователь, убираем уведомление
                if(incomingData.data.initiatorId == TrendApi().userInfo?.id) {
                    cancelNotification(context, incomingData.data.chatId?.hashCode() ?: "".hashCode())
                }
            }
            else -> {}
        }
    }

    private object Holder {
        val INSTANCE = ChatNotificationHelper()
    }
}
