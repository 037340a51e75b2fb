/*
 * Checks the cabinet tab that btnBottomMenuMore opens. For a guest, the tab shows the
 * empty-profile block and hides settings and sign-in leads to AuthorizationActivity. For a
 * signed-in user, it greets them by name and lists their manager, and tapping the manager's row
 * dials a number. Each menu entry is tapped in turn and the opened screen is closed again.
 * Choosing another city in the bottom sheet is checked four ways: the stored city, the shown city
 * name, the cleared price filter and the reloaded subway directory. Every test builds its own
 * AppDriver and stops it afterwards.
 */
package ru.minezo.realty.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.openTab
import ru.minezo.realty.signIn
import ru.minezo.realty.startAsGuest
import ru.minezo.realty.ui.activity.AboutActivity
import ru.minezo.realty.ui.activity.MagazineActivity
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.ProfileActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper

@RunWith(RobolectricTestRunner::class)
class CabinetFragmentTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Looks views up in the newest MainActivity rather than in driver.current, because a screen
     * opened by a tap sits on top of it.
     */
    private fun view(id: Int): View = driver.activities.last { it is MainActivity }.findViewById(id)

    @Test
    fun aGuestIsOfferedSignIn() {
        driver.startAsGuest()
        driver.openTab(R.id.btnBottomMenuMore)

        assertEquals(View.VISIBLE, view(R.id.viewEmptyProfile).visibility)
        assertEquals(View.GONE, view(R.id.btnSettings).visibility)
        view(R.id.btnEnter).performClick()
        driver.settle()
        assertTrue(driver.current is AuthorizationActivity)
    }

    @Test
    fun theProfileBlockShowsTheUserAndTheirManagerWhoCanBeCalled() {
        driver.signIn(name = "Иван")
        driver.openTab(R.id.btnBottomMenuMore)

        assertTrue((view(R.id.txtName) as TextView).text.startsWith("Здравствуйте, Иван"))
        assertEquals("Анна Смирнова", (view(R.id.txtManagerName) as TextView).text.toString())
        view(R.id.viewManager).performClick()
        driver.settle()
        val dial = driver.outside.last()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+78120000010", dial.data.toString())
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        driver.signIn()
        driver.openTab(R.id.btnBottomMenuMore)
        for ((button, screen) in listOf(R.id.btnAboutApplication to AboutActivity::class.java,
                R.id.btnSettings to ProfileActivity::class.java, R.id.btnMagazine to MagazineActivity::class.java)) {
            view(button).performClick()
            driver.settle()
            assertEquals(screen, driver.current!!.javaClass)
            // The opened screen is finished and the driver settled, so the next tap lands on
            // MainActivity's cabinet again.
            driver.current!!.finish()
            driver.settle()
        }
        view(R.id.btnMortgage).performClick()
        driver.settle()
        val main = driver.current as MainActivity
        assertTrue(main.supportFragmentManager.fragments.any { it is MortgageFragment && it.isVisible })
    }

    @Test
    fun changingTheCityReloadsTheDirectoriesAndResetsTheFilters() {
        driver.startAsGuest()
        // A price is set on the filter target before the city changes, so the final assertions can
        // see that it was reset.
        FilterHelper.getInstance().getFiltersTarget()!!.priceTo = 9_000_000.0
        driver.openTab(R.id.btnBottomMenuMore)

        view(R.id.btnSelectCity).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.bottomRecycler)
        // The sheet's RecyclerView is measured and laid out by hand so that its view holders
        // exist; findViewHolderForAdapterPosition gives null for rows that were never laid out.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 1 is the option the later assertions expect to be Moscow.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.optionElement).performClick()
        sheet.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).performClick()
        driver.settle()

        assertEquals(TrendApi.cityMoscow, TrendApi().getCity())
        assertEquals(driver.current!!.getString(R.string.selectcity_msk), (view(R.id.txtSelectedCity) as TextView).text.toString())
        assertEquals(null, FilterHelper.getInstance().getFiltersTarget()!!.priceTo)
        // the subways near Moscow blocks, instead of the St Petersburg ones
        assertEquals(listOf("Парк культуры"), TrendApi().directories.getSubwaysDB().map { it.name })
    }
}
