package ru.minezo.realty.modules.filters.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.ui.adapters.CheckListAdapter
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.obrilin.database.Finishings

/**
 * Each select* method opens one bottom sheet. Only the latest sheet is kept in popupWindow, so
 * only one is open at a time.
 */
class FiltersActivity : BaseActivity() {

    private var popupWindow: BottomSheetDialog? = null

    // Applies the finishings checked in the bottom sheet list, keeping only known hard-coded ids
    private fun applyFinishingsSelection(view: RecyclerView) {
        // Cleared first so that unchecked items disappear. If filtersTarget or finishings is null,
        // the selection is not stored anywhere.
        FilterHelper.instance.filtersTarget?.finishings?.clear()

        // Selected ids with no matching crmId are dropped. Kept ids follow finishingHardCode
        // order, and a crmId listed twice there is added twice.
        for (finishing: Finishings in TrendApi().directories.finishingHardCode) {
            @Suppress("UNCHECKED_CAST")
            for (s in (view.adapter as CheckListAdapter<String>).selectedItems as List<String>) {
                if (finishing.crmId == s) {
                    FilterHelper.instance.filtersTarget?.finishings?.add(s)
                }
            }
        }

        showTags()

        popupWindow?.dismiss()
    }

    fun selectBathrooms() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        // The old sheet is dismissed before its reference is replaced. Otherwise it would stay on
        // screen with nothing left to close it.
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_bathroom_title)

        val recycler = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(this)

        val list: MutableList<Pair<String, String>> = mutableListOf()
        val selection: MutableList<String> = mutableListOf()

        // The first value is the label shown. The second is the id stored in
        // filtersTarget.bathrooms.
        list.add(Pair("Совмещенный", "1"))
        list.add(Pair("Раздельный", "2"))
        list.add(Pair("Два и более", "3"))

        (FilterHelper.instance.filtersTarget?.bathrooms ?: emptyList()).forEach {
            selection.add(it)
        }

        // Checks made in the sheet stay in the adapter until Ready is tapped. Closing the sheet
        // any other way leaves the filter unchanged.
        recycler.adapter = CheckListAdapter(list.toMutableList(), selection.toMutableList()) { _, _ -> }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.bathrooms?.clear()
            showTags()

            popupWindow?.dismiss()
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            // The stored list is replaced with exactly the checked ids. If nothing is checked, it
            // ends up empty.
            FilterHelper.instance.filtersTarget?.bathrooms?.clear()

            @Suppress("UNCHECKED_CAST")
            for (s in (recycler.adapter as CheckListAdapter<String>).selectedItems as List<String>) {
                FilterHelper.instance.filtersTarget?.bathrooms?.add(s)
            }

            showTags()

            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height of 0 together with isSkipCollapsed means a swipe down hides the sheet
        // rather than leaving it half open.
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.isSkipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
    }

    fun selectPaymentType() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_payment_type)

        val recycler = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(this)

        val list: MutableList<Pair<String, String>> = mutableListOf()
        val selection: MutableList<String> = mutableListOf()

        // The second value of each pair is the id stored in paymentsType.
        list.add(Pair("Ипотека", "mortgage"))
        list.add(Pair("Военная ипотека", "voen_mortgage"))
        list.add(Pair("Рассрочка", "installment"))
        list.add(Pair("Субсидии", "subsidy"))

        (FilterHelper.instance.filtersTarget?.paymentsType ?: emptyList()).forEach {
            selection.add(it)
        }

        recycler.adapter = CheckListAdapter(list.toMutableList(), selection.toMutableList()) { _, _ -> }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.paymentsType?.clear()
            showTags()

            popupWindow?.dismiss()
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.paymentsType?.clear()

            @Suppress("UNCHECKED_CAST")
            for (s in (recycler.adapter as CheckListAdapter<String>).selectedItems as List<String>) {
                FilterHelper.instance.filtersTarget?.paymentsType?.add(s)
            }

            showTags()

            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.isSkipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
    }

    fun selectApartments() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_apartments)

        val recycler = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(this)

        val list: MutableList<Pair<String, Boolean>> = mutableListOf()
        // Null means no apartment filter. Reset restores null.
        val selectedItem: Boolean? = FilterHelper.instance.filtersTarget?.onlyApartments

        list.add(Pair("Только апартаменты", true))
        list.add(Pair("Исключить апартаменты", false))

        recycler.adapter = OptionListAdapter(list.toMutableList(), selectedItem) {
            // Every row is redrawn after a pick. The redraw is posted to the UI thread because the
            // adapter must only be notified there.
            runOnUiThread {
                recycler.adapter?.notifyDataSetChanged()
            }
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.onlyApartments = null
            showTags()

            popupWindow?.dismiss()
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.let {
                // The picked option's Boolean is stored, or null if nothing is picked. If
                // filtersTarget is null, the choice is lost.
                it.onlyApartments = (recycler.adapter as OptionListAdapter).selectedItem as Boolean?
            }

            showTags()

            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.isSkipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
    }
}
