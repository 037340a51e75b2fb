/*
 * Opens a block's card and follows its filter row to FiltersSmallActivity. The show-flats button
 * must count only that block's flats: four at first, two once the studio room type is chosen, and
 * four again after clearing. Because the count returns to the block's total rather than a wider
 * one, the clear is shown to keep the block scope in place.
 */
package ru.minezo.realty.modules.filters

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.fragment.openBlock
import ru.minezo.realty.block.fragment.rowOf
import ru.minezo.realty.modules.filters.activity.FiltersSmallActivity
import ru.minezo.realty.modules.layOut
import ru.minezo.realty.modules.toMainScreen

@RunWith(RobolectricTestRunner::class)
class FiltersSmallActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun blockFiltersCountTheBlocksFlatsAndClearKeepsTheBlock() {
        driver.toMainScreen()
        // the block card's filter row
        val page = driver.openBlock("blk-spb-1")
        // rowOf finds the FilterModel row on the block page, and its btnFilters opens the small
        // filter screen.
        driver.rowOf<BlockModel.FilterModel>(page).findViewById<View>(R.id.btnFilters).performClick()
        driver.settle()
        val filters = driver.current as FiltersSmallActivity
        val button = filters.findViewById<TextView>(R.id.btnShowFlats)
        // Невский берег has four free flats (a fifth is reserved)
        assertEquals("Показать 4 квартиры", button.text.toString())

        filters.findViewById<View>(R.id.tdvFlatCount).performClick()
        // The room sheet is the dialog the tap just showed, so it is read before anything else can
        // open a dialog.
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.bottomRecycler).layOut()
        (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkElement) }
            .first { it.text == "Студия" }.performClick()
        sheet.findViewById<View>(R.id.btnReadyFilter).performClick()
        driver.settle()
        // Two of the block's four free flats are studios.
        assertEquals("Показать 2 квартиры", button.text.toString())

        filters.findViewById<View>(R.id.btnClearFilters).performClick()
        driver.settle()
        assertEquals("Показать 4 квартиры", button.text.toString())
    }
}
