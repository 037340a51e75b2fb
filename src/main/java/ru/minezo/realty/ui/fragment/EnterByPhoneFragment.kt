/*
 * Phone-number entry screen of the authorization flow, hosted by AuthorizationActivity, whose
 * fromHidden, enteredPhone, sendSmsTime and showConfirmPhone it reads or sets. The phone field
 * gets a "+7" mask, and the send button is enabled only while its raw text holds exactly ten
 * digits. Pressing the button disables it and calls getSms. getSms requests an auth code for "+7"
 * plus the raw digits. On success it stores the time and phone in the activity and switches to the
 * confirmation screen. On failure it chooses a dialog, a field error or the activity's
 * network-error handling by error code. The button is re-enabled in both callbacks.
 */
package ru.minezo.realty.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import java.util.Calendar
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.MaskedEditText
import ru.minezo.realty.core.customview.TrendCustomDialog
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realtympp.calleren.api.TrendApi

class EnterByPhoneFragment : BaseFragment(){
    /**
     * A null parent means the layout's root is inflated without parent layout params, and nothing
     * is attached to a container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_get_auth_code, null, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FrameLayout>(R.id.btnClose).setOnClickListener { this.activity?.finish() }
        view.findViewById<FrameLayout>(R.id.btnBack).setOnClickListener { this.activity?.finish() }
        view.findViewById<TextView>(R.id.txtPolicyPrivacy).setOnClickListener { startActivity(Intent(context, PolicyPrivacyActivity::class.java)) }
        // Both this cast and the later ones require the host to be AuthorizationActivity. Any
        // other host throws ClassCastException.
        if ((this.activity as AuthorizationActivity).fromHidden) view.findViewById<TextView>(R.id.txtPhoneEnter).text = getString(R.string.auth_enter_for_see_page)
        else view.findViewById<TextView>(R.id.txtPhoneEnter).text = getString(R.string.auth_enter_by_phone)
        (this.activity as AuthorizationActivity).enteredPhone?.let { number ->
                view.findViewById<MaskedEditText>(R.id.txtPhone).setMask("+7 (###) ###-##-##")
                // A previously entered number is turned back into bare digits. For example, "+7
                // (912) 345-67-89" loses its leading "+7" and then every non-digit, leaving
                // "9123456789". That fills the mask's ten # slots.
                view.findViewById<MaskedEditText>(R.id.txtPhone).setText(number.replace("^\\+7".toRegex(), "").replace("[^0-9]".toRegex(), ""))
                view.findViewById<MaskedEditText>(R.id.txtPhone).setTextKeepState(number.replace("^\\+7".toRegex(), "").replace("[^0-9]".toRegex(), ""))
                // The button state is computed once here, because restoring text must not leave it
                // stale before the user types.
                view.findViewById<MaterialButton>(R.id.btnGetMessage).isEnabled = view.findViewById<MaskedEditText>(R.id.txtPhone).rawText.replace("[^0-9]".toRegex(), "").length == 10

        }

        view.findViewById<MaskedEditText>(R.id.txtPhone).setOnFocusChangeListener { v, hasFocus ->

            if (hasFocus) {
                // clear listener, or it'll be called again when setting mask - recursive loop.
                v.onFocusChangeListener = null
                // The raw text is saved before setMask so it can be written back into the masked
                // field afterwards. Since the listener removes itself, this runs only on the first
                // focus gain.
                var txt: String? = null
                if (view.findViewById<MaskedEditText>(R.id.txtPhone).rawText != null) txt = view.findViewById<MaskedEditText>(R.id.txtPhone).rawText

                view.findViewById<MaskedEditText>(R.id.txtPhone).setMask("+7 (###) ###-##-##")
                if (txt != null) view.findViewById<MaskedEditText>(R.id.txtPhone).setText(txt)
            }
        }

        view.findViewById<MaskedEditText>(R.id.txtPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only at exactly ten digits, so 9 or 11 disable it. Any
                // edit also clears a format error shown earlier.
                view.findViewById<MaterialButton>(R.id.btnGetMessage).isEnabled = view.findViewById<MaskedEditText>(R.id.txtPhone).rawText.replace("[^0-9]".toRegex(), "").length == 10
                view.findViewById<TextInputLayout>(R.id.phoneInputLayout).error = null
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        view.findViewById<MaterialButton>(R.id.btnGetMessage).setOnClickListener {
            // The button is disabled at once so repeated taps cannot start more requests. Each of
            // getSms's request callbacks turns it back on.
            view.findViewById<MaterialButton>(R.id.btnGetMessage).isEnabled = false
            getSms()
        }

    }

    fun getSms() {
        // A null view or a digit count other than ten only sets the field error. No request is
        // made in that case.
        val phone = this.view?.findViewById<MaskedEditText>(R.id.txtPhone)?.rawText
        if (phone==null || phone.replace("[^0-9]".toRegex(), "").length!=10) {
            this.view?.findViewById<TextInputLayout>(R.id.phoneInputLayout)?.error = "Неверный формат"
        }
        else {
            (this.activity as BaseActivity?)?.hideKeyboard()
            // The subscription goes into the base container, so it is cleared along with the
            // others when the fragment stops.
            addDisposable(TrendApi().apartments.getAuthCode("+7${this.view?.findViewById<MaskedEditText>(R.id.txtPhone)?.rawText}",
                {
                    (this.activity as AuthorizationActivity).sendSmsTime = Calendar.getInstance().timeInMillis
                    (this.activity as AuthorizationActivity).enteredPhone = "+7${this.view?.findViewById<MaskedEditText>(R.id.txtPhone)?.rawText}"
                    (this.activity as AuthorizationActivity).showConfirmPhone()
                    // By this point the activity has the send time and the "+7"-prefixed phone, so
                    // the confirmation screen can read them.
                    this.view?.findViewById<MaterialButton>(R.id.btnGetMessage)?.isEnabled = true
                }
                , { it ->
                    this.view?.findViewById<MaterialButton>(R.id.btnGetMessage)?.isEnabled = true
                    // Error code 4 shows a one-button dialog with the auth_too_often_resend text,
                    // provided a context is still attached. Code 1 marks the field as badly
                    // formatted. Every other code goes to networkError with getSms as the retry
                    // action and retried set to false.
                    if (it.errorCode==4)
                        context?.let {
                            val dialog = TrendCustomDialog(it).apply {
                                this.setMessage(getString(R.string.auth_too_often_resend))
                                setPositiveButton("OK", object : TrendCustomDialog.BtnClickListener {
                                    override fun onClick(dialog: TrendCustomDialog) {
                                        dialog.dismiss()
                                    }
                                })
                            }
                            dialog.show()
                        }

                    else if (it.errorCode==1) this.view?.findViewById<TextInputLayout>(R.id.phoneInputLayout)?.error = "Неверный формат"
                    else networkError(it, Runnable { getSms() }, false)
                }))
        }
    }
    /**
     * A screen-view event with section ENTER_BY_PHONE_PAGE plus the helper's default parameters is
     * logged on each start. It is logged only when the host is a BaseActivity whose
     * firebaseAnalytics is non-null.
     */
    override fun onStart() {
        super.onStart()
        (this.activity as BaseActivity?)?.let {
            it.firebaseAnalytics?.let { fb ->
                fb.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param("section", "ENTER_BY_PHONE_PAGE")
                    FireBaseAnalyticsHelper.addDefaultParams(this@logEvent)
                }
            }
        }
    }

}
