/*
 * Exercises the call sheet reached from the mortgage screen of a signed-in user: dialling the
 * manager or the city's company number, asking for a callback through a web widget, and opening
 * the privacy policy from the callback sheet. Each test signs in, opens the More tab, clicks the
 * mortgage button and lets the driver settle before the sheet is opened. Sheets are dialogs,
 * picked up as Robolectric's latest dialog. Dialled numbers are read from the last intent in
 * driver.outside.
 */
package ru.minezo.realty.core.utils

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.openTab
import ru.minezo.realty.signIn
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity

@RunWith(RobolectricTestRunner::class)
class ComagicCallTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * The last MainActivity in the driver's list, looked up again on every read, so it follows
     * whatever activity is newest at that moment.
     */
    private val main get() = driver.activities.last { it is MainActivity }

    /** The call button of the mortgage screen opens the call-to-company sheet. */
    private fun openSheet(): Dialog {
        main.findViewById<View>(R.id.btnCall).performClick()
        // The sheet is taken as the newest dialog Robolectric has seen, so the click must show it
        // before this returns.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun theSheetCallsTheManagerOrTheCompanyOfTheCity() {
        driver.signIn()
        driver.openTab(R.id.btnBottomMenuMore)
        main.findViewById<View>(R.id.btnMortgage).performClick()
        driver.settle()

        openSheet().findViewById<View>(R.id.btnCallManager).performClick()
        driver.settle()
        assertEquals(Intent.ACTION_DIAL, driver.outside.last().action)
        assertEquals("tel:+78120000010", driver.outside.last().dataString)

        openSheet().findViewById<View>(R.id.btnCallCompany).performClick()
        driver.settle()
        assertEquals("tel:+78120000002", driver.outside.last().dataString)  // the SPb number from the settings
    }

    @Test
    fun aCallbackIsRequestedForTheUsersNumber() {
        driver.signIn()
        driver.openTab(R.id.btnBottomMenuMore)
        main.findViewById<View>(R.id.btnMortgage).performClick()
        driver.settle()
        openSheet().findViewById<View>(R.id.btnCallBack).performClick()
        val phoneSheet = ShadowDialog.getLatestDialog()
        // The phone field starts filled with the signed-in user's number.
        assertEquals("+7 (912) 345-67-89", phoneSheet.findViewById<EditText>(R.id.txtPhone).text.toString())

        phoneSheet.findViewById<View>(R.id.btnGetCall).performClick()
        val widget = phoneSheet.findViewById<WebView>(R.id.comagicBrowser)
        assertEquals("https://company.example/politika-konfidencialnosti?no_layout=true", widget.url)
        // the widget's page answers through the "Android" interface, on a WebView thread
        val android = shadowOf(widget).getJavascriptInterface("Android") as WebAppInterface
        // Called on a separate thread and joined, so the answer arrives off the main looper as a
        // JavaScript bridge call would; settle then runs whatever the callback posted back to the
        // UI.
        thread { android.comagicCallComplete("success") }.join()
        driver.settle()
        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        assertEquals(main.getString(R.string.comagic_get_call_success_title), shown.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertTrue(!phoneSheet.isShowing)
    }

    @Test
    fun thePrivacyLinkOfTheCallbackSheetOpensThePolicy() {
        driver.signIn()
        driver.openTab(R.id.btnBottomMenuMore)
        main.findViewById<View>(R.id.btnMortgage).performClick()
        driver.settle()
        openSheet().findViewById<View>(R.id.btnCallBack).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPolicyPrivacy).performClick()
        driver.settle()
        assertTrue(driver.current is PolicyPrivacyActivity)
    }
}
