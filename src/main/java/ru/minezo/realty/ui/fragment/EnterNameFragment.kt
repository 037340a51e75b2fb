/*
 * Shows a screen where the user enters a name, filters what they type, and sends the name to the
 * server. onViewCreated wires the close and policy links and a text watcher that strips disallowed
 * characters and enables the enter button only for non-blank input. The enter button calls
 * saveName, which sends the typed name with the surname, lastname and email already held in
 * TrendSession. On success it logs a registration event and finishes the activity; on failure it
 * hands the error to networkError with a retry that calls saveName again. onStart logs a screen
 * view each time the fragment starts.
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
import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.customview.ClearableEditText
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

class EnterNameFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_enter_name, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<FrameLayout>(R.id.btnClose).setOnClickListener {
            activity?.finish()
        }

        view.findViewById<FrameLayout>(R.id.btnBack).visibility = View.GONE
        view.findViewById<TextView>(R.id.txtPolicyPrivacy).setOnClickListener {
            startActivity(Intent(context, PolicyPrivacyActivity::class.java))
        }

        view.findViewById<ClearableEditText>(R.id.txtName).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only Latin and Cyrillic letters, hyphens and spaces are allowed in a name
                if (view.findViewById<ClearableEditText>(R.id.txtName).text?.contains("[^A-Za-z\u0410-\u044f\u0451\u0401\\- ]".toRegex()) == true) {
                    // Calling setText here fires onTextChanged again, but the cleaned text has no
                    // disallowed characters, so the second pass skips this branch and does not
                    // loop. For example, "Anna1" becomes "Anna".
                    view.findViewById<ClearableEditText>(R.id.txtName).setText(
                        view.findViewById<ClearableEditText>(R.id.txtName).text
                            ?.replace("[^A-Za-z\u0410-\u044f\u0451\u0401\\- ]".toRegex(), "")
                    )
                    // setText resets the cursor, so it is moved to the end of the cleaned text,
                    // which is index 4 for "Anna".
                    view.findViewById<ClearableEditText>(R.id.txtName).setSelection(
                        view.findViewById<ClearableEditText>(R.id.txtName).text?.length ?: 0
                    )
                }
                // Input made only of spaces counts as blank, so the button stays disabled until at
                // least one letter or hyphen is present.
                view.findViewById<MaterialButton>(R.id.btnEnter).isEnabled =
                    !view.findViewById<ClearableEditText>(R.id.txtName).text.isNullOrBlank()
            }

        })

        view.findViewById<MaterialButton>(R.id.btnEnter).setOnClickListener {
            saveName()
        }
    }

    fun saveName() {
        // If the view is gone, for example on a retry after it is destroyed, the name falls back
        // to the one stored in the session. The other fields are sent unchanged from the session.
        addDisposable(TrendApi().apartments.editUserInfo(
            view?.findViewById<ClearableEditText>(R.id.txtName)?.text?.toString()
                ?: TrendSession.instance.user?.name,
            TrendSession.instance.user?.surname,
            TrendSession.instance.user?.lastname,
            TrendSession.instance.user?.email,
            {
                (activity as BaseActivity?)?.firebaseAnalytics?.logEvent(
                    "registration",
                    ParametersBuilder().apply { FireBaseAnalyticsHelper.addDefaultParams(this) }.bundle)
                activity?.finish()
            },
            {
                // The retry calls saveName again, so it reads the text field afresh rather than
                // reusing the earlier value.
                networkError(it, { saveName() }, false)
            }
        ))
    }

    override fun onStart() {
        super.onStart()
        (activity as BaseActivity?)?.firebaseAnalytics?.logEvent("screen_view", ParametersBuilder().apply {
            // The section value tags this event as the name-entry screen, alongside the shared
            // default parameters.
            param("section", "ENTER_NAME_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }.bundle)
    }
}
