/*
 * Base class for the app's fragments. Subclasses register subscriptions through addDisposable into
 * one shared CompositeDisposable, which onStop clears. Network failures are handed to the hosting
 * BaseActivity, and the nested Keyboard object shows or hides the soft keyboard for a given view.
 */
package ru.minezo.realty.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import garvitia.CompositeDisposable
import garvitia.Disposable
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.api.model.BaseError

abstract class BaseFragment: Fragment() {
    val mTARGET = "CURRENT_TARGET"

    /**
     * Shared by every subscription added through addDisposable. It lives across start/stop cycles
     * and is only emptied in onStop, not replaced.
     */
    var compositeDisposable = CompositeDisposable()
    val ta = TrendApi()

    object Keyboard {
        fun show(v: View) {
            // The keyboard is requested only when the view actually took focus. It is shown
            // 100 ms later on the view's message queue.
            if (v.requestFocus()) {
                v.postDelayed({
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                }, 100)

            }
        }
        // Focus is requested first, then the keyboard is hidden for the window that the view's
        // token belongs to.
        fun hide(v: View) {
            v.requestFocus()
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onStart() {
        TrendSession.getInstance().currentFBvisitId
        super.onStart()
    }

    override fun onStop() {
        // Clearing runs before super.onStop, so each stop drops all subscriptions registered since
        // the last one.
        compositeDisposable.clearAll()
        super.onStop()
    }

    fun addDisposable(subscriber: Disposable) {
        this.compositeDisposable.addDisposable(subscriber)
    }

    /**
     * If the fragment is detached, the call is dropped. If the host is not a BaseActivity, the
     * cast throws. The retried default of true is passed on unchanged.
     */
    fun networkError(baseError: BaseError?, method:  Runnable?, retried: Boolean = true) {
        (this.activity as BaseActivity?)?.let { it.networkError(baseError, method, retried) }
    }
}
