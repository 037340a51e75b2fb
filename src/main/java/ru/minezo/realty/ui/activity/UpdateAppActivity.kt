/*
 * Shows a screen asking the user to update the app, and its button tries a Google Play immediate
 * in-app update before falling back to the store listing. A click creates the AppUpdateManager,
 * registers the shared install listener and then requests update info. If an immediate update is
 * allowed it starts that flow; any other result, or a failed request, calls manualUpdate. The
 * listener completes the install once the download is done and also falls back to the store on
 * failure; onDestroy unregisters it.
 */
package ru.minezo.realty.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.TrendApi

class UpdateAppActivity : BaseActivity() {

    var appUpdateManager: AppUpdateManager? = null
    val UPDATE_REQUEST_CODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_need_update)

        TrendApi().getApartments()
            .sendMetrica(null, null, null)

        findViewById<MaterialButton>(R.id.updateButton).setOnClickListener {
            // Each click replaces the stored manager, and onDestroy unregisters the listener only
            // from the manager stored last.
            appUpdateManager = AppUpdateManagerFactory.create(this)
            var appUpdateInfo = appUpdateManager?.appUpdateInfo

            // The listener is registered before the update flow can start, so every install status
            // change from that flow reaches it.
            appUpdateManager?.registerListener(listener)

            appUpdateInfo?.addOnSuccessListener {
                // Both conditions must hold: an available update that allows only a flexible
                // update still goes to manualUpdate.
                if(it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager?.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, this, UPDATE_REQUEST_CODE)
                } else {
                    manualUpdate()
                }
            }?.addOnFailureListener {
                manualUpdate()
            }
        }
    }

    fun manualUpdate() {
        val packageName: String = packageName
        // The market: scheme opens the Play Store app; when no activity handles it,
        // ActivityNotFoundException switches to the https page for a browser.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Created with the activity, so the same instance is both registered and unregistered;
     * statuses other than downloaded and failed, such as downloading, are ignored.
     */
    val listener = InstallStateUpdatedListener { installState ->
        if (InstallStatus.DOWNLOADED == installState.installStatus()) {
            // completeUpdate installs the downloaded update and restarts the app.
            appUpdateManager?.completeUpdate()
        } else if (InstallStatus.FAILED == installState.installStatus()) {
            manualUpdate()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the store logs another screen view.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", "UPDATE_APP_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }

    override fun onDestroy() {
        // If the button was never clicked the manager is null and nothing is unregistered.
        appUpdateManager?.unregisterListener(listener)
        super.onDestroy()
    }
}
