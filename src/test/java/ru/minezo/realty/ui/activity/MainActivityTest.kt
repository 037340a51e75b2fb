/*
 * Robolectric tests of MainActivity's bottom tabs, its chat and favourites badges, the one-time
 * chat onboarding sheet and content shared into the app. Two top-level helpers are used by other
 * tests too: signedInUser signs a phone in on the driver's backend and stores the token and user
 * info in TrendApi, and bindOnlineService gives Robolectric a binder for OnlineService. main()
 * picks the last MainActivity and shown() the fragment in its viewContainer, which the tests
 * compare after each switch.
 */
package ru.minezo.realty.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.chats.chat.ChatFragment
import ru.minezo.realty.core.utils.StartType
import ru.minezo.realty.modules.favorites.fragment.FavoriteFragment
import ru.minezo.realty.openTab
import ru.minezo.realty.ui.fragment.ARFragment
import ru.minezo.realty.ui.fragment.CabinetFragment
import ru.minezo.realty.ui.fragment.MortgageFragment
import ru.minezo.realty.ui.fragment.SearchFragment
import ru.minezo.realty.utils.TrendPreferenceManager
import ru.minezo.realty.websocket.service.OnlineService
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

/** Signs +7[digits] in on the stand-in backend and stores the session as the sign-in screen does. */
internal fun AppDriver.signedInUser(digits: String = "9123456789") {
    // signIn returns a token and a user record for the phone in the current city; the user's id
    // and phone and the token are then stored through TrendApi.
    val (token, user) = backend.state.signIn("+7$digits", TrendApi().getCity(), null)
    TrendSession.instance.user
    TrendApi().updateUserInfo(user.id, "Иван", null, null, null, null, user.phone, null)
    TrendApi().setUserServerToken(token)
}

/** Robolectric binds a service only to a binder it is given: the chat tab's OnlineService gets its own, as on a device. */
internal fun bindOnlineService() {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    // setupService runs the service through its creation. Its onBind result becomes the binder
    // that any bindService to this component name receives.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OnlineService::class.java),
        Robolectric.setupService(OnlineService::class.java).onBind(Intent(app, OnlineService::class.java)))
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun main() = driver.activities.last { it is MainActivity } as MainActivity
    /**
     * The viewContainer id comes from the map module's R, not the app's.
     */
    private fun shown(): Fragment? = main().supportFragmentManager.findFragmentById(ru.minezo.realty.map.R.id.viewContainer)

    @Test
    fun bottomTabsSwitchTheirScreensAndSearchKeepsItsList() {
        returningUser()
        bindOnlineService()
        driver.launch()
        // a guest has no unread chat messages
        assertEquals(View.GONE, main().findViewById<View>(R.id.txtBottomMenuChatCounter).visibility)
        val search = shown()
        assertTrue(search is SearchFragment)
        // listed counts the search list adapter's items and gives 0 when no adapter is set; loaded
        // keeps that count to compare after the tour of the tabs.
        fun listed() = search!!.requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).adapter?.itemCount ?: 0
        val loaded = listed()
        assertTrue(loaded > 0)

        for ((tab, screen) in listOf(R.id.btnBottomMenuAR to ARFragment::class, R.id.btnBottomMenuChat to ChatFragment::class,
                R.id.btnBottomMenuFavorite to FavoriteFragment::class, R.id.btnBottomMenuMore to CabinetFragment::class)) {
            driver.openTab(tab)
            // Each tab must put its fragment class into viewContainer; the message names the
            // expected class and the fragment actually found.
            assertTrue("$screen at ${shown()}", screen.isInstance(shown()))
        }
        // Mortgage opens from the More screen in the same container, and back returns to
        // CabinetFragment instead of leaving MainActivity.
        main().findViewById<View>(R.id.btnMortgage).performClick()
        driver.settle()
        assertTrue(shown() is MortgageFragment)
        main().onBackPressed()
        driver.settle()
        assertTrue(shown() is CabinetFragment)

        driver.openTab(R.id.btnBottomMenuSearch)
        // The same SearchFragment instance comes back with the same item count, so returning to
        // the tab neither recreated the fragment nor left its list empty.
        assertSame(search, shown())
        assertEquals(loaded, listed())
    }

    @Test
    fun aSignedInUserSeesTheUnreadChatAndNewFavouriteBadges() {
        returningUser()
        // a new user is greeted by the manager in the chat, who also puts a flat into the favourites
        driver.signedInUser()
        driver.launch()
        val counter = main().findViewById<TextView>(R.id.txtBottomMenuChatCounter)
        assertEquals(View.VISIBLE, counter.visibility)
        // The counter shows 1 for the manager's greeting.
        assertEquals("1", counter.text.toString())
        // the new favourite shows the untinted "new" heart
        assertNull(ImageViewCompat.getImageTintList(main().findViewById(R.id.imgBottomMenuFavorite)))
    }

    @Test
    fun theChatOnboardingSheetShowsOnlyOnce() {
        returningUser()
        // returningUser set ONBOARDING_CHAT to true; setting it back to false makes the sheet show
        // on this launch.
        TrendPreferenceManager().saveBooleanPrefference(ApplicationProvider.getApplicationContext(), TrendPreferenceManager.ONBOARDING_CHAT, false)
        driver.launch()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        // btnNext comes from the map module's R; tapping it closes the sheet.
        sheet.findViewById<View>(ru.minezo.realty.map.R.id.btnNext)!!.performClick()
        assertTrue(!sheet.isShowing)

        driver.current!!.finish()
        driver.settle()
        driver.launch()
        assertTrue(driver.current is MainActivity)
        // After finishing and relaunching, the latest dialog is still the same sheet object, so no
        // new dialog was shown on the second launch.
        assertSame(sheet, ShadowDialog.getLatestDialog())
    }

    @Test
    fun textOrFilesSharedIntoTheAppOpenTheChatTabWithThem() {
        returningUser()
        bindOnlineService()
        driver.launch()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val files = arrayListOf(Uri.parse("content://media/external/images/1"), Uri.parse("content://media/external/images/2"))
        val shares = listOf(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Посмотрите этот ЖК"),
            Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files),
        )
        for (share in shares) {
            // The package manager picks the activity the manifest gives each share intent. It is
            // started explicitly from the application context, which is why NEW_TASK is added.
            val target = context.packageManager.resolveActivity(share, 0)!!.activityInfo
            context.startActivity(share.setComponent(ComponentName(target.packageName, target.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            driver.settle()
            // Both shares land on the chat tab. The ChatFragment's arguments carry the text for
            // ACTION_SEND and the URI list for ACTION_SEND_MULTIPLE, exactly as sent.
            assertEquals(StartType.Companion.BOTTOM_FRAGMENT.CHAT, main().currentFrame)
            val chat = shown()
            assertTrue(chat is ChatFragment)
            val args = chat!!.requireArguments()
            if (share.action == Intent.ACTION_SEND) assertEquals("Посмотрите этот ЖК", args.getString(Intent.EXTRA_TEXT))
            else assertEquals(files, args.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM))
        }
    }
}
