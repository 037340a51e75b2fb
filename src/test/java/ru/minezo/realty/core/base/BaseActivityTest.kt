/*
 * Checks under Robolectric that opening the developer documents while offline first shows a
 * loading dialog and then a no-connection dialog, and that its retry button reloads the list once
 * the network is back. The test clears the shadowed active network and stops the driver's backend.
 * It keeps the old network info and port so that a second StubBackend can be started at the same
 * address the app still uses. tearDown stops that second backend, when one exists, before stopping
 * the driver.
 */
package ru.minezo.realty.core.base

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.core.di.DeveloperDocumentation
import ru.minezo.realty.pass
import ru.minezo.realty.route
import ru.minezo.realty.startAsGuest
import ru.minezo.realty.stubs.backend.StubBackend
import ru.minezo.realty.ui.activity.FilesActivity

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val driver = AppDriver()
    /**
     * Second backend, started on the first one's port partway through the test; it stays null
     * until then, so tearDown only stops it once it exists.
     */
    private var again: StubBackend? = null

    @After
    fun tearDown() {
        again?.stop()
        driver.stop()
    }

    @Test
    fun offlineALoadShowsTheProgressThenTheNoConnectionDialogWhoseRetryLoadsAgain() {
        driver.startAsGuest()
        // Read before the backend stops, so the retry can be served at the same address.
        val port = java.net.URI(driver.backend.baseUrl).port
        val cm = driver.current!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        driver.backend.stop()

        driver.route(DeveloperDocumentation("blk-spb-1"))
        driver.pass(200)
        val files = driver.current as FilesActivity
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.txtLoadingText) != null })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // the phones stored from the server's settings at start-up
        assertEquals("+7 (812) 000-00-02", dialog.findViewById<TextView>(R.id.txtSpbNewPhone).text.toString())
        assertEquals("+7 (812) 000-00-03", dialog.findViewById<TextView>(R.id.txtSpbSecondaryPhone).text.toString())
        assertEquals("+7 (495) 000-00-01", dialog.findViewById<TextView>(R.id.txtMskPhone).text.toString())

        // back online, the retry loads the documents
        shadowOf(cm).setActiveNetworkInfo(network)
        again = StubBackend().start(port)
        dialog.findViewById<View>(R.id.btnRetry).performClick()
        driver.settle()
        assertTrue(!dialog.isShowing)
        assertEquals(2, files.findViewById<RecyclerView>(R.id.recyclerFiles).adapter!!.itemCount)
    }
}
