/*
 * Shows a full-screen, swipeable gallery of image URLs and lets the user download the current one.
 * onCreate reads the URLs, optional per-image hints, a start index and a title from the launching
 * intent, then lets saved instance state override them, and builds the ViewPager and labels from
 * that state. The download button hands the current URL to the system DownloadManager and keeps
 * the request id in enqueue. A completion receiver, registered in onStart and unregistered in
 * onStop, looks that id up, posts a notification and offers a share chooser for the saved file.
 */
package ru.minezo.realty.imageviewer

import android.app.DownloadManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realty.core.R
import ru.minezo.realty.core.databinding.ActivityGalleryNewBinding
import ru.minezo.realtympp.calleren.api.TrendSession

class ImageGalleryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGalleryNewBinding

    /**
     * Id of the latest download request, 0 before any. Each tap overwrites it, so the receiver
     * only ever reports the most recent download.
     */
    private var enqueue: Long = 0

    private var dm: DownloadManager? = null
    /**
     * URLs shown one per page, in order; index i here matches hints[i].
     */
    var images: ArrayList<String> = arrayListOf()
    /**
     * Optional captions matched to images by index; it may be empty or shorter than images.
     */
    var hints: List<String> = arrayListOf()

    var currentSlide: Int = 0
    private var titleText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGalleryNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        titleText = intent.extras?.getString(TITLE)
        intent.extras?.getStringArrayList(IMAGES_LIST)?.let { images = it }
        intent.extras?.getStringArrayList(IMAGES_LIST)?.let { images = it }
        // Falls back to 0 when there are no extras or no start index.
        currentSlide = intent.extras?.getInt(IMAGE_CURRENT, 0)?: 0
        intent.extras?.getStringArrayList(IMAGE_HINTS)?.let { hints = it }
        savedInstanceState?.getStringArrayList(IMAGES_LIST)?.let { images = it }
        // The -1 default tells "nothing saved" apart from a saved index of 0, so only a real saved
        // position replaces the one from the intent.
        savedInstanceState?.let {
            val images = it.getInt(IMAGE_CURRENT, -1)
            if (images > -1){ currentSlide = images }
        }
        savedInstanceState?.getStringArrayList(IMAGE_HINTS)?.let { hints = it }
        binding.btnBack.setOnClickListener { onBackPressed() }

        binding.btnDownload.visibility = View.VISIBLE
        // The counter only makes sense for more than one image; INVISIBLE rather than GONE keeps
        // its layout space.
        if (images.size > 1)
            binding.txtPagination.visibility = View.VISIBLE
        else
            binding.txtPagination.visibility = View.INVISIBLE
        if (images.size > 0) {
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.currentItem = currentSlide
            // The title replaces the counter only when there is exactly one image; otherwise the
            // format gets currentSlide + 1 and the size, e.g. start index 1 of 3 images gives 2
            // and 3.
            binding.txtPagination.text = when (titleText) {
                null -> getString(R.string.image_n_of_n, currentSlide + 1, images.size)
                else -> when (titleText){ null -> getString(R.string.image_n_of_n, currentSlide + 1, images.size)
                else -> if (images.size == 1) titleText else getString(R.string.image_n_of_n, currentSlide + 1, images.size)}
            }
            // The first hint is read by index without a bounds check, so a non-empty hints list
            // must reach currentSlide.
            if (hints.size > 0) {
                binding.txtHint.visibility = View.VISIBLE
                binding.txtHint.text = hints[currentSlide]
            } else {
                binding.txtHint.visibility = View.GONE
            }
            binding.btnDownload.setOnClickListener {
                val imgLink = images[binding.viewPager.currentItem]
                // A page without a hint passes an empty string, so the download title becomes just
                // "file_".
                val hint = if (hints.size > binding.viewPager.currentItem) hints[binding.viewPager.currentItem] else ""
                downloadImage(imgLink, hint)
                // Block repeated taps for a short while after starting a download
                this.lifecycleScope.launch {
                    // it is the tapped view; it ignores taps for 2000 ms while the coroutine,
                    // bound to the activity lifecycle, waits.
                    it.isClickable = false
                    delay(2000)
                    it.isClickable = true
                }
            }
            binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Unlike the first label, this always uses the numeric counter, even for a titled
                // gallery; pages past the end of hints hide the hint view.
                override fun onPageSelected(position: Int) {
                    currentSlide = position
                    binding.txtPagination.text =
                        getString(R.string.image_n_of_n, position + 1, images.size)
                    hints.getOrNull(position)?.let {
                        binding.txtHint.visibility = View.VISIBLE
                        binding.txtHint.text = hints[position]
                    } ?: run {
                        binding.txtHint.visibility = View.GONE
                    }
                }
            })
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList(IMAGES_LIST, images)
        outState.putInt(IMAGE_CURRENT, currentSlide)
        // Bundle needs an ArrayList, and hints is typed as List, so it is copied.
        outState.putStringArrayList(IMAGE_HINTS, ArrayList(hints))
        super.onSaveInstanceState(outState)
    }

    /**
     * The download runs in the system download service. The cookie header carries the session
     * token; when user or token is null, the string template writes the text null.
     */
    private fun downloadImage(imageLink: String, fileTitle: String) {
        dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(imageLink)
        val request = DownloadManager.Request(downloadUri)
        request.addRequestHeader("Cookie", "client_token=${TrendSession.getInstance().user?.token};")
        request.setTitle("file_$fileTitle")
        enqueue = dm!!.enqueue(request)
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5(input: String): String {
        // Hashes the UTF-8 bytes of input and returns them as lowercase hex.
        val md = MessageDigest.getInstance("MD5")
        val messageDigest = md.digest(input.toByteArray())
        // Signum 1 makes the digest read as a positive number, so no minus sign appears; leading
        // zero bytes are lost here, e.g. a digest starting 0x0a yields only 31 hex digits before
        // padding.
        val no = BigInteger(1, messageDigest)
        var hashedString = no.toString(16)

        // Pad to 32 digits
        while (hashedString.length < 32) hashedString = "0$hashedString"
        return hashedString
    }

    /**
     * Receives every download-complete broadcast while registered, but queries only the row whose
     * id equals enqueue.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // Only this screen's own download is looked up.
                manager.query(DownloadManager.Query().setFilterById(enqueue)).apply {
                    if (moveToFirst()) {
                        val statusIdx = getColumnIndex(DownloadManager.COLUMN_STATUS)
                        if (DownloadManager.STATUS_SUCCESSFUL == getInt(statusIdx)) {
                            val mIntent = Intent()
                            mIntent.action = DownloadManager.ACTION_VIEW_DOWNLOADS

							// If the title column is missing, column 0 is used for the
							// notification text instead.
							var colIdx = getColumnIndex(DownloadManager.COLUMN_TITLE)
							if (colIdx < 0) {
								colIdx = 0
							}

                            val builder = NotificationCompat.Builder(context, "Download")
                                .setSmallIcon(R.drawable.ic_notify_file)
                                .setContentTitle(this@ImageGalleryActivity.getString(R.string.file_downloaded))
                                .setContentText(getString(colIdx))
                            // Tapping the notification opens the system downloads list; the
                            // immutable flag is required for pending intents on newer Android
                            // releases.
                            builder.setContentIntent(PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_IMMUTABLE))
                            builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
                            builder.setAutoCancel(true)
                            val notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // The fixed id 1 means each new download notification replaces the
                            // previous one.
                            notificationManager.notify(1, builder.build())

                            // A missing local URI column or a failing chooser is only printed, so
                            // the notification stays posted and the cursor still gets closed.
                            try {
                                val uriString =
                                    getString(getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                uriString?.let {
                                    val newIntent = Intent().apply {
                                        action = Intent.ACTION_SEND
                                        putExtra(Intent.EXTRA_STREAM, Uri.parse(it))
                                        type = "image/*"
                                    }
                                    startActivity(
                                        Intent.createChooser(
                                            newIntent,
                                            Random(20).toString()
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            close()
                        } else {
                            getInt(statusIdx)
                        }
                    }
                    close()
                }
            }
        }
    }

    /**
     * Registration lasts only from onStart to onStop, so a download that finishes while the screen
     * is stopped gets no notification or chooser from here.
     */
    override fun onStart() {
        super.onStart()
        // The completion broadcast comes from the download provider, another app; from Android 13
        // a receiver has to say that it takes broadcasts from outside.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            // The extra flag exists from API 33 on; older releases use the two-argument form.
            registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering a receiver that is not registered throws; catching it keeps onStop from
        // crashing.
        try {
            unregisterReceiver(this.receiver)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Each read builds a new adapter over the current images list; onCreate reads it once.
     */
    private val pagerAdapter: PagerAdapter
        get() = GalleryImageAdapter(this, images)

    /**
     * These keys are shared by the launching intent's extras and the saved instance state, so both
     * are read with the same names.
     */
    companion object {
        const val IMAGES_LIST = "imagesList"
        const val IMAGE_CURRENT = "imageCurrent"
        const val IMAGE_HINTS = "imageHints"
        const val TITLE = "TITLE"
    }

}
