/*
 * Deletes an account from the profile screen and checks each step against driver.backend.state:
 * the confirm dialog, the code screen with its countdown, a wrong code, a resend once the minute
 * is moved past, and the right code. Each UI action is followed by settle, or by pass where a
 * timer must redraw the screen, before asserting.
 */
package ru.minezo.realty.modules.deleteProfile.activity

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.openProfile
import ru.minezo.realty.pass

@RunWith(RobolectricTestRunner::class)
class DeleteProfileActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun theAccountIsDeletedWithTheSmsCodeAfterAWrongOneAndAResend() {
        driver.openProfile()
        driver.current!!.findViewById<View>(R.id.btnDeleteAccount).performClick()
        // The positive button of the latest alert dialog confirms; a code is already stored for
        // the phone right after, so reaching the screen also sends one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        driver.settle()
        val screen = driver.current as DeleteProfileActivity
        val phone = "+79123456789"
        val first = driver.backend.state.smsCodes.getValue(phone)
        // Right after sending, the countdown label is visible and no resend is offered yet.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.txtResendAgainTimeLeft).visibility)

        // Picks a code that cannot match: "1111" when the real one is "0000", otherwise "0000".
        screen.findViewById<EditText>(R.id.txtSmsCode).setText(if (first.code == "0000") "1111" else "0000")
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        driver.settle()
        assertEquals(screen.getString(R.string.delete_account_resend_sms_incorrect_code),
            screen.findViewById<TextInputLayout>(R.id.smsInputLayout).error)

        // a minute later the resend link appears and sends a new code
        screen.sendSmsTime = screen.sendSmsTime!! - 61_000
        driver.backend.state.smsResendSeconds = 0
        driver.pass(400)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.txtResendAgainButton).visibility)
        screen.findViewById<View>(R.id.txtResendAgainButton).performClick()
        driver.settle()
        val second = driver.backend.state.smsCodes.getValue(phone)
        // Identity comparison shows a new code object was stored, not just the same value again.
        assertTrue(second !== first)

        screen.findViewById<EditText>(R.id.txtSmsCode).setText(second.code)
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        driver.settle()
        // With the right code the screen finishes itself and the backend no longer lists a user
        // under the phone.
        assertTrue(screen.isFinishing)
        assertFalse(driver.backend.state.usersByPhone.containsKey(phone))
    }
}
