/*
 * Runs the account deletion confirmation screen: it requests an SMS code for the signed-in user's
 * phone, takes the typed code and sends it to confirm deletion, then logs out and closes. The
 * resend link stays hidden behind a countdown that timerHandler drives by reposting runnable every
 * 300 ms. The countdown reads sendSmsTime, which is set after each successful code request.
 * onDestroy removes the pending runnable so the loop ends with the screen.
 */
package ru.minezo.realty.modules.deleteProfile.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.utils.Utils

class DeleteProfileActivity : BaseActivity() {

    /**
     * Time in milliseconds when the last code request succeeded; while it is null, showTimer
     * treats the wait as already over.
     */
    var sendSmsTime : Long? = null

    private val timerHandler = Handler()
    val runnable = Runnable { showTimer() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_profile)

        TrendApi().apartments.sendMetrica(null, null, null)

        // Without a stored phone there is nobody to send the code to, so the screen closes here.
        if (TrendSession.instance.user?.phone.isNullOrBlank()) {
            finish()
            return
        }

        findViewById<FrameLayout>(R.id.btnClose).setOnClickListener { finish() }

        // Every character except digits and plus is stripped before the number is passed to the
        // mask, so spaces or dashes in the stored phone do not reach it.
        findViewById<TextView>(R.id.txtSubTitle).text = getString(R.string.delete_account_subtitle,
            Utils.maskString("## (###) ###-##-##", TrendSession.instance.user?.phone.orEmpty().replace("[^0-9+]".toRegex(), "")))

        findViewById<EditText>(R.id.txtSmsCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                findViewById<TextInputLayout>(R.id.smsInputLayout).error = null
                // Each edit clears the incorrect-code error, and the button is enabled only for
                // non-blank input; for a null sequence isNotBlank yields null, and comparing that
                // with true gives false.
                findViewById<MaterialButton>(R.id.btnConfirm).isEnabled = true == p0?.isNotBlank()
            }
        })

        getSms()

        findViewById<TextView>(R.id.txtResendAgainButton).setOnClickListener { getSms() }

        findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            // A rejected code shows an error under the field; on success the session is logged out
            // and the screen closes whether logout succeeds or fails.
            addDisposable(TrendApi().apartments.confirmDeleteAccount(findViewById<EditText>(R.id.txtSmsCode).text?.toString().orEmpty(), {
                TrendApi().apartments.logOut({
                    finish()
                }, {
                    finish()
                })
            }, {
                findViewById<TextInputLayout>(R.id.smsInputLayout).error = getString(R.string.delete_account_resend_sms_incorrect_code)
            }))
        }

    }

    private fun getSms() {
        addDisposable(TrendApi().apartments.getSMSToDeleteAccount({
            sendSmsTime = Calendar.getInstance().timeInMillis
            showTimer()
        }, {
            // networkError receives getSms itself as the retry action.
            networkError(it, {
                getSms()
            }, true)
        }))
    }

    override fun onDestroy() {
        timerHandler.removeCallbacks(runnable)
        super.onDestroy()
    }

    private fun showTimer() {

        // Reposting first keeps the refresh running every 300 ms; the branch below cancels the
        // loop once the minute is up.
        timerHandler.postDelayed(runnable, 300)

        val time = Calendar.getInstance()

        // the resend button becomes available once a minute has passed since the SMS was sent
        if ((sendSmsTime ?: 0L) + 60_000L - time.timeInMillis <= 0L) {
            timerHandler.removeCallbacksAndMessages(null)
            findViewById<TextView>(R.id.txtResendAgainButton).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtResendAgainTimeLeft).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txtResendAgainButton).visibility = View.GONE
            findViewById<TextView>(R.id.txtResendAgainTimeLeft).visibility = View.VISIBLE

            // The remaining milliseconds are put into a Calendar and formatted as mm:ss in UTC so
            // no zone offset is added, e.g. 45,000 ms left shows 00:45.
            time.timeInMillis = (sendSmsTime ?: 0L) + 60_000L - time.timeInMillis

            findViewById<TextView>(R.id.txtResendAgainTimeLeft).text = getString(R.string.delete_account_resend_sms_time_left, SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time.time))

        }

    }

}
