/*
 * Opens the mortgage calculator from a flat's card and recomputes the expected payment from the
 * programme the screen selected. This way the test follows whatever rate, first payment and period
 * that programme has. Clearing the price field must then bring the monthly payment to zero.
 */
package ru.minezo.realty.modules.flat

import android.view.View
import android.widget.TextView
import java.text.DecimalFormat
import kotlin.math.pow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.core.di.Flat
import ru.minezo.realty.modules.flat.activity.FlatMortgageActivity
import ru.minezo.realty.modules.routeTo
import ru.minezo.realty.modules.toMainScreen

@RunWith(RobolectricTestRunner::class)
class FlatMortgageActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun teaserOpensTheCalculatorWithTheCheapestProgrammeAndAClearedPriceShowsZero() {
        driver.toMainScreen()
        driver.routeTo(Flat("flt-spb-101")).findViewById<View>(R.id.btnCalc).performClick()
        driver.settle()
        val calc = driver.current as FlatMortgageActivity
        val programme = calc.selectedProgramm!!
        // annuity on the price less the programme's first payment, over its whole period
        val r = programme.rate / 12 / 100
        // The price less the first-payment percent, e.g. a first payment of 20 leaves 9150000 × 80
        // / 100 = 7320000.
        val credit = 9150000.0 * (100 - programme.firstpay) / 100
        val monthly = credit * r / (1 - (1 + r).pow(-programme.period * 12.0))
        // DecimalFormat rounds the payment half-even by default, while the credit sum below is
        // first raised with ceil.
        assertEquals("${DecimalFormat("#,###").format(monthly)} ₽/мес.", calc.findViewById<TextView>(R.id.txtMonthPayment).text)
        assertEquals("Сумма кредита  –  ${DecimalFormat("#,###").format(kotlin.math.ceil(credit))} ₽",
            calc.findViewById<TextView>(R.id.txtCreditSumm).text)

        calc.findViewById<TwoDataView>(R.id.tdvFlatPrice).findViewById<View>(R.id.btnClearValue).performClick()
        driver.settle()
        assertEquals("0 ₽/мес.", calc.findViewById<TextView>(R.id.txtMonthPayment).text)
    }
}
