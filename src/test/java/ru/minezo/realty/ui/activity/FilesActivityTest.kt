/*
 * Robolectric tests of FilesActivity, opened through driver.route with DeveloperDocumentation for
 * a block. One test walks into a folder and back out to the root; the other taps a file and checks
 * that it is saved and handed to a viewer. rows lays the RecyclerView out by hand so every adapter
 * position has a bound view holder, and names and title read the texts the checks compare.
 */
package ru.minezo.realty.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.core.di.DeveloperDocumentation
import ru.minezo.realty.route
import ru.minezo.realty.startAsGuest

@RunWith(RobolectricTestRunner::class)
class FilesActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun rows(files: FilesActivity): List<View> {
        val list = files.findViewById<RecyclerView>(R.id.recyclerFiles)
        // Measuring and laying the list out in a 1000 by 3000 box gives it room to bind a holder
        // for every row. Any position left without a bound holder would make the !! below throw.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun names(files: FilesActivity) = rows(files).map { it.findViewById<TextView>(R.id.txtFileName).text.toString() }
    private fun title(files: FilesActivity) = files.findViewById<TextView>(R.id.txtTitle).text.toString()

    @Test
    fun foldersOpenAndBackReturnsToTheRoot() {
        driver.startAsGuest()
        driver.route(DeveloperDocumentation("blk-spb-1"))
        val files = driver.current as FilesActivity
        assertEquals("Документация", title(files))
        assertEquals(listOf("Разрешительная документация", "Образец договора ДДУ"), names(files))

        // Row 0 is the folder. Tapping its line changes the title and the rows inside the same
        // activity instead of starting a new one.
        rows(files)[0].findViewById<View>(R.id.viewFileLine).performClick()
        driver.settle()
        assertEquals("Разрешительная документация", title(files))
        // The list is sorted because the order of entries inside the folder is not checked.
        assertEquals(listOf("Проектная декларация", "Разрешение на строительство"), names(files).sorted())

        // The first back returns to the root without finishing; only the second back, taken at the
        // root, finishes the activity.
        files.onBackPressed()
        driver.settle()
        assertFalse(files.isFinishing)
        assertEquals("Документация", title(files))
        assertEquals(2, names(files).size)
        files.onBackPressed()
        assertTrue(files.isFinishing)
    }

    @Test
    fun aFileIsDownloadedAndHandedToAViewerThroughTheFileProvider() {
        driver.startAsGuest()
        driver.route(DeveloperDocumentation("blk-spb-1"))
        val files = driver.current as FilesActivity
        rows(files)[1].findViewById<View>(R.id.viewFileLine).performClick()
        driver.settle()

        // The file is expected in the folder the activity writes to under the app's data dir,
        // saved under its listed name.
        val saved = File(files.applicationInfo.dataDir, "ObriLinFiles/Образец договора ДДУ.docx")
        assertTrue(saved.length() > 0)
        // driver.outside holds the intents that left the app. The last one must be a VIEW of a
        // content URI under the app's provider authority, with read permission granted. Its last
        // segment must be the saved file's name, so the viewer receives the file through the
        // FileProvider rather than as a raw path.
        val view = driver.outside.last()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)
        assertEquals("${files.packageName}.provider", view.data!!.authority)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(saved.name, view.data!!.lastPathSegment)
    }
}
