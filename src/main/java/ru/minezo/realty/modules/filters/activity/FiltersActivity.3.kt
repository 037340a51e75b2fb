package ru.minezo.realty.modules.filters.activity

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper

class FiltersActivity : BaseActivity() {

    var popupWindow: BottomSheetDialog? = null

    private fun onSelectPriceClick(
        etStart: EditText,
        etEnd: EditText,
        activity: FiltersActivity,
        v: View
    ) {
        FilterHelper.instance.filtersTarget?.priceFrom = null
        FilterHelper.instance.filtersTarget?.priceTo = null
        // Only digits are kept, so "1 500 000 ₽" parses as 1500000. Empty input, or a digit run
        // too long for Int, gives null and leaves that bound unset.
        var startVal = etStart.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()
        var endVal = etEnd.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()

        // clamp to the allowed range, drop values below the minimum
        if (startVal != null) {
            // For example, 250000000 is capped to 100000000, while 300000 becomes null rather than
            // being raised to 500000.
            if (startVal > 100000000) {
                startVal = 100000000
            }
            if (startVal < 500000) {
                startVal = null
            }
        }
        if (endVal != null) {
            if (endVal > 100000000) {
                endVal = 100000000
            }
            if (endVal < 500000) {
                endVal = null
            }
        }

        // inverted values
        if (startVal != null && endVal != null && endVal < startVal) {
            val swap = startVal
            startVal = endVal
            endVal = swap
        }

        // Prices are parsed as Int but stored as Double; a null bound clears that side of the
        // filter.
        FilterHelper.instance.filtersTarget?.priceFrom = startVal?.toDouble()
        FilterHelper.instance.filtersTarget?.priceTo = endVal?.toDouble()

        activity.showTags()
        activity.popupWindow?.dismiss()
    }

    private fun onSelectPriceDismiss(
        etStart: EditText,
        etEnd: EditText,
        activity: FiltersActivity,
        di: DialogInterface
    ) {
        // The focus listeners are removed first, so the clearFocus calls below do not fire them.
        etStart.onFocusChangeListener = null
        etEnd.onFocusChangeListener = null
        etStart.clearFocus()
        etEnd.clearFocus()
        // Detaching the listener means a later dismiss of this sheet does not run this handler
        // again.
        activity.popupWindow?.setOnDismissListener(null)
        etStart.clearFocus()
        etEnd.clearFocus()
        activity.currentFocus?.clearFocus()
        // This keeps the keyboard hidden when the activity window regains focus after the sheet
        // closes.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        activity.hideKeyboard()
    }

    fun selectDeadline() {
        showLoading()
        TrendApi().directories.getDeadlines(
            true,
            { dedlineArray ->
                hideLoading()

                // show popup window with options
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

                // Any sheet that is already open is closed before popupWindow is replaced, so only
                // one sheet is held at a time.
                popupWindow?.dismiss()
                popupWindow = BottomSheetDialog(this@FiltersActivity)
                layout.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
                    this@FiltersActivity.getString(R.string.filters_deadline_title)
                val rvList = layout.findViewById<RecyclerView>(R.id.bottomRecycler)
                rvList.layoutManager = LinearLayoutManager(this@FiltersActivity)

                // display list
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                // Years earlier than the current one are shown as "Сдан"; the rest are shown as
                // "до <year>". The year itself stays the stored value.
                val options = dedlineArray.map { year ->
                    if (year.toInt() < currentYear) {
                        return@map Pair("Сдан", year)
                    }
                    return@map Pair("до $year", year)
                }

                rvList.adapter = OptionListAdapter(
                    options.toMutableList(),
                    FilterHelper.instance.filtersTarget?.deadline?.replace(Regex("^[0-9]+\\."), "")
                ) { _ ->
                }
                layout.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter)
                    .setOnClickListener {
                        // reset filter
                        FilterHelper.instance.filtersTarget?.deadline = null
                        showTags()
                        popupWindow?.dismiss()
                    }
                layout.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter)
                    .setOnClickListener {
                        FilterHelper.instance.filtersTarget?.deadline =
                            (rvList.adapter as OptionListAdapter).getSelectedItem<String>()
                        showTags()
                        popupWindow?.dismiss()
                    }
                // Starting expanded with zero peek and skipCollapsed makes the sheet open fully
                // and go straight to dismissed instead of stopping half-open.
                popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                popupWindow?.behavior?.peekHeight = 0
                popupWindow?.behavior?.skipCollapsed = true
                popupWindow?.setContentView(layout)
                try {
                    popupWindow?.show()
                } catch (ex: Exception) {
                }
            },
            { anError ->
                hideLoading()
                this@FiltersActivity.networkError(
                    anError,
                    {
                        // A retry repeats the whole request and rebuilds the sheet.
                        this.selectDeadline()
                    },
                    false
                )
            }
        )
    }

    fun selectRegistration() {
        // show popup window with options
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(
            R.layout.view_bottom_sheet_recycler_buttons,
            null
        )

        popupWindow?.dismiss()

        popupWindow = BottomSheetDialog(this)

        layout.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
            this.getString(R.string.filters_registration)
        val rvList = layout.findViewById<RecyclerView>(R.id.bottomRecycler)

        rvList.layoutManager = LinearLayoutManager(this)

        // display list
        val city = TrendApi().city
        // The Boolean is what onlyCity stores: true for the first option, false for the second. A
        // city other than these two gets the St Petersburg pair.
        val options = if (city == TrendApi.citySpb) {
            arrayListOf(
                Pair("Квартиры в СПб", true),
                Pair("Квартиры в ЛО", false),
            )
        } else if (city == TrendApi.cityMoscow) {
            arrayListOf(
                Pair("Квартиры в МСК", true),
                Pair("Квартиры в МО", false),
            )
        } else {
            arrayListOf(
                Pair("Квартиры в СПб", true),
                Pair("Квартиры в ЛО", false),
            )
        }

        rvList.adapter = OptionListAdapter(
            options.toMutableList(),
            FilterHelper.instance.filtersTarget?.onlyCity
        ) { _ ->
        }
        layout.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter)
            .setOnClickListener {
                // reset filter
                FilterHelper.instance.filtersTarget?.onlyCity = null
                showTags()
                popupWindow?.dismiss()
            }
        layout.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter)
            .setOnClickListener {
                FilterHelper.instance.filtersTarget?.onlyCity =
                    (rvList.adapter as OptionListAdapter).getSelectedItem<Boolean>()
                showTags()
                popupWindow?.dismiss()
            }
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(layout)
        popupWindow?.show()
    }

}
