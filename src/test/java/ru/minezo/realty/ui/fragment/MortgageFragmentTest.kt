/*
 * Walks through the mortgage calculator, reached from the cabinet tab as a guest. A field tapped
 * before a programme is chosen only shows an info dialog, and the programme list comes from the
 * server. Price, duration, other payments and rate are entered through bottom sheets, and the
 * computed figures are read back as digits only. Finally btnGetFlats must write the mortgage
 * payment type and the price into the main filter target, show the search, and leave the chosen
 * rate in place when the calculator is opened again.
 */
package ru.minezo.realty.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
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
import ru.minezo.realty.map.R as MapR
import ru.minezo.realty.openTab
import ru.minezo.realty.shownDialogText
import ru.minezo.realty.startAsGuest
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realtympp.calleren.helpers.FilterHelper

@RunWith(RobolectricTestRunner::class)
class MortgageFragmentTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * A getter, so each use finds the newest MainActivity after screens and sheets have come and
     * gone.
     */
    private val main get() = driver.activities.last { it is MainActivity } as MainActivity
    /**
     * Drops every non-digit character, so a formatted sum such as 1 500 000 compares as 1500000.
     */
    private fun digits(id: Int) = main.findViewById<TextView>(id).text.replace("[^0-9]".toRegex(), "")

    /** Taps a field, types [amount] into its sheet and taps ready. */
    private fun type(field: Int, amount: String) {
        main.findViewById<View>(field).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(MapR.id.txtPrice).setText(amount)
        sheet.findViewById<View>(MapR.id.btnReadyFilter).performClick()
        driver.settle()
    }

    private fun slide(field: Int, progress: Int) {
        main.findViewById<View>(field).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<SeekBar>(R.id.viewSeekBar).progress = progress
        sheet.findViewById<View>(MapR.id.btnReadyFilter).performClick()
        driver.settle()
    }

    @Test
    fun theCalculatorComputesThePaymentAndGetFlatsOpensTheSearch() {
        driver.startAsGuest()
        driver.openTab(R.id.btnBottomMenuMore)
        main.findViewById<View>(R.id.btnMortgage).performClick()
        driver.settle()

        // nothing can be entered before a programme is chosen
        main.findViewById<View>(R.id.tdvFlatPrice).performClick()
        assertEquals(main.getString(R.string.mortgage_dialog_info), shownDialogText())
        ShadowDialog.getLatestDialog().dismiss()

        // the programmes come from the server
        main.findViewById<View>(R.id.tdvMortgageProgramm).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.bottomRecycler)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(4, list.adapter!!.itemCount)
        // Taps the first programme; until one is chosen, the amount fields only show the info
        // dialog.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.optionElement).performClick()

        type(R.id.tdvFlatPrice, "10000000")   // the first payment follows: 15 % of it
        slide(R.id.tdvDuration, 20)
        type(R.id.tdvCurrentPayments, "10000")
        assertEquals("1500000", main.findViewById<ru.minezo.realty.core.customview.twodataview.TwoDataView>(R.id.tdvFirstPayment)
            .valueText!!.replace("[^0-9]".toRegex(), ""))
        // The same figure follows from the annuity formula: 8,500,000 at 0.625 % a month over 240
        // months gives 53,125 / 0.7758, which is about 68,475.
        assertEquals("68475", digits(R.id.txtEveryMonthPayment))       // 8.5 M at 7.5 % over 20 years
        assertEquals("8500000", digits(R.id.txtCreditSumm))
        // 146950 = 2 × 68475 + 10000, where 10000 is the other monthly payments typed above.
        assertEquals("146950", digits(R.id.txtRequiredIncome))       // twice the payment plus other credits

        slide(R.id.tdvRate, 100)
        // At 10 % a year (0.833 % a month), the same credit over 240 months gives about 82,027, so
        // progress 100 on the rate bar lands on 10 %.
        assertEquals("82027", digits(R.id.txtEveryMonthPayment))

        main.findViewById<View>(R.id.btnGetFlats).performClick()
        driver.settle()
        val filters = FilterHelper.getInstance().target[FilterHelper.MAIN_TARGET] as FilterHelper.Filters
        assertTrue("mortgage" in filters.paymentsType)
        assertEquals(10_000_000.0, filters.priceTo)
        assertTrue(main.supportFragmentManager.fragments.any { it is SearchFragment && it.isVisible })

        // back on the calculator, the rate the user chose stays
        driver.openTab(R.id.btnBottomMenuMore)
        main.findViewById<View>(R.id.btnMortgage).performClick()
        driver.settle()
        assertEquals("82027", digits(R.id.txtEveryMonthPayment))
    }
}
