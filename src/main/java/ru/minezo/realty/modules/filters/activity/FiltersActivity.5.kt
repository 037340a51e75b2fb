package ru.minezo.realty.modules.filters.activity

import android.content.Context
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import kotlin.math.roundToInt
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realtympp.calleren.helpers.FilterHelper

// This file shows part 5 of 9 of the FiltersActivity class. This part builds the
// build-year and kitchen-area bottom sheets: their inputs, input filters, focus
// handling, and the apply and reset actions.
// Members used here that are declared in other parts:
//   private fun onKitchenAreaReady(text: EditText, text1: EditText, owner: FiltersActivity, view: View)
//   private fun onKitchenAreaDismissed(text: EditText, text1: EditText, owner: FiltersActivity, dialog: DialogInterface)
//   fun showTags()
//   fun addDecimalTextWather(editText: EditText)
class FiltersActivity : BaseActivity() {

    private var popupWindow: BottomSheetDialog? = null

    fun selectBuildYear() {
        val layoutInflater: LayoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var dPopupView = layoutInflater.inflate(
            R.layout.view_bottom_sheet_twoinput, null
        )

        // Only one sheet is kept open at a time. The previous sheet is dismissed before the field
        // is replaced.
        if (popupWindow != null)
            popupWindow?.dismiss()

        popupWindow = BottomSheetDialog(this)

        var tmpTitle: TextView = dPopupView.findViewById(R.id.txtBottomSheetTitle)
        tmpTitle.text = getString(R.string.filters_deadlinefromto_title)

        var tmpKey = dPopupView.findViewById<TextView>(R.id.txtFrom)
        dPopupView.findViewById<TextInputLayout>(R.id.ilFrom).hint = getString(R.string.filters_area_from_hint)
        dPopupView.findViewById<TextInputLayout>(R.id.ilTo).hint = getString(R.string.filters_area_to_hint)

        var txtFrom = dPopupView.findViewById<EditText>(R.id.txtFrom)
        // Four characters cap the input at 9999, so toIntOrNull cannot overflow here.
        txtFrom.filters += InputFilter.LengthFilter(4)
        txtFrom.keyListener = DigitsKeyListener.getInstance("0123456789 ")

        var txtTo = dPopupView.findViewById<EditText>(R.id.txtTo)
        txtTo.filters += InputFilter.LengthFilter(4)
        txtTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")

        // A missing stored deadline passes null, which leaves the field empty.
        txtFrom.setText(FilterHelper.getInstance().filtersTarget?.deadlineFrom?.toString())
        txtTo.setText(FilterHelper.getInstance().filtersTarget?.deadlineTo?.toString())

        txtFrom.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Every non-digit is stripped, including the spaces the key listener allows. An
                // empty result gives null, not 0.
                var txtFromValue =
                    txtFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var txtToValue = txtTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var curYear = Calendar.getInstance().get(Calendar.YEAR)

                if (txtFromValue != null) {
                    // On leaving From, both years are capped at the current calendar year. A From
                    // of 0 becomes null, so the field is cleared.
                    if (txtFromValue > curYear) txtFromValue = curYear
                    if (txtFromValue < 1) {
                        txtFromValue = null
                    }
                }

                if (txtToValue != null) {
                    if (txtToValue > curYear) txtToValue = curYear
                }

                // When both years are set and From ends up above To, the two are swapped, so
                // leaving From with 2020 against To 2010 shows From 2010 and To 2020.
                if (txtToValue != null && (txtToValue >= 1 || txtToValue <= 9999) && txtFromValue != null && txtFromValue > txtToValue) {
                    var tmpTxtToValue = txtFromValue
                    txtFromValue = txtToValue
                    txtToValue = tmpTxtToValue
                    txtTo.setText("$txtToValue")
                }

                // A null value clears the field instead of writing the text "null".
                txtFrom.setText(txtFromValue?.let { "$it" })
            }
        }

        txtTo.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var txtFromValue =
                    txtFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var txtToValue = txtTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                // Leaving To caps it at 9999, the largest four-digit value. Zero becomes null and
                // clears the field.
                if (txtToValue != null) {
                    if (txtToValue > 9999) txtToValue = 9999
                    if (txtToValue < 1) {
                        txtToValue = null
                    }
                }

                // Puts the smaller year into From and keeps the larger in To. With From 2020 and
                // To 2010, From becomes 2010 and To becomes 2020.
                if (txtToValue != null && (txtToValue >= 1 || txtToValue <= 9999) && txtFromValue != null && txtFromValue > txtToValue) {
                    txtFrom.setText("$txtToValue")
                    txtToValue = txtFromValue
                }
                txtTo.setText(txtToValue?.let { "$it" })
            }
        }

        dPopupView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.deadlineFrom = null
            FilterHelper.getInstance().filtersTarget?.deadlineTo = null
            showTags()
            popupWindow?.dismiss()
        }
        dPopupView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            // Both bounds are cleared first, then rewritten below from the fields, which may be
            // empty.
            FilterHelper.getInstance().filtersTarget?.deadlineFrom = null
            FilterHelper.getInstance().filtersTarget?.deadlineTo = null

            var txtFromValue =
                txtFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            var txtToValue = txtTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

            if (txtFromValue != null) {
                if (txtFromValue > 9999) txtFromValue = 9999
                if (txtFromValue < 1) {
                    txtFromValue = null
                }
            }

            if (txtToValue != null) {
                if (txtToValue > 9999) txtToValue = 9999
                if (txtToValue < 1) {
                    txtToValue = null
                }
            }

            // Apply stores the pair in ascending order even if focus never left a field. For
            // example, 2015 and 2005 are stored as 2005 and 2015.
            if (txtFromValue != null && txtToValue != null && txtToValue < txtFromValue!!) {
                var tmpFromValue = txtFromValue
                txtFromValue = txtToValue
                txtToValue = tmpFromValue
            }

            FilterHelper.getInstance().filtersTarget?.deadlineFrom = txtFromValue
            FilterHelper.getInstance().filtersTarget?.deadlineTo = txtToValue

            showTags()

            popupWindow?.dismiss()
        }


        // Expanded state, zero peek height and skipCollapsed make the sheet open fully, and
        // dragging it down dismisses it rather than collapsing it.
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(dPopupView)
        popupWindow?.show()
    }

    fun selectKitchenArea() {
        val layoutInflater: LayoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var dPopupView = layoutInflater.inflate(
            R.layout.view_bottom_sheet_twoinput, null
        )

        if (popupWindow != null)
            popupWindow?.dismiss()

        popupWindow = BottomSheetDialog(this)

        var tmpTitle: TextView = dPopupView.findViewById(R.id.txtBottomSheetTitle)
        tmpTitle.text = getString(R.string.filters_area_kitchen_title)

        var tmpKey = dPopupView.findViewById<TextView>(R.id.txtFrom)
        dPopupView.findViewById<TextInputLayout>(R.id.ilFrom).hint = getString(R.string.filters_area_from_hint)
        dPopupView.findViewById<TextInputLayout>(R.id.ilTo).hint = getString(R.string.filters_area_to_hint)

        var txtFrom = dPopupView.findViewById<EditText>(R.id.txtFrom)
        // Three characters cap kitchen area at 999, matching the clamps in the focus listeners.
        txtFrom.filters += InputFilter.LengthFilter(3)
        txtFrom.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(txtFrom)

        var txtTo = dPopupView.findViewById<EditText>(R.id.txtTo)
        txtTo.filters += InputFilter.LengthFilter(3)
        txtTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(txtTo)

        // The stored area is shown as a whole number, so 12.5 appears as 13. The focus and apply
        // logic only handles digits.
        txtFrom.setText(FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom?.roundToInt()?.toString())
        txtTo.setText(FilterHelper.getInstance().filtersTarget?.kitchenAreaTo?.roundToInt()?.toString())

        txtFrom.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var txtFromValue =
                    txtFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var txtToValue = txtTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if (txtFromValue != null) {
                    // From is capped at 999, and zero becomes null, which clears the field.
                    if (txtFromValue > 999) txtFromValue = 999
                    if (txtFromValue < 1) {
                        txtFromValue = null
                    }
                }

                // Swaps the two areas when From exceeds To. For example, 80 and 20 become 20 and
                // 80.
                if (txtToValue != null && (txtToValue >= 1 || txtToValue <= 999) && txtFromValue != null && txtFromValue > txtToValue) {
                    var tmpTxtToValue = txtFromValue
                    txtFromValue = txtToValue
                    txtToValue = tmpTxtToValue
                    txtTo.setText("$txtToValue")
                }

                txtFrom.setText(txtFromValue?.let { "$it" })
            }
        }

        txtTo.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var txtFromValue =
                    txtFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var txtToValue = txtTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if (txtToValue != null) {
                    if (txtToValue > 999) txtToValue = 999
                    if (txtToValue < 1) {
                        txtToValue = null
                    }
                }

                // The larger area goes to To and the smaller to From.
                if (txtToValue != null && (txtToValue >= 1 || txtToValue <= 999) && txtFromValue != null && txtFromValue > txtToValue) {
                    txtFrom.setText("$txtToValue")
                    txtToValue = txtFromValue
                }
                txtTo.setText(txtToValue?.let { "$it" })
            }
        }

        dPopupView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = null
            FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = null
            showTags()
            popupWindow?.dismiss()
        }
        dPopupView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener { onKitchenAreaReady(txtFrom, txtTo, this@FiltersActivity, it) }


        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(dPopupView)
        popupWindow?.show()

        // Focus, the keyboard and a cursor at the end of the text are set only after show(), so
        // the visible From field receives them.
        txtFrom.requestFocus()
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        txtFrom.setSelection(txtFrom.text.length);

        // The dismiss listener is attached after show(), so it covers every later dismissal,
        // including the reset button and the previous sheet being replaced.
        popupWindow?.setOnDismissListener {
            onKitchenAreaDismissed(txtFrom, txtTo, this@FiltersActivity, it)
        }
    }

}
