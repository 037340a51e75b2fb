package ru.minezo.realty.ui.activity

import android.widget.Button
import android.widget.LinearLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.modules.authorization.SelectCityActivity
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realtympp.calleren.api.TrendApi

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun firstRunGoesThroughOnboardingAndCityChoiceToTheMainScreen() {
        driver.launch()
        assertTrue(driver.current is OnBoardingActivity)

        driver.current!!.findViewById<Button>(R.id.btnSkip).performClick()
        driver.settle()
        assertTrue(driver.current is SelectCityActivity)

        driver.current!!.findViewById<LinearLayout>(R.id.btnSpb).performClick()
        driver.settle()
        assertTrue("at ${driver.activities}", driver.activities.any { it is MainActivity })
        // on the first start the main screen offers sign-in on top of it
        assertTrue(driver.current is AuthorizationActivity)
        assertEquals(TrendApi.citySpb, TrendApi().getCity())
        // upgradeData stored the directories the stand-in backend serves for the city
        assertTrue(TrendApi().directories.getSubwaysDB().isNotEmpty())
    }
}
