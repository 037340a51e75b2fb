/*
 * Loads the current TrendSession user into the tdv views and lets the user edit or clear them
 * through bottom sheets. It sends the edited values through TrendApi().apartments.editUserInfo.
 * Every edit path ends by recomputing btnSave.isEnabled with isNewData, which compares each
 * editable view's valueText against the session user, so Save is enabled only while some field
 * differs. Leaving with such differences asks for confirmation first. Log-out, account deletion
 * and screen-view analytics are wired from onCreate and onResume. The four popup methods share one
 * layout and one sheet setup; they differ in title, input type, text watchers and whether input is
 * checked before it is accepted.
 */
package ru.minezo.realty.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import kotlinx.android.synthetic.main.activity_profile.*
import kotlinx.android.synthetic.main.view_bottom_sheet_text.view.*

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.twodataview.ClearListener
import ru.minezo.realty.core.customview.TrendCustomDialog
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.deleteProfile.activity.DeleteProfileActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.utils.Utils

class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        TrendApi().apartments.sendMetrica(null, null,null)
        btnSave.isEnabled = false

        // The phone view cannot be edited here: it gets no click listener or popup, and isNewData
        // never compares it.
        tdvPhone.setEnabled(false)
        tdvName.valueText = TrendSession.getInstance().user?.name
        tdvLastname.valueText = TrendSession.getInstance().user?.lastname
        tdvSurname.valueText = TrendSession.getInstance().user?.surname
        // A leading "+7" is stripped before masking, because the mask text already begins with "+
        // 7". For example, "+79991234567" passes "9991234567" to maskString. A null user or phone
        // passes an empty string.
        tdvPhone.valueText = Utils.maskString("+ 7 (###) ###-##-##", TrendSession.getInstance().user?.phone?.replace(Regex("^\\+7"), "") ?: "")
        tdvEmail.valueText = TrendSession.getInstance().user?.email

        // The views were just filled from the same session user, so this normally yields false.
        // Save then stays disabled until an edit makes some field differ.
        btnSave.isEnabled = isNewData()

        btnSave.setOnClickListener { save() }

        tdvName.setOnClickListener { showNamePopup() }
        tdvLastname.setOnClickListener { showLastnamePopup() }
        tdvSurname.setOnClickListener { showSurnamePopup() }
        tdvEmail.setOnClickListener { showEmailPopup() }

        // Only lastname, surname and email get clear actions; tdvName has none. Clearing sets
        // valueText to null, which counts as new data whenever the session value is non-null.
        tdvLastname.setClearListener(false, object : ClearListener {
            override fun clear() {
                tdvLastname.valueText = null
                btnSave.isEnabled = isNewData()
            }
        })

        tdvSurname.setClearListener(false, object : ClearListener {
            override fun clear() {
                tdvSurname.valueText = null
                btnSave.isEnabled = isNewData()
            }
        })

        tdvEmail.setClearListener(false, object : ClearListener {
            override fun clear() {
                tdvEmail.valueText = null
                btnSave.isEnabled = isNewData()
            }
        })

        btnBack.setOnClickListener{onBackPressed()}

        btnLogOut.setOnClickListener { TrendApi().apartments.logOut(LogOutSuccessCallback(this), LogOutErrorCallback(this))}

        // The delete button is shown only while the session holds a user, so there is an account
        // to delete.
        if (TrendSession.getInstance().user != null){
            btnDeleteAccount.visibility = View.VISIBLE
        }else{
            btnDeleteAccount.visibility = View.GONE
        }

        btnDeleteAccount.setOnClickListener {

            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.delete_account_dialog_title)
            builder.setMessage(R.string.delete_account_dialog_message)

            builder.setPositiveButton(R.string.delete_account_confirm){
                    dialog,_ ->
                finish()
                startActivity(Intent(this, DeleteProfileActivity::class.java))
                dialog?.dismiss()
            }

            builder.setNegativeButton(R.string.delete_account_cancel){
                    dialog,_ ->
                dialog?.dismiss()
            }

            builder.show()
        }
    }

    /**
     * Kotlin's != here is null-safe equality, so null against null counts as unchanged, while ""
     * against null counts as changed. For example, confirming an empty email popup for a user
     * whose email is null enables Save, provided valueText keeps the empty string. Checks stop at
     * the first differing field.
     */
    fun isNewData():Boolean{
        if (tdvName.valueText != TrendSession.getInstance().user?.name) return true
        if (tdvLastname.valueText != TrendSession.getInstance().user?.lastname) return true
        if (tdvSurname.valueText != TrendSession.getInstance().user?.surname) return true
        if (tdvEmail.valueText != TrendSession.getInstance().user?.email) return true
        return false
    }

    /**
     * Sends the values as the views hold them when called. The subscription is registered through
     * addDisposable. On success the screen closes. On error, networkError receives save itself as
     * the retry action, so a retry re-reads the views rather than reusing old values.
     */
    fun save(){
        addDisposable(TrendApi().apartments.editUserInfo(tdvName.valueText, tdvSurname.valueText, tdvLastname.valueText, tdvEmail.valueText, {
            finish()
        }, {
            networkError(it, { save() }, false)
        }))
    }

    /**
     * btnBack also routes here, so both the system back and the on-screen back show the
     * confirmation when data is unsaved. Confirming calls finish() directly instead of
     * super.onBackPressed().
     */
    override fun onBackPressed() {
        if(isNewData()) {
            TrendCustomDialog(this).apply {
                setMessage(this@ProfileActivity.getString(R.string.auth_realy_exit))
                setPositiveButton("Да", object : TrendCustomDialog.BtnClickListener {
                    override fun onClick(dialog: TrendCustomDialog) {
                        dialog.dismiss()
                        finish()
                    }
                })
                setNegativeButton("Нет", CancelClickListener())
                show()
            }
        }else{
            super.onBackPressed()
        }
    }

    /**
     * Any text may be typed. Ready copies it into tdvName only while ilText shows no error;
     * otherwise the sheet stays open and tdvName is untouched.
     */
    fun showNamePopup(){
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_text, null)
        val edtFilerName = view.txtText
        val dialog = BottomSheetDialog(this).also { dialog ->
            view.txtBottomSheetTitle.text = "Имя"
            view.ilText.hint = "Имя"
            edtFilerName.setText(tdvName.valueText ?: "")
            edtFilerName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // Two watchers are attached to the same field. The second also receives the sheet
            // view, which gives it access to ilText.
            edtFilerName.addTextChangedListener(NameTextWatcher(edtFilerName))
            edtFilerName.addTextChangedListener(NameWithErrorTextWatcher(edtFilerName, view))
            // An expanded state, zero peek height and skipCollapsed make the sheet open fully and
            // close straight away when dragged down, with no half-collapsed step.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.peekHeight = 0
            dialog.behavior.skipCollapsed = true
            dialog.setContentView(view)
            dialog.show()
            view.txtText.requestFocus()
            // The activity window is switched to show the soft keyboard for the just-focused
            // field. The dismiss listener switches it back to always hidden.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            // The cursor is placed after the prefilled text, so typing appends rather than
            // inserting at the start.
            view.txtText.setSelection(view.txtText.text.length)
            // This runs on every dismissal: after Ready, a swipe, or a tap outside. A sheet closed
            // without Ready leaves the tdv value unchanged, but Save is still re-evaluated.
            dialog.setOnDismissListener {
                btnSave.isEnabled = isNewData()
                edtFilerName.clearFocus()
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                hideKeyboard()
            }
        }
        view.btnReadyFilter.setOnClickListener {
            if (view.ilText.error == null) {
                tdvName.valueText = edtFilerName.text.toString()
                dialog.dismiss()
            }
        }
    }

    /**
     * Same sheet as showNamePopup, but no error check guards Ready, so any text is accepted,
     * including an empty one.
     */
    fun showLastnamePopup(){
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_text, null)
        val edtFilerName = view.txtText
        val dialog = BottomSheetDialog(this).also { dialog ->
            view.txtBottomSheetTitle.text = "Отчество"
            view.ilText.hint = "Отчество"
            edtFilerName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            edtFilerName.setText(tdvLastname.valueText ?: "")
            edtFilerName.addTextChangedListener(LastnameTextWatcher(edtFilerName))
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.peekHeight = 0
            dialog.behavior.skipCollapsed = true
            dialog.setContentView(view)
            dialog.show()
            view.txtText.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            view.txtText.setSelection(view.txtText.text.length)
            dialog.setOnDismissListener {
                btnSave.isEnabled = isNewData()
                edtFilerName.clearFocus()
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                hideKeyboard()
            }
        }
        // An empty field stores "", not null, which differs from a null session value in
        // isNewData.
        view.btnReadyFilter.setOnClickListener {
            tdvLastname.valueText = edtFilerName.text.toString()
            dialog.dismiss()
        }
    }
    /**
     * Same sheet and rules as showLastnamePopup, writing to tdvSurname with its own watcher.
     */
    fun showSurnamePopup(){
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_text, null)
        val edtFilerName = view.txtText
        val dialog = BottomSheetDialog(this).also { dialog ->
            view.txtBottomSheetTitle.text = "Фамилия"
            view.ilText.hint = "Фамилия"
            edtFilerName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            edtFilerName.setText(tdvSurname.valueText ?: "")
            edtFilerName.addTextChangedListener(SurnameTextWatcher(edtFilerName))
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.peekHeight = 0
            dialog.behavior.skipCollapsed = true
            dialog.setContentView(view)
            dialog.show()
            view.txtText.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            view.txtText.setSelection(view.txtText.text.length)
            dialog.setOnDismissListener {
                btnSave.isEnabled = isNewData()
                edtFilerName.clearFocus()
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                hideKeyboard()
            }
        }
        view.btnReadyFilter.setOnClickListener {
            tdvSurname.valueText = edtFilerName.text.toString()
            dialog.dismiss()
        }
    }
    /**
     * Same sheet setup, with an email keyboard. EmailTextWatcher is given the whole sheet view
     * rather than the field.
     */
    fun showEmailPopup(){
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_text, null)
        val edtFilerName = view.txtText
        val dialog = BottomSheetDialog(this).also { dialog ->
            view.txtBottomSheetTitle.text = "Email"
            view.ilText.hint = "Email"
            edtFilerName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            edtFilerName.setText(tdvEmail.valueText ?: "")
            edtFilerName.addTextChangedListener(EmailTextWatcher(view))
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.peekHeight = 0
            dialog.behavior.skipCollapsed = true
            dialog.setContentView(view)
            dialog.show()
            view.txtText.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            view.txtText.setSelection(view.txtText.text.length)
            dialog.setOnDismissListener {
                btnSave.isEnabled = isNewData()
                edtFilerName.clearFocus()
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                hideKeyboard()
            }
        }
        view.btnReadyFilter.setOnClickListener {
            // An empty email is accepted; a non-empty one has to match the pattern
            if (edtFilerName.text != null && edtFilerName.text!!.isNotBlank()){
                val email = edtFilerName.text.toString()
                if (!email.matches(Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}$"))){
                    // The error keeps the sheet open; the user can correct the text and press
                    // Ready again.
                    view.ilText.error = "Email имеет неверный формат"
                    return@setOnClickListener
                }
            }
            // Any earlier format error is cleared before the value is accepted, so a reopened
            // state does not show a stale message.
            view.ilText.error = null
            tdvEmail.valueText = edtFilerName.text.toString()
            dialog.dismiss()
        }
    }

    /**
     * Logs a SCREEN_VIEW event on every resume, so returning to this screen from another activity
     * logs it again.
     */
    override fun onResume() {
        super.onResume()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW){
            param("section", "PROFILE_PAGE")
            // The helper adds its default parameters inside the same builder block as section, so
            // they are sent in the same event.
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }
}
