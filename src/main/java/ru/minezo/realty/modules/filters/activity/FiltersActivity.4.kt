package ru.minezo.realty.modules.filters.activity

import android.content.Context
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToInt
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper

class FiltersActivity : BaseActivity() {
    var popupWindow: BottomSheetDialog? = null
    fun selectSubwayDistance() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val parent: ViewGroup? = null
        val popupView = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, parent)
        // Any open sheet is dismissed before it is replaced, so only one sheet is shown at a time.
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)
        val txtTitleView = popupView.findViewById<TextView>(R.id.txtBottomSheetTitle)
        txtTitleView.text = getString(R.string.filters_subway_distance)

        val recyclerView = popupView.findViewById<RecyclerView>(R.id.bottomRecycler)

        recyclerView.layoutManager = LinearLayoutManager(this)

        var selectedItem: String? = null
        val listAdapter = ArrayList<Pair<String, String>>()
        for (it in TrendApi().directories.subwayDistance) {
            // A missing name or value becomes a single space, so every pair holds non-null
            // strings.
            listAdapter.add(Pair(it.name ?: " ", it.value ?: " "))
            // Preselects the option whose value equals the current filter. With no match, nothing
            // is preselected.
            if (FilterHelper.getInstance().filtersTarget?.subwaysDistance?.value == it.value){
                selectedItem = it.value
            }
        }

        val recyclerAdapter = OptionListAdapter(listAdapter.toMutableList(), selectedItem) {
            // The choice is matched back to the directory by value, and the first match is stored
            // as a clone.
            for (it1 in TrendApi().directories.subwayDistance) {
                if (it1.value == it.second) {
                    FilterHelper.getInstance().filtersTarget?.subwaysDistance = it1.clone()
                    break
                }
            }
            showTags()
            popupWindow?.dismiss()
        }

        recyclerView.adapter = recyclerAdapter

        popupView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.subwaysDistance = null
            showTags()
            popupWindow?.dismiss()
        }

        popupView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            // With no selection, confirming clears the distance filter.
            val selected = recyclerAdapter.getSelectedItem() as String?

            if (selected != null){
                for (it1 in TrendApi().directories.subwayDistance) {
                    if (it1.value == selected) {
                        FilterHelper.getInstance().filtersTarget?.subwaysDistance = it1.clone()
                        break
                    }
                }
            }
            else{
                FilterHelper.getInstance().filtersTarget?.subwaysDistance = null
            }

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // A zero peek height with skipCollapsed lets a swipe down dismiss the sheet instead of
        // leaving it collapsed.
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(popupView)
        popupWindow?.show()
    }

    fun selectArea() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val parent: ViewGroup? = null
        val popupView = inflater.inflate(R.layout.view_bottom_sheet_twoinput, parent)
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)
        val txtTitleView = popupView.findViewById<TextView>(R.id.txtBottomSheetTitle)
        txtTitleView.text = getString(R.string.filters_area_title)
        val txtFromView = popupView.findViewById<EditText>(R.id.txtFrom)
        val txtFromLayView = popupView.findViewById<TextInputLayout>(R.id.ilFrom)
        txtFromLayView.hint = getString(R.string.filters_area_from_hint)

        val txtToLayView = popupView.findViewById<TextInputLayout>(R.id.ilTo)
        txtToLayView.hint = getString(R.string.filters_area_to_hint)

        //труднопроизносимый кусок с описанием фильтров для площади
        val editText: EditText = txtFromView
        // The length filter is added to the existing filters, not in place of them. Three
        // characters cap input at 999, the same limit the clamp uses.
        editText.filters = editText.filters + arrayOf<InputFilter>(
            InputFilter.LengthFilter(3)
        )
        editText.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(editText)

        val editTextTo: EditText = popupView.findViewById(R.id.txtTo)
        editTextTo.filters = editTextTo.filters + arrayOf<InputFilter>(
            InputFilter.LengthFilter(3)
        )
        editTextTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(editTextTo)
        //конец

        editText.setText(FilterHelper.getInstance().filtersTarget?.areaFrom?.roundToInt()?.toString())
        editTextTo.setText(FilterHelper.getInstance().filtersTarget?.areaTo?.roundToInt()?.toString())

        // On leaving a field, clamp its value and swap both fields if "from" exceeds "to"
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Spaces pass the key listener, so everything except digits is stripped first: "1
                // 2" becomes 12, and an empty field gives null.
                var from = txtFromView.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var to = editTextTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                if (from != null) {
                    if (from > 999) from = 999
                    // A value of 0 means no bound, so it becomes null and clears the field.
                    if (from < 1) from = null
                }
                // When from exceeds to, To takes from's value and From takes to's, which swaps the
                // pair: 150 and 80 become 80 and 150. Otherwise From gets its own clamped value
                // back.
                if (to != null && (to >= 1 || to <= 999) && from != null && from > to) {
                    editTextTo.setText(from.toString())
                } else {
                    to = from
                }
                editText.setText(to?.toString())
            }
        }
        editTextTo.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                var from = txtFromView.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var to = editTextTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                if (to != null) {
                    if (to > 999) to = 999
                    if (to < 1) to = null
                }
                // This mirrors the From listener: a smaller to swaps with from, otherwise To gets
                // its own clamped value back.
                if (to != null && (to >= 1 || to <= 999) && from != null && from > to) {
                    editText.setText(to.toString())
                } else {
                    from = to
                }
                editTextTo.setText(from?.toString())
            }
        }

        popupView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.areaFrom = null
            FilterHelper.getInstance().filtersTarget?.areaTo = null
            showTags()
            popupWindow?.dismiss()
        }

        popupView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.areaFrom = null
            FilterHelper.getInstance().filtersTarget?.areaTo = null

            var from = txtFromView.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            var to = editTextTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            if (from != null) {
                if (from > 999) from = 999
                if (from < 1) from = null
            }
            if (to != null) {
                if (to > 999) to = 999
                if (to < 1) to = null
            }
            if (from != null && to != null) if (to < from) {
                // The also block receives the old from before from is overwritten, so this swaps
                // the pair: from 120 and to 40 are saved as 40 to 120.
                to = from.also { from = to }
            }
            // Both bounds are written on every confirm, so an emptied field removes its bound.
            FilterHelper.getInstance().filtersTarget?.areaFrom = from?.toDouble()
            FilterHelper.getInstance().filtersTarget?.areaTo = to?.toDouble()
            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(popupView)
        popupWindow?.show()
        // Focus plus a visible soft-input mode opens the keyboard on the From field.
        txtFromView.requestFocus()

        this.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        // Move cursor to end of text if such exists
        txtFromView.setSelection(txtFromView.text!!.length)

        popupWindow?.setOnDismissListener {
            // Listeners are removed before focus is cleared, so closing the sheet does not run the
            // clamp and swap and rewrite the fields.
            txtFromView.onFocusChangeListener = null
            editTextTo.onFocusChangeListener = null
            txtFromView.clearFocus()
            editTextTo.clearFocus()
            popupWindow?.setOnDismissListener(null)
            txtFromView.clearFocus()
            editTextTo.clearFocus()
            currentFocus?.clearFocus()
            // This undoes the visible soft-input mode set on the activity window when the sheet
            // opened.
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            hideKeyboard()
        }
    }
}
