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
import ru.minezo.realty.core.di.FiltersSmall
import ru.minezo.realty.modules.filters.activity.FiltersSmallActivity
import ru.minezo.realty.modules.layOut
import ru.minezo.realty.modules.routeTo
import ru.minezo.realty.modules.toMainScreen
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

@RunWith(RobolectricTestRunner::class)
class FiltersSmallActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun blockFiltersCountTheBlocksFlatsAndClearKeepsTheBlock() {
        driver.toMainScreen()
        // the filter target the block card makes for its block (BlockFragment.setBlockInfo,
        // BlockViewModel.initCurrentFilterTarget); its filter row then routes here
        FilterHelper.instance.createTarget("blk-spb-1")
        FilterHelper.instance.currentTarget = "blk-spb-1"
        FilterHelper.instance.currentType = FilterHelper.FILTER_BLOCK
        FilterHelper.instance.filtersTarget!!.blocks += MinObjectDetail().apply { id = "blk-spb-1"; name = "blk-spb-1" }
        val filters = driver.routeTo(FiltersSmall()) as FiltersSmallActivity
        val button = filters.findViewById<TextView>(R.id.btnShowFlats)
        // Невский берег has four free flats (a fifth is reserved)
        assertEquals("Показать 4 квартиры", button.text.toString())

        filters.findViewById<View>(R.id.tdvFlatCount).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.bottomRecycler).layOut()
        (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkElement) }
            .first { it.text == "Студия" }.performClick()
        sheet.findViewById<View>(R.id.btnReadyFilter).performClick()
        driver.settle()
        assertEquals("Показать 2 квартиры", button.text.toString())

        filters.findViewById<View>(R.id.btnClearFilters).performClick()
        driver.settle()
        assertEquals("Показать 4 квартиры", button.text.toString())
    }
}
