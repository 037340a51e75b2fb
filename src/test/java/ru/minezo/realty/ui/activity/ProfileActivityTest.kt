/*
 * Robolectric tests of ProfileActivity opened by driver.openProfile. They cover that edited fields
 * are saved to the backend and the session, that back with unsaved edits asks before leaving, and
 * that log out clears the tokens. edit taps a profile field, fills the EditText of the sheet that
 * opens and taps ready. It returns the sheet's TextInputLayout so a test can read the field's
 * error.
 */
package ru.minezo.realty.ui.activity

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.openProfile
import ru.minezo.realty.shownDialogText
import ru.minezo.realtympp.calleren.api.TrendSession

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** Taps a field of the profile, types [text] in its sheet and taps ready; returns the sheet's input layout. */
    private fun edit(field: Int, text: String): TextInputLayout {
        driver.current!!.findViewById<View>(field).performClick()
        // The sheet is taken as the latest dialog after the tap. The layout is returned after
        // ready and settle, so its error reflects the typed text.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.txtText).setText(text)
        sheet.findViewById<View>(R.id.btnReadyFilter).performClick()
        driver.settle()
        return sheet.findViewById(R.id.ilText)
    }

    @Test
    fun editedNamesAndEmailAreSaved() {
        driver.openProfile("Иван")
        val profile = driver.current as ProfileActivity
        // Save starts disabled while nothing has changed.
        assertFalse(profile.findViewById<View>(R.id.btnSave).isEnabled)

        edit(R.id.tdvName, "Пётр")
        edit(R.id.tdvLastname, "Сергеевич")
        edit(R.id.tdvSurname, "Петров")
        // An address with nothing after the @ sets this error on the layout; a full address leaves
        // the error null.
        assertEquals("Email имеет неверный формат", edit(R.id.tdvEmail, "petrov@").error)
        assertNull(edit(R.id.tdvEmail, "petrov@example.org").error)
        // After the edits, including a valid email, Save is enabled.
        assertTrue(profile.findViewById<View>(R.id.btnSave).isEnabled)
        profile.findViewById<View>(R.id.btnSave).performClick()
        driver.settle()

        assertTrue(profile.isFinishing)
        // The backend user for the phone must hold the four edited values in the order name,
        // middleName, surname, email, and the session user's name must be updated too.
        val user = driver.backend.state.usersByPhone.getValue("+79123456789")
        assertEquals(listOf("Пётр", "Сергеевич", "Петров", "petrov@example.org"),
            listOf(user.name, user.middleName, user.surname, user.email))
        assertEquals("Пётр", TrendSession.instance.user?.name)
    }

    @Test
    fun backWithUnsavedChangesAsksFirst() {
        driver.openProfile("Иван")
        val profile = driver.current as ProfileActivity
        edit(R.id.tdvName, "Пётр")

        // Back shows a confirmation with the auth_realy_exit text instead of finishing.
        // btnPositive then finishes the screen without saving, so the backend still holds the old
        // name.
        profile.onBackPressed()
        assertEquals(profile.getString(R.string.auth_realy_exit), shownDialogText())
        assertFalse(profile.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(profile.isFinishing)
        assertEquals("Иван", driver.backend.state.usersByPhone.getValue("+79123456789").name)
    }

    @Test
    fun logOutEndsTheSession() {
        driver.openProfile()
        val profile = driver.current as ProfileActivity
        profile.findViewById<View>(R.id.btnLogOut).performClick()
        driver.settle()

        // Log out finishes the profile and leaves no token on the backend. The session check
        // passes whether the user's token or the whole user is null, since ?. gives null either
        // way.
        assertTrue(profile.isFinishing)
        assertTrue(driver.backend.state.tokens.isEmpty())
        assertNull(TrendSession.instance.user?.token)
    }
}
