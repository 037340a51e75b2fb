/*
 * Runs the main screen's bottom-menu navigation. onCreate reads the launch intent (share actions,
 * then extras) to pick currentFrame, and changeBottomMenuFrame puts the matching fragment into the
 * container while notifyBottomMenu recolors the menu and refreshes the favorites badge. Every tab
 * except chat keeps one fragment in the fragments map, and its state goes through
 * FragmentStateHelper. For that reason saveCurrentState must run before currentFrame changes, so
 * the state is filed under the outgoing tab. Lifecycle callbacks reset FilterHelper to the main
 * target, refresh the unread chat count, and a layout listener hides the bottom menu while the
 * keyboard takes up the screen.
 */
package ru.minezo.realty.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.Calendar

import garvitia.Disposable

import ru.minezo.realty.R
import ru.minezo.realty.chats.chat.ChatFragment
import ru.minezo.realty.core.utils.StartType
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.favorites.fragment.FavoriteFragment
import ru.minezo.realty.ui.fragment.ARFragment
import ru.minezo.realty.ui.fragment.CabinetFragment
import ru.minezo.realty.ui.fragment.FragmentStateHelper
import ru.minezo.realty.ui.fragment.MortgageFragment
import ru.minezo.realty.ui.fragment.SearchFragment
import ru.minezo.realty.utils.TrendPreferenceManager
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.renrizo.cloudmessage.CloudMessagesTokenReceiver
import ru.renrizo.cloudmessage.UpdateListener

/**
 * Implements UpdateListener so that notificationsUpdate can refresh the unread chat badge.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), UpdateListener {
    companion object {
        /**
         * Key of a launch extra holding the name of a StartType BOTTOM_FRAGMENT value. onCreate
         * and onNewIntent match it against those names.
         */
        const val STARTED_FRAGMENT = "STARTED_FRAGMENT"
        /**
         * Bundle key under which stateHelper's own state is saved in onSaveInstanceState and read
         * back in onCreate.
         */
        const val STATE_HELPER = "helper"
        enum class BOTTOM_FRAGMENT{
            SEARCH, AR, MORTGAGE, FAVORITE, MORE, CHAT
        }
        /**
         * Key of a launch extra that onCreate copies into startMap; its value reaches
         * SearchFragment only once.
         */
        const val SEARCHSTARTMAP = "SEARCH_START_MAP"
        const val SEARCHSTARTMAP_BLOCK_ID = "SEARCHSTARTMAPBLOCKID"
    }
    /**
     * Tab to show. It starts as SEARCH, a share intent can set it to CHAT, and a STARTED_FRAGMENT
     * extra read after that overrides both.
     */
    var currentFrame = StartType.Companion.BOTTOM_FRAGMENT.SEARCH

    /**
     * These flags stop a layout pass from restarting an animation that is already running. onStart
     * sets both back to false.
     */
    var animationShowRun = false
    var animationHideRun = false
    /**
     * Loaded lazily by the keyboard listener and cancelled in onStop.
     */
    var animationIn: Animation? = null
    var animationOut: Animation? = null
    /**
     * Consumed once: changeBottomMenuFrame copies it into SearchFragment and then sets it to
     * false, so a later return to the search tab does not ask for the map again.
     */
    private var startMap = false
    var startMapBlockId: String? = null
    /**
     * Shared text and stream Uris wait here until the chat tab is built. They are cleared as soon
     * as that tab is built.
     */
    var chatHandleText: String? = null
    var chatHandleUri: MutableList<Uri> = mutableListOf()

    /**
     * True only during the 2000 ms window after a first back press that did not exit.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Holds the current unread-count request so the next refresh can drop it first.
     */
    private var messagesCountDisposable: Disposable? = null

    /**
     * Set in onCreate before the first changeBottomMenuFrame call, which relies on it.
     */
    private lateinit var stateHelper: FragmentStateHelper
    /**
     * Holds at most one fragment per tab and never one for CHAT, so saveCurrentState does nothing
     * while chat is shown.
     */
    private val fragments = mutableMapOf<StartType.Companion.BOTTOM_FRAGMENT, Fragment>()

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. The
     * reset of the back-press flag therefore runs on that thread.
     */
    private val handlerBack = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Runs on every onCreate, including recreation after a configuration change.
        TrendApi().apartments.sendMetrica(null, null, null)

        // The share payload decides the tab. ACTION_SEND_MULTIPLE adds a Uri list, a text/plain
        // ACTION_SEND stores the text, and any other ACTION_SEND adds one stream Uri. For example,
        // an image/jpeg send with an EXTRA_STREAM Uri puts that Uri in chatHandleUri and switches
        // to CHAT.
        when (intent?.action) {
            Intent.ACTION_SEND_MULTIPLE -> handleSendMultipleData(intent)
            Intent.ACTION_SEND -> {
                if (intent.type == "text/plain") handleSendText(intent)
                else handleSendData(intent)
            }
        }

        val preferenceManager = TrendPreferenceManager()
        // The flag is written before the sheet is shown, so the onboarding appears on the first
        // launch only, however the sheet is closed.
        if(preferenceManager.getBooleanPrefference(this, TrendPreferenceManager.ONBOARDING_CHAT, false).not()){
            TrendPreferenceManager().saveBooleanPrefference(this, TrendPreferenceManager.ONBOARDING_CHAT, true)
            showChatOnBoarding()
        }

        addKeyboardDetectListener()

        // A missing or unknown name matches no branch and leaves currentFrame as the default or
        // share handling set it.
        val startFragment = intent.extras?.getString(STARTED_FRAGMENT, null)
        when(startFragment){
            StartType.Companion.BOTTOM_FRAGMENT.SEARCH.name -> currentFrame = StartType.Companion.BOTTOM_FRAGMENT.SEARCH
            StartType.Companion.BOTTOM_FRAGMENT.AR.name -> currentFrame = StartType.Companion.BOTTOM_FRAGMENT.AR
            StartType.Companion.BOTTOM_FRAGMENT.MORTGAGE.name -> currentFrame = StartType.Companion.BOTTOM_FRAGMENT.MORTGAGE
            StartType.Companion.BOTTOM_FRAGMENT.FAVORITE.name -> currentFrame = StartType.Companion.BOTTOM_FRAGMENT.FAVORITE
            StartType.Companion.BOTTOM_FRAGMENT.MORE.name -> currentFrame = StartType.Companion.BOTTOM_FRAGMENT.MORE
            StartType.Companion.BOTTOM_FRAGMENT.CHAT.name -> currentFrame = StartType.Companion.BOTTOM_FRAGMENT.CHAT
        }
        startMap = intent.extras?.getBoolean(SEARCHSTARTMAP, false) ?: false
        startMapBlockId = intent.extras?.getString(SEARCHSTARTMAP_BLOCK_ID, null)

        // Must exist before the saved helper state is restored and before the first
        // changeBottomMenuFrame.
        stateHelper = FragmentStateHelper(supportFragmentManager)

        // FilterHelper is a shared instance. Pointing it at the main target and common type here
        // comes before any tab fragment is created.
        FilterHelper.instance.createTarget(FilterHelper.MAIN_TARGET)
        FilterHelper.instance.currentTarget = FilterHelper.MAIN_TARGET
        FilterHelper.instance.currentType = FilterHelper.FILTER_COMMON

        // All tab buttons follow one order. A tap on the current tab is ignored, the outgoing tab
        // is saved while currentFrame still names it, and only then is the tab switched.
        findViewById<LinearLayout>(R.id.btnBottomMenuSearch).setOnClickListener {
            if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.SEARCH) return@setOnClickListener
            saveCurrentState()
            currentFrame = StartType.Companion.BOTTOM_FRAGMENT.SEARCH
            changeBottomMenuFrame()
        }
        findViewById<LinearLayout>(R.id.btnBottomMenuAR).setOnClickListener {
            if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.AR) return@setOnClickListener
            saveCurrentState()
            currentFrame = StartType.Companion.BOTTOM_FRAGMENT.AR
            changeBottomMenuFrame()
        }

        findViewById<ConstraintLayout>(R.id.btnBottomMenuChat).setOnClickListener {
            if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.CHAT) return@setOnClickListener
            saveCurrentState()
            currentFrame = StartType.Companion.BOTTOM_FRAGMENT.CHAT
            changeBottomMenuFrame()
        }

        findViewById<LinearLayout>(R.id.btnBottomMenuFavorite).setOnClickListener {
            if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.FAVORITE) return@setOnClickListener
            saveCurrentState()
            currentFrame = StartType.Companion.BOTTOM_FRAGMENT.FAVORITE
            changeBottomMenuFrame()
        }
        // There is no mortgage button. The mortgage tab is shown with the More item highlighted,
        // and back from it returns to More.
        findViewById<LinearLayout>(R.id.btnBottomMenuMore).setOnClickListener {
            if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.MORE) return@setOnClickListener
            saveCurrentState()
            currentFrame = StartType.Companion.BOTTOM_FRAGMENT.MORE
            changeBottomMenuFrame()
        }
        // Restored before the first changeBottomMenuFrame so that the new fragment, created fresh
        // after recreation, gets its saved state.
        savedInstanceState?.getBundle(STATE_HELPER)?.let { stateHelper.restoreHelperState(it) }
        changeBottomMenuFrame()

        // Any fragment that posts a result under this key makes the chat badge refresh. The
        // listener is tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "VIEW_MESSAGE_REQUEST_KEY",
            this
        ) { _, _ ->
            refreshMessagesCount()
        }
    }

    /**
     * Unlike onStart, this also clears the sub-filters, and all of it happens before
     * super.onResume.
     */
    override fun onResume() {
        FilterHelper.instance.createTarget(FilterHelper.MAIN_TARGET)
        FilterHelper.instance.resetSubFilters()
        FilterHelper.instance.currentTarget = FilterHelper.MAIN_TARGET
        FilterHelper.instance.currentType = FilterHelper.FILTER_COMMON
        super.onResume()
        notifyBottomMenu()
        CloudMessagesTokenReceiver().getToken(this)
        val self = this

        // The token arrives asynchronously. On failure nothing is sent, and on success it goes to
        // updateFCMtoken with its disposable registered through addDisposable.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if(!task.isSuccessful)
                    return@addOnCompleteListener
                addDisposable(ta.apartments.updateFCMtoken(task.result) { })
            }

        // The default is true, so a missing preference counts as the first start. The flag is
        // saved as false before authorization opens, so this happens once.
        val preferenceManager = TrendPreferenceManager()
        //если ни разу не запускалось, то перекидываем на авторизацию
        if (preferenceManager.getBooleanPrefference(this, TrendPreferenceManager.FIRST_UNAUTHORIZED_START, true)) {
            TrendPreferenceManager().saveBooleanPrefference(self, TrendPreferenceManager.FIRST_UNAUTHORIZED_START, false)

            val intent = Intent(self, AuthorizationActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onPause() {
        // onResume registers this activity for chat pushes again, so it is dropped here.
        CloudMessagesTokenReceiver.removeUpdateListener(this)
        super.onPause()
    }

    /**
     * Activity.onNewIntent does not replace getIntent(), so onCreate's extras stay as they were.
     * Only a CHAT request is acted on here, with the same guard and save order as the tab buttons.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        when(intent?.extras?.getString(STARTED_FRAGMENT, null)){
            StartType.Companion.BOTTOM_FRAGMENT.CHAT.name -> {
                if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.CHAT) return
                saveCurrentState()
                currentFrame = StartType.Companion.BOTTOM_FRAGMENT.CHAT
                changeBottomMenuFrame()
            }
        }
    }

    /**
     * Called through UpdateListener when a push update arrives.
     */
    override fun notificationsUpdate() {
        refreshMessagesCount()
    }

    /**
     * For every cached tab the steps are the same. It takes or creates the fragment, stores it in
     * the map, calls saveCurrentState (which now sees the target tab's fragment under its own
     * key), and restores the helper's state into it before the replace. The outgoing tab is not
     * saved here; callers do that before changing currentFrame.
     */
    fun changeBottomMenuFrame(){
        val trans = supportFragmentManager.beginTransaction()
        when(currentFrame){
            StartType.Companion.BOTTOM_FRAGMENT.SEARCH->{
                var fragment: Fragment? = fragments[currentFrame]
                if(fragment == null) fragment = SearchFragment()
                (fragment as SearchFragment).startMap = startMap
                startMap = false
                fragments[currentFrame] = fragment
                saveCurrentState()
                stateHelper.restoreState(fragment, currentFrame)
                // The container id comes from the map module's resources, not this module's R.
                trans.replace(ru.minezo.realty.map.R.id.viewContainer, fragment)
            }
            StartType.Companion.BOTTOM_FRAGMENT.FAVORITE -> {
                var fragment: Fragment? = fragments[currentFrame]
                if(fragment == null) fragment = FavoriteFragment()
                fragments[currentFrame] = fragment
                saveCurrentState()
                stateHelper.restoreState(fragment, currentFrame)
                trans.replace(ru.minezo.realty.map.R.id.viewContainer, fragment)
            }
            StartType.Companion.BOTTOM_FRAGMENT.MORTGAGE -> {
                var fragment: Fragment? = fragments[currentFrame]
                if(fragment == null) fragment = MortgageFragment()
                fragments[currentFrame] = fragment
                saveCurrentState()
                stateHelper.restoreState(fragment, currentFrame)
                trans.replace(ru.minezo.realty.map.R.id.viewContainer, fragment)
            }
            StartType.Companion.BOTTOM_FRAGMENT.CHAT -> {
                // Chat is rebuilt on every visit and never cached. After two images are shared,
                // the first chat build gets a two-Uri EXTRA_STREAM list, and the next tap on chat
                // gets null text and an empty list.
                val fragment = ChatFragment()
                // Text or files shared into the app go to the chat once, as the share intent's
                // own extras.
                fragment.arguments = bundleOf(
                    "isBottomBackAvailable" to false,
                    Intent.EXTRA_TEXT to chatHandleText
                ).apply { putParcelableArrayList(Intent.EXTRA_STREAM, ArrayList<Uri>(chatHandleUri)) }
                chatHandleText = null
                chatHandleUri.clear()
                trans.replace(ru.minezo.realty.map.R.id.viewContainer, fragment)
            }
            StartType.Companion.BOTTOM_FRAGMENT.AR -> {
                var fragment: Fragment? = fragments[currentFrame]
                if(fragment == null) fragment = ARFragment()
                fragments[currentFrame] = fragment
                saveCurrentState()
                stateHelper.restoreState(fragment, currentFrame)
                trans.replace(ru.minezo.realty.map.R.id.viewContainer, fragment)
            }

            StartType.Companion.BOTTOM_FRAGMENT.MORE -> {
                var fragment: Fragment? = fragments[currentFrame]
                if(fragment == null) fragment = CabinetFragment()
                fragments[currentFrame] = fragment
                saveCurrentState()
                stateHelper.restoreState(fragment, currentFrame)
                trans.replace(ru.minezo.realty.map.R.id.viewContainer, fragment)
            }
            else -> {
                supportFragmentManager.popBackStack()
            }
        }
        // The menu is recolored before the commit. commitNowAllowingStateLoss runs the replace
        // synchronously and does not throw if state was already saved.
        notifyBottomMenu()
        trans.commitNowAllowingStateLoss()
    }

    /**
     * First every menu item goes gray, then the current one is tinted primary. The favorites
     * icon's tint is left alone at this point because the async counter callback below sets both
     * its drawable and its tint.
     */
    fun notifyBottomMenu(){
        ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuSearch), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_gray_8a)))
        findViewById<TextView>(R.id.txtBottomMenuSearch).setTextColor(ContextCompat.getColor(this, R.color.main_gray_8a))

        ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuAR), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_gray_8a)))
        findViewById<TextView>(R.id.txtBottomMenuAR).setTextColor(ContextCompat.getColor(this, R.color.main_gray_8a))

        ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuChat), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_gray_8a)))
        findViewById<TextView>(R.id.txtBottomMenuChat).setTextColor(ContextCompat.getColor(this, R.color.main_gray_8a))

        findViewById<TextView>(R.id.txtBottomMenuFavorite).setTextColor(ContextCompat.getColor(this, R.color.main_gray_8a))

        ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuMore), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_gray_8a)))
        findViewById<TextView>(R.id.txtBottomMenuMore).setTextColor(ContextCompat.getColor(this, R.color.main_gray_8a))

        when(currentFrame){
            StartType.Companion.BOTTOM_FRAGMENT.SEARCH-> {
                ImageViewCompat.setImageTintList(
                    findViewById<ImageView>(R.id.imgBottomMenuSearch),
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_primary))
                )
                findViewById<TextView>(R.id.txtBottomMenuSearch).setTextColor(ContextCompat.getColor(this, R.color.main_primary))
            }
            StartType.Companion.BOTTOM_FRAGMENT.FAVORITE-> {
                ImageViewCompat.setImageTintList(
                        findViewById<ImageView>(R.id.imgBottomMenuFavorite),
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_primary))
                )
                findViewById<TextView>(R.id.txtBottomMenuFavorite).setTextColor(ContextCompat.getColor(this, R.color.main_primary))
            }
            // Both MORTGAGE and MORE highlight the More item.
            StartType.Companion.BOTTOM_FRAGMENT.MORTGAGE, StartType.Companion.BOTTOM_FRAGMENT.MORE-> {
                ImageViewCompat.setImageTintList(
                    findViewById<ImageView>(R.id.imgBottomMenuMore),
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_primary))
                )
                findViewById<TextView>(R.id.txtBottomMenuMore).setTextColor(ContextCompat.getColor(this, R.color.main_primary))
            }
            StartType.Companion.BOTTOM_FRAGMENT.CHAT->{
                ImageViewCompat.setImageTintList(
                    findViewById<ImageView>(R.id.imgBottomMenuChat),
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_primary))
                )
                findViewById<TextView>(R.id.txtBottomMenuChat).setTextColor(ContextCompat.getColor(this, R.color.main_primary))
            }
            StartType.Companion.BOTTOM_FRAGMENT.AR->{
                ImageViewCompat.setImageTintList(
                    findViewById<ImageView>(R.id.imgBottomMenuAR),
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_primary))
                )
                findViewById<TextView>(R.id.txtBottomMenuAR).setTextColor(ContextCompat.getColor(this, R.color.main_primary))
            }
            else -> {

            }
        }

        // Each call adds a new request, and the callback reads currentFrame when the reply
        // arrives. With notSelf = 3 while on SEARCH, the icon becomes the inactive "new" drawable
        // with its tint cleared, so the drawable's own colors show. With notSelf = 0, null
        // counters or an error, the plain icon is tinted primary or gray.
        addDisposable(TrendApi().apartments.getFavoritesCounter({
            val counts = it.notViewedCounters
            if(counts != null) {
                if(counts.notSelf > 0){
                    ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuFavorite), null)
                    if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.FAVORITE){
                        findViewById<ImageView>(R.id.imgBottomMenuFavorite).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bottom_favorite_new_active))
                    } else {
                        findViewById<ImageView>(R.id.imgBottomMenuFavorite).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bottom_favorite_new_inactive))
                    }

                } else {
                    findViewById<ImageView>(R.id.imgBottomMenuFavorite).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bottom_favorite))
                    if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.FAVORITE){
                        ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuFavorite), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_primary)))
                    } else {
                        ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuFavorite), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_gray_8a)))
                    }
                }

            } else {
                findViewById<ImageView>(R.id.imgBottomMenuFavorite).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bottom_favorite))
                if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.FAVORITE){
                    ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuFavorite), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_primary)))
                } else {
                    ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuFavorite), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_gray_8a)))
                }
            }

        }, {
            findViewById<ImageView>(R.id.imgBottomMenuFavorite).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bottom_favorite))
            if(currentFrame == StartType.Companion.BOTTOM_FRAGMENT.FAVORITE){
                ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuFavorite), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_primary)))
            } else {
                ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imgBottomMenuFavorite), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_gray_8a)))
            }
        }))

    }

    /**
     * Animations were cancelled in onStop, so both flags are cleared to let the next layout pass
     * start a hide or show again.
     */
    override fun onStart() {
        refreshMessagesCount()
        FilterHelper.instance.currentTarget = FilterHelper.MAIN_TARGET
        FilterHelper.instance.currentType = FilterHelper.FILTER_COMMON
        animationShowRun = false
        animationHideRun = false
        super.onStart()
    }

    /**
     * Deletes files older than three days from a folder in the app's data dir. 3 * 24 * 3600 *
     * 1000 = 259,200,000 ms, which fits in an Int before it is subtracted from the Long time, so a
     * file modified four days ago is removed. Any exception, including a failed listing, ends the
     * cleanup without stopping onStop.
     */
    override fun onStop() {
        try {
            val dirFile = File(applicationInfo?.dataDir + File.separator + "ObriLinFiles" + File.separator)
            if (dirFile.isDirectory) {
                val inTime = Calendar.getInstance().timeInMillis - 3 * 24 * 3600 * 1000
                for (ttf in dirFile.listFiles()){
                    if(ttf.isFile && ttf.lastModified() < inTime) ttf.delete()
                }
            }
        } catch (e: Exception){
        }
        animationIn?.cancel()
        animationOut?.cancel()
        super.onStop()
    }

    /**
     * Back on the mortgage tab goes to More directly. currentFrame changes without
     * saveCurrentState, so the mortgage fragment's state is not handed to the helper at this
     * point.
     */
    override fun onBackPressed() {
        when (currentFrame) {
            StartType.Companion.BOTTOM_FRAGMENT.MORTGAGE -> {
                currentFrame = StartType.Companion.BOTTOM_FRAGMENT.MORE
                changeBottomMenuFrame()
                return
            }
            else -> {}
        }
        supportFragmentManager.beginTransaction()
        // Fragment back-stack entries are popped before the double-press exit logic applies.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
            return
        }

        if(doubleBackToExitPressedOnce){
            super.onBackPressed()
            return
        }

        // A first press shows the toast and arms the flag for 2000 ms. A press at 1.5 s exits, but
        // a press at 2.5 s shows the toast again.
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, R.string.main_double_back_to_exit, Toast.LENGTH_SHORT).show()

        handlerBack.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    /**
     * Does nothing when the current tab has no cached fragment, which is always the case for CHAT.
     */
    private fun saveCurrentState() {
        val fr = fragments[currentFrame] ?: return
        stateHelper.saveState(fr, currentFrame)
    }

    /**
     * The visible tab is saved first so the helper bundle includes its latest state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        saveCurrentState()
        outState.putBundle(STATE_HELPER, stateHelper.saveHelperState())
        super.onSaveInstanceState(outState)
    }

    /**
     * Compares the window root height with the content view height. A gap over 200 dp counts as
     * the keyboard. At density 2.75, 200 dp is 550 px, so a 2400 px root with 1500 px of content
     * (gap 900) hides the menu.
     */
    fun addKeyboardDetectListener() {
        val activityRootView: View = window.decorView.findViewById(android.R.id.content)
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener {
            val heightDiff: Float = (activityRootView.rootView.height - activityRootView.height).toFloat()

            // In the hide branch, a menu that is already GONE stops the pass early. Otherwise
            // slide_down runs once per hide thanks to animationHideRun, and its end callback sets
            // GONE.
            if (heightDiff > dpToPx(this, 200F)) { // if more than 200 dp, it's probably a keyboard...
                animationIn?.cancel()
                if(findViewById<View>(R.id.viewBottomMenu).visibility == View.GONE) return@addOnGlobalLayoutListener
                if(animationOut == null) animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_down)
                animationOut?.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        findViewById<View>(R.id.viewBottomMenu).visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
                if (!animationHideRun) {
                    animationShowRun = false
                    animationHideRun = true
                    findViewById<View>(R.id.viewBottomMenu).startAnimation(animationOut)
                }
            }
            else if(animationIn == null) {
                animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_up)
                animationIn?.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation?) {
                        findViewById<View>(R.id.viewBottomMenu).visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        animationShowRun = false
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })
            }
            // This tail runs after both branches. During a hide the menu is still VISIBLE until
            // slide_down ends, so it returns here. Showing therefore only happens when there is no
            // keyboard and the menu is not visible, and visibility is set before slide_up starts.
            if(findViewById<View>(R.id.viewBottomMenu).visibility == View.VISIBLE) return@addOnGlobalLayoutListener
            animationOut?.cancel()
            if (!animationShowRun) {
                animationShowRun = true
                animationHideRun = false
                findViewById<View>(R.id.viewBottomMenu).visibility = View.VISIBLE
                findViewById<View>(R.id.viewBottomMenu).startAnimation(animationIn)
            }
        }
    }

    /**
     * applyDimension multiplies by the display density. For example, 200 dp at density 3.0 gives
     * 600 px.
     */
    fun dpToPx(context: Context, valueInDp: Float): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, displayMetrics)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The previous request is removed from compositeDisposable before a new one starts. This keeps
     * repeated triggers (onStart, pushes, fragment results) to a single pending request. allUnread
     * = 5 shows "5", while 0 or an error hides the badge.
     */
    override fun refreshMessagesCount() {
        messagesCountDisposable?.let { compositeDisposable?.removeDisposable(it) }
        messagesCountDisposable =
            ta.chatV2.getUnreadMessages({
                findViewById<TextView>(R.id.txtBottomMenuChatCounter).visibility = if(it.allUnread > 0) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.txtBottomMenuChatCounter).text = it.allUnread.toString()
            }, {
                findViewById<TextView>(R.id.txtBottomMenuChatCounter).visibility = View.GONE
            })
        messagesCountDisposable?.let { addDisposable(it) }
    }

    /**
     * Both buttons only dismiss the sheet. With it opened expanded, peekHeight 0 and
     * skipCollapsed, a downward drag hides the sheet instead of leaving it collapsed.
     */
    private fun showChatOnBoarding(){
        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.bottom_sheet_chat_onboarding, null)
        val dialog = BottomSheetDialog(this)
        view.findViewById<View>(ru.minezo.realty.map.R.id.btnClose).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(ru.minezo.realty.map.R.id.btnNext).setOnClickListener {
            dialog.dismiss()
        }

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 0
        dialog.behavior.skipCollapsed = true
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Missing text changes nothing. Only present text switches to CHAT.
     */
    private fun handleSendText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
            currentFrame = StartType.Companion.BOTTOM_FRAGMENT.CHAT
            chatHandleText = it
        }
    }

    private fun handleSendData(intent: Intent) {
        // An extra that is absent or not a Uri is ignored and the tab stays unchanged.
        val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
        uri?.let{
            currentFrame = StartType.Companion.BOTTOM_FRAGMENT.CHAT
            chatHandleUri.add(it)
        }
    }

    private fun handleSendMultipleData(intent: Intent) {
        // Any non-null list switches to CHAT, even if none of its entries are Uris. For a list of
        // three with one non-Uri, two Uris are added.
        intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.let { list ->
            currentFrame = StartType.Companion.BOTTOM_FRAGMENT.CHAT
            list.forEach {
                val uri = it as? Uri
                uri?.let(chatHandleUri::add)
            }
        }
    }
}
