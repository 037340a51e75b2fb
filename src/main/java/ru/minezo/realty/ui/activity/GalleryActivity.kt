/*
 * Shows a full-screen, swipeable gallery of the image links passed in the launching Intent, with a
 * page counter, a button that downloads the current image, and a call or chat button chosen by
 * whether a session token exists. onCreate reads the extras into links, paddingsImages and
 * startPosition and hands the two lists to a pager adapter. The download button queues a
 * DownloadManager request and keeps its id in enqueue. The receiver, registered between onStart
 * and onStop, matches the completion broadcast against that id, posts a notification and tries to
 * open the downloaded file.
 */
package ru.minezo.realty.ui.activity

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.viewpager.widget.ViewPager

import app.futured.hauler.DragDirection
import app.futured.hauler.OnDragDismissedListener

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import kotlinx.android.synthetic.main.activity_gallery.*

import ru.minezo.realty.R
import ru.minezo.realty.chats.ChatsActivity
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.adapters.GallerySliderAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

class GalleryActivity : BaseActivity() {

    /**
     * Id of the latest DownloadManager request made from this screen. It stays 0 until the first
     * download, and each new download overwrites it, so the receiver reacts only to the most
     * recent request.
     */
    private var enqueue: Long = 0
    private var dm: DownloadManager? = null
    /**
     * Image URLs in pager order. The adapter, the counter and the download button all index into
     * this one list, so positions must line up with paddingsImages and the pager.
     */
    private val links = arrayListOf<String>()
    private val paddingsImages = arrayListOf<Int>()
    private var startPosition = 0

    /**
     * Keys of the Intent extras a caller sets when starting this screen; onCreate and its click
     * listeners read each of them.
     */
    companion object {
        const val LINKS = "LINKS"
        const val PADDINGS = "PADDINGS_IMAGES"
        const val START_POSITION = "START_POSITION"
        const val IS_BOTTOM_BUTTONS_VISIBLE = "IS_BOTTOM_BUTTONS_VISIBLE"
        const val TITLE = "TITLE"
        const val SUBTITLE = "SUBTITLE"
        const val CHAT_LINK = "CHAT_LINK"
    }

    override fun onStart() {
        super.onStart()
        // The completion broadcast comes from the download provider, another app; from Android 13
        // a receiver has to say that it takes broadcasts from outside.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED)
        } else {
            registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }

    /**
     * This pairs with the registration in onStart, so a download that finishes while the screen is
     * stopped produces no notification or viewer from this receiver.
     */
    override fun onStop() {
        unregisterReceiver(receiver)
        super.onStop()
    }

    /**
     * For a completion broadcast, this queries the request by the stored id. Only when the status
     * is successful does it show a notification that leads to the system downloads list, then open
     * the file by its local URI and media type.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val dm = context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                // Only this screen's own download is looked up.
                val query = DownloadManager.Query().setFilterById(enqueue)
                val c: Cursor = dm.query(query)
                // An empty cursor means DownloadManager does not know the id, for example when
                // enqueue is still 0 because nothing was downloaded; then nothing happens.
                if (c.moveToFirst()) {
                    val columnIndex: Int = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status: Int = c.getInt(columnIndex)
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        val intent1 = Intent()
                        intent1.action = DownloadManager.ACTION_VIEW_DOWNLOADS
                        val mBuilder = NotificationCompat.Builder(context, "Download")
                            .setSmallIcon(R.drawable.ic_notify_file)
                            .setContentTitle(
                                getString(R.string.file_downloaded)
                            )
                            .setContentText(
                                c.getString(
                                    c.getColumnIndex(
                                        DownloadManager.COLUMN_TITLE
                                    )
                                )
                            )
                        // The wrapped intent carries only an action, so tapping the notification
                        // opens the system downloads screen rather than the file itself.
                        val pendingIntent = PendingIntent.getActivity(
                            context, 0, intent1, PendingIntent.FLAG_IMMUTABLE
                        )
                        mBuilder.setContentIntent(pendingIntent)
                        mBuilder.setDefaults(Notification.DEFAULT_SOUND)
                        mBuilder.setAutoCancel(true)
                        val mNotificationManager =
                            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        // The notification id is fixed at 1, so a later completed download
                        // replaces the earlier notification instead of stacking a new one.
                        mNotificationManager.notify(1, mBuilder.build())
                        // Starting a viewer can throw, for example when no installed app handles
                        // the media type. The exception is caught and printed so the broadcast
                        // does not crash the app.
                        try {
                            val destinationUri = c.getString(
                                c.getColumnIndex(
                                    DownloadManager.COLUMN_LOCAL_URI
                                )
                            )
                            if (destinationUri != null) {
                                val install = Intent(Intent.ACTION_VIEW)
                                // Grants read access on the data URI to whichever app receives
                                // this intent.
                                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                install.setDataAndType(
                                    Uri.parse(destinationUri), c.getString(
                                        c.getColumnIndex(
                                            DownloadManager.COLUMN_MEDIA_TYPE
                                        )
                                    )
                                )
                                startActivity(install)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        c.close()
                    } else {
                        val downloaded: Int = c.getInt(columnIndex)
                    }
                }
            }
        }
    }

    /**
     * Queues a download of imageLink and stores the returned id in enqueue for the receiver. The
     * user's auth token is sent as a cookie header on the request.
     */
    private fun downloadImage(imageLink: String) {
        dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri: Uri = Uri.parse(imageLink)
        val request: DownloadManager.Request =
            DownloadManager.Request(uri) //Создание запроса на скачивание
        request.addRequestHeader(
            "Cookie",
            "auth_token=" + TrendApi().userInfo?.token + ";"
        )
        enqueue = dm!!.enqueue(request) //Запись в лист закачек
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        TrendApi().apartments.sendMetrica(null, null, null)

        btnBack.setOnClickListener { finish() }
        // Downloads the image currently on screen; the pager's currentItem is used directly as an
        // index into links.
        downloadBtn.setOnClickListener {
            downloadImage(links[viewPager.currentItem])
        }

        // Without a session token the button offers a phone call, with a link to the privacy
        // policy screen. With a token it opens chat and passes CHAT_LINK, or an empty string if
        // that extra is absent, under the key "link".
        if (TrendSession.instance.user?.token == null) {
            btnCall.setText(R.string.call)
            btnCall.setOnClickListener {
                showCallToCompany(CallFromEnum.GALLERY_PAGE, false, null, null, null) {
                    startActivity(
                        Intent(this, PolicyPrivacyActivity::class.java)
                    )
                }
            }
        } else {
            btnCall.setText(R.string.chat)
            btnCall.setOnClickListener {
                Metrics.chat.chatPageView(null, CallFromEnum.GALLERY_PAGE, null)
                val chatsActivityIntent =
                    Intent(this, ChatsActivity::class.java)
                chatsActivityIntent.putExtra("link", intent.extras?.getString(CHAT_LINK, ""))
                startActivity(chatsActivityIntent)
            }
        }

        // The bottom buttons stay visible by default. They are hidden only when the caller passes
        // IS_BOTTOM_BUTTONS_VISIBLE as false.
        val extras = intent.extras
        if (extras != null) {
            viewBottomButtons.visibility =
                if (extras.getBoolean(IS_BOTTOM_BUTTONS_VISIBLE, true)) View.VISIBLE else View.GONE
        }

        val text1 = intent.extras?.getString(TITLE, null)
        if (text1 != null) {
            txtTitle.text = text1
        }

        val text2 = intent.extras?.getString(SUBTITLE, null)
        if (text2 != null) {
            txtSubTitle.text = text2
        }

        val linksString = intent.extras?.getStringArrayList(LINKS)
        if (linksString != null) {
            links.addAll(linksString)
        }

        val paddingsList = intent.extras?.getIntegerArrayList(PADDINGS)
        if (paddingsList != null) {
            paddingsImages.addAll(paddingsList)
        }

        // Falls back to 0 when the extra or the whole extras bundle is missing.
        startPosition = intent.extras?.getInt(START_POSITION, 0) ?: 0

        //Drag handling
        haulerView.dragUpEnabled = true
        haulerView.setOnDragDismissedListener(object : OnDragDismissedListener {
            override fun onDismissed(dragDirection: DragDirection) {
                finish()
            }
        })

        // With no links no adapter is set, and the counter keeps whatever visibility the layout
        // gives it.
        if (links.isNotEmpty()) {
            viewPager.adapter = GallerySliderAdapter(links, paddingsImages)
            viewPager.currentItem = startPosition
            // The counter is made visible only for two or more images, but its text is always set.
            // For example, startPosition 2 with five links shows "3 из 5".
            if (links.size > 1)
                txtCounter.visibility = View.VISIBLE
            txtCounter.text = "${startPosition + 1} из ${links.size}"
            viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // The pager reports zero-based positions, hence the +1 for display.
                    txtCounter.text = "${position + 1} из ${links.size}"
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen_view event on every resume, so returning from chat or a call counts again.
        // The section is the enum name GALLERY_PAGE, followed by the helper's default params.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", CallFromEnum.GALLERY_PAGE.name)
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }
}
