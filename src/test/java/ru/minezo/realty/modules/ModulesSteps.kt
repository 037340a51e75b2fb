package ru.minezo.realty.modules

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.application.BaseApplication
import ru.minezo.realty.core.di.RouteArgs
import ru.minezo.realty.modules.authorization.SelectCityActivity
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.OnBoardingActivity
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.sqlDriver
import ru.minezo.realtympp.calleren.api.TrendApi

/** Steps shared by the flat, favourites, filters and questionnaire tests. */

/**
 * First start: onboarding skipped, St. Petersburg chosen, the sign-in prompt closed: the main screen. What an
 * earlier test of the class left in the app's singletons (user, filters, the open database) is dropped first.
 */
fun AppDriver.toMainScreen(): MainActivity {
    TrendSession.instance.user = null
    FilterHelper.instance.target.clear()
    sqlDriver?.close()
    sqlDriver = null
    launch()
    (current as? OnBoardingActivity)?.findViewById<Button>(R.id.btnSkip)?.performClick()
    settle()
    (current as? SelectCityActivity)?.findViewById<LinearLayout>(R.id.btnSpb)?.performClick()
    settle()
    if (current !is MainActivity) current!!.finish()
    settle()
    return current as MainActivity
}

/** Signs in through the app's own client with the SMS code the stand-in issued. */
fun AppDriver.signIn(phone: String = "+79110000001") {
    val api = TrendApi().apartments
    api.getAuthCode(phone, {}, {})
    settle(quietMs = 500)
    api.Authorization(phone, backend.state.lastSmsCode(phone)!!, {}, {})
    settle(quietMs = 500)
}

/** Lets the app's timers due within [ms] run (the test's clock stands still otherwise), then lets it rest. */
fun AppDriver.wait(ms: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    settle()
}

/** Opens a screen the way the app's router does. */
fun AppDriver.routeTo(destination: RouteArgs): Activity {
    ApplicationProvider.getApplicationContext<BaseApplication>().onRouteTo(current!!, destination)
    settle()
    return current!!
}

fun MainActivity.openTab(id: Int, driver: AppDriver) {
    findViewById<View>(id).performClick()
    driver.settle()
}

/** Lays out a recycler so that its adapter binds rows, as the screen would when shown. */
fun RecyclerView.layOut(width: Int = 1080, height: Int = 6000): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, width, height)
    return this
}

/** Every visible text under [view], in view order. */
fun textsOf(view: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is android.widget.TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
}

/** Closes the screen on top; the one below comes back to the front (restarted and resumed), as on a device. */
fun AppDriver.closeTop() {
    current!!.finish()
    settle()
    returnToCurrent()
}

/** The screen on top, uncovered after the one above it finished itself, is restarted and resumed. */
fun AppDriver.returnToCurrent() {
    current?.let { a ->
        // the framework's own lifecycle steps, fragments included (the driver never paused it)
        ReflectionHelpers.callInstanceMethod<Any>(a, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(a, "performStop", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "test"))
        ReflectionHelpers.callInstanceMethod<Any>(a, "performRestart", from(Boolean::class.javaPrimitiveType, true))
        ReflectionHelpers.callInstanceMethod<Any>(a, "performResume", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "test"))
    }
    settle()
}

/** Waits for the app to start an activity (e.g. a chooser after a server's answer) and takes its intent. */
fun AppDriver.awaitStarted(maxMs: Long = 10000): Intent? {
    val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
    val end = System.currentTimeMillis() + maxMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        app.nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}
