/*
 * Robolectric tests of GalleryActivity for a signed-in user; openGallery routes a Gallery of three
 * image links starting at index 1. One test checks the page counter, then that the download button
 * queues a DownloadManager request for the current image with the auth cookie, then that a
 * finished download posts a notification. The other test drags the image down and expects the
 * gallery to finish.
 */
package ru.minezo.realty.ui.activity

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.core.di.Gallery
import ru.minezo.realty.route
import ru.minezo.realty.signIn

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openGallery(): GalleryActivity {
        // Signing in comes first because the download request must carry an auth_token cookie.
        driver.signIn()
        val images = driver.backend.links.getValue("IMAGES_URL")
        // The images live under the backend's IMAGES_URL link. The last argument, 1, opens the
        // second image, which the counter below shows as 2 of 3.
        driver.route(Gallery("Невский берег", "", "Фасад", listOf("${images}a.png", "${images}b.png", "${images}c.png"), 1))
        return driver.current as GalleryActivity
    }

    @Test
    fun thePagerCountsImagesAndADownloadEndsWithANotification() {
        val gallery = openGallery()
        val counter = gallery.findViewById<TextView>(R.id.txtCounter)
        assertEquals("2 из 3", counter.text.toString())
        // Setting currentItem to 2 moves to the third image. The counter follows to 3 of 3, and
        // the download below therefore takes c.png.
        gallery.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        assertEquals("3 из 3", counter.text.toString())

        ShadowDownloadManager.reset()  // the download queue of earlier tests
        gallery.findViewById<View>(R.id.downloadBtn).performClick()
        val dm = gallery.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = shadowOf(dm).getRequest(0)  // the first after a reset
        assertTrue(shadowOf(request).uri.toString().endsWith("c.png"))
        // A Cookie header starting with auth_token= shows the download is made with the session.
        assertTrue(shadowOf(request).requestHeaders.any { it.first == "Cookie" && it.second.startsWith("auth_token=") })

        request.setTitle("c.png")  // the download provider names the file after its link
        // Marking the request successful and broadcasting ACTION_DOWNLOAD_COMPLETE plays the
        // system's part. The gallery must then post exactly one notification titled with
        // file_downloaded.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        gallery.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        driver.settle()
        val posted = shadowOf(gallery.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(gallery.getString(R.string.file_downloaded), shadowOf(posted.single()).contentTitle)
    }

    @Test
    fun draggingTheImageDownClosesTheGallery() {
        val gallery = openGallery()
        val hauler = gallery.findViewById<View>(R.id.haulerView)
        // The drag goes down at the top of the view, moves to 60 percent of its height and lifts,
        // with 50 ms between events, all at the view's horizontal middle; after it the gallery
        // must be finishing.
        val t = SystemClock.uptimeMillis()
        val x = hauler.width / 2f
        hauler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        hauler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, hauler.height * 0.6f, 0))
        hauler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, hauler.height * 0.6f, 0))
        assertTrue(gallery.isFinishing)
    }
}
