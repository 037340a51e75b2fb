/*
 * Builds the bottom-sheet dialogs through which a user phones the company or asks for a call back.
 * showCallToCompany shows a chooser with up to three actions (dial the manager, dial the office,
 * or request a call back), and each choice is logged to Firebase Analytics as a call_campaign
 * event. The call-back path, comagicCall, collects a ten-digit number. It then loads a page in a
 * hidden WebView and runs a script there that asks the page's widget to call that number. The
 * widget's answer comes back through a JavaScript bridge and ends in a showCustomDesignDialog
 * result message.
 */
package ru.minezo.realty.core.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import ru.minezo.realty.core.R
import ru.minezo.realty.core.customview.MaskedEditText
import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

/**
 * Passing comagicOnly = true skips the chooser and opens the phone-entry sheet directly. Otherwise
 * the chooser is built, and its buttons share one BottomSheetDialog so that every handler can
 * dismiss it.
 */
fun Activity.showCallToCompany(pointFrom: CallFromEnum, comagicOnly: Boolean = false, flatId: String?, flatPrice: Double?, blockName: String?, goToPolicyPrivacy: () -> Unit) {

        if (comagicOnly){
            this.comagicCall(pointFrom = pointFrom, flatId =  flatId, flatPrice = flatPrice, blockName = blockName, goToPolicyPrivacy = goToPolicyPrivacy)
            return
        }
        val inflater =
            this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_callback, null)
        val dialog = BottomSheetDialog(this)


      // The manager button is shown only when the session has a user with a managerphone; if
      // either is null, the button is hidden.
      TrendSession.instance.user?.let { user ->
          user.managerphone?.let { managerPhone ->
              view.findViewById<View>(R.id.btnCallManager).visibility = View.VISIBLE
              view.findViewById<View>(R.id.btnCallManager).setOnClickListener {
                  // Inside logEvent the receiver is the parameters builder, so addDefaultParams
                  // adds the shared parameters to this same event; null flat details are simply
                  // left out.
                  Firebase.analytics.logEvent("call_campaign") {
                      param("section", pointFrom.name)
                      flatId?.let { param("apartment_id", it) }
                      flatPrice?.let { param("price", it) }
                      blockName?.let { param("block_name", it) }
                      param("call_type", "call_manager")
                      FireBaseAnalyticsHelper.addDefaultParams(this)
                  }
                  // ACTION_DIAL opens the dialer with the number filled in and does not place the
                  // call, so no call permission is needed.
                  this.startActivity(Intent(Intent.ACTION_DIAL).apply {
                      data = Uri.parse("tel:$managerPhone")
                  })
                  dialog.dismiss()
              }
          } ?: run {
              view.findViewById<View>(R.id.btnCallManager).visibility = View.GONE
          }
      } ?: run {
          view.findViewById<View>(R.id.btnCallManager).visibility = View.GONE
      }

        view.findViewById<View>(R.id.btnCallCompany).setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            val api = TrendApi()
            // The city picks which preference key holds the office number, and the string resource
            // is the fallback when the key is absent. Any city other than these two uses the same
            // key and fallback as the St. Petersburg branch.
            if (api.city == TrendApi.citySpb) {
                // Stripping everything except digits and plus turns, for example, "+7 (812)
                // 000-00-00" into "+78120000000", a form the tel: URI accepts.
                intent.data = Uri.parse("tel:" + api.prefference.getString("tr_spb_phone_new_building", this.getString(R.string.no_connection_spb_new_phone))?.replace("[^0-9+]".toRegex(), ""))
            } else if (api.city == TrendApi.cityMoscow) {
                intent.data = Uri.parse("tel:" + api.prefference.getString("tr_msk_phone_new_building", this.getString(R.string.no_connection_msk_phone))?.replace("[^0-9+]".toRegex(), ""))
            } else {
                intent.data = Uri.parse("tel:" + api.prefference.getString("tr_spb_phone_new_building", this.getString(R.string.no_connection_spb_new_phone))?.replace("[^0-9+]".toRegex(), ""))
            }
            Firebase.analytics.logEvent("call_campaign") {
                param("section", pointFrom.name)
                flatId?.let { param("apartment_id", it) }
                flatPrice?.let { param("price", it) }
                blockName?.let { param("block_name", it) }
                param("call_type", "call_company")
                FireBaseAnalyticsHelper.addDefaultParams(this)
            }
            startActivity(intent)
            dialog.dismiss()
        }
        // The chooser is dismissed before the phone-entry sheet opens, so the two sheets are never
        // stacked.
        view.findViewById<View>(R.id.btnCallBack).setOnClickListener {
            dialog.dismiss()
            this.comagicCall(pointFrom = pointFrom, flatId =  flatId, flatPrice = flatPrice, blockName = blockName, goToPolicyPrivacy = goToPolicyPrivacy)
        }

        // A peek height of zero together with skipCollapsed makes the sheet open fully, and a
        // downward drag hides it instead of leaving it half-collapsed.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 0
        dialog.behavior.skipCollapsed = true
        dialog.setContentView(view)
        dialog.show()
}

/**
 * The mortgage variant reuses the call-back sheet with mortgage texts, logs SEARCH_FLAT as the
 * section and sends no flat details.
 */
fun Activity.comagicMortgage(goToPolicyPrivacy: () -> Unit) = comagicCall(mortgageForm = true, pointFrom = CallFromEnum.SEARCH_FLAT, flatId = null, flatPrice = null, blockName = null, goToPolicyPrivacy = goToPolicyPrivacy)

/**
 * Shows the phone-entry sheet, in which the submit button is enabled only while the raw input
 * holds exactly ten digits. On submit, a hidden WebView is set up and a page is loaded; when the
 * page finishes, a script asks the widget to call the number. The outcome arrives through the
 * bridge callbacks or through onReceivedError.
 */
private fun Activity.comagicCall(mortgageForm: Boolean = false, pointFrom: CallFromEnum, flatId: String?,
                                 flatPrice: Double?, blockName: String?,
                                 goToPolicyPrivacy: () -> Unit) {
    val inflater =
        this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val popupView = inflater.inflate(R.layout.view_bottom_sheet_callback_phone, null)
    val dialog = BottomSheetDialog(this)

    if (mortgageForm) {
        popupView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = this.getString(R.string.comagic_mortgage_title)
        popupView.findViewById<TextView>(R.id.txtBottomSheetSubTitle).text =
            this.getString(R.string.comagic_mortgage_subtitle)
        popupView.findViewById<MaterialButton>(R.id.btnGetCall).text =
            this.getString(R.string.comagic_mortgage_button_text)
    }

    // The mask supplies the country code, so only the ten subscriber digits are typed or
    // prefilled.
    val txtPhone = popupView.findViewById<MaskedEditText>(R.id.txtPhone).also { m ->
        m.setMask("+7 (###) ###-##-##")
        // A stored user phone is prefilled without its +7 prefix: "+7 (912) 345-67-89" becomes
        // "9123456789". Those ten digits enable the button at once.
        TrendSession.instance.user?.let { user ->
            user.phone?.let { phone ->
                phone
                    .replace("^\\+7".toRegex(), "")
                    .replace("[^0-9]".toRegex(), "").also { p ->
                        m.setText(p)
                        m.setTextKeepState(p)
                        popupView.findViewById<MaterialButton>(R.id.btnGetCall).isEnabled = m.getRawText().replace("[^0-9]".toRegex(), "").length == 10
                    }
            }
        }
    }

    // Button state is re-evaluated on every edit, so deleting a single digit disables submit
    // again.
    txtPhone.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            popupView.findViewById<MaterialButton>(R.id.btnGetCall).isEnabled = txtPhone.getRawText().replace("[^0-9]".toRegex(), "").length == 10
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

    })

    popupView.findViewById<View>(R.id.btnPolicyPrivacy).setOnClickListener {
       goToPolicyPrivacy()
    }



    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    dialog.behavior.peekHeight = 0
    dialog.behavior.skipCollapsed = true
    dialog.setContentView(popupView)
    dialog.show()
    // The listener is attached after show, but it still fires on any later dismissal and hides the
    // keyboard the sheet opened.
    dialog.setOnDismissListener {
        this@comagicCall.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    txtPhone.requestFocus()
    // Focusing the field and asking for a visible soft input opens the keyboard as soon as the
    // sheet appears.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    // The caret is placed after any prefilled digits; empty or null text gives position 0.
    txtPhone.setSelection(txtPhone.text?.length ?: 0)

    // The progress bar is shown and the button disabled at once, so a second tap cannot start a
    // parallel request while the page loads.
    popupView.findViewById<View>(R.id.btnGetCall)
        .setOnClickListener {
            popupView.findViewById<View>(R.id.progressBar).visibility =
                View.VISIBLE
            popupView.findViewById<MaterialButton>(R.id.btnGetCall).isEnabled = false
            try {
                // The flag is local to this click, so each attempt starts able to report an error.
                // It is cleared on success or after the first error dialog, which keeps a late
                // load error from showing a second message.
                var browserCanShowError = true
                val browser =
                    popupView.findViewById<WebView>(R.id.comagicBrowser).apply {
                        this.settings.javaScriptEnabled =
                            true
                        this.settings.allowContentAccess =
                            true
                        this.isScrollContainer = false

                        // The two lambdas go to WebAppInterface under the name "Android", which is
                        // the object the injected script calls back through.
                        addJavascriptInterface(
                            WebAppInterface(
                                {
                                    // The success path clears the error flag first, so a later
                                    // load error cannot undo the success message. It shows the
                                    // success dialog, closes the sheet, and logs call_comagic only
                                    // now that the request has succeeded.
                                    browserCanShowError = false
                                    this@comagicCall.showCustomDesignDialog(
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_success_title
                                        ),
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_success_description
                                        ),
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_success_button_text
                                        )
                                    )
                                    dialog.dismiss()

                                    Firebase.analytics.logEvent("call_campaign") {
                                        FireBaseAnalyticsHelper.addDefaultParams(this)
                                        param("section", pointFrom.name)
                                        flatId?.let { param("apartment_id", it) }
                                        flatPrice?.let { param("price", it) }
                                        blockName?.let { param("block_name", it) }
                                        param("call_type", "call_comagic")
                                    }
                                }, {
                                    // When the widget reports a failure, the sheet stays open with
                                    // its button re-enabled, so the user can correct the number
                                    // and try again.
                                    popupView.findViewById<View>(R.id.progressBar).visibility =
                                        View.GONE
                                    popupView.findViewById<MaterialButton>(R.id.btnGetCall).isEnabled = true
                                    this@comagicCall.showCustomDesignDialog(
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_error_title
                                        ),
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_error_description
                                        ),
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_error_button_text
                                        )
                                    )
                                }), "Android"
                        )
                        this.webViewClient =
                            object : WebViewClient() {
                                // The request is sent only after the page has loaded, because the
                                // widget object must exist before the script can call it. The raw
                                // text is prefixed with +7, so "9123456789" is sent as
                                // "+79123456789". The callback's response.success chooses between
                                // the two bridge methods.
                                override fun onPageFinished(
                                    view: WebView,
                                    url: String
                                ) {
                                    super.onPageFinished(view, url)
                                    // Requests a callback to the entered number through the page's Comagic widget
                                    this@apply.evaluateJavascript(
                                        "ComagicWidget.sitePhoneCall({phone: \"+7" + txtPhone.getRawText() + "\"}, function(response){response.success ?  Android.comagicCallComplete('success') : Android.comagicCallError()})"
                                    ) { }
                                }

                                override fun onReceivedHttpError(
                                    view: WebView,
                                    request: WebResourceRequest,
                                    errorResponse: WebResourceResponse
                                ) {
                                    super.onReceivedHttpError(view, request, errorResponse)
                                }

                                override fun onReceivedError(
                                    view: WebView,
                                    request: WebResourceRequest,
                                    error: WebResourceError
                                ) {
                                    super.onReceivedError(view, request, error)

                                    // Failed sub-resources such as images or scripts are ignored;
                                    // only a failure of the page itself counts as an error.
                                    if (!request.isForMainFrame) return

                                    if (!browserCanShowError)
                                        return else browserCanShowError = false

                                    popupView.findViewById<View>(R.id.progressBar).visibility =
                                        View.GONE

                                    // A page-load failure shows the error dialog and closes the
                                    // whole sheet, unlike the widget-failure path, which keeps the
                                    // sheet open.
                                    this@comagicCall.showCustomDesignDialog(
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_error_title
                                        ),
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_error_description
                                        ),
                                        this@comagicCall.getString(
                                            R.string.comagic_get_call_error_button_text
                                        )
                                    )
                                    dialog.dismiss()
                                }
                            }
                    }

                // Loading this page is what starts the request, since the script runs from
                // onPageFinished.
                browser.loadUrl("https://company.example/politika-konfidencialnosti?no_layout=true")
            } catch (e: Exception) {
                // Exceptions thrown while setting up the WebView are only printed, and no message
                // is shown to the user.
                e.printStackTrace()
            }
        }
}



/**
 * Shows a message dialog with an optional title, a description and one button that closes it.
 */
fun Context.showCustomDesignDialog(title: String?, description: String?, buttonText: String) {
    val dialog = Dialog(this, R.style.customDesignDialog)
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_info, null)
    dialog.setContentView(view)
    // The lookups use safe calls because Dialog.findViewById returns null when the id is not in
    // the inflated layout.
    dialog.findViewById<TextView>(R.id.txtTitle)?.apply {
        // A null title hides the title view entirely rather than leaving an empty row, while a
        // null description becomes empty text.
        this.visibility = (if (title != null) View.VISIBLE else View.GONE)
        this.text = title
    }
    dialog.findViewById<TextView>(R.id.txtText)?.apply {
        this.text = description ?: ""
    }
    dialog.findViewById<TextView>(R.id.btnDialogOk)?.apply {
        this.text = buttonText
    }
    // The transparent window background lets the layout's own shape show instead of the default
    // dialog frame.
    dialog.window?.setBackgroundDrawable(
        ColorDrawable(
            Color.TRANSPARENT
        )
    )
    dialog.findViewById<TextView>(R.id.btnDialogOk)?.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
