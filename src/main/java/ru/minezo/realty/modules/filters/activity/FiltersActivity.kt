/*
 * Builds the apartment-search filter screen. onCreate wires each filter row either to a
 * bottom-sheet picker built in this activity or to FiltersSearchActivity, and wires each row's
 * clear control to reset the matching field. Every picker writes into
 * FilterHelper.instance.filtersTarget and then calls showTags. showTags re-renders every row's
 * summary text, syncs the segment buttons and the reserved-flats switch, and starts a count
 * request whose reply labels the show button. Number-range pickers keep only digits, clamp values
 * into a fixed range and swap reversed bounds on confirm. Leaving through the show button or the
 * back button first logs the current filters as a Firebase Analytics search_items event.
 */
package ru.minezo.realty.modules.filters.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.ktx.ParametersBuilder
import kotlinx.android.synthetic.main.activity_filters.*
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.twodataview.ClearListener
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.filters.adapters.FilterCollectionAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import android.content.Context
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import kotlin.math.roundToInt
import ru.minezo.realty.map.R as MapR
import ru.minezo.realty.ui.adapters.CheckListAdapter
import ru.minezo.realty.ui.adapters.OptionListAdapter
import android.content.DialogInterface
import java.util.Calendar
import android.text.InputFilter
import android.view.ViewGroup
import ru.obrilin.database.Finishings
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.button.MaterialButton
import java.text.DecimalFormat
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.utils.TrendPreferenceManager
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.utils.Utils
import android.text.Editable
import android.text.TextWatcher
import android.widget.ProgressBar

/**
 * Screen for editing FilterHelper.instance.filtersTarget. Every handler below changes that shared
 * target in place and then calls showTags(), so the screen reflects the new state at once. No
 * result Intent is set: callers read the filters from FilterHelper.
 * Each select* method opens one bottom sheet. Only the latest sheet is kept in popupWindow, so
 * only one is open at a time.
 */
class FiltersActivity: BaseActivity()  {

    /**
     * Intent extra keys read in onCreate. SHOW_FLAT is read as a Boolean that hides the location,
     * builder, bank and collection rows. SHOW_FROM is read as a String and is used only as the
     * filter_from analytics parameter when the user expands all filters.
     */
    companion object {
        val SHOW_FLAT = "SHOW_FLAT"
        val SHOW_FROM = "SHOW_FROM"
    }

    /**
     * Values carried by the three segment buttons. They are never stored directly. The select
     * listener turns them into premiseType entries, and showTags maps premiseType back: crmId "1"
     * selects NEWBUILDS, "2" selects SECONDARY, and an empty list or any other id selects ALL.
     */
    enum class FLATVIEWS {
        ALL, NEWBUILDS, SECONDARY
    }
    /**
     * Every sheet handler dismisses through this field rather than through its own dialog, so a
     * Ready or Reset callback always closes whichever sheet the field currently holds. The
     * reference is replaced, not cleared, after a dismiss.
     */
    var popupWindow:BottomSheetDialog? = null
    // Id of the latest count request; replies to older requests are ignored.
    private var countRequestId = 0
    /**
     * The SHOW_FLAT flag is read before the layout exists. Every view access below relies on
     * synthetic properties that resolve only after setContentView, so the visibility changes must
     * come after that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extras bundle and a missing key both fall back to false, so a caller that
        // passes nothing gets the full set of rows.
        val flat = intent.extras?.getBoolean(SHOW_FLAT, false) ?: false

        TrendApi().apartments.sendMetrica(null, null, null)
        
        setContentView(R.layout.activity_filters)

        // The segment row is hidden only when the current city equals TrendApi.cityMoscow. Any
        // other value, including a city that is not set yet, shows it.
        if (TrendApi().city == TrendApi.cityMoscow)
            viewSegmentButtons.visibility = View.GONE
        else
            viewSegmentButtons.visibility = View.VISIBLE

        // Only visibility changes in this mode; any subway, builder, bank, region or collection
        // values already in filtersTarget stay set, still affect the count request and are still
        // sent in the analytics event.
        if (flat) {
            btnSelectCity.visibility = View.GONE
            tdvOtherFilters.visibility = View.GONE
            txtPosition.visibility = View.GONE
            blockSubway.visibility = View.GONE
            blockRegistration.visibility = View.GONE
            tdvBuilder.visibility = View.GONE
            tdvBank.visibility = View.GONE
            viewCollections.visibility = View.GONE
        }

        btnBack.setOnClickListener {
            onBackPressed()
        }

        // Each pair is a label and a value. The value is what onSelected receives and what
        // selectedValue is compared with, so these enum constants must match the ones checked in
        // the listener and in showTags.
        viewSegmentButtons.values =
            arrayListOf(
                Pair("Все", FLATVIEWS.ALL),
                Pair("Новостройки", FLATVIEWS.NEWBUILDS), 
                Pair("Вторичная", FLATVIEWS.SECONDARY)
            )
        // The select listener is attached further down, so this default cannot clear premiseType.
        // onResume then calls showTags, which replaces this value with the one derived from the
        // stored filter.
        viewSegmentButtons.selectedValue = FLATVIEWS.ALL

        // Expanding the hidden block also logs search_items_view_all_filters with the default
        // parameters. filter_from is added only when the opener passed SHOW_FROM. Collapsing
        // through btnHideFilters logs nothing.
        btnShowAllFilters.setOnClickListener {
            btnShowAllFilters.visibility = View.GONE
            viewHiddenFilters.visibility = View.VISIBLE

            val builder = ParametersBuilder()
            builder.param("section", "FILTERS_MAIN_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(builder)
            intent.extras?.getString(SHOW_FROM, null)?.let {
                builder.param("filter_from", it)
            }
            firebaseAnalytics.logEvent("search_items_view_all_filters", builder.bundle)
        }

        btnHideFilters.setOnClickListener {
            btnShowAllFilters.visibility = View.VISIBLE
            viewHiddenFilters.visibility = View.GONE
        }

        // Clears through FilterHelper.clearFilters for currentTarget, while every other handler on
        // this screen writes filtersTarget directly. showTags then re-reads filtersTarget to
        // redraw every row.
        btnClearFilters.setOnClickListener {
            FilterHelper.instance.clearFilters(FilterHelper.instance.currentTarget)
            showTags()
        }

        btnSelectCity.setOnClickListener {
            selectCity()
        }

        // Every branch clears premiseType first, so the list holds at most one entry. ALL leaves
        // it empty, NEWBUILDS stores crmId "1" and SECONDARY stores crmId "2", each with the
        // segment's label as the name its filter chip shows. An unknown value
        // changes nothing but still refreshes the tags.
        viewSegmentButtons.setOnSelectSegmentListener(object: SegmentButtons.SelectSegmentListener {
            override fun onSelected(clickValue: Any) {
                if (clickValue == FLATVIEWS.ALL) {
                    FilterHelper.instance.filtersTarget?.premiseType?.clear()
                }
                else if (clickValue == FLATVIEWS.NEWBUILDS) {
                    FilterHelper.instance.filtersTarget?.premiseType?.clear()
                    FilterHelper.instance.filtersTarget?.premiseType?.add(MinObjectDetail().apply { crmId = "1"; name = "Новостройки" })
                }
                else if (clickValue == FLATVIEWS.SECONDARY) {
                    FilterHelper.instance.filtersTarget?.premiseType?.clear()
                    FilterHelper.instance.filtersTarget?.premiseType?.add(MinObjectDetail().apply { crmId = "2"; name = "Вторичная" })
                }
                showTags()
            }
        })

        tdvFlatCount.setOnClickListener {
            selectFlatCounts()
        }

        // The callback passed here empties only the room list. The same pattern repeats for every
        // row below: reset the row's own fields, then call showTags so the summary text and the
        // apartment count refresh together.
        tdvFlatCount.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.rooms?.clear()
                showTags()
            }
        })

        tdvPrice.setOnClickListener {
            selectPrice()
        }

        // Both price bounds are nulled together because the row shows them as one combined range.
        tdvPrice.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.priceFrom = null
                FilterHelper.instance.filtersTarget?.priceTo = null
                showTags()
            }
        })

        // showTags itself assigns isChecked. When that assignment changes the state, this listener
        // fires and calls showTags once more. The second pass finds the switch already matching
        // showReserved, so the chain stops there.
        switchShowReservedFlats.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                FilterHelper.instance.filtersTarget?.showReserved = isChecked
                showTags()
            }
        })

        tdvDeadline.setOnClickListener {
            selectDeadline()
        }

        tdvDeadline.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.deadline = null
                showTags()
            }
        })


        tdvRegistration.setOnClickListener {
            selectRegistration()
        }

        tdvRegistration.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.onlyCity = null
                showTags()
            }
        })

        tdvSubwayDistance.setOnClickListener {
            selectSubwayDistance()
        }

        tdvSubwayDistance.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.subwaysDistance = null
                showTags()
            }
        })

        tdvArea.setOnClickListener {
            selectArea()
        }

        tdvArea.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.areaFrom = null
                FilterHelper.instance.filtersTarget?.areaTo = null
                showTags()
            }
        })


        tdvAreaKitchen.setOnClickListener {
            selectKitchenArea()
        }

        tdvAreaKitchen.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.kitchenAreaFrom = null
                FilterHelper.instance.filtersTarget?.kitchenAreaTo = null
                showTags()
            }
        })

        tdvFloor.setOnClickListener {
            selectFloor()
        }

        tdvFloor.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.floorFrom = null
                FilterHelper.instance.filtersTarget?.floorTo = null
                showTags()
            }
        })

        tdvFinishing.setOnClickListener {
            selectFinishings()
        }

        tdvFinishing.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.finishings?.clear()
                showTags()
            }
        })

        // The subway, bank, builder, region and other-filters rows hand off to
        // FiltersSearchActivity with a type constant and expect no result. The new selection
        // appears here because onResume calls showTags when the user comes back.
        tdvSubway.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_SUBWAY)
            startActivity(intent)
        }

        tdvSubway.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.subways?.clear()
                showTags()
            }
        })

        tdvBank.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_BANK)
            startActivity(intent)
        }

        tdvBank.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.banks?.clear()
                showTags()
            }
        })

        tdvBuilder.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_BUILDER)
            startActivity(intent)
        }

        tdvBuilder.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.builders?.clear()
                showTags()
            }
        })

        tdvRegion.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_REGION)
            startActivity(intent)
        }

        tdvRegion.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.regions?.clear()
                showTags()
            }
        })

        tdvBathrooms.setOnClickListener {
            selectBathrooms()
        }

        tdvBathrooms.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.bathrooms?.clear()
                showTags()
            }
        })

        tdvPaymentType.setOnClickListener {
            selectPaymentType()
        }

        tdvPaymentType.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.paymentsType?.clear()
                showTags()
            }
        })

        tdvApartments.setOnClickListener {
            selectApartments()
        }

        tdvApartments.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.onlyApartments = null
                showTags()
            }
        })

        tdvBuildYear.setOnClickListener {
            selectBuildYear()
        }

        tdvBuildYear.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.deadlineFrom = null
                FilterHelper.instance.filtersTarget?.deadlineTo = null
                showTags()
            }
        })

        // Logs search_items and then finishes with no result Intent. This path skips
        // onBackPressed, so the event is sent exactly once whether the user leaves by this button
        // or by back.
        btnShowFlats.setOnClickListener {
            sendFireBaseSearchData()
            finish()
        }

        tdvOtherFilters.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_ALL)
            startActivity(intent)
        }

        // Empties the same seven lists that showTags joins into this row's text: blocks, builders,
        // subways, locations, regions, streets and banks. The subway, builder, region and bank
        // rows are therefore cleared too.
        tdvOtherFilters.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.blocks?.clear()
                FilterHelper.instance.filtersTarget?.builders?.clear()
                FilterHelper.instance.filtersTarget?.subways?.clear()
                FilterHelper.instance.filtersTarget?.locations?.clear()
                FilterHelper.instance.filtersTarget?.regions?.clear()
                FilterHelper.instance.filtersTarget?.streets?.clear()
                FilterHelper.instance.filtersTarget?.banks?.clear()
                showTags()
            }
        })

        // Removes the chosen collection. showTags then hides the collection tag because the list
        // is empty.
        btnClearCollectionTag.setOnClickListener {
            FilterHelper.instance.filtersTarget?.collections?.clear()
            showTags()
        }

        // The collection list is fetched once per onCreate and shown as a horizontal strip.
        // Picking an item clears the list before adding, so at most one collection is ever stored,
        // which is why showTags reads only collections[0].
        addDisposable(TrendApi().apartments.getCollections({
            recyclerCollections.setLayoutManager(
                LinearLayoutManager(
                    this,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            recyclerCollections.setAdapter(
                FilterCollectionAdapter(
                    it as ArrayList<MinObjectDetail>,
                    { collection ->
                        FilterHelper.instance.filtersTarget?.collections?.clear()
                        FilterHelper.instance.filtersTarget?.collections?.add(collection)
                        showTags()
                    })
            )
        }, {
            // A failed collection load is reported with no retry callback, and the strip stays
            // without an adapter.
            networkError(it, null, false)
        }))

    }


    /**
     * Logs a screen_view for FILTERS_MAIN_PAGE on every resume and then redraws. This redraw is
     * the only route by which choices made in FiltersSearchActivity reach the rows and the count.
     */
    override fun onResume() {
        super.onResume()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", "FILTERS_MAIN_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
        // Runs after the SCREEN_VIEW log on each resume, including the first one after onCreate.
        showTags()
    }


    /**
     * Opens the city sheet. Every sheet on this screen is built in the same order: inflate with a
     * null parent, dismiss the previous sheet, create a new BottomSheetDialog, fill the title and
     * list, then expand it with peekHeight 0 and skipCollapsed before show. Here a tap on an
     * option only moves the selection, and nothing changes until Ready is pressed.
     */
    fun selectCity() {
        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = layoutInflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)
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

        // The current city is passed as the preselected value, so the sheet opens with it checked.
        // The empty callback means a tap changes only the adapter's selectedItem.
        recyclerview.adapter = OptionListAdapter(cities.toMutableList(),
            TrendApi().getCity(),
            { }
                )
        // This sheet hides its Reset button. A city can only be replaced, never cleared.
        view.findViewById<View>(MapR.id.btnResetFilter).visibility = View.GONE
        view.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
            confirmCity(recyclerview, this,it)
        }
        view.findViewById<TextView>(R.id.subText).apply {
            visibility = View.VISIBLE
            text = "«Избранное» и «Параметры для поиска» подстраиваются под выбранный город."
        }
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()


    }

    /**
     * Stores the selected city. With no selection it keeps the current city, and if that is also
     * missing it falls back to TrendApi.citySpb. Every filter is then wiped with resetAll and the
     * data reloaded through upgradeData, whose success path calls showTags. All of this also
     * happens when the same city is confirmed again.
     */
    private fun confirmCity(
        recyclerview: RecyclerView,
        activity: FiltersActivity,
        btn: View
    ) {
        // selectedItem is turned into a String with toString before it is stored, so setCity
        // receives the option's value rather than its label.
        TrendApi().setCity(((recyclerview.adapter as OptionListAdapter).selectedItem?.toString()
            ?: (TrendApi().getCity() ?: TrendApi.citySpb)))
        FilterHelper.instance.filtersTarget?.resetAll()
        activity.upgradeData()


        popupWindow?.dismiss()
    }

    /**
     * Opens a multi-select list of room types. Items are (name, crmId) pairs from
     * getRoomTypesHardcode, and the checked list is seeded with the crmIds of rooms already in the
     * filter. A null name or id becomes an empty string.
     */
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
        TrendApi().getDirectories().getRoomTypesHardcode().forEach { roomType ->
            list.add(Pair(roomType.name ?: "", roomType.crmId ?: ""))
        }
        // A stored room with a null crmId is seeded as an empty string and would match a directory
        // entry whose crmId is also missing.
        FilterHelper.instance.filtersTarget?.rooms?.forEach { room ->
            checked.add(room.crmId ?: "")
        }

        // The empty change callback means the list only records ticks. The filter is rebuilt from
        // selectedItems when Ready is pressed.
        recyclerview.adapter = CheckListAdapter(
            list.toMutableList(),
            checked.toMutableList(), { _, _ -> }
            )
        // Reset clears the stored rooms at once, without reading the list's ticks.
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

    /**
     * Rebuilds rooms from the hard-coded directory, not from the adapter. The stored objects are
     * therefore full directory entries in directory order, and ticked ids missing from the
     * directory are dropped. Example: directory order 1, 2, 3 with ticks 3 and 1 stores rooms 1
     * then 3.
     */
    private fun confirmFlatCounts(
        recyclerview: RecyclerView,
        activity: FiltersActivity,
        btn: View
    ) {
            FilterHelper.instance.filtersTarget?.rooms?.clear()
            // The outer loop walks the directory and the inner loop walks selectedItems, so each
            // directory entry is added once for every ticked id equal to its crmId.
            TrendApi().getDirectories().getRoomTypesHardcode().forEach { room ->
                (recyclerview.adapter as CheckListAdapter<String>).selectedItems.forEach { selected ->
                    if (room.crmId == selected)
                        FilterHelper.instance.filtersTarget?.rooms?.add(room)
                }
            }

            activity.showTags()

            activity.popupWindow?.dismiss()
    }

    /**
     * Opens the price sheet. Both fields accept digits and spaces and are regrouped by
     * addDecimalTextWather while typing. Every parse strips all non-digits, so text such as
     * 1,500,000 reads back as 1500000. Prices are stored as Double but edited as whole numbers.
     */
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
        // The key listener restricts typing to digits and spaces. The grouping characters inserted
        // by the text watcher come from setText, which the key listener does not filter.
        txtFrom.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(txtFrom)
        val txtTo = view.findViewById<EditText>(R.id.txtTo)
        txtTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(txtTo)
        // Stored Doubles are rounded for display, so 2500000.4 shows as 2500000 and then, after
        // the watcher runs, in grouped form.
        txtFrom.setText(FilterHelper.instance.filtersTarget?.priceFrom?.roundToInt()?.toString())
        txtTo.setText(FilterHelper.instance.filtersTarget?.priceTo?.roundToInt()?.toString())
        // On focus loss the value is clamped; if "from" exceeds "to", the two fields swap values
        txtFrom.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var from: Int? =
                    txtFrom.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()
                var to: Int? =
                    txtTo.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()
                if (from != null) {
                    if (from > 100000000) from = 100000000
                    if (from < 500000) from = null

                }

                if (to != null) {
                    if ((to >= 500000 && to <= 100000000) && from != null && from > to) {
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
                    if ((to >= 500000 || to <= 100000000) && from != null && from > to) {
                        txtFrom.setText(to.toString())
                    } else from = to
                } else from = to

                txtTo.setText(from?.toString())

            }
        }

        // Reset clears both price bounds and closes the sheet without reading the fields.
        view.findViewById<View>(MapR.id.btnResetFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.priceFrom = null
            FilterHelper.instance.filtersTarget?.priceTo = null

            showTags()

            popupWindow?.dismiss()
        }

        view.findViewById<View>(MapR.id.btnReadyFilter).setOnClickListener {
            onSelectPriceClick(txtFrom, txtTo, this,it)
        }
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
        // Focus goes to the from field and the activity window's soft-input mode asks for the
        // keyboard. The dismiss handler sets the mode back to hidden, which keeps the keyboard
        // from reappearing on the main screen.
        txtFrom.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        txtFrom.setSelection(txtFrom.text.length);
        // The dismiss listener is attached after show. It detaches the focus listeners before
        // clearing focus, so closing the sheet does not run the focus-loss clamping and rewrite
        // the fields.
        popupWindow?.setOnDismissListener {
            onSelectPriceDismiss(txtFrom, txtTo, this, it)
        }
    }


    /**
     * Turns the two fields into priceFrom and priceTo. Example: from 50 000 is below 500000 and
     * becomes null; to 150 000 000 is clamped to 100000000; the stored result is priceFrom null
     * and priceTo 1.0E8. With 3 000 000 and 2 000 000, both are in range and are swapped, giving
     * 2000000 to 3000000.
     */
    private fun onSelectPriceClick(
        etStart: EditText,
        etEnd: EditText,
        activity: FiltersActivity,
        v: View
    ) {
        FilterHelper.instance.filtersTarget?.priceFrom = null
        FilterHelper.instance.filtersTarget?.priceTo = null
        // toIntOrNull returns null for an empty field and for digit strings above Int.MAX_VALUE,
        // so an eleven-digit paste becomes an open bound rather than the maximum.
        var startVal = etStart.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()
        var endVal = etEnd.text.toString().replace(Regex("[^0-9]"), "").toIntOrNull()

        // clamp to the allowed range, drop values below the minimum
        if (startVal != null) {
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

        // Written as Doubles, and null leaves that side of the range open. A single filled field
        // therefore gives a one-sided range that showTags renders with only its from or to part.
        FilterHelper.instance.filtersTarget?.priceFrom = startVal?.toDouble()
        FilterHelper.instance.filtersTarget?.priceTo = endVal?.toDouble()

        activity.showTags()
        activity.popupWindow?.dismiss()
    }

    /**
     * Cleanup shared by every way of closing the price sheet: Ready, Reset, a swipe or a tap
     * outside. Focus listeners are removed first, the dialog's dismiss listener is removed, and
     * the soft-input mode is switched to always hidden before hideKeyboard.
     */
    private fun onSelectPriceDismiss(
        etStart: EditText,
        etEnd: EditText,
        activity: FiltersActivity,
        di: DialogInterface
    ) {
        // Nulling the listeners before clearFocus stops the focus-loss handlers from parsing and
        // rewriting the fields while the sheet closes.
        etStart.onFocusChangeListener = null
        etEnd.onFocusChangeListener = null
        etStart.clearFocus()
        etEnd.clearFocus()
        activity.popupWindow?.setOnDismissListener(null)
        etStart.clearFocus()
        etEnd.clearFocus()
        activity.currentFocus?.clearFocus()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        activity.hideKeyboard()
    }

    /**
     * Fetches the deadline years from the server each time the row is tapped, so the sheet appears
     * only after the reply. hideLoading runs on both outcomes. On error, the retry callback given
     * to networkError calls this method again.
     */
    fun selectDeadline() {
        showLoading()
        TrendApi().directories.getDeadlines(
            true,
            { dedlineArray ->
                hideLoading()

                // show popup window with options
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

                popupWindow?.dismiss()
                popupWindow = BottomSheetDialog(this@FiltersActivity)
                layout.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
                    this@FiltersActivity.getString(R.string.filters_deadline_title)
                val rvList = layout.findViewById<RecyclerView>(R.id.bottomRecycler)
                rvList.layoutManager = LinearLayoutManager(this@FiltersActivity)

                // display list
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                // Each year becomes one option whose value is the raw year string. A year earlier
                // than the current calendar year Y gets the label Сдан, and Y or later gets "до
                // <year>". For example, Y-1 shows as Сдан and Y as "до Y".
                val options = dedlineArray.map { year ->
                    if (year.toInt() < currentYear) {
                        return@map Pair("Сдан", year)
                    }
                    return@map Pair("до $year", year)
                }

                // The stored deadline may start with digits and a dot. The regex removes that
                // prefix so the value can match a plain year option; for example 3.Y becomes Y and
                // preselects the "до Y" option.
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
                        // Stores the raw selected year string. When nothing is selected, this
                        // writes null and has the same effect as Reset.
                        FilterHelper.instance.filtersTarget?.deadline =
                            (rvList.adapter as OptionListAdapter).selectedItem as String?
                        showTags()
                        popupWindow?.dismiss()
                    }
                popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                popupWindow?.behavior?.peekHeight = 0
                popupWindow?.behavior?.skipCollapsed = true
                popupWindow?.setContentView(layout)
                // Any exception thrown by show is caught and ignored, in which case the sheet
                // simply does not appear and the loading indicator is already hidden.
                try {
                    popupWindow?.show()
                } catch (ex: Exception) {
                }
            },
            { anError ->
                hideLoading()
                // The retry repeats the whole request and rebuilds the sheet from scratch.
                this@FiltersActivity.networkError(
                    anError,
                    {
                        this.selectDeadline()
                    },
                    false
                )
            }
        )
    }

    /**
     * Opens a single-choice sheet for onlyCity. The value true means apartments in the city itself
     * and false means the surrounding region. Only the labels depend on TrendApi().city; any value
     * other than the two known cities gets the citySpb labels.
     */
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
        // The option values are identical for every city; only the label text changes.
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
                // Stores the selected Boolean. With nothing selected, this writes null and has the
                // same effect as Reset.
                FilterHelper.instance.filtersTarget?.onlyCity =
                    (rvList.adapter as OptionListAdapter).selectedItem as Boolean?
                showTags()
                popupWindow?.dismiss()
            }
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(layout)
        popupWindow?.show()
    }

    /**
     * Opens the subway-distance sheet. Unlike the other list sheets, a tap applies at once: the
     * tap callback finds the directory entry whose value equals the tapped pair's second element,
     * stores its clone, redraws and closes the sheet.
     */
    fun selectSubwayDistance() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val parent: ViewGroup? = null
        val popupView = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, parent)
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)
        val txtTitleView = popupView.findViewById<TextView>(R.id.txtBottomSheetTitle)
        txtTitleView.text = getString(R.string.filters_subway_distance)

        val recyclerView = popupView.findViewById<RecyclerView>(R.id.bottomRecycler)

        recyclerView.layoutManager = LinearLayoutManager(this)

        var selectedItem: String? = null
        val listAdapter = ArrayList<Pair<String, String>>()
        // The option pairs hold (name, value), and a null name or value becomes a single space.
        // The preselected item is the directory value equal to the stored distance's value; with
        // no stored distance, nothing is preselected.
        for (it in TrendApi().directories.subwayDistance) {
            listAdapter.add(Pair(it.name ?: " ", it.value ?: " "))
            if (FilterHelper.getInstance().filtersTarget?.subwaysDistance?.value == it.value){
                selectedItem = it.value
            }
        }

        // The loop breaks at the first directory entry with the tapped value. If no entry matches,
        // the stored distance is left as it was, but the tags still redraw and the sheet closes.
        val recyclerAdapter = OptionListAdapter(listAdapter.toMutableList(), selectedItem) {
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

        // Ready repeats the tap logic for the adapter's current selection. With no selection, it
        // clears the filter rather than keeping the old distance.
        popupView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            val selected = recyclerAdapter.selectedItem as String?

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
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(popupView)
        popupWindow?.show()
    }

    /**
     * Opens the total-area sheet. Values are whole square metres from 1 to 999: each field takes
     * at most three characters. Anything above the range becomes 999, and anything below 1 becomes
     * an open bound.
     */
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
        // The length filter is appended to the field's existing filters, so any filters from the
        // layout stay in force.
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
                var from = txtFromView.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var to = editTextTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                if (from != null) {
                    if (from > 999) from = 999
                    if (from < 1) from = null
                }
                if (to != null && (to >= 1 && to <= 999) && from != null && from > to) {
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

        // Builds areaFrom and areaTo from the fields. Example: from 120 and to 45 are both in
        // range, so they are swapped and stored as 45.0 and 120.0. A 0 in either field becomes
        // null, leaving that side open.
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
                // Swaps in one expression: also runs its block, which assigns to into from, and
                // then returns the original from, which is assigned to to.
                to = from.also { from = to }
            }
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
        txtFromView.requestFocus()

        this.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        // Move cursor to end of text if such exists
        txtFromView.setSelection(txtFromView.text!!.length)

        // Same cleanup as onSelectPriceDismiss, written inline. The focus listeners are detached
        // before clearing focus so the clamping code does not rewrite the fields during dismissal,
        // and the keyboard mode is reset to hidden.
        popupWindow?.setOnDismissListener {
            txtFromView.onFocusChangeListener = null
            editTextTo.onFocusChangeListener = null
            txtFromView.clearFocus()
            editTextTo.clearFocus()
            popupWindow?.setOnDismissListener(null)
            txtFromView.clearFocus()
            editTextTo.clearFocus()
            currentFocus?.clearFocus()
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            hideKeyboard()
        }
    }


    /**
     * Opens the build-year sheet, which edits deadlineFrom and deadlineTo as years of up to four
     * characters. showTags shows this row in place of tdvDeadline only while premiseType holds
     * crmId "2".
     */
    fun selectBuildYear() {
        val layoutInflater: LayoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var dPopupView = layoutInflater.inflate(
            R.layout.view_bottom_sheet_twoinput, null
        )

        if (popupWindow != null)
            popupWindow?.dismiss()

        popupWindow = BottomSheetDialog(this)

        var tmpTitle: TextView = dPopupView.findViewById(R.id.txtBottomSheetTitle)
        tmpTitle.text = getString(R.string.filters_deadlinefromto_title)

        var tmpKey = dPopupView.findViewById<TextView>(R.id.txtFrom)
        dPopupView.findViewById<TextInputLayout>(R.id.ilFrom).hint = getString(R.string.filters_area_from_hint)
        dPopupView.findViewById<TextInputLayout>(R.id.ilTo).hint = getString(R.string.filters_area_to_hint)

        var txtFrom = dPopupView.findViewById<EditText>(R.id.txtFrom)
        txtFrom.filters += InputFilter.LengthFilter(4)
        txtFrom.keyListener = DigitsKeyListener.getInstance("0123456789 ")

        var txtTo = dPopupView.findViewById<EditText>(R.id.txtTo)
        txtTo.filters += InputFilter.LengthFilter(4)
        txtTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")

        // Years are shown as plain Int text. No grouping watcher is attached here, unlike the
        // price, area and floor fields, so a year never gets a thousands separator.
        txtFrom.setText(FilterHelper.getInstance().filtersTarget?.deadlineFrom?.toString())
        txtTo.setText(FilterHelper.getInstance().filtersTarget?.deadlineTo?.toString())

        // When focus leaves the from field, both values are capped at the current calendar year, 0
        // in from becomes empty, and reversed values are exchanged in both fields. Example in year
        // Y: from Y+3 and to Y-5 becomes from Y, and the swap then gives from Y-5 and to Y.
        txtFrom.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var txtFromValue =
                    txtFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var txtToValue = txtTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var curYear = Calendar.getInstance().get(Calendar.YEAR)

                if (txtFromValue != null) {
                    if (txtFromValue > curYear) txtFromValue = curYear
                    if (txtFromValue < 1) {
                        txtFromValue = null
                    }
                }

                if (txtToValue != null) {
                    if (txtToValue > curYear) txtToValue = curYear
                }

                if (txtToValue != null && (txtToValue >= 1 && txtToValue <= 9999) && txtFromValue != null && txtFromValue > txtToValue) {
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
                    if (txtToValue > 9999) txtToValue = 9999
                    if (txtToValue < 1) {
                        txtToValue = null
                    }
                }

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
        // Confirm caps both values at 9999, turns anything below 1 into an open bound, and swaps
        // reversed bounds. Unlike price and area, the result is stored as Int.
        dPopupView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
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


        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(dPopupView)
        popupWindow?.show()
    }

    /**
     * Opens the kitchen-area sheet. It follows the same 1 to 999 rules as selectArea but writes
     * kitchenAreaFrom and kitchenAreaTo. Ready is handled by selectKitchenAreaReady and every
     * dismissal by selectKitchenAreaDismissed.
     */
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
        txtFrom.filters += InputFilter.LengthFilter(3)
        txtFrom.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(txtFrom)

        var txtTo = dPopupView.findViewById<EditText>(R.id.txtTo)
        txtTo.filters += InputFilter.LengthFilter(3)
        txtTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(txtTo)

        txtFrom.setText(FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom?.roundToInt()?.toString())
        txtTo.setText(FilterHelper.getInstance().filtersTarget?.kitchenAreaTo?.roundToInt()?.toString())

        // When focus leaves the from field, it is capped at 999 and anything below 1 becomes
        // empty. If from then exceeds a to value between 1 and 999, the two fields exchange
        // values; otherwise only the from field is rewritten.
        txtFrom.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var txtFromValue =
                    txtFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var txtToValue = txtTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if (txtFromValue != null) {
                    if (txtFromValue > 999) txtFromValue = 999
                    if (txtFromValue < 1) {
                        txtFromValue = null
                    }
                }

                if (txtToValue != null && (txtToValue >= 1 && txtToValue <= 999) && txtFromValue != null && txtFromValue > txtToValue) {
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
        dPopupView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener { selectKitchenAreaReady(txtFrom, txtTo, this@FiltersActivity, it) }


        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(dPopupView)
        popupWindow?.show()

        txtFrom.requestFocus()
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        txtFrom.setSelection(txtFrom.text.length);

        popupWindow?.setOnDismissListener {
            selectKitchenAreaDismissed(txtFrom, txtTo, this@FiltersActivity, it)
        }
    }


    /**
     * Converts the fields into kitchen-area bounds. Example: from 90 and to 12 are swapped and
     * stored as 12.0 and 90.0. An empty field gives null, so one-sided ranges are allowed.
     */
    private fun selectKitchenAreaReady(
        editTextAreaFrom: EditText,
        editTextAreaTo: EditText,
        activity: FiltersActivity,
        view: View
    ) {
        FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = null
        FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = null

        var areaFrom = editTextAreaFrom.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
        var areaTo = editTextAreaTo.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

        // Both checks test the original value it, not the reassigned areaFrom, so one value cannot
        // be both capped and nulled. A 0 becomes null.
        areaFrom?.also {
            if (it > 999) areaFrom = 999
            if (it < 1) areaFrom = null
        }
        areaTo?.also {
            if (it > 999) areaTo = 999
            if (it < 1) areaTo = null
        }
        // The nested also blocks run only when both bounds exist. The swap writes the outer vars,
        // while from and to stay the values captured before the swap.
        areaFrom?.also { from ->
            areaTo?.also { to ->
                if (to < from) {
                    val buf = from
                    areaFrom = to
                    areaTo = buf
                }
            }
        }
        FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = areaFrom?.toDouble()
        FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = areaTo?.toDouble()

        activity.showTags()
        activity.popupWindow?.dismiss()
    }

    /**
     * Dismiss cleanup for the kitchen-area sheet, matching onSelectPriceDismiss: remove the focus
     * listeners before clearing focus, remove this dismiss listener, and force the keyboard
     * hidden.
     */
    private fun selectKitchenAreaDismissed(
        editTextAreaFrom: EditText,
        editTextAreaTo: EditText,
        activity: FiltersActivity,
        di: DialogInterface
    ) {
        editTextAreaFrom.onFocusChangeListener = null
        editTextAreaTo.onFocusChangeListener = null

        editTextAreaFrom.clearFocus()
        editTextAreaTo.clearFocus()

        activity.popupWindow?.setOnDismissListener(null)

        editTextAreaFrom.clearFocus()
        editTextAreaTo.clearFocus()

        activity.currentFocus?.clearFocus()

        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        activity.hideKeyboard()
    }

    /**
     * Opens the floor sheet. Floors are whole numbers from 1 to 99 with at most two characters per
     * field, and they are stored as Int in floorFrom and floorTo.
     */
    fun selectFloor() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflatedLayout = inflater.inflate(R.layout.view_bottom_sheet_twoinput, null)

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
        // Appending LengthFilter(2) keeps any layout filters and limits the field to two
        // characters, so the 99 cap is mainly reached by text set from the filter.
        editTextFloorFrom.filters = editTextFloorFrom.filters + InputFilter.LengthFilter(2)
        editTextFloorFrom.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(editTextFloorFrom)

        val editTextFloorTo = inflatedLayout.findViewById<EditText>(R.id.txtTo)
        editTextFloorTo.filters = editTextFloorTo.filters + InputFilter.LengthFilter(2)
        editTextFloorTo.keyListener = DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(editTextFloorTo)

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
                if (val2 != null && (val2 >= 1 || val2 <= 99) && val1 != null && val1 > val2) {
                    editTextFloorTo.setText(val1.toString())
                } else {
                    area2 = area1
                }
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
                if (val2 != null && (val2 >= 1 || val2 <= 99) && val1 != null && val1 > val2) {
                    editTextFloorFrom.setText(val2.toString())
                } else {
                    area1 = area2
                }
                editTextFloorTo.setText(area1?.toString())
            }
        }

        inflatedLayout.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.floorFrom = null
            FilterHelper.getInstance().filtersTarget?.floorTo = null
            showTags()
            popupWindow?.dismiss()
        }
        // Example: from 15 and to 3 are swapped and stored as floorFrom 3 and floorTo 15. A 0
        // becomes null and leaves that side open.
        inflatedLayout.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.floorFrom = null
            FilterHelper.getInstance().filtersTarget?.floorTo = null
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
            // The swap happens only when both floors are set. The assignments go to the outer
            // vars, while val1 and val2 keep the values captured before the swap.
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

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(inflatedLayout)
        popupWindow?.show()
        editTextFloorFrom.requestFocus()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        editTextFloorFrom.setSelection(editTextFloorFrom.text.length)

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

    /**
     * Opens the finishing multi-select. Unlike rooms, which store full objects, finishings are
     * stored as crmId strings. Items come from finishingHardCode, and a null name or id becomes an
     * empty string.
     */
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

        // The list pairs are (name, crmId), so the adapter's selectedItems holds crmIds.
        TrendApi().directories.finishingHardCode.forEach {
            dictData.add(Pair(it.name ?: "", it.crmId ?: ""))
        }
        FilterHelper.getInstance().filtersTarget?.finishings?.forEach {
            selectedData.add(it)
        }
        recycler.adapter = CheckListAdapter(dictData.toMutableList(), selectedData.toMutableList()) { _, _ -> }

        inflatedLayout.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.finishings?.clear()
            showTags()
            popupWindow?.dismiss()
        }
        inflatedLayout.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            applyFinishingsSelection(recycler)
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(inflatedLayout)
        popupWindow?.show()
    }


    // Applies the finishings checked in the bottom sheet list, keeping only known hard-coded ids
    private fun applyFinishingsSelection(view: RecyclerView) {
        FilterHelper.instance.filtersTarget?.finishings?.clear()

        // The outer loop walks the directory and the inner loop walks the ticks, so the stored
        // order follows the directory. Example: directory a, b with ticks b, a stores a then b.
        // Ticked ids missing from the directory are dropped.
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

    /**
     * Opens the bathroom multi-select. The codes "1", "2" and "3" are what bathrooms stores, and
     * showTags maps the same codes back to the same labels, so any change to them has to be made
     * in both places.
     */
    fun selectBathrooms() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_bathroom_title)

        val recycler = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(this)

        val list: MutableList<Pair<String, String>> = mutableListOf()
        val selection: MutableList<String> = mutableListOf()

        // The label and code pairs are fixed here rather than loaded from a directory.
        list.add(Pair("Совмещенный", "1"))
        list.add(Pair("Раздельный", "2"))
        list.add(Pair("Два и более", "3"))

        (FilterHelper.instance.filtersTarget?.bathrooms ?: emptyList()).forEach {
            selection.add(it)
        }

        recycler.adapter = CheckListAdapter(list.toMutableList(), selection.toMutableList()) { _, _ -> }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.bathrooms?.clear()
            showTags()

            popupWindow?.dismiss()
        }

        // Unlike finishings, the ticked codes are stored exactly as the adapter returns them, with
        // no check against the list.
        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.bathrooms?.clear()

            @Suppress("UNCHECKED_CAST")
            for (s in (recycler.adapter as CheckListAdapter<String>).selectedItems as List<String>) {
                FilterHelper.instance.filtersTarget?.bathrooms?.add(s)
            }

            showTags()

            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height of 0 together with skipCollapsed means a swipe down hides the sheet
        // rather than leaving it half open.
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
    }

    /**
     * Opens the payment-type multi-select. The codes mortgage, voen_mortgage, installment and
     * subsidy are stored as is, and both showTags and sendFireBaseSearchData turn them back into
     * labels; a code neither knows is left out of the text and the event.
     */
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

        // Only the codes in these pairs are written to paymentsType, and each must match a when
        // branch in showTags and in sendFireBaseSearchData.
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
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
    }

    /**
     * Opens a single-choice sheet for onlyApartments: true means only apartments and false means
     * exclude them. The stored Boolean, or null, is preselected.
     */
    fun selectApartments() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_apartments)

        val recycler = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(this)

        val list: MutableList<Pair<String, Boolean>> = mutableListOf()
        val selectedItem: Boolean? = FilterHelper.instance.filtersTarget?.onlyApartments

        list.add(Pair("Только апартаменты", true))
        list.add(Pair("Исключить апартаменты", false))

        // The tap callback only redraws the list on the UI thread. The choice is written to the
        // filter by Ready alone.
        recycler.adapter = OptionListAdapter(list.toMutableList(), selectedItem) {
            runOnUiThread {
                recycler.adapter?.notifyDataSetChanged()
            }
        }

        view.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.onlyApartments = null
            showTags()

            popupWindow?.dismiss()
        }

        // Ready with nothing selected stores null, which shows the row as empty, the same as
        // Reset.
        view.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.instance.filtersTarget?.let {
                it.onlyApartments = (recycler.adapter as OptionListAdapter).selectedItem as Boolean?
            }

            showTags()

            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true
        popupWindow?.setContentView(view)
        popupWindow?.show()
    }

    /**
     * Заполнение меток
     */
    fun showTags() {
        // showLoading blanks the show button and shows the spinner. Only the reply to the newest
        // count request calls hideLoading, so overlapping calls keep the spinner until the latest
        // answer arrives.
        showLoading()
        // True when premiseType holds crmId "2", which the segment listener stores for SECONDARY.
        // In that case tdvBuildYear is shown and tdvDeadline hidden; otherwise the reverse.
        val isNewbuilds = FilterHelper.instance.filtersTarget?.premiseType.orEmpty()
            .any { item -> item.crmId == "2" }
        if (isNewbuilds) {
            findViewById<TwoDataView>(R.id.tdvDeadline).visibility = View.GONE
            findViewById<TwoDataView>(R.id.tdvBuildYear).visibility = View.VISIBLE
        } else {
            findViewById<TwoDataView>(R.id.tdvDeadline).visibility = View.VISIBLE
            findViewById<TwoDataView>(R.id.tdvBuildYear).visibility = View.GONE
        }

        val api = TrendApi()
        // Each call takes a new id that both callbacks capture. Example: calls 5 and 6 overlap and
        // the reply to 5 arrives last. Since 5 is not 6 it returns early, and the button keeps the
        // text set for call 6.
        val requestId = ++countRequestId
        addDisposable(
            api
                .apartments
                .searchBlocksCount(
                    countResult@{ result ->
                        if (requestId != countRequestId) return@countResult
                        hideLoading()
                        if (result.apartmentsCount == 0) {
                            findViewById<MaterialButton>(R.id.btnShowFlats).text = getString(R.string.filters_nothing)
                        } else {
                            // Chooses the noun ending from Utils.getPluralID: code 1 uses the
                            // first form, 2 the second and 0 the third. Any other code leaves the
                            // generic text that hideLoading just set.
                            when (Utils.getPluralID(result.apartmentsCount)) {
                                1 -> {
                                    // DecimalFormat("#,###") uses the default locale's grouping
                                    // separator, so 12345 may show as 12,345 or 12 345.
                                    findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${
                                        DecimalFormat("#,###").format(result.apartmentsCount)
                                    } квартиру"
                                }
                                2 -> {
                                    findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${
                                        DecimalFormat("#,###").format(result.apartmentsCount)
                                    } квартиры"
                                }
                                0 -> {
                                    findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${
                                        DecimalFormat("#,###").format(result.apartmentsCount)
                                    } квартир"
                                }
                            }
                        }
                    },
                    countError@{ error ->
                        if (requestId != countRequestId) return@countError
                        hideLoading()
                        // The retry re-runs all of showTags, which takes a new request id and
                        // redraws every row again.
                        networkError(error, {
                            showTags()
                        })
                    }
                )
        )
        // Only the two known city constants set the label. For any other value the text keeps
        // whatever it had before.
        when (api.city) {
            TrendApi.citySpb -> {
                findViewById<TextView>(R.id.txtSelectedCity).text = getString(R.string.selectcity_spb)
            }
            TrendApi.cityMoscow -> {
                findViewById<TextView>(R.id.txtSelectedCity).text = getString(R.string.selectcity_msk)
            }
        }
        // Reads only the first premiseType entry. An empty or null list, or any id other than "1"
        // and "2", selects ALL.
        when (FilterHelper.instance.filtersTarget?.premiseType?.firstOrNull()?.crmId) {
            "1" -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FLATVIEWS.NEWBUILDS
            }
            "2" -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FLATVIEWS.SECONDARY
            }
            else -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FLATVIEWS.ALL
            }
        }

        // количество комнат
        val tagsRooms = StringBuilder("")
        // Joins the rooms' nameShort values. The index check puts a separator only between items,
        // so three rooms give "a  ·  b  ·  c" and an empty list gives an empty string.
        FilterHelper.instance.filtersTarget?.rooms.orEmpty()
            .forEachIndexed { index, roomMinObjectDetail ->
                if (index > 0) {
                    tagsRooms.append("  ·  ")
                }
                tagsRooms.append(roomMinObjectDetail.nameShort)
            }
        findViewById<TwoDataView>(R.id.tdvFlatCount).valueText = tagsRooms.toString()
        // tagsRooms is one scratch buffer reused for every row below, so each section clears it
        // before appending.
        tagsRooms.clear()

        // цена
        if (FilterHelper.instance.filtersTarget?.priceFrom != null) {
            // Example: priceFrom 3000000.0 and no priceTo gives "от 3,000,000 " and then the ruble
            // sign. With both bounds null the buffer stays blank and no sign is added.
            tagsRooms.append(
                "от ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.priceFrom ?: 0
                    )
                } "
            )
        }
        if (FilterHelper.instance.filtersTarget?.priceTo != null) {
            tagsRooms.append(
                "до ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.priceTo ?: 0
                    )
                } "
            )
        }
        if (tagsRooms.isNotBlank()) {
            tagsRooms.append("₽")
        }
        findViewById<TwoDataView>(R.id.tdvPrice).valueText = tagsRooms.toString()

        // срок сдачи
        FilterHelper.instance.filtersTarget?.deadline?.let { deadline ->
            val yearNow = Calendar.getInstance().get(Calendar.YEAR)
            // Removes the same numeric prefix as selectDeadline before comparing with the current
            // year. The "до" branch shows the stored text itself, prefix included.
            if (deadline.replace(Regex("^[0-9]+\\."), "").toInt() < yearNow) {
                findViewById<TwoDataView>(R.id.tdvDeadline).valueText = "Сдан"
            } else {
                findViewById<TwoDataView>(R.id.tdvDeadline).valueText = "до $deadline"
            }
        } ?: run {
            findViewById<TwoDataView>(R.id.tdvDeadline).valueText = null
        }

        // регистрация
        FilterHelper.instance.filtersTarget?.onlyCity?.let { onlyCity ->
            if (onlyCity) {
                // For a city other than the two constants, neither branch matches and the row
                // keeps its previous text.
                when (TrendApi().city) {
                    TrendApi.citySpb -> {
                        findViewById<TwoDataView>(R.id.tdvRegistration).valueText = "Квартиры в СПб"
                    }
                    TrendApi.cityMoscow -> {
                        findViewById<TwoDataView>(R.id.tdvRegistration).valueText = "Квартиры в МСК"
                    }
                }
            } else {
                when (TrendApi().city) {
                    TrendApi.citySpb -> {
                        findViewById<TwoDataView>(R.id.tdvRegistration).valueText = "Квартиры в ЛО"
                    }
                    TrendApi.cityMoscow -> {
                        findViewById<TwoDataView>(R.id.tdvRegistration).valueText = "Квартиры в МО"
                    }
                }
            }
        } ?: run {
            findViewById<TwoDataView>(R.id.tdvRegistration).valueText = null
        }

        // метро
        tagsRooms.clear()
        // Each subway name is shown with an "м. " prefix, with separators only between entries.
        FilterHelper.instance.filtersTarget?.subways.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append("м. ${it.name}")
        }
        findViewById<TwoDataView>(R.id.tdvSubway).valueText = tagsRooms.toString()
        // Shows the stored distance's name. When no distance is stored this assigns null.
        findViewById<TwoDataView>(R.id.tdvSubwayDistance).valueText = FilterHelper.instance.filtersTarget?.subwaysDistance?.name

        // площадь
        tagsRooms.clear()
        if (FilterHelper.instance.filtersTarget?.areaFrom != null) {
            tagsRooms.append(
                "от ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.areaFrom ?: 0
                    )
                } "
            )
        }
        if (FilterHelper.instance.filtersTarget?.areaTo != null) {
            tagsRooms.append(
                "до ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.areaTo ?: 0
                    )
                } "
            )
        }
        if (tagsRooms.isNotBlank()) {
            tagsRooms.append("м²")
        }
        findViewById<TwoDataView>(R.id.tdvArea).valueText = tagsRooms.toString()

        // площадь кухни
        tagsRooms.clear()
        if (FilterHelper.instance.filtersTarget?.kitchenAreaFrom != null) {
            tagsRooms.append(
                "от ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.kitchenAreaFrom ?: 0
                    )
                } "
            )
        }
        if (FilterHelper.instance.filtersTarget?.kitchenAreaTo != null) {
            tagsRooms.append(
                "до ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.kitchenAreaTo ?: 0
                    )
                } "
            )
        }
        if (tagsRooms.isNotBlank()) {
            tagsRooms.append("м²")
        }
        findViewById<TwoDataView>(R.id.tdvAreaKitchen).valueText = tagsRooms.toString()

        // этаж
        tagsRooms.clear()
        // Floors go through the same DecimalFormat but get no unit suffix, so floor 12 shows as
        // "от 12 ".
        if (FilterHelper.instance.filtersTarget?.floorFrom != null) {
            tagsRooms.append(
                "от ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.floorFrom ?: 0
                    )
                } "
            )
        }
        if (FilterHelper.instance.filtersTarget?.floorTo != null) {
            tagsRooms.append(
                "до ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.floorTo ?: 0
                    )
                } "
            )
        }
        findViewById<TwoDataView>(R.id.tdvFloor).valueText = tagsRooms.toString()

        // отделка
        tagsRooms.clear()
        // Ids are turned into names through finishingHardCode. An id with no match adds nothing,
        // and the separator test uses isNotBlank, so nothing extra is written for such an id.
        FilterHelper.instance.filtersTarget?.finishings.orEmpty().forEach { finishing ->
            TrendApi().directories.finishingHardCode.forEach { finishingItem ->
                if (finishing == finishingItem.crmId) {
                    if (tagsRooms.isNotBlank()) {
                        tagsRooms.append("  ·  ")
                    }
                    tagsRooms.append(finishingItem.name)
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvFinishing).valueText = tagsRooms.toString()

        // банк
        tagsRooms.clear()
        // Banks are stored as ids. Each id is resolved through banksDB, which is fetched once for
        // this row, and the search stops at the first match.
        val banksDB = TrendApi().directories.banksDB
        FilterHelper.instance.filtersTarget?.banks.orEmpty().forEach { id ->
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            for (banks in banksDB) {
                if (banks.id == id) {
                    tagsRooms.append(banks.name)
                    break
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvBank).valueText = tagsRooms.toString()

        // застройщики
        tagsRooms.clear()
        val buildersDB = TrendApi().directories.buildersDB
        // Builders are stored as objects, but only their id is used; the shown name is taken from
        // buildersDB.
        FilterHelper.instance.filtersTarget?.builders.orEmpty().forEach { builder ->
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            for (builderDB in buildersDB) {
                if (builderDB.id == builder.id) {
                    tagsRooms.append(builderDB.name)
                    break
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvBuilder).valueText = tagsRooms.toString()

        // округ
        tagsRooms.clear()
        FilterHelper.instance.filtersTarget?.regions.orEmpty().forEach { region ->
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(region.name)
        }
        findViewById<TwoDataView>(R.id.tdvRegion).valueText = tagsRooms.toString()

        // санузел
        tagsRooms.clear()
        FilterHelper.instance.filtersTarget?.bathrooms.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            when (it) {
                "1" -> {
                    tagsRooms.append("Совмещенный")
                }
                "2" -> {
                    tagsRooms.append("Раздельный")
                }
                "3" -> {
                    tagsRooms.append("Два и более")
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvBathrooms).valueText = tagsRooms.toString()

        // тип оплаты
        tagsRooms.clear()
        FilterHelper.instance.filtersTarget?.paymentsType.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            when (it) {
                "subsidy" -> {
                    tagsRooms.append("Субсидии")
                }
                "mortgage" -> {
                    tagsRooms.append("Ипотека")
                }
                "voen_mortgage" -> {
                    tagsRooms.append("Военная ипотека")
                }
                "installment" -> {
                    tagsRooms.append("Рассрочка")
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvPaymentType).valueText = tagsRooms.toString()

        // год постройки
        tagsRooms.clear()
        // Years are written as plain Int text with no grouping, unlike the price and area rows.
        if (FilterHelper.instance.filtersTarget?.deadlineFrom != null) {
            tagsRooms.append("от ${FilterHelper.instance.filtersTarget?.deadlineFrom ?: 0} ")
        }
        if (FilterHelper.instance.filtersTarget?.deadlineTo != null) {
            tagsRooms.append("до ${FilterHelper.instance.filtersTarget?.deadlineTo ?: 0} ")
        }
        findViewById<TwoDataView>(R.id.tdvBuildYear).valueText = tagsRooms.toString()

        // параметр "Только/Исключить апартаменты"
        tagsRooms.clear()
        FilterHelper.instance.filtersTarget?.onlyApartments?.let { onlyApartments ->
            if (onlyApartments) {
                findViewById<TwoDataView>(R.id.tdvApartments).valueText = "Только апартаменты"
            } else {
                findViewById<TwoDataView>(R.id.tdvApartments).valueText = "Исключить апартаменты"
            }
        } ?: run {
            findViewById<TwoDataView>(R.id.tdvApartments).valueText = null
        }

        // остальные параметры
        tagsRooms.clear()
        // Concatenates seven lists, blocks, streets, locations, regions, subways, builders and
        // banks, into one summary. This is the same set that the row's clear handler empties.
        FilterHelper.instance.filtersTarget?.blocks.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.streets.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.locations.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.regions.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.subways.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.builders.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.banks.orEmpty().forEach { id ->
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            for (banks in TrendApi().directories.banksDB) {
                if (banks.id == id) {
                    tagsRooms.append(banks.name)
                    break
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvOtherFilters).valueText = tagsRooms.toString()

        // коллекции
        FilterHelper.instance.filtersTarget?.collections?.let { collections ->
            if (collections.isEmpty()) {
                // An empty list and a null list both hide the tag; otherwise only the first
                // collection's name is shown.
                findViewById<LinearLayout>(R.id.viewCollectionsTag).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.viewCollectionsTag).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtCollectionTag).text = collections[0].name
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.viewCollectionsTag).visibility = View.GONE
        }
        // The reserved-flats switch is shown only when the stored preference allows it and a user
        // token exists. Otherwise showReserved is forced to false, so a hidden option cannot stay
        // active in the count or the analytics event.
        val canSowReserved = TrendPreferenceManager().getBooleanPrefference(
            this,
            TrendPreferenceManager.CAN_SHOW_RESERVED_FLATS,
            false
        )
        if (canSowReserved && TrendSession.instance.user?.token != null) {
            findViewById<LinearLayout>(R.id.viewReservedFlats).visibility = View.VISIBLE
            findViewById<SwitchCompat>(R.id.switchShowReservedFlats).isChecked =
                FilterHelper.instance.filtersTarget?.showReserved ?: false
        } else {
            findViewById<LinearLayout>(R.id.viewReservedFlats).visibility = View.GONE
            FilterHelper.instance.filtersTarget?.showReserved = false
        }
    }


    // Formats the typed number with grouping separators while the user types
    fun addDecimalTextWather(editText: EditText)
    {
        // One DecimalFormat per field, held by the watcher closure.
        val df = DecimalFormat("#,###")
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?)
            {
                // The watcher removes itself before setText and adds itself back afterwards.
                // Without that, setText would call afterTextChanged again and recurse.
                editText.removeTextChangedListener(this)
                // Example: typing a seventh digit into 123,456 gives the digits 1234567, which are
                // reformatted as 1,234,567. Empty text and digit strings too long for Long parse
                // to null and are left as typed.
                val digits = s.toString().replace(Regex("[^\\d]"), "")
                digits.toLongOrNull()?.let {
                    val formatted = df.format(it)
                    editText.setText(formatted)
                    // The cursor moves to the end after each reformat, so an edit in the middle of
                    // a number sends the caret to the end.
                    editText.setSelection(formatted.length)
                }
                editText.addTextChangedListener(this)
            }
        })
    }


    /**
     * Overrides the base loader without calling super. It shows this screen's own progress bar and
     * blanks the show button so the old count disappears while a request runs.
     */
    override fun showLoading()
    {
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.btnShowFlats).text = ""
    }

    /**
     * Restores the generic button label. On success, the count callback in showTags overwrites it
     * right after.
     */
    override fun hideLoading()
    {
        super.hideLoading()
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.GONE
        findViewById<MaterialButton>(R.id.btnShowFlats).text = this.getString(R.string.filters_show_flats)
    }


    /**
     * Sends one search_items event built from filtersTarget. Numbers go as Double parameters; list
     * filters are turned into names and sent in List.toString form such as "[a, b]"; empty name
     * lists are left out.
     */
    fun sendFireBaseSearchData()
    {
        firebaseAnalytics.logEvent("search_items") {

            param("section","FILTERS_MAIN_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)

            FilterHelper.instance.filtersTarget?.floorTo?.let { param("filter_floor_to", it.toDouble()) }
            // bathrooms is sent as the raw list's toString whenever the list exists, so an empty
            // list is sent as "[]" and codes appear as "[1, 3]".
            FilterHelper.instance.filtersTarget?.bathrooms?.let { param("filter_bathroom", it.toString()) }
            FilterHelper.instance.filtersTarget?.priceFrom?.let { param("filter_apartment_price_from", it.toDouble()) }
            // deadlineTo and deadline are merged into one parameter, in that order. It is sent
            // only when at least one of them is set.
            val deadlineList = arrayListOf<String>()
            FilterHelper.instance.filtersTarget?.deadlineTo?.let { deadlineList.add(it.toString()) }
            FilterHelper.instance.filtersTarget?.deadline?.let { deadlineList.add(it) }
            if (deadlineList.isNotEmpty())
                param("filter_apartment_deadline", deadlineList.toString())
            FilterHelper.instance.filtersTarget?.priceTo?.let { param("filter_apartment_price_to", it.toDouble()) }
            val rooms = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.rooms ?: arrayListOf()).forEach { minObject ->
                minObject.name?.let {
                    rooms.add(it)
                }
            }
            if (rooms.isNotEmpty())
                param("filter_apartment_rooms", rooms.toString())
            val regions = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.regions ?: arrayListOf()).forEach { minObject ->
                minObject.name?.let {
                    regions.add(it)
                }
            }
            if (regions.isNotEmpty())
                param("filter_region", regions.toString())
            val subways = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.subways ?: arrayListOf()).forEach { minObject ->
                minObject.name?.let {
                    subways.add(it)
                }
            }
            if (subways.isNotEmpty())
                param("filter_subway", subways.toString())
            val premiseType = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.premiseType ?: arrayListOf()).forEach { minObject ->
                minObject.crmId?.let {
                    when (it)
                    {
                        "1" -> premiseType.add("Новостройка")
                        "2" -> premiseType.add("Вторичка")
                        "3" -> premiseType.add("Переуступка")
                    }
                }
            }
            // With no premise type chosen, which is what the ALL segment stores, the event still
            // reports the new-build label.
            if (premiseType.isEmpty())
                premiseType.add("Новостройка")
            param("filter_apartment_type", premiseType.toString())
            FilterHelper.instance.filtersTarget?.floorFrom?.let { param("filter_floor_from", it.toDouble()) }
            val finishings = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.finishings ?: arrayListOf()).forEach { crmId ->
                TrendApi().directories.finishingHardCode.forEach {
                    if (crmId == it.crmId)
                        it.name?.let {
                            finishings.add(it)
                        }
                }
            }
            if (finishings.isNotEmpty())
                param("filter_finishing", finishings.toString())
            FilterHelper.instance.filtersTarget?.areaFrom?.let { param("filter_apartment_area_from", it.toDouble()) }
            FilterHelper.instance.filtersTarget?.subwaysDistance?.name?.let { param("filter_subway_distance", it) }
            FilterHelper.instance.filtersTarget?.areaTo?.let { param("filter_apartment_area_to", it.toDouble()) }
            FilterHelper.instance.filtersTarget?.onlyCity?.let { param("filter_only_city", it.toString()) }
            // The outer let checks only that the list exists. filter_payment is sent only when at
            // least one code maps to a label.
            FilterHelper.instance.filtersTarget?.paymentsType?.let {
                val payments = arrayListOf<String>()
                FilterHelper.instance.filtersTarget?.paymentsType?.let {
                    it.forEach { paymentType ->
                        when (paymentType)
                        {
                            "subsidy" -> payments.add("Субсидии")
                            "mortgage" -> payments.add("Ипотека")
                            "voen_mortgage" -> payments.add("Военная ипотека")
                            "installment" -> payments.add("Рассрочка")
                        }
                    }
                }
                if (payments.isNotEmpty())
                    param("filter_payment", payments.toString())
            }
            FilterHelper.instance.filtersTarget?.onlyApartments?.let { param("filter_only_apartments", it.toString()) }
            FilterHelper.instance.filtersTarget?.banks?.let { selectedBanks ->
                val banks = arrayListOf<String>()
                selectedBanks.forEach { selectedBankId ->
                    for (bankDb in TrendApi().directories.banksDB)
                    {
                        if (bankDb.id == selectedBankId)
                        {
                            bankDb.name?.let { banks.add(it) }
                            break
                        }
                    }
                }
                if (banks.isNotEmpty())
                    param("filter_bank", banks.toString())
            }
            // filter_reservation is sent only as "true", only for a user with a token and
            // showReserved set to true. A false value is never sent.
            TrendSession.instance.getUser()?.let {user ->
                if (user.token != null)
                    FilterHelper.instance.filtersTarget?.showReserved?.let {showReserved ->
                        if (showReserved)
                            param("filter_reservation", "true")
                    }
            }

        }
    }

    /**
     * Logs the filters before the normal back handling, so leaving by back also records the
     * search.
     */
    override fun onBackPressed()
    {
        sendFireBaseSearchData()
        super.onBackPressed()
    }

    /**
     * Reloads data after a city change. On success it redraws the rows and the count through
     * showTags; on failure, networkError is given a retry that calls this method again.
     */
    fun upgradeData()
    {
        showLoading()
        addDisposable(TrendApi().upgradeData({

            hideLoading()

            showTags()

        }, {error ->
            hideLoading()
            networkError(error,{upgradeData()})
        }))
    }
}
