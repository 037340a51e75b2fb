package ru.minezo.realty.modules.filters.activity

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.ui.adapters.CheckListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper

class FiltersActivity : BaseActivity() {

    private var popupWindow: BottomSheetDialog? = null

    private fun selectKitchenAreaReady(
        editTextAreaFrom: EditText,
        editTextAreaTo: EditText,
        activity: FiltersActivity,
        view: View
    ) {
        FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = null
        FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = null

        // Non-digits, such as the spaces the key listener allows, are stripped; an empty field
        // parses to null, meaning no bound.
        var areaFrom = editTextAreaFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
        var areaTo = editTextAreaTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

        // Valid range is 1..999; anything below 1 means the bound is unset.
        areaFrom?.also {
            if (it > 999) areaFrom = 999
            if (it < 1) areaFrom = null
        }
        areaTo?.also {
            if (it > 999) areaTo = 999
            if (it < 1) areaTo = null
        }
        // Swaps only when both bounds are present, so 20..8 is stored as 8..20 and a one-sided
        // range is kept.
        areaFrom?.also { from ->
            areaTo?.also { to ->
                if (to < from) {
                    val buf = from
                    areaFrom = to
                    areaTo = buf
                }
            }
        }
        // Stored as Double although entered as whole numbers.
        FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = areaFrom?.toDouble()
        FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = areaTo?.toDouble()

        // Tags are rebuilt from the updated filters before the sheet closes.
        activity.showTags()
        activity.popupWindow?.dismiss()
    }

    private fun selectKitchenAreaDismissed(
        editTextAreaFrom: EditText,
        editTextAreaTo: EditText,
        activity: FiltersActivity,
        di: DialogInterface
    ) {
        // Listeners are detached before clearing focus, because losing focus would otherwise run
        // the swap logic and rewrite the fields during dismissal.
        editTextAreaFrom.onFocusChangeListener = null
        editTextAreaTo.onFocusChangeListener = null

        editTextAreaFrom.clearFocus()
        editTextAreaTo.clearFocus()

        // Removes itself so this cleanup runs once per sheet.
        activity.popupWindow?.setOnDismissListener(null)

        editTextAreaFrom.clearFocus()
        editTextAreaTo.clearFocus()

        activity.currentFocus?.clearFocus()

        // Undoes SOFT_INPUT_STATE_VISIBLE set when the sheet opened, so the keyboard stays hidden
        // afterwards.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        activity.hideKeyboard()
    }

    fun selectFloor() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflatedLayout = inflater.inflate(R.layout.view_bottom_sheet_twoinput, null)

        // Closes any open sheet first so only one sheet and one set of field listeners is live.
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        inflatedLayout.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
            getString(R.string.filters_floor_title)
        inflatedLayout.findViewById<TextView>(R.id.txtFrom)
        inflatedLayout.findViewById<TextInputLayout>(R.id.ilFrom).hint =
            getString(R.string.filters_area_from_hint)
        inflatedLayout.findViewById<TextInputLayout>(R.id.ilTo).hint =
            getString(R.string.filters_area_to_hint)

        val editTextFloorFrom = inflatedLayout.findViewById<EditText>(R.id.txtFrom)
        // Appends to the existing filters rather than replacing them; two digits match the 1..99
        // clamp.
        editTextFloorFrom.filters = editTextFloorFrom.filters + InputFilter.LengthFilter(2)
        editTextFloorFrom.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(editTextFloorFrom)

        val editTextFloorTo = inflatedLayout.findViewById<EditText>(R.id.txtTo)
        editTextFloorTo.filters = editTextFloorTo.filters + InputFilter.LengthFilter(2)
        editTextFloorTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(editTextFloorTo)

        // A missing bound calls setText(null), leaving the field empty.
        editTextFloorFrom.setText(FilterHelper.getInstance().filtersTarget?.floorFrom?.toString())
        editTextFloorTo.setText(FilterHelper.getInstance().filtersTarget?.floorTo?.toString())

        // When "from" is greater than "to", the two fields exchange their values
        editTextFloorFrom.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                var area1 = editTextFloorFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var area2 = editTextFloorTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                area1?.also {
                    if (it > 99) area1 = 99
                    if (it < 1) area1 = null
                }
                val val1 = area1
                val val2 = area2
                // Runs when "from" loses focus: the value is clamped to 1..99, and if it exceeds
                // "to" the two swap. Example: from 12, to 5 gives to "12" and from "5"; from 0
                // clears the field.
                if (val2 != null && (val2 >= 1 || val2 <= 99) && val1 != null && val1 > val2) {
                    editTextFloorTo.setText(val1.toString())
                } else {
                    area2 = area1
                }
                // Writes back the old "to" after a swap, otherwise the clamped "from".
                editTextFloorFrom.setText(area2?.toString())
            }
        }
        editTextFloorTo.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                var area1 = editTextFloorFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var area2 = editTextFloorTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                area2?.also {
                    if (it > 99) area2 = 99
                    if (it < 1) area2 = null
                }
                val val1 = area1
                val val2 = area2
                // Mirror of the "from" listener: "to" is clamped, and if "from" exceeds it the two
                // swap.
                if (val2 != null && (val2 >= 1 || val2 <= 99) && val1 != null && val1 > val2) {
                    editTextFloorFrom.setText(val2.toString())
                } else {
                    area1 = area2
                }
                editTextFloorTo.setText(area1?.toString())
            }
        }

        // Reset clears both floor bounds without reading the fields.
        inflatedLayout.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.floorFrom = null
            FilterHelper.getInstance().filtersTarget?.floorTo = null
            showTags()
            popupWindow?.dismiss()
        }
        inflatedLayout.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.floorFrom = null
            FilterHelper.getInstance().filtersTarget?.floorTo = null
            // Same parse, clamp and swap as the focus listeners, applied to both fields before
            // saving.
            var area1 = editTextFloorFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            var area2 = editTextFloorTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            area1?.also {
                if (it > 99) area1 = 99
                if (it < 1) area1 = null
            }
            area2?.also {
                if (it > 99) area2 = 99
                if (it < 1) area2 = null
            }
            area1?.also { val1 ->
                area2?.also { val2 ->
                    if (val2 < val1) {
                        val buf = val1
                        area1 = val2
                        area2 = buf
                    }
                }
            }
            FilterHelper.getInstance().filtersTarget?.floorFrom = area1
            FilterHelper.getInstance().filtersTarget?.floorTo = area2

            showTags()
            popupWindow?.dismiss()
        }

        // Opens fully expanded; with zero peek height and skipCollapsed, dragging down hides it
        // instead of leaving a collapsed strip.
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(inflatedLayout)
        popupWindow?.show()
        // Focuses "from" and shows the keyboard with the cursor at the end of any prefilled text.
        editTextFloorFrom.requestFocus()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        editTextFloorFrom.setSelection(editTextFloorFrom.text.length)

        // Same cleanup as selectKitchenAreaDismissed, bound to this sheet's fields.
        popupWindow?.setOnDismissListener {
            editTextFloorFrom.onFocusChangeListener = null
            editTextFloorTo.onFocusChangeListener = null

            editTextFloorFrom.clearFocus()
            editTextFloorTo.clearFocus()

            popupWindow?.setOnDismissListener(null)

            editTextFloorFrom.clearFocus()
            editTextFloorTo.clearFocus()

            currentFocus?.clearFocus()

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            hideKeyboard()
        }
    }

    fun selectFinishings() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflatedLayout = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        inflatedLayout.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
            getString(R.string.filters_finishing_title)

        val recycler = inflatedLayout.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(this)

        val dictData = mutableListOf<Pair<String, String>>()
        val selectedData = mutableListOf<String>()

        TrendApi().directories.finishingHardCode.forEach {
            // Each entry is (name, crmId); a null name or id becomes an empty string.
            dictData.add(Pair(it.name ?: "", it.crmId ?: ""))
        }
        FilterHelper.getInstance().filtersTarget?.finishings?.forEach {
            selectedData.add(it)
        }
        // The adapter gets copies, so ticking items does not change the stored finishings until
        // Ready is pressed; the item callback does nothing.
        recycler.adapter = CheckListAdapter(dictData.toMutableList(), selectedData.toMutableList()) { _, _ -> }

        inflatedLayout.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            // Clears the stored list in place; if finishings is null nothing changes.
            FilterHelper.getInstance().filtersTarget?.finishings?.clear()
            showTags()
            popupWindow?.dismiss()
        }
        inflatedLayout.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            selectFinishingsReady(recycler, this, it)
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(inflatedLayout)
        popupWindow?.show()
    }


}
