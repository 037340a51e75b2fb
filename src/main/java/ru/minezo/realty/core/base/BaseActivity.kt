/*
 * Shared base for the app's activities. onCreate reads the target and favorite id from the launch
 * intent and builds one reusable, non-cancelable progress dialog, which showLoading and
 * hideLoading then show and dismiss. onStop clears the subscriptions registered through
 * addDisposable, dismisses the progress dialog and drops any pending no-connection post.
 * networkError handles failed requests: it checks connectivity first, then the error's token and
 * code, and chooses between a delayed offline dialog, a limit dialog and a retry snackbar.
 * Subclasses can override the open loading, keyboard and message-count hooks.
 */
package ru.minezo.realty.core.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import garvitia.CompositeDisposable
import garvitia.Disposable

import ru.minezo.realty.core.R
import ru.minezo.realty.core.customview.TrendCustomDialog
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper

import calleren.api.model.BaseError
import calleren.utils.Utils

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created in onCreate, so it is null before that. The loading methods and onStop reach it only
     * through ?.let, so they do nothing while it is null.
     */
    var progressStatus: Dialog?= null
    /**
     * Collects every subscription passed to addDisposable; onStop calls clearAll on it.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * Intent extra key. When the launch intent carries a value under it, onCreate writes that
     * value into the shared FilterHelper.instance.currentTarget.
     */
    val mTARGET: String = "CURRENT_TARGET"
    /**
     * Intent extra key read into favoriteOpenId in onCreate; the field stays null when the extra
     * is absent.
     */
    val FAVORITE_OPEN_ID = "FAVORITE_OPEN_ID"
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var favoriteOpenId: String? = null
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity. networkError and onStop remove all of its callbacks, so at most one offline-dialog
     * post is pending at a time.
     */
    val noConnectionHandler = Handler()
    val ta: TrendApi = TrendApi()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        // The ?.let chains leave the current values untouched when the extras bundle or the key is
        // missing.
        intent.extras?.getString(mTARGET, null)?.let {
            FilterHelper.instance.currentTarget = it
        }
        intent.extras?.getString(FAVORITE_OPEN_ID, null)?.let {
            favoriteOpenId = it
        }
        // One dialog per activity, reused by every showLoading call. It cannot be cancelled by the
        // user, and its transparent window background and zero dim leave only the inflated layout
        // visible.
        progressStatus = Dialog(this)
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null)
        progressStatus?.setContentView(v)
        progressStatus?.setCancelable(false)
        progressStatus?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressStatus?.window?.setDimAmount(0F)
    }

    override fun onResume() {
        TrendSession.instance.currentFBvisitId
        super.onResume()
    }

    override fun onStop() {
        compositeDisposable.clearAll()
        // Dismiss errors are swallowed, so the handler is still cleared and super.onStop still
        // runs.
        progressStatus?.let {
            try {
                if (it.isShowing)
                    it.dismiss()
            } catch (e: Exception) {

            }
        }
        noConnectionHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Empties and hides the optional text line, so a message from an earlier showLoading(text)
     * does not linger. If the dialog is already up, only the text changes.
     */
    open fun showLoading() {
        progressStatus?.let {
            it.findViewById<TextView>(R.id.txtLoadingText)?.text = ""
            it.findViewById<TextView>(R.id.txtLoadingText)?.visibility = View.GONE

            if (!it.isShowing)
                it.show()
        }
    }

    /**
     * Same dialog as showLoading(); here the text is set and made visible, so calling it while the
     * dialog is showing just replaces the message.
     */
    open fun showLoading(text: String) {
        progressStatus?.let {
            it.findViewById<TextView>(R.id.txtLoadingText)?.text = text
            it.findViewById<TextView>(R.id.txtLoadingText)?.visibility = View.VISIBLE

            if (!it.isShowing)
                it.show()
        }
    }

    open fun hideLoading() {
        progressStatus?.let {
            try { if (it.isShowing) it.dismiss() } catch (e: Exception) {}
        }
    }



    /**
     * Anchored on the first child of android.R.id.content, so a content view must already be set.
     * The snackbar shows for LENGTH_LONG with no action.
     */
    fun showError(errorText: String) {
        val parentLayout = findViewById<ViewGroup>(android.R.id.content)
        val snack = Snackbar.make(
            parentLayout.getChildAt(0),
            errorText,
            Snackbar.LENGTH_LONG
        )
        snack.setActionTextColor(ContextCompat.getColor(this, R.color.colorSnackAccent))
        snack.show()
    }

    fun showError(errorText: Int) {
        showError(getString(errorText))
    }

    open fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a fresh unattached View supplies the window token.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    fun hideKeyboard(caller: View) {
        // Waits 100 ms on the caller's message queue before reading its window token and hiding
        // the keyboard.
        caller.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(caller.windowToken, 0)
        }, 100)
    }

    /**
     * Empty hook for subclasses to override.
     */
    open fun refreshMessagesCount() {

    }

    fun addDisposable(subscriber: Disposable) {
        compositeDisposable.addDisposable(subscriber)
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // False when there is no active network, or when one exists but is not connected;
        // networkError uses this to choose the offline path.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }


    /**
     * Checks run in order: connectivity, then token, then error code. retried sets the snackbar
     * duration: LENGTH_INDEFINITE when true, LENGTH_LONG otherwise. With the network up, a null
     * method and an error code other than 100, nothing is shown.
     */
    fun networkError(baseError: BaseError?, method: Runnable?, retried: Boolean = false) {
        if (!isNetworkAvailable()) {
            // Clearing earlier posts first means repeated failures within the 100 ms delay produce
            // one dialog, not a stack of them.
            noConnectionHandler.removeCallbacksAndMessages(null)
            // Offline: show a dialog with the contact phones and a retry button
            noConnectionHandler.postDelayed({
                val api = TrendApi()
                val dialog = Dialog(this@BaseActivity, R.style.noConnectionDialog)
                val v = LayoutInflater.from(this@BaseActivity).inflate(
                    R.layout.dialog_no_connections,
                    null
                )
                dialog.setContentView(v)
                // The number comes from the saved preference, or the resource string if none is
                // saved. A leading +7 is removed and all non-digits are dropped before
                // Utils.maskString formats it, e.g. "+7 900 111-22-33" becomes " 900 111-22-33"
                // and then "9001112233".
                dialog.findViewById<TextView>(R.id.txtSpbNewPhone).setText(
                    Utils.maskString(
                        "+7 (###) ###-##-##",
                        (api.prefference.getString(
                            "tr_spb_phone_new_building",
                            null
                        ) ?: getString(R.string.no_connection_spb_new_phone))
                            .replace(Regex("^\\+7"), "")
                            .replace(Regex("[^0-9]"), "")
                    )
                )

                // The dial number is rebuilt from the displayed text, keeping only + and digits.
                // ACTION_DIAL opens the dialer with the number filled in.
                dialog.findViewById<TextView>(R.id.txtSpbNewPhone).setOnClickListener {
                    val intent1 = Intent(Intent.ACTION_DIAL)
                    intent1.data = Uri.parse(
                        "tel:" + dialog.findViewById<TextView>(R.id.txtSpbNewPhone).text.toString().replace(
                            Regex("[^+0-9]"), ""
                        )
                    )
                    startActivity(intent1)
                }
                // Same lookup and cleanup as the first number, with its own preference key and
                // fallback string.
                dialog.findViewById<TextView>(R.id.txtSpbSecondaryPhone).setText(
                    Utils.maskString(
                        "+7 (###) ###-##-##",
                        (api.prefference.getString(
                            "tr_spb_phone_secondary_housing",
                            null
                        ) ?: getString(R.string.no_connection_spb_secondary_phone))
                            .replace(Regex("^\\+7"), "")
                            .replace(Regex("[^0-9]"), "")
                    )
                )
                dialog.findViewById<TextView>(R.id.txtSpbSecondaryPhone)
                    .setOnClickListener {
                        val intent1 = Intent(Intent.ACTION_DIAL)
                        intent1.data = Uri.parse(
                            "tel:" + dialog.findViewById<TextView>(R.id.txtSpbSecondaryPhone).text.toString()
                                .replace(Regex("[^+0-9]"), "")
                        )
                        startActivity(intent1)
                    }
                // Same handling again, for the third number's key and fallback.
                dialog.findViewById<TextView>(R.id.txtMskPhone).setText(
                    Utils.maskString(
                        "+7 (###) ###-##-##",
                        (api.prefference.getString(
                            "tr_msk_phone_new_building",
                            null
                        ) ?: getString(R.string.no_connection_msk_phone))
                            .replace(Regex("^\\+7"), "")
                            .replace(Regex("[^0-9]"), "")
                    )
                )

                dialog.findViewById<TextView>(R.id.txtMskPhone).setOnClickListener {
                    val intent1 = Intent(Intent.ACTION_DIAL)
                    intent1.data = Uri.parse(
                        "tel:" + dialog.findViewById<TextView>(R.id.txtMskPhone).text.toString()
                            .replace(Regex("[^+0-9]"), "")
                    )
                    startActivity(intent1)
                }
                // Retry runs the callback before dismissing; with a null method it only closes the
                // dialog.
                dialog.findViewById<View>(R.id.btnRetry).setOnClickListener {
                    method?.run()
                    dialog.setCancelable(true)
                    dialog.dismiss()
                }
                // Not cancelable, so only Retry closes it; tapping a phone number leaves it open.
                // Any exception from show is swallowed.
                dialog.setCancelable(false)
                try { dialog.show() } catch (e: Exception) {}
            }, 100)
            return
        }
        val code100 = (baseError?.errorCode == 100)
        // A token error clears the stored server token through a new TrendApi instance, whichever
        // message follows.
        if (baseError?.incorrectToken == true)
            TrendApi().setUserServerToken(null)
        // Code 100 with no callback shows the favorites-limit dialog. Code 100 with a callback
        // falls through to the retry snackbar.
        if (code100 && method == null) {
            val d = TrendCustomDialog(this)
            d.setMessage(getString(R.string.favorite_max_count))
            d.setPositiveButton("OK", object : TrendCustomDialog.BtnClickListener {
                override fun onClick(dialog: TrendCustomDialog) {
                    dialog.dismiss()
                }
            })
            d.show()
        } else if (method != null) {
            val parentLayout = findViewById<ViewGroup>(android.R.id.content)
            Snackbar.make(
                parentLayout.getChildAt(0),
                getString(R.string.no_internet_connection),
                if (retried) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
            ).setAction(
                R.string.retry_connection,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Runs the callback on each tap of the action; the snackbar does not track
                        // whether the retry succeeded.
                        method.run()
                    }
                }
            ).setActionTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorSnackAccent
                )
            ).show()
        }
    }

}
