/*
 * Runs a mortgage calculator screen with six inputs kept in fields: program, flat price, first
 * payment, rate, duration and other payments. Each input is edited in its own bottom sheet, opened
 * by tapping its TwoDataView, and every confirm or clear ends in showResult, which passes the
 * fields to Utils.getMortgagePayments and fills the three result texts. The program list arrives
 * from getMortgages, and until a program is picked, tapping any other input only shows an info
 * dialog. The fields go into the Bundle in onSaveInstanceState and are read back in onViewCreated,
 * and each onStart redraws them through refreshViews. The flats button writes the price into the
 * shared FilterHelper main filter and switches MainActivity to the search tab.
 */
package ru.minezo.realty.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

import java.io.Serializable
import java.text.DecimalFormat

import kotlin.math.ceil
import kotlin.math.roundToInt

import ru.minezo.realty.R
import ru.minezo.realty.map.R as MapR
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.twodataview.ClearListener
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.core.utils.StartType
import ru.minezo.realty.core.customview.TrendCustomDialog
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper

import calleren.api.apartments.directories.model.BankProgrammsApiDTO
import calleren.utils.Utils

class MortgageFragment : BaseFragment() {

    /**
     * Bound in onViewCreated and lateinit, so any method that touches these views before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tdvMortgageProgramm: TwoDataView
    lateinit var tdvFlatPrice: TwoDataView
    lateinit var tdvFirstPayment: TwoDataView
    lateinit var tdvRate: TwoDataView
    lateinit var tdvDuration: TwoDataView
    lateinit var tdvCurrentPayments: TwoDataView

    /**
     * Targets of showResult, which writes either computed figures or zero placeholders into them.
     */
    lateinit var txtEveryMonthPayment: TextView
    lateinit var txtCreditSumm: TextView
    lateinit var txtRequiredIncome: TextView
    lateinit var btnGetFlats: View

    /**
     * A value of 0.0 means not entered, and every display path turns values of 0 or less into an
     * empty TwoDataView.
     */
    var flatPrice: Double = 0.0
    /**
     * Null means no program is chosen. Taps on the other inputs then open showDialogMortgage, and
     * showResult shows zeros.
     */
    var selectedProgramm: BankProgrammsApiDTO.BanksWithProgrammDTO? = null
    /**
     * Same value as the duration seek bar progress, 0 to 30. A value of 0 counts as unset and
     * keeps showResult on zeros.
     */
    var selectedDuration: Int = 0
    /**
     * An absolute amount, not a percent. showResult turns it into a share of flatPrice before
     * calling the calculator.
     */
    var firstPaymentSumm: Double = 0.0
    /**
     * Plain amount from the other-payments sheet, passed unchanged as the last argument of
     * getMortgagePayments.
     */
    var otherPayments: Double = 0.0
    /**
     * Percent in steps of 0.1, taken from the rate seek bar as progress / 10.0, so it ranges from
     * 0.0 to 20.0. A value of 0.0 keeps showResult on zeros.
     */
    var rate: Double = 0.0

    /**
     * Flat Serializable copy of the five program fields that onSaveInstanceState stores and
     * onViewCreated reads back. Any program field the screen starts to depend on must be copied in
     * both places, or it is lost when the fragment is recreated.
     */
    class BanksProgrammSerializable : Serializable {
        var bankName: String? = null
        var bankId: String? = null
        var rate: Double = 0.0
        var firstpay: Double = 0.0
        var period: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the layout params on the layout's root element are not applied. The
        // view is still returned to the fragment, which attaches it.
        return inflater.inflate(R.layout.fragment_mortgage, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tdvMortgageProgramm = view.findViewById(R.id.tdvMortgageProgramm)
        tdvFlatPrice = view.findViewById(R.id.tdvFlatPrice)
        tdvFirstPayment = view.findViewById(R.id.tdvFirstPayment)
        tdvRate = view.findViewById(R.id.tdvRate)
        tdvDuration = view.findViewById(R.id.tdvDuration)
        tdvCurrentPayments = view.findViewById(R.id.tdvCurrentPayments)
        txtEveryMonthPayment = view.findViewById(R.id.txtEveryMonthPayment)
        txtCreditSumm = view.findViewById(R.id.txtCreditSumm)
        txtRequiredIncome = view.findViewById(R.id.txtRequiredIncome)
        btnGetFlats = view.findViewById<FrameLayout>(R.id.btnGetFlats)

        // The trailing lambda, whenever the call helper invokes it, opens PolicyPrivacyActivity.
        view.findViewById<ImageView>(R.id.btnCall).setOnClickListener {
            requireActivity().showCallToCompany(CallFromEnum.MORTGAGE_PAGE, false, null, null, null) {
                startActivity(Intent(requireContext(), PolicyPrivacyActivity::class.java))
            }
        }

        // Keys must match those written in onSaveInstanceState. The numbers are restored first
        // because the program block below formats them.
        savedInstanceState?.let {
            flatPrice = it.getDouble("flatPrice", 0.0)
            selectedDuration = it.getInt("selectedDuration", 0)
            firstPaymentSumm = it.getDouble("firstPaymentSumm", 0.0)
            otherPayments = it.getDouble("otherPayments", 0.0)
            rate = it.getDouble("rate", 0.0)

            // The key is present only if a program was selected at save time. Otherwise the
            // numbers are restored but left undrawn, and refreshViews in onStart also draws
            // nothing without a program.
            val bankProgrammSerializable = it.getSerializable("selectedProgramm")
            if (bankProgrammSerializable != null) {
                // Rebuilds a program DTO from the saved copy, so after recreation selectedProgramm
                // is a new object holding only these five fields.
                selectedProgramm = BankProgrammsApiDTO.BanksWithProgrammDTO()
                selectedProgramm!!.bankName = (bankProgrammSerializable as BanksProgrammSerializable).bankName
                selectedProgramm!!.bankId = bankProgrammSerializable.bankId
                selectedProgramm!!.rate = bankProgrammSerializable.rate
                selectedProgramm!!.firstpay = bankProgrammSerializable.firstpay
                selectedProgramm!!.period = bankProgrammSerializable.period

                tdvMortgageProgramm.setValueText(selectedProgramm?.bankName ?: "")
                tdvRate.setValueText(rate.toString())
                tdvFlatPrice.setValueText(
                    if (flatPrice <= 0)
                        null
                    else
                        DecimalFormat("#,###").format(flatPrice)
                )
                tdvFirstPayment.setValueText(
                    if (firstPaymentSumm <= 0)
                        null
                    else
                        DecimalFormat("#,###").format(firstPaymentSumm)
                )
                tdvCurrentPayments.setValueText(
                    if (otherPayments <= 0)
                        null
                    else
                        DecimalFormat("#,###").format(otherPayments)
                )
                tdvDuration.setValueText(if (selectedDuration > 0) selectedDuration.toString() else null)
            }
        }

        // Runs before any listener is set, so the result texts show either the restored state or
        // the zero placeholders.
        showResult()

        // Clearing the program resets every input, the same reset the program sheet's reset button
        // performs.
        tdvMortgageProgramm.setClearListener(true, object : ClearListener {
            override fun clear() {
                selectedProgramm = null
                selectedDuration = 0
                firstPaymentSumm = 0.0
                otherPayments = 0.0
                rate = 0.0
                flatPrice = 0.0
                tdvMortgageProgramm.setValueText(null)
                tdvFlatPrice.setValueText(null)
                tdvFirstPayment.setValueText(null)
                tdvRate.setValueText(null)
                tdvDuration.setValueText(null)
                tdvCurrentPayments.setValueText(null)
                showResult()
            }

        })

        // clearFilters runs first so no earlier search criteria remain in the main target. Only
        // "mortgage" and, where it applies, a price cap are then added.
        btnGetFlats.setOnClickListener {
            FilterHelper.getInstance()
                .clearFilters(FilterHelper.MAIN_TARGET)
            (FilterHelper.getInstance().target[FilterHelper.MAIN_TARGET] as FilterHelper.Filters?)?.apply {
                paymentsType.add("mortgage")
                // The price cap is set only above 500,000. For example, a price of 400,000 leaves
                // priceTo unset, while 3,000,000 sets priceTo to 3,000,000.
                if (flatPrice > 500_000) {
                    priceTo = flatPrice
                }
            }

            (activity as MainActivity).currentFrame = StartType.Companion.BOTTOM_FRAGMENT.SEARCH
            (activity as MainActivity).changeBottomMenuFrame()
        }

        // Same pattern for every input below: without a program the tap opens only the info
        // dialog, and with one it opens the input's sheet.
        tdvFlatPrice.setOnClickListener {
            if (selectedProgramm == null) {
                showDialogMortgage()
            } else {
                showPopupFlatPrice()
            }
        }
        // Zeroes only the price. firstPaymentSumm keeps its old value.
        tdvFlatPrice.setClearListener(true, object : ClearListener {
            override fun clear() {
                flatPrice = 0.0
                showResult()
            }
        })

        tdvFirstPayment.setOnClickListener {
            if (selectedProgramm == null) {
                showDialogMortgage()
            } else {
                showPopupFirstPayment()
            }
        }
        tdvFirstPayment.setClearListener(true, object : ClearListener {
            override fun clear() {
                firstPaymentSumm = 0.0
                showResult()
            }
        })

        tdvRate.setOnClickListener {
            if (selectedProgramm == null) {
                showDialogMortgage()
            } else {
                showPopupRate()
            }
        }
        tdvRate.setClearListener(true, object : ClearListener {
            override fun clear() {
                rate = 0.0
                showResult()
            }
        })

        tdvDuration.setOnClickListener {
            if (selectedProgramm == null) {
                showDialogMortgage()
            } else {
                showPopupDuration()
            }
        }
        tdvDuration.setClearListener(true, object : ClearListener {
            override fun clear() {
                selectedDuration = 0
                showResult()
            }
        })

        tdvCurrentPayments.setOnClickListener {
            if (selectedProgramm == null) {
                showDialogMortgage()
            } else {
                showPopupOtherPayments()
            }
        }
        tdvCurrentPayments.setClearListener(true, object : ClearListener {
            override fun clear() {
                otherPayments = 0.0
                showResult()
            }
        })

        // Called last, so all other listeners are set first. The program view becomes clickable
        // only once the fetch succeeds.
        getMortgages()
    }

    /**
     * On success, binds the program view's click to a sheet listing the fetched banks. On failure,
     * networkError receives a lambda that calls this method again. The subscription goes through
     * addDisposable of BaseFragment.
     */
    fun getMortgages() {
        addDisposable(TrendApi().getDirectories().getMortgageRefferences({ banks ->
            tdvMortgageProgramm.setOnClickListener {
                showPopupMortgageType(banks)
            }
        }, { error ->
            networkError(error, {
                getMortgages()
            }, false)
        }))
    }

    fun showPopupMortgageType(banks: List<BankProgrammsApiDTO.BanksWithProgrammDTO>) {
        // Does nothing if the fragment has no context, for example when it is not attached.
        context?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val root = inflater.inflate(R.layout.view_bottom_sheet_mortgage_select, null)
            val bottomSheetDialog = BottomSheetDialog(it)

            val recycler = root.findViewById<RecyclerView>(R.id.bottomRecycler)
            recycler.layoutManager = LinearLayoutManager(it)
            // Each row is labelled with the bank name, and the current selectedProgramm is passed
            // so the adapter can mark it. A tap selects the program and closes the sheet.
            recycler.adapter = OptionListAdapter(
                banks.map { Pair("${it.bankName}", it) }.toMutableList(),
                selectedProgramm,
                {
                    selectProgramm(it.second as BankProgrammsApiDTO.BanksWithProgrammDTO)
                    bottomSheetDialog.dismiss()
                }
            )

            // The reset button is forced visible here, and it clears all inputs exactly like the
            // program view's clear listener.
            root.findViewById<View>(MapR.id.btnResetFilter).visibility = View.VISIBLE
            root.findViewById<View>(MapR.id.btnResetFilter).setOnClickListener {
                selectedProgramm = null
                selectedDuration = 0
                firstPaymentSumm = 0.0
                otherPayments = 0.0
                rate = 0.0
                flatPrice = 0.0
                tdvMortgageProgramm.setValueText(null)
                tdvFlatPrice.setValueText(null)
                tdvFirstPayment.setValueText(null)
                tdvRate.setValueText(null)
                tdvDuration.setValueText(null)
                tdvCurrentPayments.setValueText(null)
                showResult()
                bottomSheetDialog.dismiss()
            }

            root.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
                bottomSheetDialog.dismiss()
            }

            // These three settings, repeated in every sheet, open it fully expanded with no
            // collapsed stop.
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.peekHeight = 0
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.setContentView(root)
            bottomSheetDialog.show()

        }
    }

    /**
     * Always recomputes the first payment from the program's percent, rounded up, and replaces any
     * rate the user entered. For example, a price of 4,999,999 at 15 gives 749,999.85, which
     * becomes 750,000. With no price the result is 0, and the field stays empty.
     */
    fun selectProgramm(programm: BankProgrammsApiDTO.BanksWithProgrammDTO) {
        selectedProgramm = programm
        firstPaymentSumm = ceil(flatPrice * programm.firstpay / 100)
        rate = programm.rate
        // When bankId equals "20" the first-payment view is disabled, so its sheet cannot be
        // opened. The same rule is applied again in refreshViews.
        tdvFirstPayment.isEnabled = programm.bankId != "20"

        tdvMortgageProgramm.setValueText(programm.bankName ?: "")
        tdvRate.setValueText(rate.toString())
        tdvFlatPrice.setValueText(
            if (flatPrice <= 0)
                null
            else
                DecimalFormat("#,###").format(flatPrice)
        )
        tdvFirstPayment.setValueText(
            if (firstPaymentSumm <= 0)
                null
            else
                DecimalFormat("#,###").format(firstPaymentSumm)
        )
        tdvDuration.setValueText(if (selectedDuration > 0) selectedDuration.toString() else null)
        showResult()
    }

    /**
     * Unlike selectProgramm, fills the first payment and rate from the program only when they are
     * 0.0, so values the user edited survive onStart. It does not redraw tdvCurrentPayments, and
     * it calls showResult even with no program.
     */
    fun refreshViews() {
        selectedProgramm?.let { selected ->
            if (firstPaymentSumm == 0.0) firstPaymentSumm = ceil(flatPrice * selected.firstpay / 100)
            if (rate == 0.0) rate = selected.rate
            tdvFirstPayment.isEnabled = selected.bankId != "20"

            tdvMortgageProgramm.setValueText(selected.bankName ?: "")
            tdvRate.setValueText(rate.toString())
            tdvFlatPrice.setValueText(
                if (flatPrice <= 0)
                    null
                else
                    DecimalFormat("#,###").format(flatPrice)
            )
            tdvFirstPayment.setValueText(
                if (firstPaymentSumm <= 0)
                    null
                else
                    DecimalFormat("#,###").format(firstPaymentSumm)
            )
            tdvDuration.setValueText(if (selectedDuration > 0) selectedDuration.toString() else null)

        }
        showResult()
    }

    /**
     * Price sheet. The field is prefilled with the grouped price, or left empty when the price is
     * 0.
     */
    fun showPopupFlatPrice() {
        context?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val root = inflater.inflate(R.layout.view_bottom_sheet_flat_price, null)
            val bottomSheetDialog = BottomSheetDialog(it)
            val txtPrice = root.findViewById<EditText>(MapR.id.txtPrice)
            addDecimalTextWather(txtPrice)
            txtPrice.setText(if (flatPrice != 0.0) DecimalFormat("#,###").format(flatPrice) else null)

            root.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
                // Keeps digits only, so "1 250 000" parses as 1250000. Empty or digit-free text
                // gives 0.0.
                val price = txtPrice.text.toString()
                    .replace("[^0-9]".toRegex(), "").toDoubleOrNull() ?: 0.0
                flatPrice = price
                // A first payment above the new price is capped to the price, for example
                // 3,500,000 becomes 3,000,000 at a price of 3,000,000. An unset first payment is
                // filled from the program percent without rounding up, unlike selectProgramm.
                if (firstPaymentSumm > flatPrice) {
                    firstPaymentSumm = flatPrice
                    tdvFirstPayment.setValueText(DecimalFormat("#,###").format(firstPaymentSumm))
                } else if (firstPaymentSumm == 0.0) {
                    selectedProgramm?.let { selected ->
                        firstPaymentSumm = flatPrice * selected.firstpay / 100
                        if (firstPaymentSumm > 0) {
                            tdvFirstPayment.setValueText(
                                DecimalFormat("#,###").format(
                                    firstPaymentSumm
                                )
                            )
                        }
                    }
                }
                tdvFlatPrice.setValueText(DecimalFormat("#,###").format(flatPrice))
                showResult()
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.peekHeight = 0
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.setContentView(root)
            bottomSheetDialog.show()

            // Focuses the field, asks for the keyboard and puts the cursor after the prefilled
            // text. On dismiss, the keyboard is hidden and the window's soft-input mode is set
            // back to hidden.
            txtPrice.requestFocus()

            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            txtPrice.setSelection(txtPrice.text.length)

            bottomSheetDialog.setOnDismissListener {
                txtPrice.clearFocus()
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                hideKeyboard(requireView())
            }
        }
    }

    /**
     * First-payment sheet. The hint shows the program minimum, firstpay percent of the price, so
     * 20 at 4,000,000 shows 800,000. The confirm handler only caps the amount at the price and
     * does not enforce that minimum.
     */
    fun showPopupFirstPayment() {
        context?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val root = inflater.inflate(R.layout.view_bottom_sheet_flat_firstpay, null)
            val bottomSheetDialog = BottomSheetDialog(it)
            val txtPrice = root.findViewById<EditText>(MapR.id.txtPrice)
            addDecimalTextWather(txtPrice)
            txtPrice.setText(if (firstPaymentSumm != 0.0) DecimalFormat("#,###").format(firstPaymentSumm) else null)

            val txtFrom = root.findViewById<TextInputLayout>(R.id.ilFrom)
            txtFrom.hint = "От ${DecimalFormat("#,###").format((selectedProgramm?.firstpay ?: 0.0) * flatPrice / 100)} ₽"

            root.findViewById<TextView>(R.id.txtInformation).text = "${selectedProgramm?.firstpay ?: 0}% от стоимости квартиры – минимальный первоначальный взнос для данной программы"

            root.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
                val price = txtPrice.text.toString()
                    .replace("[^0-9]".toRegex(), "").toDoubleOrNull() ?: 0.0
                firstPaymentSumm = price
                // The cap applies only when a price is set. With no price, any entered amount is
                // kept.
                if (flatPrice > 0 && firstPaymentSumm > flatPrice) {
                    firstPaymentSumm = flatPrice
                    tdvFirstPayment.setValueText(DecimalFormat("#,###").format(firstPaymentSumm))
                }
                tdvFirstPayment.setValueText(
                    DecimalFormat("#,###").format(
                        firstPaymentSumm
                    )
                )
                showResult()
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.peekHeight = 0
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.setOnDismissListener {
                hideKeyboard(requireView())
            }
            bottomSheetDialog.setContentView(root)
            bottomSheetDialog.show()

            txtPrice.requestFocus()

            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            txtPrice.setSelection(txtPrice.text.length)

            bottomSheetDialog.setOnDismissListener {
                txtPrice.clearFocus()
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                hideKeyboard(requireView())
            }
        }
    }

    /**
     * Rate sheet. Seek bar progress is tenths of a percent, so the maximum of 200 is 20.0%.
     */
    fun showPopupRate() {
        context?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val root = inflater.inflate(R.layout.view_bottom_sheet_rate, null)
            val bottomSheetDialog = BottomSheetDialog(it)

            root.findViewById<View>(R.id.btnMiddleRate).setOnClickListener {
                // Jumps to the program's rate times 10, or to 100 (10.0%) when no program is set.
                // toInt truncates, so 7.35 becomes 73.
                root.findViewById<SeekBar>(R.id.viewSeekBar).progress = ((selectedProgramm?.rate ?: 10.0) * 10).toInt()
            }

            root.findViewById<TextView>(R.id.txtInformation).text = "Средняя ставка по рынку зависит от наличия первоначального взноса и предоставляемых банку документов."

            val seekBar = root.findViewById<SeekBar>(R.id.viewSeekBar)
            seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                // Updates the label on every change and vibrates for 70 ms at each multiple of 5.
                // For example, progress 75 shows "7.5  %" and vibrates, while 76 does not. The
                // duration-only VibrationEffect API is used from API 26, with the older vibrate
                // call below that.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    root.findViewById<TextView>(R.id.txtSelectedYears).text = "${progress/10.0}  %"
                    if (progress % 5 == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            (it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            (it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(70)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }

            })
            // Max is raised before the progress is set, because the default max of 100 would clamp
            // any rate above 10.0%. The listener is attached first, so setting a changed progress
            // also fills the label.
            seekBar.max = 200
            seekBar.progress = (rate * 10).toInt()

            root.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
                // The rate is read back from the seek bar, not from the label.
                rate = root.findViewById<SeekBar>(R.id.viewSeekBar).progress / 10.0
                tdvRate.setValueText(rate.toString())
                showResult()
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.peekHeight = 0
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.setContentView(root)
            bottomSheetDialog.show()
        }
    }

    /**
     * Duration sheet. Progress equals the stored duration, 0 to 30, and every change vibrates,
     * unlike the rate sheet's steps of 5.
     */
    fun showPopupDuration() {
        context?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val root = inflater.inflate(R.layout.view_bottom_sheet_years_duration, null)
            val bottomSheetDialog = BottomSheetDialog(it)

            root.findViewById<TextView>(R.id.txtInformation).text = "Срок ипотечного кредита в России составляет от 1 до 30 лет."

            val seekBar = root.findViewById<SeekBar>(R.id.viewSeekBar)
            seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Utils.getPluralID picks one of three word forms by its return code: 1, 2 or
                    // anything else.
                    root.findViewById<TextView>(R.id.txtSelectedYears).text = "$progress ${
                        when (Utils.getPluralID(progress)) {
                            1 -> "год"
                            2 -> "года"
                            else -> "лет"
                        }
                    }"


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        (it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        (it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(70)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }

            })
            seekBar.max = 30
            seekBar.progress = selectedDuration

            root.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
                // Zero can be confirmed. The view then shows "0", and showResult falls back to
                // zeros.
                selectedDuration = root.findViewById<SeekBar>(R.id.viewSeekBar).progress
                tdvDuration.setValueText(DecimalFormat("#,###").format(selectedDuration))
                showResult()
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.peekHeight = 0
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.setContentView(root)
            bottomSheetDialog.show()
        }
    }

    /**
     * Reuses the first-payment layout and overrides its hint, information text and title. An empty
     * or zero entry clears the view's text.
     */
    fun showPopupOtherPayments() {
        context?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val root = inflater.inflate(R.layout.view_bottom_sheet_flat_firstpay, null)
            val bottomSheetDialog = BottomSheetDialog(it)
            val txtPrice = root.findViewById<EditText>(MapR.id.txtPrice)
            addDecimalTextWather(txtPrice)
            txtPrice.setText(if (otherPayments != 0.0) DecimalFormat("#,###").format(otherPayments) else null)

            root.findViewById<TextInputLayout>(R.id.ilFrom).hint = "От 0 ₽"

            root.findViewById<TextView>(R.id.txtInformation).text = "Сумма ежемесячного платежа по текущим кредитам. Платеж по любой оформленной кредитной карте учитывается в размере 10% от лимита карты."

            root.findViewById<TextView>(R.id.txtBottomSheetTitle).text = "Действующие кредиты,\n₽/мес."

            root.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
                val price = txtPrice.text.toString()
                    .replace("[^0-9]".toRegex(), "").toDoubleOrNull() ?: 0.0
                otherPayments = price
                tdvCurrentPayments.setValueText(
                    if (otherPayments <= 0)
                        null
                    else
                        DecimalFormat("#,###").format(otherPayments)
                )
                showResult()
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.peekHeight = 0
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.setOnDismissListener {
                hideKeyboard(requireView())
            }
            bottomSheetDialog.setContentView(root)
            bottomSheetDialog.show()

            txtPrice.requestFocus()

            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            txtPrice.setSelection(txtPrice.text.length)

            bottomSheetDialog.setOnDismissListener {
                txtPrice.clearFocus()
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                hideKeyboard(requireView())
            }
        }
    }

    fun showResult() {
        // Computes only when a program, a nonzero duration and a nonzero rate are all set.
        // Otherwise it writes fixed zero texts.
        if (selectedProgramm != null && selectedDuration != 0 && rate != 0.0) {
            val result = Utils.getMortgagePayments(
                flatPrice,
                firstPaymentSumm * 100 / flatPrice,
                rate,
                selectedDuration.toDouble(),
                otherPayments
            )

            // The monthly payment and required income are rounded to Int before formatting. The
            // credit sum is formatted directly by "#,###", which drops any fraction.
            txtEveryMonthPayment.text =
                "${DecimalFormat("#,###").format(result.everyMonthPayment.roundToInt())} ₽/мес."
            txtCreditSumm.text =
                "Сумма кредита  –  ${DecimalFormat("#,###").format(result.creditSumm)} ₽"
            txtRequiredIncome.text =
                "Необходимый доход  – ${DecimalFormat("#,###").format(result.requiredIncome.roundToInt())} ₽"
        } else {
            txtEveryMonthPayment.text = "0 ₽/мес."
            txtCreditSumm.text = "Сумма кредита  –  0 ₽"
            txtRequiredIncome.text = "Необходимый доход  – 0 ₽"
        }
    }

    /**
     * Не работает с EditText с дробными цифрами
     */
    fun addDecimalTextWather(editText: EditText) {
        // A "#,###" pattern with the default locale's symbols, so the grouping separator depends
        // on the device locale.
        val format = DecimalFormat("#,###")
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The watcher removes itself before setText and re-adds itself at the end, since
                // setText would otherwise fire afterTextChanged again without end.
                editText.removeTextChangedListener(this)

                try {
                    val length = editText.text.length
                    // Strips the grouping separator, parses the number and reformats it. For
                    // example, "12345" becomes "12,345" in a locale that groups with a comma.
                    // Empty text makes parse throw, and the text is then left as it is.
                    val parsed = format.parse(
                        s.toString().replace(
                            format.decimalFormatSymbols.groupingSeparator.toString(),
                            ""
                        )
                    )
                    val cursorPos = editText.selectionStart
                    editText.setText(format.format(parsed))
                    // Shifts the cursor by how much the text length changed. A cursor at 5 in
                    // "12345" (length 5) moves to 6 in "12,345". An out-of-range result falls back
                    // to one before the end.
                    val cursorPos2 = cursorPos + (editText.text.length - length)
                    if (cursorPos2 > 0 && cursorPos2 <= editText.text.length)
                        editText.setSelection(cursorPos2)
                    else
                        editText.setSelection(editText.text.length - 1)
                } catch (e: Exception) {
                    // unparsable input is left as typed
                }

                editText.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Спрятать клавиатуру после закрытия боттом шита
     */
    fun hideKeyboard(caller: View) {
        // Hides the keyboard 100 ms later, posted on the caller view. If the fragment has lost its
        // context or view by then, the null checks make the call do nothing.
        caller.postDelayed({
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                view?.rootView?.windowToken,
                0
            )
        }, 100)
    }

    /**
     * Shown when any input other than the program is tapped with no program chosen. Its only
     * button closes it.
     */
    fun showDialogMortgage() {
        context?.let {
            TrendCustomDialog(it).apply {
                setMessage(getString(R.string.mortgage_dialog_info))
                setPositiveButton(getString(R.string.mortgage_dialog_ok), object : TrendCustomDialog.BtnClickListener {
                    override fun onClick(dialog: TrendCustomDialog) {
                        dialog.dismiss()
                    }
                })
            }.show()
        }
    }

    /**
     * Keys must match those read in onViewCreated. The program is written only when one is
     * selected, so restore treats a missing key as no program.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("flatPrice", flatPrice)
        selectedProgramm?.let {
            val selectedProgrammSerializable = BanksProgrammSerializable().apply {
                bankName = it.bankName
                bankId = it.bankId
                rate = it.rate
                firstpay = it.firstpay
                period = it.period
            }
            outState.putSerializable("selectedProgramm", selectedProgrammSerializable)
        }
        outState.putInt("selectedDuration", selectedDuration)
        outState.putDouble("firstPaymentSumm", firstPaymentSumm)
        outState.putDouble("otherPayments", otherPayments)
        outState.putDouble("rate", rate)
    }

    override fun onStart() {
        super.onStart()
        (activity as BaseActivity?)?.firebaseAnalytics?.let {
            val bundle = ParametersBuilder().apply {
                param("section", CallFromEnum.MORTGAGE_PAGE.name)
                FireBaseAnalyticsHelper.addDefaultParams(this)
            }
            it.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                bundle.bundle
            )
        }
        // Runs on every start, including the return from the search screen. Only an empty first
        // payment or rate is filled from the selected program's values.
        refreshViews()
    }
}
