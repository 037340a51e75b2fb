/*
 * Shows a mortgage calculator for one flat: it reads the flat's ids, status and price from the
 * launching intent, loads bank programmes for the block and building, and selects the lowest-rate
 * one. The fields flatPrice, firstPaymentSumm, selectedProgramm and selectedDuration hold the
 * calculator state. Each bottom-sheet popup edits one of them, writes the formatted value into its
 * TwoDataView row and then calls showResult to recompute the payment, credit sum and required
 * income. selectProgramm derives the duration and first payment from a programme, so the popups'
 * programme-dependent limits follow whichever programme it last set. refreshFirstPay keeps the
 * first payment no larger than the price.
 */
package ru.minezo.realty.modules.flat.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import java.text.DecimalFormat

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.twodataview.ClearListener
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.core.utils.comagicMortgage
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.filters.activity.DecimalTextWatcher
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi

import calleren.api.apartments.directories.model.BankProgrammsApiDTO
import calleren.api.apartments.directories.model.BankProgrammsApiDTO.BanksWithProgrammDTO
import calleren.utils.Utils

class FlatMortgageActivity : BaseActivity() {

    /**
     * Intent extra keys read in onCreate; the launching screen must put its values under these
     * same keys.
     */
    companion object {
        val FLAT_ID = "FLAT_ID"
        val FLAT_PRICE = "FLAT_PRICE"
        val FLAT_STATUS = "FLAT_STATUS"
        val BLOCK_ID = "BLOCK_ID"
        val BUILD_ID = "BUILD_ID"
    }

    var flatId: String? = null
    var flatStatus: String? = null
    var blockId: String? = null
    var buildId: String? = null
    /**
     * Price used in every calculation; 0.0 means no price, which selectProgramm replaces with
     * startedFlatPrice.
     */
    var flatPrice: Double = 0.0
    /**
     * Fallback price used by selectProgramm when flatPrice is 0; onCreate overwrites it with the
     * FLAT_PRICE extra, or 3,000,000 when that extra is absent.
     */
    var startedFlatPrice: Double = 3000000.0
    /**
     * Null until getMortgages or the programme popup selects one; while null, showResult shows
     * zeros.
     */
    var selectedProgramm: BankProgrammsApiDTO.BanksWithProgrammDTO? = null
    /**
     * Loan term in years; selectProgramm sets it to the programme's period, and the duration popup
     * picks a value up to that period.
     */
    var selectedDuration: Int = 30
    /**
     * Down payment as a sum of money, not a percent; showResult converts it to a percentage of
     * flatPrice.
     */
    var firstPaymentSumm: Double = 0.0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flat_mortgage)

        TrendApi().apartments.sendMetrica(null, null, null)

        flatId = intent.extras?.getString(FLAT_ID, null)
        blockId = intent.extras?.getString(BLOCK_ID, null)
        buildId = intent.extras?.getString(BUILD_ID, null)
        // Both price fields read the same extra with different defaults: a missing extra leaves
        // flatPrice at 0 but startedFlatPrice at 3,000,000, so the first selectProgramm call fills
        // in that fallback.
        flatPrice = intent.extras?.getDouble(FLAT_PRICE, 0.0) ?: 0.0
        flatStatus = intent.extras?.getString(FLAT_STATUS, null)
        startedFlatPrice = intent.extras?.getDouble(FLAT_PRICE, 3000000.0) ?: 3000000.0

        findViewById<FrameLayout>(R.id.btnBack).setOnClickListener { onBackPressed() }

        // Shows the price with grouping separators, e.g. 4500000.0 becomes 4,500,000, with the
        // separator taken from the default locale.
        findViewById<TwoDataView>(R.id.tdvFlatPrice).valueText = DecimalFormat("#,###").format(flatPrice)
        findViewById<TwoDataView>(R.id.tdvFlatPrice).setOnClickListener { showPopupFlatPrice() }
        // Clearing the price sets it to 0; refreshFirstPay then lowers any positive first payment
        // to 0, and showResult recomputes with a 0 percentage.
        findViewById<TwoDataView>(R.id.tdvFlatPrice).setClearListener(true, object : ClearListener {
            override fun clear() {
                flatPrice = 0.0
                refreshFirstPay()
                showResult()
            }
        })

        findViewById<TwoDataView>(R.id.tdvFirstPayment).setOnClickListener { showPopupFirstPay() }
        // The first payment is zeroed only when a programme is selected; without one the stored
        // sum stays as it was.
        findViewById<TwoDataView>(R.id.tdvFirstPayment).setClearListener(true, object : ClearListener {
            override fun clear() {
                selectedProgramm?.let {
                    firstPaymentSumm = 0.0
                    DecimalFormat("#,###").format((flatPrice * it.firstpay) / 100)
                    showResult()
                }
                showResult()
            }
        })
        findViewById<TwoDataView>(R.id.tdvDuration).setOnClickListener { showPopupDuration() }

        // The lambda passed to comagicMortgage opens PolicyPrivacyActivity.
        findViewById<MaterialButton>(R.id.btnShowFlats).setOnClickListener {
            comagicMortgage {
                startActivity(Intent(this, PolicyPrivacyActivity::class.java))
            }
        }

        // Runs last, after every row's listeners are set, so selectProgramm writes into rows that
        // are already configured.
        getMortgages()
    }

    /**
     * Requests programmes for the block and building, passing empty strings for missing ids. On
     * success the lowest-rate programme is selected, replacing any earlier choice, and only then
     * does the programme row get its click listener, so its popup always receives a loaded list.
     * On failure networkError gets this same method as its retry action; the subscription is
     * registered through addDisposable.
     */
    fun getMortgages() {
        addDisposable(TrendApi().directories.getBanksForBuilding(
                blockId ?: "",
                buildId ?: "",
                flatStatus,
                { result ->

                    result.sortedBy { it.rate }.firstOrNull()?.let { bank ->
                        selectProgramm(bank)
                    }


                    findViewById<TwoDataView>(R.id.tdvMortgageProgramm).setOnClickListener {
                        showPopupProgramm(result)
                    }
                },
                { error ->
                    networkError(error, { getMortgages() }, false)
                }
        ))
    }

    /**
     * Lists the programmes by ascending rate, each labelled with its rate and bank name and
     * carrying its DTO as the pair's second value. If none is selected yet, selectProgramm runs
     * for the first item in that order, so the lowest-rate programme is current before the adapter
     * receives selectedProgramm. Tapping an item casts the pair's value back to
     * BanksWithProgrammDTO, selects it and closes the sheet.
     */
    fun showPopupProgramm(banks: List<BanksWithProgrammDTO>) {
        val li = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)
        val mBottomSheetDialog = BottomSheetDialog(this)

        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.flat_mortgage_programms_title)

        val recycler = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(this)

        val items: MutableList<Pair<String, Any>> = arrayListOf()
        banks.sortedBy { it.rate }
                .forEach { value ->
                    if (selectedProgramm == null) {
                        selectProgramm(value)
                    }
                    items.add(Pair("от ${value.rate}%  ·  ${value.bankName}", value))
                }
        recycler.adapter = OptionListAdapter(items.toMutableList(), selectedProgramm, { value ->
            selectProgramm(value.second as BanksWithProgrammDTO)
            mBottomSheetDialog.dismiss()
        })

        // Reset clears the programme and restores a 30-year term, so showResult shows zeros; it
        // empties the text of all four rows but leaves flatPrice and firstPaymentSumm unchanged.
        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            selectedProgramm = null
            selectedDuration = 30
            showResult()
            findViewById<TwoDataView>(R.id.tdvMortgageProgramm).valueText = null
            findViewById<TwoDataView>(R.id.tdvFlatPrice).valueText = null
            findViewById<TwoDataView>(R.id.tdvFirstPayment).valueText = null
            findViewById<TwoDataView>(R.id.tdvDuration).valueText = null
            mBottomSheetDialog.dismiss()
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            mBottomSheetDialog.dismiss()
        }

        // Opens fully expanded and skips the collapsed state; every popup in this screen uses
        // these same three settings.
        mBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        mBottomSheetDialog.behavior.peekHeight = 0
        mBottomSheetDialog.behavior.skipCollapsed = true
        mBottomSheetDialog.setContentView(view)
        mBottomSheetDialog.show()
    }

    /**
     * Makes a programme current and derives the rest of the state from it: the term becomes its
     * period, a zero price falls back to startedFlatPrice, and the first payment becomes the
     * programme's minimum percentage of the price. For example, a 3,000,000 price with firstpay 15
     * gives 450,000. All four rows are rewritten before showResult, so a term or first payment the
     * user entered earlier is overwritten.
     */
    fun selectProgramm(programm: BanksWithProgrammDTO) {
        this.selectedProgramm = programm
        this.selectedDuration = programm.period
        if (flatPrice == 0.0) flatPrice = startedFlatPrice
        firstPaymentSumm = (flatPrice * programm.firstpay) / 100
        findViewById<TwoDataView>(R.id.tdvMortgageProgramm).valueText = "от ${programm.rate}%  ·  ${programm.bankName ?: ""}"
        findViewById<TwoDataView>(R.id.tdvFlatPrice).valueText = DecimalFormat("#,###").format(flatPrice)
        findViewById<TwoDataView>(R.id.tdvFirstPayment).valueText = DecimalFormat("#,###").format((flatPrice * programm.firstpay) / 100)
        findViewById<TwoDataView>(R.id.tdvDuration).valueText = selectedDuration.toString()
        showResult()
    }

    /**
     * Edits the price in a field that DecimalTextWatcher formats as the user types. On confirm
     * every non-digit is stripped before parsing, e.g. 4,500,000 becomes 4500000.0, and an empty
     * field gives 0.0. refreshFirstPay runs before showResult so a first payment above the new
     * price is capped before recomputing.
     */
    @SuppressLint("SetTextI18n")
    fun showPopupFlatPrice() {
        val li = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(R.layout.view_bottom_sheet_flat_price, null)
        val mBottomSheetDialog = BottomSheetDialog(this)

        val title = view.findViewById<EditText>(ru.minezo.realty.map.R.id.txtPrice)
        addDecimalTextWather(title)
        title.setText(DecimalFormat("#,###").format(flatPrice))

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            flatPrice = title.text.toString().replace("[^0-9]".toRegex(), "").toDoubleOrNull() ?: 0.0
            findViewById<TwoDataView>(R.id.tdvFlatPrice).valueText = DecimalFormat("#,###").format(flatPrice)
            refreshFirstPay()
            showResult()
            mBottomSheetDialog.dismiss()
        }

        mBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        mBottomSheetDialog.behavior.peekHeight = 0
        mBottomSheetDialog.behavior.skipCollapsed = true
        mBottomSheetDialog.setContentView(view)
        mBottomSheetDialog.show()

        // Focus, a visible soft keyboard and a cursor at the end are requested after show(), and
        // the dismiss listener reverses each of them so the keyboard closes with the sheet.
        title.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        title.setSelection(title.getText().length)
        mBottomSheetDialog.setOnDismissListener {
            title.clearFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            hideKeyboard()
        }
    }

    /**
     * Same flow as the price popup, applied to the first payment. The hint and info line show the
     * programme's minimum, e.g. firstpay 20 on 3,000,000 gives 600,000; with no programme both
     * show 0. After confirm, refreshFirstPay only caps the entered sum at the price.
     */
    fun showPopupFirstPay() {
        val li = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(R.layout.view_bottom_sheet_flat_firstpay, null)
        val mBottomSheetDialog = BottomSheetDialog(this)

        val title = view.findViewById<EditText>(ru.minezo.realty.map.R.id.txtPrice)
        addDecimalTextWather(title)
        title.setText(DecimalFormat("#,###").format(firstPaymentSumm))

        view.findViewById<TextInputLayout>(R.id.ilFrom).apply {
            setHint("От ${DecimalFormat("#,###").format(((selectedProgramm?.firstpay ?: 0.0) * flatPrice) / 100)} ₽")
        }

        view.findViewById<TextView>(R.id.txtInformation).apply {
            setText("${selectedProgramm?.firstpay ?: 0}% от стоимости квартиры – минимальный первоначальный взнос")
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            firstPaymentSumm = title.text.toString().replace("[^0-9]".toRegex(), "").toDoubleOrNull() ?: 0.0
            findViewById<TwoDataView>(R.id.tdvFirstPayment).valueText = DecimalFormat("#,###").format(firstPaymentSumm)
            refreshFirstPay()
            showResult()
            mBottomSheetDialog.dismiss()
        }

        mBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        mBottomSheetDialog.behavior.peekHeight = 0
        mBottomSheetDialog.behavior.skipCollapsed = true
        mBottomSheetDialog.setContentView(view)
        mBottomSheetDialog.show()

        title.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        title.setSelection(title.getText().length)
        mBottomSheetDialog.setOnDismissListener {
            title.clearFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            hideKeyboard()
        }
    }

    /**
     * Picks the term on a SeekBar whose maximum is the programme's period, or 30 without one,
     * starting at selectedDuration. The year word follows Utils.getPluralID: 1 and 2 each pick
     * their own form, any other value the third; the info line has no separate form for 2.
     */
    @SuppressLint("SetTextI18n")
    fun showPopupDuration() {
        val li = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(R.layout.view_bottom_sheet_years_duration, null)
        val mBottomSheetDialog = BottomSheetDialog(this)

        view.findViewById<TextView>(R.id.txtInformation).apply {
            text = "Срок ипотечного кредита для выбранной программы составляет от 1 до ${selectedProgramm?.period ?: 30} ${Utils.getPluralID(selectedProgramm?.period ?: 30).let { textId -> if (textId == 0) "лет" else if (textId == 1) "год" else "лет" }}."
        }

        view.findViewById<TextView>(R.id.txtSelectedYears).apply {
            text = "${selectedProgramm?.period ?: 30} ${Utils.getPluralID(selectedProgramm?.period ?: 30).let { textId -> if (textId == 0) "лет" else if (textId == 1) "год" else if (textId == 2) "года" else "лет" }}"
        }

        val seekBar = view.findViewById<SeekBar>(R.id.viewSeekBar)
        // Dragging only updates the label; selectedDuration changes only when the ready button is
        // pressed.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                view.findViewById<TextView>(R.id.txtSelectedYears).apply {
                    text = "$progress ${Utils.getPluralID(progress).let { textId -> if (textId == 0) "лет" else if (textId == 1) "год" else if (textId == 2) "года" else "лет" }}"
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {}
            override fun onStopTrackingTouch(seek: SeekBar?) {}
        })
        seekBar.max = selectedProgramm?.period ?: 30
        // Progress is set after the maximum, so the SeekBar clamps it to the programme's period.
        seekBar.progress = selectedDuration

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            selectedDuration = view.findViewById<SeekBar>(R.id.viewSeekBar).progress
            // Uses the same grouping pattern as the other rows; year counts below 1,000 show as
            // plain digits.
            findViewById<TwoDataView>(R.id.tdvDuration).valueText = DecimalFormat("#,###").format(selectedDuration)
            showResult()
            mBottomSheetDialog.dismiss()
        }

        mBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        mBottomSheetDialog.behavior.peekHeight = 0
        mBottomSheetDialog.behavior.skipCollapsed = true
        mBottomSheetDialog.setContentView(view)
        mBottomSheetDialog.show()
    }

    /**
     * Recomputes the three result lines from the shared state and runs after every change. With no
     * programme all three show 0 ₽. Otherwise Utils.getMortgagePayments receives the price, the
     * first-payment percentage, the programme's rate and the term in years, and its monthly
     * payment, credit sum and required income are shown with grouping.
     */
    @SuppressLint("SetTextI18n")
    fun showResult() {
        if (selectedProgramm == null) {
            findViewById<TextView>(R.id.txtMonthPayment).text = "0 ₽/мес."
            findViewById<TextView>(R.id.txtCreditSumm).text = "Сумма кредита  –  0 ₽"
            findViewById<TextView>(R.id.txtRequiredIncome).text = "Необходимый доход  – 0 ₽"
        } else {
            // Turns the first payment back into a percentage for getMortgagePayments. For example,
            // 600,000 of 3,000,000 gives 20.0.
            // A cleared price (0) gives a 0 percentage instead of a division by zero.
            val percetFirstPay = if (flatPrice == 0.0) 0.0 else (firstPaymentSumm * 100 / flatPrice)
            val result = Utils.getMortgagePayments(flatPrice, percetFirstPay, selectedProgramm?.rate ?: 0.0, selectedDuration.toDouble())
            findViewById<TextView>(R.id.txtMonthPayment).text = "${DecimalFormat("#,###").format(result.everyMonthPayment)} ₽/мес."
            findViewById<TextView>(R.id.txtCreditSumm).text = "Сумма кредита  –  ${DecimalFormat("#,###").format(result.creditSumm)} ₽"
            findViewById<TextView>(R.id.txtRequiredIncome).text = "Необходимый доход  – ${DecimalFormat("#,###").format(result.requiredIncome)} ₽"
        }
    }

    /**
     * Caps the first payment at the price, e.g. 2,000,000 against a price lowered to 1,500,000
     * becomes 1,500,000. The row and the result are refreshed here only when the cap applies, so
     * callers still call showResult themselves.
     */
    fun refreshFirstPay() {
        if (firstPaymentSumm > flatPrice) {
            firstPaymentSumm = flatPrice
            findViewById<TwoDataView>(R.id.tdvFirstPayment).valueText = DecimalFormat("#,###").format(firstPaymentSumm)
            showResult()
        }
    }

    /**
     * Uses the same #,### pattern that the popups use to prefill, so the confirm handlers' digit
     * stripping undoes this formatting.
     */
    fun addDecimalTextWather(editText: EditText) {
        editText.addTextChangedListener(DecimalTextWatcher(editText, DecimalFormat("#,###")))
    }

    /**
     * Logs a screen-view event on every resume, not just the first, tagged with this section and
     * the helper's default parameters.
     */
    override fun onResume() {
        super.onResume()

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", "FLAT_MORTGAGE_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }
}
