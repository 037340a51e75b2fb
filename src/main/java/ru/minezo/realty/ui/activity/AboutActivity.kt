package ru.minezo.realty.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import java.util.Calendar

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.TrendApi

class AboutActivity : BaseActivity() {
    /**
     * Scales a value by the system display density, e.g. 8f.px is 24f at density 3.
     */
    val Float.px: Float
        get() = this * Resources.getSystem().displayMetrics.density

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about_application)
        findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        TrendApi().apartments.sendMetrica(null, null, null)

        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val version = pInfo.versionName
        val versionCode = pInfo.versionCode

        findViewById<TextView>(R.id.txtAppVersion).text = "Версия $version (build $versionCode)"

        findViewById<FrameLayout>(R.id.btnPrivacy).setOnClickListener {
            val intent = Intent(this, PolicyPrivacyActivity::class.java)
            startActivity(intent)
        }

        (findViewById<TextView>(R.id.txtCopyright)).text =
            "© 2019 – ${Calendar.getInstance().get(Calendar.YEAR)} Northwind Labs"
    }

    override fun onResume() {
        super.onResume()

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", "ABOUT_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }
}
