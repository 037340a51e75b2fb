/*
 * Decides where the app goes at launch and turns an incoming deep link into a stack of started
 * activities. onCreate logs launch data and then picks the first matching route: onboarding if the
 * stored onboarding version is older than the latest one, city selection if no city is set, a link
 * from the intent, or else the normal start. The normal start refreshes user info, then runs
 * getSettings to check for a newer build, then runs upgradeData to load data and features before
 * opening MainActivity. The link path goes through runDeepLink, may reload city data, and ends in
 * handleDeepLink. Network failures go to networkError with a retry that calls the same method
 * again.
 */
package ru.minezo.realty.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.minezo.realty.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.utils.WebViewType
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.authorization.SelectCityActivity
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.favorites.activity.SharedFavoriteActivity
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.modules.questionnaire.activity.QuestionnaireActivity
import ru.minezo.realty.modules.webView.BrowserActivity
import ru.minezo.realty.utils.TrendPreferenceManager
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects

class SplashScreenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is set before super.onCreate, so the delegate applies it while this activity
        // is being created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashscreen)
        TrendApi().apartments.sendMetrica(null, null, null)

        // Each missing name part is replaced by its placeholder, so a session without a user
        // stores "n_ l_ s_".
        FirebaseCrashlytics.getInstance().setCustomKey("USER_NAME", (TrendSession.instance.user?.name ?: "n_") + " " + (TrendSession.instance.user?.lastname ?: "l_") + " " + (TrendSession.instance.user?.surname ?: "s_"))
        // The PHONE key is set only when both the user and the phone are non-null.
        TrendSession.instance.user?.phone?.let { phone ->
            FirebaseCrashlytics.getInstance().setCustomKey("PHONE", phone)
        }

        // Font scale is sent as a double, so a system scale of 1.15 is logged as 1.15.
        firebaseAnalytics.logEvent("open_app") {
            this.param(
                "fontScaleAndroid",
                resources.configuration.fontScale.toDouble()
            )
        }

        // A stored value below LATEST_ONBOARDING_VERSION means the current onboarding has not been
        // shown. This check comes first, so onboarding wins even when no city is set.
        if (TrendPreferenceManager().getLongPrefference(
                this,
                TrendPreferenceManager.SHOWED_ONBOARDING_VERSION
            ) < TrendPreferenceManager.LATEST_ONBOARDING_VERSION
        ) {
            // ONBOARDING_CHAT is set to true before leaving for onboarding.
            TrendPreferenceManager().saveBooleanPrefference(
                this,
                TrendPreferenceManager.ONBOARDING_CHAT,
                true
            )
            val onBoardingIntent = Intent(this, OnBoardingActivity::class.java)
            // The link is forwarded so it survives the detour. A URI in the intent data takes
            // precedence over a DEEPLINK_EXTRA string, and the extra is null when neither exists.
            onBoardingIntent.putExtra(
                DEEPLINK_EXTRA,
                (intent.data?.toString() ?: intent.extras?.getString(DEEPLINK_EXTRA))
            )
            startActivity(onBoardingIntent)
            // The splash is finished, so Back from the next screen does not return here.
            finish()
        } else if (TrendApi().city == null) {
            // This uses the same link forwarding as the onboarding branch, so a link opened before
            // a city is chosen is carried to SelectCityActivity.
            val selectCityActivity = Intent(this, SelectCityActivity::class.java)
            selectCityActivity.putExtra(
                DEEPLINK_EXTRA,
                intent.data?.toString() ?: intent.extras?.getString(DEEPLINK_EXTRA)
            )
            startActivity(selectCityActivity)
            finish()
        } else if (isIntentActionDeeplinkView(intent?.action) && intent?.data != null) {
            intent?.data?.let { uri ->
                runDeepLink(uri.toString())
            }
        } else {
            // runDeepLink returns Unit, so the run block below executes only when the
            // DEEPLINK_EXTRA string is absent.
            intent?.extras?.getString(DEEPLINK_EXTRA)?.let { deepLink ->
                runDeepLink(deepLink)
            } ?: run {
                // Both callbacks call getSettings, so a failed user refresh never stops the
                // launch.
                TrendApi().apartments.updateUserInfoByToken(success = {
                    getSettings()
                }, error = {
                    getSettings()
                })
            }
        }
    }

    private fun isIntentActionDeeplinkView(action: String?) = action == Intent.ACTION_VIEW

    /**
     * Scans the server settings for the prop "tr_android_actual_build" and compares its value with
     * 50. A value of "51" opens UpdateAppActivity and stops. A value of "50", a non-numeric value
     * or null lets the loop go on to upgradeData. A failed request also continues to upgradeData.
     */
    fun getSettings() {
        TrendApi().getSettingFromServer(success = {
            for (versionDTO in it) {
                if (versionDTO.prop == "tr_android_actual_build") {
                    versionDTO.value?.toIntOrNull()?.let { actualVersion ->
                        // 50 — номер текущей сборки приложения
                        if (50 < actualVersion) {
                            val updateAppActivity =
                                Intent(this@SplashScreenActivity, UpdateAppActivity::class.java)
                            startActivity(updateAppActivity)
                            finish()
                            // Returning from the success lambda skips the upgradeData call after
                            // this activity is finished.
                            return@getSettingFromServer
                        }
                    }
                }
            }
            upgradeData()
        }, exception = {
            upgradeData()
        })
    }

    /**
     * Logs the link, then asks the server to switch to the link's city. On success it compares the
     * city from before the call with the current one. On error the retry re-runs this whole
     * method, so each retry logs another deeplink_open event.
     */
    fun runDeepLink(url: String) {
        firebaseAnalytics.logEvent("deeplink_open") {
            FireBaseAnalyticsHelper.addDefaultParams(this)
            this.param("deeplink", url)
        }
        // The city is captured before the request, so the comparison afterwards shows whether the
        // request changed it.
        val city = TrendApi().getCity()
        addDisposable(
            TrendApi().apartments.upgradeToDeepLinkCity(url, success = {
                // A link of the other city loads that city's directories first, as choosing the
                // city in the cabinet does.
                if (TrendApi().getCity() == city) handleDeepLink(url) else upgradeDeepLinkCityData(url)
            }, error = { err ->
                networkError(err, {
                    runDeepLink(url)
                }, true)
            })
        )
    }

    /**
     * Reloads the data for the newly selected city and then handles the link. Each retry repeats
     * only this reload, not the city switch.
     */
    private fun upgradeDeepLinkCityData(url: String) {
        addDisposable(
            TrendApi().upgradeData(success = {
                handleDeepLink(url)
            }, exception = { err ->
                networkError(err, {
                    upgradeDeepLinkCityData(url)
                }, true)
            })
        )
    }

    /**
     * MainActivity opens only after upgradeData succeeds; a failure goes to networkError with a
     * retry of this method. After that, the features call decides only the reserved-flats flag. On
     * a features error the flag is left as it was and MainActivity still opens.
     */
    fun upgradeData() {
        addDisposable(
            TrendApi().upgradeData(success = {
                TrendApi().apartments.getFeatures(success = {
                    //Фича, что в каталоге блоков показываем квартиры в резерве
                    TrendPreferenceManager().saveBooleanPrefference(
                        this,
                        "CAN_SHOW_RESERVED_FLATS",
                        it.contains("showReservedApartments")
                    )
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }, error = {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                })
            }, exception = { err ->
                networkError(err, {
                    upgradeData()
                }, true)
            })
        )
    }

    /**
     * Records the link in metrics, then resolves it into a typed object. Every branch except
     * MEETING starts MainActivity first, so the target screen opens above it and Back leads to the
     * main screen. finish is inside the success callback, so the splash closes only after the link
     * object arrives.
     */
    fun handleDeepLink(link: String) {
        TrendApi().metric.handleDeepLink(link)
        TrendApi().apartments.getDeepLinkObject(link, { deepLink ->
            when (deepLink.type) {
                NextViewRedirects.AUTHORIZATION -> {
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)

                    val authIntent = Intent(this, AuthorizationActivity::class.java)
                    authIntent.putExtra(AuthorizationActivity.HASPHONE, deepLink.link)
                    startActivity(authIntent)
                }

                NextViewRedirects.BLOCKS -> {
                    //вот бликс пока с фильтрами иди
                    deepLink.filter?.let { deepLinkFilter ->
                        FilterHelper.instance.target.put(FilterHelper.MAIN_TARGET, deepLinkFilter)
                    }

                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)
                }

                NextViewRedirects.FLATS -> {
                    //вот квартиры пока с фильтрами иди
                    deepLink.filter?.let { deepLinkFilter ->
                        FilterHelper.instance.target.put(FilterHelper.MAIN_TARGET, deepLinkFilter)
                    }

                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)
                }

                NextViewRedirects.MAP -> {
                    //карта
                    deepLink.filter?.let { deepLinkFilter ->
                        FilterHelper.instance.target.put(FilterHelper.MAIN_TARGET, deepLinkFilter)
                    }

                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    // SEARCH_START_MAP is always set for a map link, and SEARCHSTARTMAPBLOCKID is
                    // added only when the link has a block id.
                    mainActivityIntent.putExtra("SEARCH_START_MAP", true)
                    deepLink.blockId?.let { blockId ->
                        mainActivityIntent.putExtra("SEARCHSTARTMAPBLOCKID", blockId)
                    }
                    startActivity(mainActivityIntent)
                }

                NextViewRedirects.BLOCK -> {
                    //Отркываем сам блок
                    deepLink.filter?.let { deepLinkFilter ->
                        FilterHelper.instance.target.put(FilterHelper.MAIN_TARGET, deepLinkFilter)
                    }

                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)

                    val blockIntent = Intent(this, BlockContainerActivity::class.java)
                    blockIntent.putExtra("BLOCK_ID", deepLink.blockId)
                    startActivity(blockIntent)
                }

                NextViewRedirects.FLAT -> {
                    //Отркываем сам блок и квартиру
                    deepLink.filter?.let { deepLinkFilter ->
                        FilterHelper.instance.target.put(FilterHelper.MAIN_TARGET, deepLinkFilter)
                    }

                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)

                    val blockIntent = Intent(this, BlockContainerActivity::class.java)
                    blockIntent.putExtra("BLOCK_ID", deepLink.blockId)
                    startActivity(blockIntent)

                    // The stack becomes main, then block, then flat, so Back from the flat returns
                    // to its block.
                    val flatActivity = Intent(this, FlatActivity::class.java)
                    flatActivity.putExtra(FlatActivity.FLAT_ID, deepLink.flatId)
                    startActivity(flatActivity)
                }

                NextViewRedirects.FAVORITES -> {
                    //Избранное
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)
                    // A favoriteId opens the shared favorites screen. Without one, a second
                    // MainActivity intent is started with STARTED_FRAGMENT set to FAVORITE.
                    if (deepLink.favoriteId != null) {
                        val favoriteActivity =
                            Intent(this, SharedFavoriteActivity::class.java).also {
                                it.putExtra(SharedFavoriteActivity.SHARED_FAVORITE_ID, deepLink.favoriteId)
                            }
                        startActivity(favoriteActivity)
                    } else {
                        val favoriteIntent = Intent(this, MainActivity::class.java)
                        favoriteIntent.putExtra(
                            "STARTED_FRAGMENT",
                            "FAVORITE"
                        )
                        startActivity(favoriteIntent)
                    }
                }

                NextViewRedirects.MAGAZINE -> {
                    //Вот журнал отркываем
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    // The MORE fragment is chosen under the magazine, so closing the magazine
                    // leaves the user on that tab.
                    mainActivityIntent.putExtra(
                        "STARTED_FRAGMENT",
                        "MORE"
                    )
                    startActivity(mainActivityIntent)

                    val magazineActivity = Intent(this, MagazineActivity::class.java)
                    magazineActivity.putExtra(MagazineActivity.START_PAGE, deepLink.link)
                    startActivity(magazineActivity)
                }

                // The profile link only opens MainActivity on the MORE fragment and starts nothing
                // above it.
                NextViewRedirects.PROFILE -> {
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    mainActivityIntent.putExtra(
                        "STARTED_FRAGMENT",
                        "MORE"
                    )
                    startActivity(mainActivityIntent)
                }

                NextViewRedirects.PRIVACY_POLITIC -> {
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    mainActivityIntent.putExtra(
                        "STARTED_FRAGMENT",
                        "MORE"
                    )
                    startActivity(mainActivityIntent)

                    // The policy screen is started after MainActivity, so it sits on top of the
                    // MORE tab.
                    val policyIntent = Intent(this, PolicyPrivacyActivity::class.java)
                    startActivity(policyIntent)
                }

                NextViewRedirects.CONTACTS -> {
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    mainActivityIntent.putExtra(
                        "STARTED_FRAGMENT",
                        "MORE"
                    )
                    startActivity(mainActivityIntent)

                    val contactsIntent = Intent(this, ContactsActivity::class.java)
                    startActivity(contactsIntent)
                }

                NextViewRedirects.QUESTIONNAIRE -> {
                    // The questionnaire opens over MainActivity without any extras.
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)

                    val questionnaireIntent = Intent(this, QuestionnaireActivity::class.java)
                    startActivity(questionnaireIntent)
                }

                NextViewRedirects.BROWSER -> {
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)

                    val browserIntent = Intent(this, BrowserActivity::class.java)
                    // The link itself is passed as BROWSE_URL.
                    browserIntent.putExtra("BROWSE_URL", deepLink.link)
                    startActivity(browserIntent)
                }

                NextViewRedirects.MEETING -> {
                    val browserIntent = Intent(this, BrowserActivity::class.java)
                    // The URL is built from conferenceId by chatV2, and the toolbar colors and
                    // WEB_VIEW_TYPE are set together in one bundle. No MainActivity is started
                    // under this browser.
                    browserIntent.putExtras(
                        bundleOf(
                            "BROWSE_URL" to TrendApi().chatV2.generateConferenceLink(
                                deepLink.conferenceId
                            ),
                            "TOOLBAR_COLOR" to R.color.main_black_19,
                            "TOOLBAR_CLOSE_COLOR" to R.color.main_white,
                            "TOOLBAR_TEXT_COLOR" to R.color.main_black_19,
                            "WEB_VIEW_TYPE" to WebViewType.MEETING
                        )
                    )
                    startActivity(browserIntent)
                }

                else -> {
                    //Прочие ссылки открываем в браузере
                    val mainActivityIntent = Intent(this, MainActivity::class.java)
                    startActivity(mainActivityIntent)

                    // Any type not matched above opens its link in BrowserActivity over
                    // MainActivity.
                    val browserIntent = Intent(this, BrowserActivity::class.java)
                    browserIntent.putExtra("BROWSE_URL", deepLink.link)
                    startActivity(browserIntent)
                }
            }
            // finish runs once after whichever branch ran.
            finish()
        })
    }

    companion object {
        /**
         * This is the key used both to read a link from the launching intent and to forward it to
         * onboarding or city selection.
         */
        const val DEEPLINK_EXTRA = "DEEPLINK_EXTRA"
    }
}
