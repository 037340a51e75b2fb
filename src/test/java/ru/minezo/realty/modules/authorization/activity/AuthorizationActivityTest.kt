/*
 * Drives the sign-in screens under Robolectric and checks both what they show and what
 * driver.backend.state recorded. Each test starts from the driver's helpers (startToSignIn,
 * requestCode, enterCode, or signIn with a name), acts on views, then lets queued work run with
 * settle or pass before asserting. tearDown stops the driver after every test.
 */
package ru.minezo.realty.modules.authorization.activity

import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.enterCode
import ru.minezo.realty.pass
import ru.minezo.realty.requestCode
import ru.minezo.realty.shownDialogText
import ru.minezo.realty.signIn
import ru.minezo.realty.startToSignIn
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realtympp.calleren.api.TrendSession

@RunWith(RobolectricTestRunner::class)
class AuthorizationActivityTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * driver and backend state.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun phoneCodeAndNameSignTheUserIn() {
        // The phone is given as ten digits without a prefix, yet the user is then found under
        // "+79123456789", so the phone reaches the backend as "+7" plus the ten digits.
        driver.signIn("9123456789", "Иван")

        assertTrue(driver.current is MainActivity)
        val user = driver.backend.state.usersByPhone.getValue("+79123456789")
        assertEquals("Иван", user.name)
        // Checks the app's own session singleton as well as the backend: the signed-in user sits
        // in TrendSession with a token.
        assertEquals("Иван", TrendSession.instance.user?.name)
        assertTrue(TrendSession.instance.user?.token != null)
    }

    @Test
    fun wrongCodeIsMarkedAndAResendTooSoonIsRefused() {
        driver.startToSignIn()
        driver.requestCode("9123456789")
        // The issued code is read back so the typed one is sure to differ: "1111" when the right
        // code is "0000", otherwise "0000".
        val right = driver.backend.state.lastSmsCode("+79123456789")!!
        driver.enterCode(if (right == "0000") "1111" else "0000")

        // A wrong code keeps the user on AuthorizationActivity and shows the incorrect-code text
        // as the error of the SMS input layout.
        assertTrue(driver.current is AuthorizationActivity)
        assertEquals(driver.current!!.getString(R.string.auth_incorrect_code),
            driver.current!!.findViewById<TextInputLayout>(R.id.smsInputLayout).error)

        // back to the phone screen and ask again at once: the server refuses, the app says so
        driver.current!!.onBackPressed()
        driver.settle()
        // This request follows the first at once, inside the backend's resend interval, so it is
        // refused and the shown dialog must carry the too-often text.
        driver.requestCode("9123456789")
        assertEquals(driver.current!!.getString(R.string.auth_too_often_resend), shownDialogText())
    }

    @Test
    fun theResendLinkSendsANewCodeOnceTheMinuteIsOver() {
        driver.startToSignIn()
        driver.requestCode("9123456789")
        // The code object is kept for identity checks (===): only a new object, not an equal
        // string, proves that a fresh code was issued.
        val first = driver.backend.state.smsCodes.getValue("+79123456789")
        val resend = driver.current!!.findViewById<TextView>(R.id.txtResendMessage)
        assertTrue(resend.text.startsWith("Отправить код повторно через"))

        resend.performClick()
        driver.settle()
        // A click during the countdown must not reach the backend, so the stored code is still the
        // very same object.
        assertTrue(driver.backend.state.smsCodes.getValue("+79123456789") === first)

        // a minute later (for the app and for the server)
        val auth = driver.current as AuthorizationActivity
        // The app's send time moves 61 000 ms back, a second past a minute, and the backend's
        // resend wait drops to zero, so both treat the minute as over; pass(400) lets the screen's
        // timer redraw the link.
        auth.sendSmsTime = auth.sendSmsTime!! - 61_000
        driver.backend.state.smsResendSeconds = 0
        driver.pass(400)
        assertEquals(driver.current!!.getString(R.string.auth_resend_sms), resend.text.toString())
        resend.performClick()
        driver.settle()
        val second = driver.backend.state.smsCodes.getValue("+79123456789")
        assertTrue(second !== first)
        // The new code leads on to the name step, shown by txtName being found.
        driver.enterCode(second.code)
        assertTrue(driver.current!!.findViewById<TextView>(R.id.txtName) != null)
    }

    @Test
    fun onlyTenDigitsLetThePhoneBeSent() {
        driver.startToSignIn()
        val phone = driver.current!!.findViewById<android.widget.EditText>(R.id.txtPhone)
        val send = driver.current!!.findViewById<android.view.View>(R.id.btnGetMessage)
        // Six digits keep the send button disabled, eleven as well; only exactly ten enable it.
        phone.setText("912345")
        assertTrue(!send.isEnabled)
        phone.setText("91234567890")
        assertTrue(!send.isEnabled)
        phone.setText("9123456789")
        assertTrue(send.isEnabled)
    }
}
