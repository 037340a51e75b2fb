package ru.minezo.realty

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity

/** Steps through the app-shell screens that several tests share. */

/** First run: onboarding skipped, St Petersburg chosen; the main screen ends under the sign-in prompt. */
fun AppDriver.startToSignIn(): AuthorizationActivity {
    launch()
    current!!.findViewById<View>(R.id.btnSkip).performClick()
    settle()
    current!!.findViewById<View>(R.id.btnSpb).performClick()
    settle()
    return current as AuthorizationActivity
}

/** Types [digits] into the phone field of the sign-in screen and asks for the SMS code. */
fun AppDriver.requestCode(digits: String) {
    current!!.findViewById<EditText>(R.id.txtPhone).setText(digits)
    current!!.findViewById<View>(R.id.btnGetMessage).performClick()
    settle()
}

/** Types [code] into the SMS-code field (the fragment sends it once four digits are in). */
fun AppDriver.enterCode(code: String) {
    current!!.findViewById<EditText>(R.id.txtSmsCode).setText(code)
    settle()
}

/** From the first-run prompt to a signed-in user named [name] with phone +7[digits]. */
fun AppDriver.signIn(digits: String = "9123456789", name: String = "Иван") {
    startToSignIn()
    requestCode(digits)
    enterCode(backend.state.lastSmsCode("+7$digits")!!)
    current!!.findViewById<EditText>(R.id.txtName).setText(name)
    current!!.findViewById<View>(R.id.btnEnter).performClick()
    settle()
}

/** The message text of the dialog shown last, if it is showing. */
fun shownDialogText(): String? {
    val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
    if (!dialog.isShowing) return null
    return dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtText)?.text?.toString()
}

/** Taps a tab of the bottom menu of the main screen ([id] = R.id.btnBottomMenu…). */
fun AppDriver.openTab(id: Int) {
    val main = activities.last { it is ru.minezo.realty.ui.activity.MainActivity }
    main.findViewById<View>(id).performClick()
    settle()
}

/** First run as a guest: the sign-in prompt is closed, the main screen stays. */
fun AppDriver.startAsGuest() {
    startToSignIn()
    current!!.findViewById<View>(R.id.btnClose).performClick()
    settle()
}

/** Signs in, opens the more tab and its settings entry: the profile screen. */
fun AppDriver.openProfile(name: String = "Иван") {
    signIn(name = name)
    openTab(R.id.btnBottomMenuMore)
    activities.last { it is ru.minezo.realty.ui.activity.MainActivity }.findViewById<View>(R.id.btnSettings).performClick()
    settle()
}

/** Opens [args] through the app's router, as the screens do (e.g. the block card's gallery or documents). */
fun AppDriver.route(args: ru.minezo.realty.core.di.RouteArgs) {
    val from = current!!
    (from.application as ru.minezo.realty.application.BaseApplication).router.router.routeTo(from, args)
    settle()
}

/** Lets [ms] of the app's clock pass (its timers and delayed posts run), then lets it settle. */
fun AppDriver.pass(ms: Long) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    settle()
}
