/*
 * Builds and posts one download notification through a Context that must be assigned to context
 * before use. createNotificationChannel registers the channel on API 26 and newer.
 * buildProgressNotification returns a builder with an indeterminate progress bar, the change
 * methods rewrite that same builder's title and clear the bar, and showNotification posts it.
 * Every post uses NOTIFY_ID, so each call replaces the notification already shown instead of
 * adding another.
 */
package ru.minezo.realty.downloadmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object DownloadNotificationManager {
    var context: Context? = null
    private const val NOTIFICATION_ID: String = "1"
    private const val NOTIFY_ID: Int = 101
    private const val CHANNEL_ID: String = "1"
    private const val CHANNEL_NAME: String = "Загрузка файла"

    private const val SUCCESS_DOWNLOAD_TEXT = "Загрузка завершена"
    private const val FAILED_DOWNLOAD_TEXT = "При загрузке произошла ошибка"

    fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel: NotificationChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = CHANNEL_NAME
            }
            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(notificationChannel)
        }
    }

    fun buildProgressNotification(fileName: String): NotificationCompat.Builder {
        return context?.let {
            NotificationCompat
                .Builder(it, NOTIFICATION_ID)
                .setSmallIcon(R.drawable.ic_download)
                .setContentTitle("${CHANNEL_NAME} - $fileName")
                .setProgress(0, 0, true)
        } ?: run {
            // A null context fails here with an exception, while showNotification just does
            // nothing in that case.
            throw Resources.NotFoundException("Not found Context")
        }
    }

    fun showNotification(notificationBuilder: NotificationCompat.Builder) {
        context?.let {
            NotificationManagerCompat.from(it).apply {
                this.notify(NOTIFY_ID, notificationBuilder.build())
            }
        }
    }

    /**
     * This only changes the builder; the new title shows once the builder is passed to
     * showNotification again. Progress (0, 0, false) removes the bar.
     */
    fun changeToSuccessNotification(builder: NotificationCompat.Builder) {
        builder.apply {
            setContentTitle(SUCCESS_DOWNLOAD_TEXT)
            setProgress(0, 0, false)
        }
    }

    fun changeToFailedNotification(builder: NotificationCompat.Builder) {
        builder.apply {
            setContentTitle(FAILED_DOWNLOAD_TEXT)
            setProgress(0, 0, false)
        }
    }
}
