/*
 * Opens the About screen as a guest from the More tab and checks that the version line is built
 * from the installed package's versionName and versionCode. It then follows the privacy button.
 * The policy screen's title and the address its web view loads must match string resources.
 */
package ru.minezo.realty.ui.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.openTab
import ru.minezo.realty.startAsGuest

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        driver.startAsGuest()
        driver.openTab(R.id.btnBottomMenuMore)
        driver.current!!.findViewById<View>(R.id.btnAboutApplication).performClick()
        driver.settle()
        val about = driver.current as AboutActivity
        // The expected version comes from the package manager rather than a literal, so the check
        // holds for any build.
        val info = about.packageManager.getPackageInfo(about.packageName, 0)
        assertEquals("Версия ${info.versionName} (build ${info.versionCode})",
            about.findViewById<TextView>(R.id.txtAppVersion).text.toString())

        about.findViewById<View>(R.id.btnPrivacy).performClick()
        driver.settle()
        val policy = driver.current as PolicyPrivacyActivity
        assertEquals(policy.getString(R.string.privacy_title), policy.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals(policy.getString(R.string.privacy_link), policy.findViewById<WebView>(R.id.browser).url)
    }
}
