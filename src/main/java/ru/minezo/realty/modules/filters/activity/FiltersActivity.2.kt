package ru.minezo.realty.modules.filters.activity

import android.content.Context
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import kotlin.math.roundToInt
import ru.minezo.realty.R
import ru.minezo.realty.map.R as MapR
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.adapters.CheckListAdapter
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper

// Bottom-sheet pickers for city, flat count and price, together with their click and focus handlers.
// Members used here that are declared elsewhere in the class:
//   companion val SHOW_FLAT: String
//   companion val SHOW_FROM: String
//   private fun confirmPrice(text: EditText, text1: EditText, activity: FiltersActivity, view: View)
//   private fun dismissPrice(text: EditText, text1: EditText, activity: FiltersActivity, di: DialogInterface)
//   fun showTags()
//   fun addDecimalTextWather(editText: EditText)
//   fun upgradeData()
class FiltersActivity : BaseActivity() {
    private var popupWindow: BottomSheetDialog? = null

    override fun onResume() {
        super.onResume()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", "FILTERS_MAIN_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
        // Runs on every resume so the tags match filters changed on other screens.
        showTags()
    }


    fun selectCity() {
        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = layoutInflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)
        // The previous sheet is closed before the field is replaced; otherwise it would stay on
        // screen with no reference left to it.
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)
        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
            getString(R.string.filters_select_city)
        val recyclerview = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recyclerview.layoutManager = LinearLayoutManager(this)

        val cities = arrayListOf(
            Pair("Санкт-Петербург", TrendApi.citySpb),
            Pair("Москва", TrendApi.cityMoscow)
        )

        // The current city starts out selected; item clicks take no action until Ready is pressed.
        recyclerview.adapter = OptionListAdapter(cities.toMutableList(),
            TrendApi().getCity(),
            { }
                )
        // Reset is hidden because some city must always be chosen.
        view.findViewById<View>(MapR.id.btnResetFilter).visibility = View.GONE
        view.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
            confirmCity(recyclerview, this,it)
        }
        view.findViewById<TextView>(R.id.subText).apply {
            visibility = View.VISIBLE
            text = "«Избранное» и «Параметры для поиска» подстраиваются под выбранный город."
        }
        // Fully expanded with no peek height and collapse skipped, so dragging down hides the
        // sheet in one step.
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()


    }

    private fun confirmCity(
        recyclerview: RecyclerView,
        activity: FiltersActivity,
        btn: View
    ) {
        // The selected city wins, then the stored city, then St Petersburg, so a city is always
        // written.
        TrendApi().setCity(((recyclerview.adapter as OptionListAdapter).getSelectedItem()?.toString()
            ?: (TrendApi().getCity() ?: TrendApi.citySpb)))
        // Filters are cleared before reloading, because the saved filters depend on the city.
        FilterHelper.instance.filtersTarget?.resetAll()
        activity.upgradeData()


        popupWindow?.dismiss()
    }

    fun selectFlatCounts() {
        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = layoutInflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)
        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
            getString(R.string.filters_flat_count)
        val recyclerview = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recyclerview.layoutManager = LinearLayoutManager(this)
        val list = mutableListOf<Pair<String, String>>()
        val checked = mutableListOf<String>()
        // A missing name or crmId becomes "", so the adapter always gets non-null strings.
        TrendApi().getDirectories().getRoomTypesHardcode().forEach { roomType ->
            list.add(Pair(roomType.name ?: "", roomType.crmId ?: ""))
        }
        FilterHelper.instance.filtersTarget?.rooms?.forEach { room ->
            checked.add(room.crmId ?: "")
        }

        recyclerview.adapter = CheckListAdapter(
            list.toMutableList(),
            checked.toMutableList(), { _, _ -> }
            )
        view.findViewById<View>(MapR.id.btnResetFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.rooms?.clear()
            showTags()

            popupWindow?.dismiss()
        }

        view.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
            confirmFlatCounts(recyclerview, this,it)
        }
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
    }

    private fun confirmFlatCounts(
        recyclerview: RecyclerView,
        activity: FiltersActivity,
        btn: View
    ) {
            // The list is cleared first so that unchecked rooms drop out rather than piling up.
            FilterHelper.instance.filtersTarget?.rooms?.clear()
            // Rooms are rebuilt in directory order, and only entries whose crmId matches a checked
            // id are added.
            TrendApi().getDirectories().getRoomTypesHardcode().forEach { room ->
                (recyclerview.adapter as CheckListAdapter<String>).getSelectedItems().forEach { selected ->
                    if (room.crmId == selected)
                        FilterHelper.instance.filtersTarget?.rooms?.add(room)
                }
            }

            activity.showTags()

            activity.popupWindow?.dismiss()
    }

    fun selectPrice() {
        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = layoutInflater.inflate(R.layout.view_bottom_sheet_twoinput, null)
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)
        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
            getString(R.string.filters_price_title)
        view.findViewById<TextInputLayout>(R.id.ilFrom).hint =
            getString(R.string.filters_price_from_hint)
        view.findViewById<TextInputLayout>(R.id.ilTo).hint =
            getString(R.string.filters_price_to_hint)
        val txtFrom = view.findViewById<EditText>(R.id.txtFrom)
        // Space is accepted along with digits; the focus handlers remove it before parsing.
        txtFrom.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(txtFrom)
        val txtTo = view.findViewById<EditText>(R.id.txtTo)
        txtTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(txtTo)
        // A null price leaves the field empty, and a stored fraction is rounded, so 1500000.6
        // shows as 1500001.
        txtFrom.setText(FilterHelper.instance.filtersTarget?.priceFrom?.roundToInt()?.toString())
        txtTo.setText(FilterHelper.instance.filtersTarget?.priceTo?.roundToInt()?.toString())
        // On focus loss the value is clamped; if "from" exceeds "to", the two fields swap values
        txtFrom.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Every non-digit is stripped before parsing, so "1 200 000" reads as 1200000;
                // text that leaves no digits reads as null.
                var from: Int? =
                    txtFrom.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()
                var to: Int? =
                    txtTo.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()
                if (from != null) {
                    if (from > 100000000) from = 100000000
                    // Values under 500 000 are dropped, so "300 000" empties the field.
                    if (from < 500000) from = null

                }

                if (to != null) {
                    // With "from" above "to", the fields swap: "from" 150 000 000 becomes 100 000
                    // 000 and goes into "to", while the old "to" of 2 000 000 goes into "from".
                    if ((to >= 500000 || to <= 100000000) && from != null && from > to) {
                        txtTo.setText(from.toString())
                    } else to = from
                } else to = from

                txtFrom.setText(to?.toString())

            }
        }
        txtTo.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var from: Int? =
                    txtFrom.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()
                var to: Int? =
                    txtTo.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()
                if (to != null) {
                    if (to > 100000000) to = 100000000
                    if (to < 500000) to = null

                }

                if (to != null) {
                    // Same swap as in the "from" handler, with the "to" value clamped first.
                    if ((to >= 500000 || to <= 100000000) && from != null && from > to) {
                        txtFrom.setText(to.toString())
                    } else from = to
                } else from = to

                txtTo.setText(from?.toString())

            }
        }

        view.findViewById<View>(MapR.id.btnResetFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.priceFrom = null
            FilterHelper.instance.filtersTarget?.priceTo = null

            showTags()

            popupWindow?.dismiss()
        }

        view.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
            confirmPrice(txtFrom, txtTo, this,it)
        }
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
        // The "from" field takes focus, the keyboard is requested, and the cursor goes to the end
        // of any prefilled value.
        txtFrom.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        txtFrom.setSelection(txtFrom.text.length);
        // This runs on every close, including the dismiss() calls from Reset and Ready.
        popupWindow?.setOnDismissListener {
            dismissPrice(txtFrom, txtTo, this, it)
        }
    }

}
