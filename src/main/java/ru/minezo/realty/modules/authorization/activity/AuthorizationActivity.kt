/*
 * Runs a phone sign-in flow inside one container view: onCreate puts EnterByPhoneFragment there,
 * showConfirmPhone stacks ConfirmPhoneFragment on top, and showName either stacks
 * EnterNameFragment or closes the activity. The fragments cast their host to this class and share
 * the phone number and the last SMS send time through its fields.
 */
package ru.minezo.realty.modules.authorization.activity

import android.os.Bundle
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.modules.authorization.fragment.ConfirmPhoneFragment
import ru.minezo.realty.ui.fragment.EnterByPhoneFragment
import ru.minezo.realty.ui.fragment.EnterNameFragment
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

class AuthorizationActivity : BaseActivity() {

    /**
     * Starts from the session user's phone, which can be null. onCreate replaces it when the
     * HAS_PHONE extra is present.
     */
    var enteredPhone: String? = TrendSession.getInstance().user?.phone

    var fromHidden: Boolean = false

    /**
     * Epoch milliseconds of the last SMS code request. ConfirmPhoneFragment reads null as 0, so a
     * resend is allowed right away.
     */
    var sendSmsTime: Long? = null

    companion object {
        val HASPHONE = "HAS_PHONE"
        val FROM_HIDDEN = "FROM_HIDDEN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_authorization)
        TrendApi().apartments.sendMetrica(null, null, null)

        // If there are no extras, or the key is missing, this defaults to false.
        fromHidden = intent.extras?.getBoolean(FROM_HIDDEN, false) ?: false

        // Only a non-null extra overrides the session phone.
        intent.extras?.getString(HASPHONE, null)?.let {
            enteredPhone = it
        }

        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.fragment_show, R.anim.fragment_hide)
        // Added without a back stack entry, so Back on this first screen leaves the activity.
        ft.add(ru.minezo.realty.map.R.id.viewContainer, EnterByPhoneFragment())
        ft.commitAllowingStateLoss()
    }

    fun showConfirmPhone() {
        hideKeyboard()
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.fragment_show, R.anim.fragment_hide)
        ft.add(ru.minezo.realty.map.R.id.viewContainer, ConfirmPhoneFragment())
        // The back stack entry lets Back return to phone entry.
        ft.addToBackStack("ConformPhone")
        ft.commitAllowingStateLoss()
    }

    fun showName() {
        hideKeyboard()

        val user = TrendSession.getInstance().user
        // A null user also counts as blank, so the name screen appears both when there is no user
        // and when the name is empty.
        if (user?.name.isNullOrBlank()) {
            val ft = supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.fragment_show, R.anim.fragment_hide)
            ft.add(ru.minezo.realty.map.R.id.viewContainer, EnterNameFragment())
            ft.addToBackStack("EnterName")
            ft.commitAllowingStateLoss()
        } else {
            finish()
        }
    }
}
