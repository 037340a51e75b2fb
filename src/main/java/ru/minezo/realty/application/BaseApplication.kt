/*
 * Configures process-wide libraries once when the app starts and turns navigation requests into
 * activity launches. Hilt injects the router during super.onCreate(). After the libraries are set
 * up, onCreate registers this application as the router's route listener. Each RouteArgs that
 * reaches onRouteTo is matched to one activity class and a Bundle of extras built from its fields.
 * The activity is then started from the caller's context, so a request with no context opens
 * nothing.
 */
package ru.minezo.realty.application

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.multidex.MultiDex
import com.mapbox.mapboxsdk.Mapbox
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.ios.IosEmojiProvider
import dagger.hilt.android.HiltAndroidApp
import java.io.Serializable
import javax.inject.Inject
import ru.minezo.realty.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.activity.BlockFlatsActivity
import ru.minezo.realty.chats.ChatsActivity
import ru.minezo.realty.core.di.Auth
import ru.minezo.realty.core.di.BlockContainer
import ru.minezo.realty.core.di.BlockFlats
import ru.minezo.realty.core.di.Chat
import ru.minezo.realty.core.di.DeveloperDocumentation
import ru.minezo.realty.core.di.Filters
import ru.minezo.realty.core.di.FiltersSmall
import ru.minezo.realty.core.di.Flat
import ru.minezo.realty.core.di.Gallery
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.di.MapRoute
import ru.minezo.realty.core.di.PrivatePolicy
import ru.minezo.realty.core.di.RouteArgs
import ru.minezo.realty.core.di.RouteListener
import ru.minezo.realty.core.di.WebView
import ru.minezo.realty.map.ui.MapActivity
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.filters.activity.FiltersActivity
import ru.minezo.realty.modules.filters.activity.FiltersSmallActivity
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.modules.webView.BrowserActivity
import ru.minezo.realty.ui.activity.FilesActivity
import ru.minezo.realty.ui.activity.GalleryActivity
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realtympp.setAppContext
import ru.minezo.realtympp.calleren.api.ApiEnvironments
import ru.minezo.realtympp.calleren.api.TrendSession

/**
 * Инициализация глобальных библиотек (Mapbox, EmojiCompat) и маршрутизация экранов
 */
@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication(), RouteListener {

    /**
     * Injected by Hilt during super.onCreate(), so it must not be touched before that call
     * returns.
     */
    @Inject
    lateinit var router: IRouter

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by everything that follows.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        val appContext = applicationContext
        // Hands the shared module the application context rather than an activity context, so
        // holding it for the whole process does not leak a screen.
        setAppContext(appContext)

        // Selects the API environment by its name, here "prod", for the shared session singleton
        // before any request is made.
        TrendSession.instance.setEnvironment(ApiEnvironments.Environments.getValueOf("prod"))

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val config: EmojiCompat.Config = BundledEmojiCompatConfig(this)
        // EmojiCompat uses the emoji font packaged in the app, so emoji render without waiting for
        // a font download.
        EmojiCompat.init(config)

        EmojiManager.install(IosEmojiProvider())

        // The Mapbox singleton has to be initialised before any map view is inflated.
        Mapbox.getInstance(applicationContext, getString(R.string.mapbox_access_token))

        // Registers last, so by the time any route reaches onRouteTo every library above is
        // already initialised.
        router.router.addRouteListener(this)
    }

    /**
     * The when has no else branch, and destinationActivity is a val with no initial value. It
     * compiles only because these branches cover every RouteArgs case, so a new subtype needs its
     * own branch here. Extras use a mix of companion constants and literal keys, and each literal
     * must match the key the target activity reads.
     */
    override fun onRouteTo(fromContext: Context?, destination: RouteArgs) {
        val extras = Bundle()
        val destinationActivity: Class<*>
        when (destination) {
            is DeveloperDocumentation -> {
                extras.putString(FilesActivity.BLOCK_ID, destination.blockId)
                destinationActivity = FilesActivity::class.java
            }
            is Gallery -> {
                extras.putString("TITLE", destination.title)
                extras.putString("SUBTITLE", destination.subTitle)
                extras.putString("CHAT_LINK", destination.chatLink)
                // putStringArrayList accepts only an ArrayList, so the links are copied into one
                // whatever list type they came in.
                extras.putStringArrayList(
                    "LINKS",
                    ArrayList(destination.links),
                )
                extras.putInt("START_POSITION", destination.position)
                extras.putBoolean("IS_BOTTOM_BUTTONS_VISIBLE", destination.isBottomButtonsVisible)
                destinationActivity = GalleryActivity::class.java
            }
            is Chat -> {
                extras.putString("link", destination.link)
                destinationActivity = ChatsActivity::class.java
            }
            is FiltersSmall -> {
                destinationActivity = FiltersSmallActivity::class.java
            }
            is Auth -> {
                extras.putBoolean(AuthorizationActivity.FROM_HIDDEN, destination.fromHidden)
                destinationActivity = AuthorizationActivity::class.java
            }
            is Flat -> {
                extras.putString(FlatActivity.FLAT_ID, destination.id)
                destinationActivity = FlatActivity::class.java
            }
            is PrivatePolicy -> {
                destinationActivity = PolicyPrivacyActivity::class.java
            }
            is MapRoute -> {
                extras.putString("blockId", destination.blockId)
                extras.putString("apartmentId", destination.apartmentId)
                extras.putString("nearPlaceName", destination.nearPlaceName)
                // The cast lets the value go into the bundle through putSerializable, so its
                // runtime type must implement Serializable.
                extras.putSerializable("currentScreen", destination.currentScreen as Serializable)
                destinationActivity = MapActivity::class.java
            }
            is Filters -> {
                // Only the enum constant's name is stored, as a String, not the enum value itself.
                extras.putString(FiltersActivity.SHOW_FROM, destination.showFrom.name)
                destinationActivity = FiltersActivity::class.java
            }
            is BlockFlats -> {
                extras.putString(BlockFlatsActivity.BLOCK_ID, destination.blockId)
                extras.putString("CURRENT_TARGET", destination.currentTarget)
                destinationActivity = BlockFlatsActivity::class.java
            }
            is BlockContainer -> {
                extras.putString("BLOCK_ID", destination.blockId)
                extras.putString("CURRENT_TARGET", destination.blockId)
                destinationActivity = BlockContainerActivity::class.java
            }
            is WebView -> {
                extras.putString("BROWSE_URL", destination.url)
                // Colours are passed as raw colour ints.
                extras.putInt("TOOLBAR_COLOR", destination.toolbarColor)
                extras.putString("TOOLBAR_TEXT", destination.toolbarText)
                extras.putInt("TOOLBAR_TEXT_COLOR", destination.toolbarTextColor)
                extras.putInt("TOOLBAR_CLOSE_COLOR", destination.toolbarCloseButtonTint)
                extras.putSerializable("WEB_VIEW_TYPE", destination.webViewType as Serializable)
                destinationActivity = BrowserActivity::class.java
            }
        }

        // When fromContext is null, the extras are built but no activity is started. The intent is
        // launched from the caller's context so that it joins that caller's task.
        fromContext?.apply {
            val intent = Intent(this@BaseApplication, destinationActivity)
            intent.putExtras(extras)
            startActivity(intent)
        }
    }
}
