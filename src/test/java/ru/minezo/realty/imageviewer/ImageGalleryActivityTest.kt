/*
 * Checks that tapping a chat image opens the gallery on that single image. Its download button
 * must queue a DownloadManager request with a client_token cookie, and a notification must be
 * posted once the download reports success. The shadow download manager is reset first because its
 * queue outlives earlier tests, so the request at index 0 belongs to this test.
 */
package ru.minezo.realty.imageviewer

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.geometry.Offset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import ru.minezo.realty.AppDriver
import ru.minezo.realty.chats.chat.components.message.ImageOpenListener
import ru.minezo.realty.core.databinding.ActivityGalleryNewBinding
import ru.minezo.realty.signIn

@RunWith(RobolectricTestRunner::class)
class ImageGalleryActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aChatImageOpensAndDownloadsWithANotification() {
        driver.signIn()
        val link = driver.backend.links.getValue("IMAGES_URL") + "chat/photo.png"
        // a tap on an image in a chat message
        ImageOpenListener(driver.current!!, link).invoke(Offset.Zero)
        driver.settle()
        val gallery = driver.current as ImageGalleryActivity
        // The activity's root view is bound through the generated binding to reach the pager and
        // buttons.
        val view = ActivityGalleryNewBinding.bind(gallery.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(1, view.viewPager.adapter!!.count)
        // With a single image the page counter stays invisible.
        assertEquals(View.INVISIBLE, view.txtPagination.visibility)

        ShadowDownloadManager.reset()  // the download queue of earlier tests
        view.btnDownload.performClick()
        val dm = gallery.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = shadowOf(dm).getRequest(0)  // the first after a reset
        assertEquals(link, shadowOf(request).uri.toString())
        assertTrue(shadowOf(request).requestHeaders.any { it.first == "Cookie" && it.second.startsWith("client_token=") })

        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        // The request is marked successful before the completion broadcast, so the receiver finds
        // a finished download.
        gallery.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        driver.settle()
        val posted = shadowOf(gallery.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(gallery.getString(ru.minezo.realty.core.R.string.file_downloaded), shadowOf(posted.single()).contentTitle)
    }
}
