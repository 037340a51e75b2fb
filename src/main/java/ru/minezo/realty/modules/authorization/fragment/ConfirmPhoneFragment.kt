/*
 * Shows the screen for confirming an SMS code and requires an AuthorizationActivity host, whose
 * enteredPhone and sendSmsTime it reads and writes. A Handler loop started in onStart refreshes a
 * resend countdown every 300 ms and is stopped in onStop. Tapping resend is allowed once 60 s have
 * passed since sendSmsTime; the tap restarts the countdown and calls getSms. Typing four
 * characters calls confirmCode, whose success logs an analytics event and hands control to the
 * activity's showName.
 */
package ru.minezo.realty.modules.authorization.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.ktx.logEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.TrendCustomDialog
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realty.ui.fragment.BaseFragment
import ru.minezo.realtympp.calleren.api.TrendApi
import calleren.utils.Utils

class ConfirmPhoneFragment : BaseFragment() {

    /**
     * Each run of the runnable re-posts itself through showTimer, so a single post starts a loop
     * that continues until the callbacks are removed.
     */
    val timerHandler = Handler()
    val runnable = Runnable {
        showTimer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_enter_auth_code, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<FrameLayout>(R.id.btnClose).setOnClickListener {
            // Close finishes the whole activity, not just this step.
            activity?.finish()
        }

        view.findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            // Back pops to phone entry because showConfirmPhone added this fragment to the back
            // stack.
            activity?.onBackPressed()
        }

        view.findViewById<TextView>(R.id.txtPolicyPrivacy).setOnClickListener {
            startActivity(Intent(context, PolicyPrivacyActivity::class.java))
        }

        view.findViewById<TextView>(R.id.txtResendMessage).setOnClickListener {
            val now = Calendar.getInstance()
            // A resend is accepted only when sendSmsTime + 60000 is earlier than now. For example,
            // sent at 1,000,000 and tapped at 1,050,000 gives 1,060,000 < 1,050,000, which is
            // false, so the tap is ignored. Setting sendSmsTime before the request starts the
            // countdown at once; getSms then overwrites it when the request succeeds.
            if ( ((activity as AuthorizationActivity).sendSmsTime?:0L) + 60000 < now.timeInMillis) {
                (activity as AuthorizationActivity).sendSmsTime = now.timeInMillis
                timerHandler.post(runnable)

               getSms()
            }
        }

        view.findViewById<EditText>(R.id.txtSmsCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // скрыть ошибку при заполнении кода из смс
                view.findViewById<TextInputLayout>(R.id.smsInputLayout).error = null

                // когда код набран, сделать запрос
                if (view.findViewById<EditText>(R.id.txtSmsCode).text.toString().length == 4) {
                    // The request fires each time the text reaches exactly four characters,
                    // including after edits that bring it back to four.
                    confirmCode()
                }
            }

        })

        // The leading +7 is removed because the mask already begins with +7. A null phone formats
        // an empty value.
        view.findViewById<TextView>(R.id.txtIsPhoneCorrect)
                .text = "Подтвердите номер телефона\n${Utils.maskString(mask = "+7 (###) ###-##-##", value = (activity as AuthorizationActivity?)?.enteredPhone?.replace("^\\+7".toRegex(), "") ?: "")}, введите код из смс"
    }

    fun confirmCode() {
        // Sends the phone and the typed code, using empty strings if either is missing.
        addDisposable(TrendApi().apartments.Authorization(
                phone = (activity as AuthorizationActivity).enteredPhone ?: "",
                token = view?.findViewById<EditText>(R.id.txtSmsCode)?.text?.toString() ?: "",
                onOk = {
                    (activity as BaseActivity?)?.firebaseAnalytics?.logEvent("authorization") {
                        param("section", "CONFIRM_PHONE_PAGE")
                        FireBaseAnalyticsHelper.addDefaultParams(this)
                    }
                    (activity as AuthorizationActivity).showName()
                },
                onError = {
                    if (it.errorCode == 1 || it.errorCode == 100) {
                        // Error codes 1 and 100 are shown on the input as a wrong code. The text
                        // watcher clears the message on the next edit.
                        view?.findViewById<TextInputLayout>(R.id.smsInputLayout)?.error = getString(R.string.auth_incorrect_code)
                    } else {
                        // Any other error goes to networkError with a retry that calls confirmCode
                        // again.
                        networkError(it, { confirmCode() }, false)
                    }
                }
        ))
    }

    override fun onStart() {
        super.onStart()
        (activity as BaseActivity?)?.firebaseAnalytics?.logEvent("screen_view") {
            param("section", "CONFIRM_PHONE_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }

        // Restarting the loop on each start resumes the countdown when the screen becomes visible
        // again.
        timerHandler.post(runnable)
    }

    fun showTimer() {
        // The re-post comes first. When the 60 s window has passed, removeCallbacksAndMessages
        // drops this pending post, which ends the loop.
        timerHandler.postDelayed(runnable, 300)
        val timerCalendar = Calendar.getInstance()
        if (((activity as AuthorizationActivity).sendSmsTime ?: 0L) + 60000 < timerCalendar.timeInMillis) {
            timerHandler.removeCallbacksAndMessages(null)
            view?.findViewById<TextView>(R.id.txtResendMessage)?.text = getString(R.string.auth_resend_sms)

            context?.let { context ->
                view?.findViewById<TextView>(R.id.txtResendMessage)?.setTextColor(ContextCompat.getColor(context, R.color.main_links))
            }
        } else {
            // The remaining milliseconds are stored as a date so they can be formatted. For
            // example, sent at 1,000,000 and now at 1,015,500 gives 44,500 ms, which displays as
            // 00:44.
            timerCalendar.timeInMillis = ((activity as AuthorizationActivity).sendSmsTime?:0L) + 60000 - timerCalendar.timeInMillis
            // UTC keeps the device time zone offset from shifting the duration's minutes.
            val dateFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }


            view?.findViewById<TextView>(R.id.txtResendMessage)?.text = "Отправить код повторно через ${dateFormat.format(timerCalendar.time)}"

            context?.let { context ->
                view?.findViewById<TextView>(R.id.txtResendMessage)?.setTextColor(ContextCompat.getColor(context, R.color.main_gray_с5))
            }
        }
    }

    override fun onStop() {
        // Stops the loop so it does not keep updating views while the fragment is stopped.
        timerHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Requests a new code. On success, the countdown is measured from the moment the response
     * arrives.
     */
    fun getSms() {
        addDisposable(TrendApi().apartments.getAuthCode(
                phone = (activity as AuthorizationActivity).enteredPhone ?: "",
                onOk = {
                    (activity as AuthorizationActivity).sendSmsTime = Calendar.getInstance().timeInMillis
                },
                onError = {
                    if (it.errorCode == 4) { // вылетела осибка от сервера, что код был отправе недавно
                        // The dialog is shown only while the fragment still has a context. Its
                        // single OK button just dismisses it.
                        context?.let {
                            TrendCustomDialog(it).apply {
                                setMessage(getString(R.string.auth_too_often_resend))
                                setPositiveButton("OK", object : TrendCustomDialog.BtnClickListener {
                                    override fun onClick(dialog: TrendCustomDialog) {
                                        dialog.dismiss()
                                    }

                                })
                                show()
                            }
                        }
                    } else {
                        // Any other error goes to networkError with a retry that calls getSms
                        // again.
                        networkError(it, { getSms() }, false)
                    }

                }
        ))
    }
}
