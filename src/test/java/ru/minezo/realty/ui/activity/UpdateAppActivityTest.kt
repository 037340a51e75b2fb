/*
 * Sets the server's tr_android_actual_build setting to 51 before launch, then taps btnSkip and
 * btnSpb. It checks that an UpdateAppActivity is showing and that no MainActivity exists. Tapping
 * the update button must send an outside intent whose data is the store details URI of the app's
 * own package.
 */
package ru.minezo.realty.ui.activity

import android.view.View
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R

@RunWith(RobolectricTestRunner::class)
class UpdateAppActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aNewerBuildOnTheServerAsksForTheUpdateAndOpensTheStore() {
        driver.backend.data.settings.first { it.prop == "tr_android_actual_build" }.value = "51"
        driver.launch()
        driver.current!!.findViewById<View>(R.id.btnSkip).performClick()
        driver.settle()
        driver.current!!.findViewById<View>(R.id.btnSpb).performClick()
        driver.settle()
        val update = driver.current as UpdateAppActivity
        assertTrue(driver.activities.none { it is MainActivity })

        update.findViewById<View>(R.id.updateButton).performClick()
        driver.settle()
        assertTrue(driver.outside.any { it.dataString == "market://details?id=${update.packageName}" })
    }
}
