/*
 * Base for fragments, mirroring BaseActivity's lifecycle duties. Firebase analytics is set up in
 * onCreate, subscriptions added through addDisposable are cleared in onStop, and network errors go
 * to the host activity's networkError. The nested Keyboard object shows or hides the soft keyboard
 * for a given view.
 */
package ru.minezo.realty.core.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import garvitia.CompositeDisposable
import garvitia.Disposable

import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

import calleren.api.model.BaseError

abstract class BaseFragment : Fragment() {

    val ta: TrendApi = TrendApi()
    var compositeDisposable = CompositeDisposable()
    val mTARGET: String = "CURRENT_TARGET"
    lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun onStop() {
        compositeDisposable.clearAll()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    override fun onStart() {
        TrendSession.instance.currentFBvisitId
        super.onStart()
    }

    fun addDisposable(subscriber: Disposable) {
        compositeDisposable.addDisposable(subscriber)
    }
    /**
     * retried defaults to true, so a forwarded error gets an indefinite snackbar unless the caller
     * passes false. With no attached activity, the cast yields null and nothing happens.
     */
    fun networkError(baseError: BaseError?, method: Runnable?, retried: Boolean = true) {
        val activity = getActivity() as BaseActivity?
        activity?.networkError(baseError, method, retried)
    }

    object Keyboard {
        fun show(v: View) {
            // The keyboard is shown only if the view took focus, 100 ms later.
            val b = v.requestFocus()
            if (b) {
                v.postDelayed({
                    val imm = v.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                }, 100)
            }
        }
        /**
         * Requests focus first, then hides the keyboard using the view's window token.
         * HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly on screen.
         */
        fun hide(v: View) {
            v.requestFocus()
            val imm = v.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
