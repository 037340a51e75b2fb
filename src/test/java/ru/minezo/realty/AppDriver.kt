package ru.minezo.realty

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.minezo.realty.stubs.backend.StubBackend
import ru.minezo.realty.stubs.backend.StubData
import ru.minezo.realtympp.calleren.api.ApiEnvironments
import ru.minezo.realtympp.calleren.api.TrendSession

/**
 * Runs the app in Robolectric against the stand-in backend: points the links at it (the setting the tests and the
 * start command give), starts the launcher activity and follows every activity the app starts, as the system would.
 */
class AppDriver(data: StubData = StubData.load()) {
    val backend: StubBackend = StubBackend(data).start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The intents the app started for other apps (dial, browser, chooser…), oldest first. */
    val outside = mutableListOf<Intent>()

    init {
        // Each test is a new process for the app: its process-wide caches (database driver, user) start empty.
        ru.minezo.realtympp.sqlDriver = null
        TrendSession.instance.user = null
        startProviders()
        val l = backend.links
        TrendSession.instance.links = ApiEnvironments.Prod(
            APARTMENTS_URL = l.getValue("APARTMENTS_URL"), IMAGES_URL = l.getValue("IMAGES_URL"),
            POI_URL = l.getValue("POI_URL"), FILES_URL = l.getValue("FILES_URL"),
            INSTALLMENT_URL = l.getValue("INSTALLMENT_URL"), MORTGAGE_URL = l.getValue("MORTGAGE_URL"),
            MORTGAGE_COMPARASION = l.getValue("MORTGAGE_COMPARASION"), AUTH_URL = l.getValue("AUTH_URL"),
            SETTINGS_URL = l.getValue("SETTINGS_URL"), QUESTIONNAIRE = l.getValue("QUESTIONNAIRE"),
            CHAT_URL = l.getValue("CHAT_URL"), IMAGES_PATH = l.getValue("IMAGES_PATH"),
            INFRASTRUCTURE_URL = l.getValue("INFRASTRUCTURE_URL"), MAIN_DOMAIN = backend.baseUrl,
            DEALING_URL = l.getValue("DEALING_URL"), NPS_SERVICE = l.getValue("NPS_SERVICE"),
            MEETINGS = l.getValue("MEETINGS"),
            WEBSOCKET_ADDRESS = l.getValue("WEBSOCKET_ADDRESS"), ONLINE_SOCKET_ADDRESS = l.getValue("ONLINE_SOCKET_ADDRESS"),
        )
    }

    /**
     * Creates the content providers of the manifest (Firebase, androidx.startup, FileProvider), as Android does when the
     * process starts; Robolectric leaves them to the test.
     */
    private fun startProviders() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.sortedByDescending { it.initOrder }?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** The activities started so far that are neither finishing nor destroyed, oldest first. */
    val activities: List<Activity>
        get() = controllers.map { it.get() }.filter { !it.isFinishing && !it.isDestroyed }

    /** The activity on top: the last one started that is not finishing. */
    val current: Activity?
        get() = activities.lastOrNull()

    /** Starts the app as the home screen does: the manifest's launcher intent. */
    fun launch(): AppDriver {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        start(intent)
        return settle()
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Lets the app run until it rests: main-looper work done, answers of the backend delivered, the activities it
     * started created, for [quietMs] without anything new.
     */
    fun settle(quietMs: Long = 1500, maxMs: Long = 30000): AppDriver {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        val start = System.currentTimeMillis()
        var lastChange = start
        while (System.currentTimeMillis() - start < maxMs) {
            shadowOf(Looper.getMainLooper()).idle()
            // the shadow hands out the last one started first: all waiting are taken and started in their order
            val started = generateSequence { app.nextStartedActivity }.toList().asReversed()
            if (started.isNotEmpty()) {
                // an intent for another app (dial, browser, chooser) is only recorded
                for (next in started)
                    if (next.component?.packageName != ApplicationProvider.getApplicationContext<android.app.Application>().packageName) outside += next else start(next)
                lastChange = System.currentTimeMillis()
                continue
            }
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
            if (System.currentTimeMillis() - lastChange > quietMs) break
            Thread.sleep(50)
        }
        return this
    }

    /**
     * Presses back on the top activity (or [leave]s it so); when it closes, the one below comes to the front again as on a device: it
     * was stopped while covered and is restarted now (onStop, then onRestart/onStart/onResume).
     */
    fun back(leave: (Activity) -> Unit = { it.onBackPressed() }): AppDriver {
        val top = current!!
        val below = controllers.filter { !it.get().isFinishing && !it.get().isDestroyed && it.get() !== top }.lastOrNull()
        below?.pause()?.stop()
        leave(top)
        settle()
        below?.restart()?.resume()
        return settle()
    }

    /** Every text shown on the current screen, in view order. */
    fun texts(activity: Activity = current!!): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Writes a PNG of the current screen. */
    fun screenshot(file: File, activity: Activity = current!!): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun stop() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }
}
