/*
 * Lets the user choose between two cities. Either button stores the chosen city. When the screen
 * was started with the UPGRADE_DATA flag, it then runs a data upgrade that closes the screen on
 * success. Otherwise it closes and restarts the splash screen as a fresh task with the same
 * extras. Back is ignored until a city has been stored, and every resume logs a screen view.
 */
package ru.minezo.realty.modules.authorization

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.activity.SplashScreenActivity
import ru.minezo.realtympp.calleren.api.TrendApi

class SelectCityActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key; a missing value or missing extras count as false.
         */
        val UPGRADE_DATA = "UPGRADE_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_city)

        TrendApi().getApartments().sendMetrica(null, null, null)

        val upgradeData  = intent.extras?.getBoolean(UPGRADE_DATA, false) ?: false

        findViewById<LinearLayout>(R.id.btnSpb).setOnClickListener {
            TrendApi().setCity(TrendApi.citySpb)
            if (upgradeData) {
                upgradeData()
            }
            else {
                finish()
                val intent = Intent(this@SelectCityActivity, SplashScreenActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK clears the existing task, so the splash
                    // screen starts as its only activity.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Copies every incoming extra to the splash intent.
                    val extras = this@SelectCityActivity.intent.extras
                    if (extras != null) {
                        putExtras(extras)
                    }
                }
                startActivity(intent)
            }
        }
        // Same flow as the first button, with the other city.
        findViewById<LinearLayout>(R.id.btnMsk).setOnClickListener {
            TrendApi().setCity(TrendApi.cityMoscow)
            if (upgradeData) {
                upgradeData()
            }
            else {
                finish()
                val intent = Intent(this@SelectCityActivity, SplashScreenActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val extras = this@SelectCityActivity.intent.extras
                    if (extras != null) {
                        putExtras(extras)
                    }
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Without a stored city the back press is swallowed, so the user cannot leave before choosing.
     */
    override fun onBackPressed() {
        if (TrendApi().getCity() != null) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", "SELECT_CITY_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }

    /**
     * Shows a random tip while the upgrade runs. Success hides the loader and closes the screen.
     * Failure hides it and passes a retry that calls this method again, starting a new request
     * each time.
     */
    fun upgradeData() {
        // The last of the four tips is only a line break, so a random pick may show no text.
        val TIPS = arrayListOf(
                "Готовимся\nк переезду...",
                "Собираем\nчемоданы...",
                "Летим в\nновое место...",
                "\n"
        )

        showLoading(TIPS.random())
        addDisposable(
                TrendApi().upgradeData(
                        {
                            hideLoading()
                            finish()
                        }
                ) { error ->
                    hideLoading()
                    networkError(error, {
                        upgradeData()
                    })
                }
        )
    }
}
