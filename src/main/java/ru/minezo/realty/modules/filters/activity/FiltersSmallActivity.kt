/*
 * Lets the user edit a shared set of apartment-search filters on one screen and shows how many
 * apartments match them. The edited values live in FilterHelper.getInstance().filtersTarget. Each
 * row's click opens a bottom sheet built by one of the select methods, and that sheet's Ready or
 * Reset button, or the row's clear action, writes the field and then calls showTags. showTags
 * redraws every row summary from filtersTarget, selects the matching segment and asks TrendApi for
 * the match count that labels the show button. The activity holds one sheet at a time in
 * popupWindow, and it sends search analytics when the user leaves through the show button or back.
 */
package ru.minezo.realty.modules.filters.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

import kotlin.math.roundToInt

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.twodataview.ClearListener
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.adapters.CheckListAdapter
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realty.utils.TrendPreferenceManager
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

import calleren.utils.Utils

/**
 * Keeps almost no state of its own. The filter values live in the FilterHelper singleton, so any
 * code that reads filtersTarget after this activity finishes sees the changes made here.
 */
class FiltersSmallActivity: BaseActivity() {

    /**
     * The bottom sheet that a select method built most recently. Each select method dismisses the
     * previous sheet before it assigns a new dialog. The Reset and Ready handlers dismiss through
     * this field, so they close whatever sheet it holds when the click happens.
     */
    var popupWindow: BottomSheetDialog? = null

    /**
     * Only wires views and listeners. The first showTags call, and with it the first count
     * request, comes from onResume, which runs after this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smallfilter)

        // Called once per creation, with all three arguments null.
        TrendApi().apartments.sendMetrica(null, null, null)

        // Goes through onBackPressed, so this button sends the same search analytics as the system
        // back key.
        findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        // Each pair is a label and the value that onSelected receives. showTags sets selectedValue
        // with the same FLATVIEWS constants, so these values must stay in step with both places.
        findViewById<SegmentButtons>(R.id.viewSegmentButtons).values = arrayListOf(
            Pair("Все", FiltersActivity.FLATVIEWS.ALL),
            Pair("Новостройки", FiltersActivity.FLATVIEWS.NEWBUILDS),
            Pair("Вторичная", FiltersActivity.FLATVIEWS.SECONDARY)
        )

        findViewById<TextView>(R.id.btnClearFilters).setOnClickListener {

            // Read before clearFilters runs, so the first entry of blocks can be appended back
            // afterwards. When blocks is null or empty, nothing is re-added.
            val savedBlock = FilterHelper.getInstance().filtersTarget?.blocks?.firstOrNull()

            // clearFilters receives currentTarget, while the saved block is read from
            // filtersTarget and put back into it.
            FilterHelper.getInstance().clearFilters(FilterHelper.getInstance().currentTarget)

            if(savedBlock != null) FilterHelper.getInstance().filtersTarget?.blocks?.add(savedBlock)

            // Redraws the rows and fetches the count again for the cleared filters.
            showTags()
        }
        findViewById<SegmentButtons>(R.id.viewSegmentButtons).setOnSelectSegmentListener(object : SegmentButtons.SelectSegmentListener{
            // Maps the chosen segment to premiseType. Every branch clears the list first, so after
            // this handler it holds at most one entry: none for ALL, crmId "1" for NEWBUILDS and
            // crmId "2" for SECONDARY. showTags reads the first crmId back to select the segment,
            // and any entry with crmId "2" replaces the deadline row with the build-year row.
            override fun onSelected(clickValue: Any) {
                if(clickValue == FiltersActivity.FLATVIEWS.ALL) {
                    FilterHelper.getInstance().filtersTarget?.premiseType?.clear()
                } else if(clickValue == FiltersActivity.FLATVIEWS.NEWBUILDS) {

                    FilterHelper.getInstance().filtersTarget?.premiseType?.clear()
                    FilterHelper.getInstance().filtersTarget?.premiseType?.add(MinObjectDetail().apply {
                        this.crmId = "1"
                        this.name = "Новостройки"
                    })
                } else if(clickValue == FiltersActivity.FLATVIEWS.SECONDARY)  {
                    FilterHelper.getInstance().filtersTarget?.premiseType?.clear()
                    FilterHelper.getInstance().filtersTarget?.premiseType?.add(MinObjectDetail().apply {
                        this.crmId = "2"
                        this.name = "Вторичная"
                    })
                }

                showTags()
            }
        })

        //FlatCount
        findViewById<TwoDataView>(R.id.tdvFlatCount).setOnClickListener { selectFlatCounts() }
        // Every row gets the same pair of handlers: a click opens its select method, and the clear
        // listener resets only that row's fields before redrawing. Clearing a list field empties
        // the existing list instead of replacing it, so nothing happens when the list itself is
        // null.
        findViewById<TwoDataView>(R.id.tdvFlatCount).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.rooms?.clear()
                showTags()
            }
        })
        //Price
        findViewById<TwoDataView>(R.id.tdvPrice).setOnClickListener { selectPrice() }
        findViewById<TwoDataView>(R.id.tdvPrice).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.priceFrom = null
                FilterHelper.getInstance().filtersTarget?.priceTo = null
                showTags()
            }
        })
        //Deadline
        findViewById<TwoDataView>(R.id.tdvDeadline).setOnClickListener { selectDeadline() }
        findViewById<TwoDataView>(R.id.tdvDeadline).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.deadline = null
                showTags()
            }
        })
        //Build Year
        findViewById<TwoDataView>(R.id.tdvBuildYear).setOnClickListener { selectBuildYear() }
        findViewById<TwoDataView>(R.id.tdvBuildYear).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.deadlineFrom = null
                FilterHelper.getInstance().filtersTarget?.deadlineTo = null
                showTags()
            }
        })
        //Area
        findViewById<TwoDataView>(R.id.tdvArea).setOnClickListener { selectArea() }
        findViewById<TwoDataView>(R.id.tdvArea).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.areaFrom = null
                FilterHelper.getInstance().filtersTarget?.areaTo = null
                showTags()
            }
        })
        //KitchenArea
        findViewById<TwoDataView>(R.id.tdvAreaKitchen).setOnClickListener { selectKitchenArea() }
        findViewById<TwoDataView>(R.id.tdvAreaKitchen).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = null
                FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = null
                showTags()
            }
        })
        //Finishings
        findViewById<TwoDataView>(R.id.tdvFinishing).setOnClickListener { selectFinishings() }
        findViewById<TwoDataView>(R.id.tdvFinishing).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.finishings?.clear()
                showTags()
            }
        })
        //Floor
        findViewById<TwoDataView>(R.id.tdvFloor).setOnClickListener { selectFloor() }
        findViewById<TwoDataView>(R.id.tdvFloor).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.floorFrom = null
                FilterHelper.getInstance().filtersTarget?.floorTo = null
                showTags()
            }
        })
        //bathrooms
        findViewById<TwoDataView>(R.id.tdvBathrooms).setOnClickListener { selectBathrooms() }
        findViewById<TwoDataView>(R.id.tdvBathrooms).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.bathrooms?.clear()
                showTags()
            }
        })
        //Payment Type
        findViewById<TwoDataView>(R.id.tdvPaymentType).setOnClickListener { selectPaymentType() }
        findViewById<TwoDataView>(R.id.tdvPaymentType).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.paymentsType?.clear()
                showTags()
            }
        })
        //Apartments
        findViewById<TwoDataView>(R.id.tdvApartments).setOnClickListener { selectApartments() }
        findViewById<TwoDataView>(R.id.tdvApartments).setClearListener(true, object : ClearListener {
            override fun clear() {
                FilterHelper.getInstance().filtersTarget?.onlyApartments = null
                showTags()
            }
        })

        //Забронированные
        findViewById<SwitchCompat>(R.id.switchShowReservedFlats).setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            // Stores the switch state and redraws. showTags also assigns isChecked. CompoundButton
            // notifies this listener only when the checked state actually changes, so that
            // assignment triggers at most one extra redraw and cannot loop.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                FilterHelper.getInstance().filtersTarget?.showReserved = isChecked
                showTags()
            }
        })
    }

    /**
     * Runs every time the screen comes back, so the summaries and the count reflect filtersTarget
     * as it is at that moment.
     */
    override fun onResume() {
        super.onResume()

        // Logs a screen view with section FILTERS_BLOCK_PAGE plus the helper's default parameters.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", "FILTERS_BLOCK_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }

        showTags()

    }

    /**
     * Groups digits while the user types. The watcher strips everything except digits, parses the
     * rest as a Long, writes it back through DecimalFormat "#,###" and moves the caret to the end.
     * For example, "1234567" becomes "1,234,567" in an English locale; other locales use their own
     * grouping separator. The watcher must be attached before a field is prefilled, so the
     * prefilled number also shows grouped. Code that reads the field strips non-digits again
     * before parsing, so the separator never reaches a stored value.
     */
    fun addDecimalTextWather(editText: EditText) {
        val formatter = DecimalFormat("#,###")
        // Reformats the typed number with digit grouping
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // setText fires afterTextChanged again, so the watcher is removed while it edits
                // the text; otherwise it would re-enter itself. It is re-added on the last line on
                // every path.
                editText.removeTextChangedListener(this)
                val number = s.toString().replace("[^0-9]".toRegex(), "").toLongOrNull()
                // Empty text, or a digit run too long for a Long, parses to null and is left
                // exactly as typed.
                if (number != null) {
                    editText.setText(formatter.format(number))
                    editText.setSelection(editText.text.length)
                }
                editText.addTextChangedListener(this)
            }
        })
    }

    /**
     * Opens a multi-select list of room types. The options come from getRoomTypesHardcode as
     * (name, crmId) pairs, and the crmIds already in rooms are pre-checked. The adapter callback
     * does nothing, so filtersTarget changes only on Ready or Reset. Closing the sheet any other
     * way keeps the old rooms.
     */
    fun selectFlatCounts() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val recentTagView = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        // Closes any sheet still open from an earlier row before this one replaces it in
        // popupWindow.
        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        recentTagView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_flat_count)

        val bottomRecycler: RecyclerView = recentTagView.findViewById(R.id.bottomRecycler)
        bottomRecycler.layoutManager = LinearLayoutManager(this)

        val roomTypesMinimum = ArrayList<Pair<String, String>>()
        val checkedTypedMinimum = ArrayList<String>()

        TrendApi().directories.getRoomTypesHardcode().forEach {
            // Null names and ids become empty strings, so the adapter always receives non-null
            // pairs.
            roomTypesMinimum.add(Pair(it.name ?: "", it.crmId ?: ""))
        }
        FilterHelper.getInstance().filtersTarget?.rooms?.forEach {
            // rooms holds directory objects, but the adapter works on crmId strings, so only the
            // ids are passed as the checked set.
            checkedTypedMinimum.add(it.crmId ?: "")
        }

        //Selector
        bottomRecycler.adapter = CheckListAdapter<String>(roomTypesMinimum.toMutableList(), checkedTypedMinimum.toMutableList()) { _, _ ->
        }

        // Reset empties rooms, redraws and closes the sheet without reading the list.
        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.rooms?.clear()
            showTags()
            popupWindow?.dismiss()
        }

        // Ready rebuilds rooms from scratch. Every directory entry whose crmId is among the
        // adapter's selectedItems is added as the full object, so rooms ends up in directory order
        // and carries the nameShort that showTags displays. A selected id that matches no
        // directory entry is dropped. If two directory entries share an id, both are added.
        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.rooms?.clear()

            TrendApi().directories.getRoomTypesHardcode().forEach { benefit ->

                (bottomRecycler.adapter as CheckListAdapter<String>).selectedItems.forEach {
                    if(benefit.crmId == it) {
                        FilterHelper.getInstance().filtersTarget?.rooms?.add(benefit)
                    }
                }
            }

            showTags()
            popupWindow?.dismiss()
        }

        // The sheet opens fully expanded. With peekHeight 0 and skipCollapsed set, dragging it
        // down hides it instead of leaving a collapsed strip.
        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(recentTagView)
        popupWindow?.show()

    }

    /**
     * Opens a two-field price range editor bound to priceFrom and priceTo. Accepted values run
     * from 500000 to 100000000: larger numbers are capped and smaller ones become null. Each field
     * is normalized when it loses focus, and Ready repeats the whole check from the raw text, so
     * the stored range does not depend on the focus handlers having run.
     */
    fun selectPrice() {

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val tagsView = inflater.inflate(R.layout.view_bottom_sheet_twoinput, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        tagsView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_price_title)

        tagsView.findViewById<TextInputLayout>(R.id.ilFrom).hint = getString(R.string.filters_price_from_hint)
        tagsView.findViewById<TextInputLayout>(R.id.ilTo).hint = getString(R.string.filters_price_to_hint)

        val fromEditText = tagsView.findViewById<EditText>(R.id.txtFrom)

        // Only digits and spaces are accepted from the keyboard.
        fromEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(fromEditText)

        val toEditText = tagsView.findViewById<EditText>(R.id.txtTo)

        toEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(toEditText)

        // The watcher is already attached, so a stored 1500000.0 is rounded and shown as
        // "1,500,000". A null stored value leaves the field empty.
        fromEditText.setText(FilterHelper.getInstance().filtersTarget?.priceFrom?.roundToInt()?.toString())
        toEditText.setText(FilterHelper.getInstance().filtersTarget?.priceTo?.roundToInt()?.toString())

        // When the from field loses focus, its value is capped at 100000000 and cleared if below
        // 500000. If the to field holds a value inside that range and from now exceeds it, the two
        // values are exchanged. For example, from 5000000 with to 2000000 writes 5000000 into to
        // and 2000000 into from. The field is then rewritten, and the watcher regroups it.
        fromEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                // Both fields are read as digits only. toIntOrNull returns null for empty text and
                // for numbers beyond the Int range, so such text counts as empty.
                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textFrom != null) {
                    textFrom = if (textFrom > 100000000) 100000000 else textFrom
                    textFrom = if (textFrom < 500000) null else textFrom
                }

                if(textTo != null) {
                    if ((textTo >= 500000 && textTo <= 100000000) && textFrom != null && textFrom > textTo) {
                        toEditText.setText(textFrom.toString())
                        textFrom = textTo
                    }
                }

                fromEditText.setText ( if(textFrom != null) "$textFrom" else null )
            }
        }

        // Mirrors the from handler for the to field. It caps or clears the to value, and when from
        // is larger, it moves the to value into from and keeps the larger number in to. For
        // example, from 3000000 with to 1000000 ends as from 1000000 and to 3000000. A to value
        // below 500000 is cleared, and from is left alone.
        toEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textTo != null) {
                    textTo = if (textTo > 100000000) 100000000 else textTo
                    textTo = if (textTo < 500000) null else textTo
                }

                if(textTo != null) {
                    if ((textTo >= 500000 || textTo <= 100000000) && textFrom != null && textFrom > textTo) {
                        fromEditText.setText(textTo.toString())
                        textTo = textFrom
                    }
                }

                toEditText.setText ( if(textTo != null) "$textTo" else null )
            }
        }

        // Reset clears both bounds without reading the fields.
        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.priceFrom = null
            FilterHelper.getInstance().filtersTarget?.priceTo = null
            showTags()
            popupWindow?.dismiss()
        }

        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.priceFrom = null
            FilterHelper.getInstance().filtersTarget?.priceTo = null

            // Ready parses both fields again from their raw text and applies the same cap and
            // floor to each, independently of what the focus handlers did.
            var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

            if(textFrom != null) {
                textFrom = if (textFrom > 100000000) 100000000 else textFrom
                textFrom = if (textFrom < 500000) null else textFrom
            }

            if(textTo != null) {
                textTo = if (textTo > 100000000) 100000000 else textTo
                textTo = if (textTo < 500000) null else textTo
            }

            // An inverted pair is swapped, not rejected: from 2000000 with to 1500000 is stored as
            // priceFrom 1500000.0 and priceTo 2000000.0. Equal bounds are kept as they are.
            if (textFrom != null && textTo != null && textTo < textFrom) {
                val salt = textTo
                textTo = textFrom
                textFrom = salt
            }

            // An empty or dropped field stores null, which leaves that side of the range open.
            FilterHelper.getInstance().filtersTarget?.priceFrom = textFrom?.toDouble()
            FilterHelper.getInstance().filtersTarget?.priceTo = textTo?.toDouble()

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(tagsView)
        popupWindow?.show()

        // Focuses the from field with the caret at its end, and sets the activity window's soft
        // input mode to SOFT_INPUT_STATE_VISIBLE as the sheet opens.
        fromEditText.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        fromEditText.setSelection(fromEditText.text.length)

        // Cleans up however the sheet closes. The focus listeners are removed first, so the
        // clearFocus calls after them cannot run the normalizing handlers. Then focus is cleared,
        // the dismiss listener is removed from the dialog that popupWindow holds, the activity
        // window's soft input mode is set to always hidden, and hideKeyboard is called.
        popupWindow?.setOnDismissListener {
            fromEditText.onFocusChangeListener = null
            toEditText.onFocusChangeListener = null

            fromEditText.clearFocus()
            toEditText.clearFocus()

            popupWindow?.setOnDismissListener(null)

            fromEditText.clearFocus()
            toEditText.clearFocus()
            this.currentFocus?.clearFocus()

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            this.hideKeyboard()
        }
    }

    /**
     * Opens a single-choice list of deadlines fetched from the server. A loading state covers the
     * request. The sheet is built only on success; on failure, networkError offers a retry that
     * calls this method again.
     */
    fun selectDeadline() {

        showLoading()

        TrendApi().directories.getDeadlines(true, { deadlines ->
            hideLoading()

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val recentTagView = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

            popupWindow?.dismiss()
            popupWindow = BottomSheetDialog(this)

            recentTagView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_deadline_title)

            val bottomRecycler: RecyclerView = recentTagView.findViewById(R.id.bottomRecycler)
            bottomRecycler.layoutManager = LinearLayoutManager(this)

            val mappedItemList = ArrayList<Pair<String, String>>()
            // Read once per response, so every label in the list is judged against the same
            // current year.
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)

            // Each value must parse as an Int, or toInt throws. Years before the current one get
            // the label "Сдан"; the current year and later ones get "до <value>". In both cases
            // the raw value stays the option's key.
            deadlines.forEach {
                if(it.toInt() < thisYear) {
                    mappedItemList.add(Pair("Сдан", it))
                } else {
                    mappedItemList.add(Pair("до $it", it))
                }
            }

            // A stored deadline may carry a leading "digits." prefix, which is stripped to match
            // the plain option keys. For example, a stored "7.15" would be compared as "15".
            val checkedItem = FilterHelper.getInstance().filtersTarget
                ?.deadline
                ?.replace("^[0-9]+\\.".toRegex(), "")

            //Selector
            bottomRecycler.adapter = OptionListAdapter(mappedItemList.toMutableList(), checkedItem) {
            }

            // Reset sets deadline to null, redraws and closes the sheet.
            recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
                FilterHelper.getInstance().filtersTarget?.deadline = null
                showTags()
                popupWindow?.dismiss()
            }

            // Whatever the adapter's selectedItem holds is cast to String? and stored. If
            // selectedItem is null, the deadline becomes null.
            recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
                FilterHelper.getInstance().filtersTarget?.let {
                    it.deadline = (bottomRecycler.adapter as OptionListAdapter?)?.selectedItem as String?
                }
                showTags()
                popupWindow?.dismiss()
            }

            popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            popupWindow?.behavior?.peekHeight = 0
            popupWindow?.behavior?.skipCollapsed = true

            popupWindow?.setContentView(recentTagView)
            popupWindow?.show()

        }, {
            // Ends the loading state before the error is shown. The retry lambda reopens this
            // picker from the start, with a fresh request.
            hideLoading()
            networkError(it, {
                selectDeadline()
            }, false)
        })
    }

    /**
     * Opens the living-area range editor bound to areaFrom and areaTo. It follows the same flow as
     * selectPrice, with the range 1 to 999: values above 999 are capped, 0 is cleared, and
     * LengthFilter(3) stops input at three characters. A three-digit number never gets a grouping
     * separator, so here the watcher only strips stray spaces.
     */
    fun selectArea() {

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val tagsView = inflater.inflate(R.layout.view_bottom_sheet_twoinput, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        tagsView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_area_title)

        tagsView.findViewById<View>(R.id.txtFrom)
        tagsView.findViewById<TextInputLayout>(R.id.ilFrom).hint = getString(R.string.filters_area_from_hint)
        tagsView.findViewById<TextInputLayout>(R.id.ilTo).hint = getString(R.string.filters_area_to_hint)

        val fromEditText = tagsView.findViewById<EditText>(R.id.txtFrom)
        // += appends to the filters the field already has instead of replacing them.
        fromEditText.filters += InputFilter.LengthFilter(3)
        fromEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(fromEditText)

        val toEditText = tagsView.findViewById<EditText>(R.id.txtTo)
        toEditText.filters += InputFilter.LengthFilter(3)
        toEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(toEditText)

        // Stored areas are Doubles, and roundToInt shows 45.6 as "46". The stored value becomes
        // the rounded number only if the user then presses Ready.
        fromEditText.setText(FilterHelper.getInstance().filtersTarget?.areaFrom?.roundToInt()?.toString())
        toEditText.setText(FilterHelper.getInstance().filtersTarget?.areaTo?.roundToInt()?.toString())

        // Uses the same rule as the price handler, with limits 1 and 999. For example, from 120
        // with to 80 writes 120 into to and 80 into from. A from value of 0 is cleared.
        fromEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textFrom != null) {
                    textFrom = if (textFrom > 999) 999 else textFrom
                    textFrom = if (textFrom < 1) null else textFrom
                }

                if(textTo != null) {
                    if ((textTo >= 1 && textTo <= 999) && textFrom != null && textFrom > textTo) {
                        toEditText.setText(textFrom.toString())
                        textFrom = textTo
                    }
                }

                fromEditText.setText ( if(textFrom != null) "$textFrom" else null )
            }
        }

        // The to-field counterpart: caps at 999, clears 0, and when from is larger, moves the
        // values so the smaller one ends in from.
        toEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textTo != null) {
                    textTo = if (textTo > 999) 999 else textTo
                    textTo = if (textTo < 1) null else textTo
                }

                if(textTo != null) {
                    if ((textTo >= 1 || textTo <= 999) && textFrom != null && textFrom > textTo) {
                        fromEditText.setText(textTo.toString())
                        textTo = textFrom
                    }
                }

                toEditText.setText ( if(textTo != null) "$textTo" else null )
            }
        }

        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.areaFrom = null
            FilterHelper.getInstance().filtersTarget?.areaTo = null
            showTags()
            popupWindow?.dismiss()
        }

        // Ready parses both bounds from the field text, applies the same 1 to 999 limits, swaps an
        // inverted pair, and stores Doubles or null. For example, from "90" with to "30" is stored
        // as areaFrom 30.0 and areaTo 90.0.
        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.areaFrom = null
            FilterHelper.getInstance().filtersTarget?.areaTo = null

            var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

            if(textFrom != null) {
                textFrom = if (textFrom > 999) 999 else textFrom
                textFrom = if (textFrom < 1) null else textFrom
            }

            if(textTo != null) {
                textTo = if (textTo > 999) 999 else textTo
                textTo = if (textTo < 1) null else textTo
            }

            if (textFrom != null && textTo != null && textTo < textFrom) {
                val salt = textTo
                textTo = textFrom
                textFrom = salt
            }

            FilterHelper.getInstance().filtersTarget?.areaFrom = textFrom?.toDouble()
            FilterHelper.getInstance().filtersTarget?.areaTo = textTo?.toDouble()

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(tagsView)
        popupWindow?.show()

        fromEditText.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        fromEditText.setSelection(fromEditText.text.length)

        popupWindow?.setOnDismissListener {
            fromEditText.onFocusChangeListener = null
            toEditText.onFocusChangeListener = null

            fromEditText.clearFocus()
            toEditText.clearFocus()

            popupWindow?.setOnDismissListener(null)

            fromEditText.clearFocus()
            toEditText.clearFocus()
            this.currentFocus?.clearFocus()

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            this.hideKeyboard()
        }
    }

    /**
     * The kitchen-area version of selectArea. It has the same limits (1 to 999, three characters)
     * and flow, is bound to kitchenAreaFrom and kitchenAreaTo, and reuses the area hints.
     */
    fun selectKitchenArea() {

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val tagsView = inflater.inflate(R.layout.view_bottom_sheet_twoinput, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        tagsView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_area_kitchen_title)

        tagsView.findViewById<View>(R.id.txtFrom)
        tagsView.findViewById<TextInputLayout>(R.id.ilFrom).hint = getString(R.string.filters_area_from_hint)
        tagsView.findViewById<TextInputLayout>(R.id.ilTo).hint = getString(R.string.filters_area_to_hint)

        val fromEditText = tagsView.findViewById<EditText>(R.id.txtFrom)
        fromEditText.filters += InputFilter.LengthFilter(3)
        fromEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(fromEditText)

        val toEditText = tagsView.findViewById<EditText>(R.id.txtTo)
        toEditText.filters += InputFilter.LengthFilter(3)
        toEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(toEditText)

        fromEditText.setText(FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom?.roundToInt()?.toString())
        toEditText.setText(FilterHelper.getInstance().filtersTarget?.kitchenAreaTo?.roundToInt()?.toString())

        // The kitchen from value is capped at 999, cleared at 0, and exchanged with the to value
        // when larger. For example, from 15 with to 9 ends as 9 and 15.
        fromEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textFrom != null) {
                    textFrom = if (textFrom > 999) 999 else textFrom
                    textFrom = if (textFrom < 1) null else textFrom
                }

                if(textTo != null) {
                    if ((textTo >= 1 && textTo <= 999) && textFrom != null && textFrom > textTo) {
                        toEditText.setText(textFrom.toString())
                        textFrom = textTo
                    }
                }

                fromEditText.setText ( if(textFrom != null) "$textFrom" else null )
            }
        }

        toEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textTo != null) {
                    textTo = if (textTo > 999) 999 else textTo
                    textTo = if (textTo < 1) null else textTo
                }

                if(textTo != null) {
                    if ((textTo >= 1 || textTo <= 999) && textFrom != null && textFrom > textTo) {
                        fromEditText.setText(textTo.toString())
                        textTo = textFrom
                    }
                }

                toEditText.setText ( if(textTo != null) "$textTo" else null )
            }
        }

        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = null
            FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = null
            showTags()
            popupWindow?.dismiss()
        }

        // Ready parses the kitchen bounds, limits them to 1 to 999, swaps an inverted pair, and
        // stores them as Doubles. An empty field stores null.
        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = null
            FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = null

            var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

            if(textFrom != null) {
                textFrom = if (textFrom > 999) 999 else textFrom
                textFrom = if (textFrom < 1) null else textFrom
            }

            if(textTo != null) {
                textTo = if (textTo > 999) 999 else textTo
                textTo = if (textTo < 1) null else textTo
            }

            if (textFrom != null && textTo != null && textTo < textFrom) {
                val salt = textTo
                textTo = textFrom
                textFrom = salt
            }

            FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom = textFrom?.toDouble()
            FilterHelper.getInstance().filtersTarget?.kitchenAreaTo = textTo?.toDouble()

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(tagsView)
        popupWindow?.show()

        fromEditText.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        fromEditText.setSelection(fromEditText.text.length)

        popupWindow?.setOnDismissListener {
            fromEditText.onFocusChangeListener = null
            toEditText.onFocusChangeListener = null

            fromEditText.clearFocus()
            toEditText.clearFocus()

            popupWindow?.setOnDismissListener(null)

            fromEditText.clearFocus()
            toEditText.clearFocus()
            this.currentFocus?.clearFocus()

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            this.hideKeyboard()
        }
    }

    /**
     * Opens a multi-select list of finishing types from getFinishingHardCode. Unlike rooms,
     * finishings stores plain crmId strings, so the stored list is used directly as the checked
     * set, and Ready writes ids, not objects.
     */
    fun selectFinishings() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val recentTagView = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this as Context)

        recentTagView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_finishing_title)

        val bottomRecycler: RecyclerView = recentTagView.findViewById(R.id.bottomRecycler)
        bottomRecycler.layoutManager = LinearLayoutManager(this)

        val finishingsMinimum = ArrayList<Pair<String, String>>()
        val checkedTypesMinimum = ArrayList<String>()

        TrendApi().directories.getFinishingHardCode().forEach {
            finishingsMinimum.add(Pair(it.name ?: "", it.crmId ?: ""))
        }
        FilterHelper.getInstance().filtersTarget?.finishings?.forEach {
            checkedTypesMinimum.add(it)
        }

        //Selector
        bottomRecycler.adapter = CheckListAdapter<String>(finishingsMinimum.toMutableList(), checkedTypesMinimum.toMutableList()) { _, _ ->
        }

        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.finishings?.clear()
            showTags()
            popupWindow?.dismiss()
        }

        // Rebuilds finishings by walking the directory and adding each selected id that matches a
        // directory crmId. Ids end up in directory order, and ids the directory does not contain
        // are dropped.
        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.finishings?.clear()

            TrendApi().directories.getFinishingHardCode().forEach { finish ->

                (bottomRecycler.adapter as CheckListAdapter<String>).selectedItems.forEach {
                    if(finish.crmId == it) {
                        FilterHelper.getInstance().filtersTarget?.finishings?.add(it)
                    }
                }
            }

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(recentTagView)
        popupWindow?.show()
    }

    /**
     * Opens the floor range editor bound to floorFrom and floorTo, which hold Ints. Values run
     * from 1 to 99, with at most two characters; otherwise the flow matches selectArea.
     */
    fun selectFloor() {

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val tagsView = inflater.inflate(R.layout.view_bottom_sheet_twoinput, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        tagsView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_floor_title)

        tagsView.findViewById<View>(R.id.txtFrom)
        tagsView.findViewById<TextInputLayout>(R.id.ilFrom).hint = getString(R.string.filters_area_from_hint)
        tagsView.findViewById<TextInputLayout>(R.id.ilTo).hint = getString(R.string.filters_area_to_hint)

        val fromEditText = tagsView.findViewById<EditText>(R.id.txtFrom)
        fromEditText.filters += InputFilter.LengthFilter(2)
        fromEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(fromEditText)

        val toEditText = tagsView.findViewById<EditText>(R.id.txtTo)
        toEditText.filters += InputFilter.LengthFilter(2)
        toEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        addDecimalTextWather(toEditText)

        // Floors are Ints, so they are shown with toString and need no rounding.
        fromEditText.setText(FilterHelper.getInstance().filtersTarget?.floorFrom?.toString())
        toEditText.setText(FilterHelper.getInstance().filtersTarget?.floorTo?.toString())

        // On focus loss, from 12 with to 5 writes 12 into to and 5 into from. A value of 0 is
        // cleared.
        fromEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textFrom != null) {
                    textFrom = if (textFrom > 99) 99 else textFrom
                    textFrom = if (textFrom < 1) null else textFrom
                }

                if(textTo != null) {
                    if ((textTo >= 1 && textTo <= 99) && textFrom != null && textFrom > textTo) {
                        toEditText.setText(textFrom.toString())
                        textFrom = textTo
                    }
                }

                fromEditText.setText ( if(textFrom != null) "$textFrom" else null )
            }
        }

        toEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textTo != null) {
                    textTo = if (textTo > 99) 99 else textTo
                    textTo = if (textTo < 1) null else textTo
                }

                if(textTo != null) {
                    if ((textTo >= 1 || textTo <= 99) && textFrom != null && textFrom > textTo) {
                        fromEditText.setText(textTo.toString())
                        textTo = textFrom
                    }
                }

                toEditText.setText ( if(textTo != null) "$textTo" else null )
            }
        }

        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.floorFrom = null
            FilterHelper.getInstance().filtersTarget?.floorTo = null
            showTags()
            popupWindow?.dismiss()
        }

        // Ready stores Ints directly after limiting to 1 to 99 and swapping. For example, from
        // "20" with to "3" becomes floorFrom 3 and floorTo 20.
        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.floorFrom = null
            FilterHelper.getInstance().filtersTarget?.floorTo = null

            var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

            if(textFrom != null) {
                textFrom = if (textFrom > 99) 99 else textFrom
                textFrom = if (textFrom < 1) null else textFrom
            }

            if(textTo != null) {
                textTo = if (textTo > 99) 99 else textTo
                textTo = if (textTo < 1) null else textTo
            }

            if (textFrom != null && textTo != null && textTo < textFrom) {
                val salt = textTo
                textTo = textFrom
                textFrom = salt
            }

            FilterHelper.getInstance().filtersTarget?.floorFrom = textFrom
            FilterHelper.getInstance().filtersTarget?.floorTo = textTo

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(tagsView)
        popupWindow?.show()

        fromEditText.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        fromEditText.setSelection(fromEditText.text.length)

        popupWindow?.setOnDismissListener {
            fromEditText.onFocusChangeListener = null
            toEditText.onFocusChangeListener = null

            fromEditText.clearFocus()
            toEditText.clearFocus()

            popupWindow?.setOnDismissListener(null)

            fromEditText.clearFocus()
            toEditText.clearFocus()
            this.currentFocus?.clearFocus()

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            this.hideKeyboard()
        }
    }

    /**
     * Opens a multi-select of three fixed bathroom options with ids "1", "2" and "3". showTags
     * repeats the same id-to-label pairs, so changing one list means changing the other.
     */
    fun selectBathrooms() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val recentTagView = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this as Context)

        recentTagView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_bathroom_title)

        val bottomRecycler: RecyclerView = recentTagView.findViewById(R.id.bottomRecycler)
        bottomRecycler.layoutManager = LinearLayoutManager(this as Context)

        val bathroomsMinimum = ArrayList<Pair<String, String>>()
        val checkedTypedMinimum = ArrayList<String>()

        bathroomsMinimum.add(Pair("Совмещенный", "1"))
        bathroomsMinimum.add(Pair("Раздельный", "2"))
        bathroomsMinimum.add(Pair("Два и более", "3"))

        // bathrooms already holds plain ids, so they are copied as the checked set.
        FilterHelper.getInstance().filtersTarget?.bathrooms?.forEach {
            checkedTypedMinimum.add(it)
        }

        //Selector
        bottomRecycler.adapter = CheckListAdapter<String>(bathroomsMinimum.toMutableList(), checkedTypedMinimum.toMutableList()) { _, _ ->
        }

        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.bathrooms?.clear()
            showTags()
            popupWindow?.dismiss()
        }

        // Ready copies the adapter's selectedItems into bathrooms in the order the adapter returns
        // them, without checking them against the option list.
        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.bathrooms?.clear()

            (bottomRecycler.adapter as CheckListAdapter<String>).selectedItems.forEach {
                FilterHelper.getInstance().filtersTarget?.bathrooms?.add(it)
            }

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(recentTagView)
        popupWindow?.show()
    }

    /**
     * Opens a multi-select of four fixed payment types keyed by string ids. showTags and
     * sendFireBaseSearchData translate the same four ids, and an id missing from their when blocks
     * gets no label in either place.
     */
    fun selectPaymentType() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val recentTagView = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this as Context)

        recentTagView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_payment_type)

        val bottomRecycler: RecyclerView = recentTagView.findViewById(R.id.bottomRecycler)
        bottomRecycler.layoutManager = LinearLayoutManager(this as Context)

        val paymentsTypesMinimum = ArrayList<Pair<String, String>>()
        val checkedTypedMinimum = ArrayList<String>()

        paymentsTypesMinimum.add(Pair("Ипотека", "mortgage"))
        paymentsTypesMinimum.add(Pair("Военная ипотека", "voen_mortgage"))
        paymentsTypesMinimum.add(Pair("Рассрочка", "installment"))
        paymentsTypesMinimum.add(Pair("Субсидии", "subsidy"))

        FilterHelper.getInstance().filtersTarget?.paymentsType?.forEach {
            checkedTypedMinimum.add(it)
        }

        //Selector
        bottomRecycler.adapter = CheckListAdapter<String>(paymentsTypesMinimum.toMutableList(), checkedTypedMinimum.toMutableList()) { _, _ ->
        }

        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.paymentsType?.clear()
            showTags()
            popupWindow?.dismiss()
        }

        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.paymentsType?.clear()

            (bottomRecycler.adapter as CheckListAdapter<String>).selectedItems.forEach {
                FilterHelper.getInstance().filtersTarget?.paymentsType?.add(it)
            }

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(recentTagView)
        popupWindow?.show()
    }

    /**
     * Opens a single choice for apartments. onlyApartments has three states: true keeps only
     * apartments, false excludes them, and null applies no filter.
     */
    fun selectApartments() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val recentTagView = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this as Context)

        recentTagView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_apartments)

        val bottomRecycler: RecyclerView = recentTagView.findViewById(R.id.bottomRecycler)
        bottomRecycler.layoutManager = LinearLayoutManager(this as Context)

        val apartmentsMinimum = ArrayList<Pair<String, Boolean>>()

        // The current value is passed to the adapter as its preselected item.
        val isOnlyApartments = FilterHelper.getInstance().filtersTarget?.onlyApartments

        apartmentsMinimum.add(Pair("Только апартаменты", true))
        apartmentsMinimum.add(Pair("Исключить апартаменты", false))

        //Selector
        bottomRecycler.adapter = OptionListAdapter(apartmentsMinimum.toMutableList(), isOnlyApartments) {
        }

        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.onlyApartments = null
            showTags()
            popupWindow?.dismiss()
        }

        recentTagView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {

            // The adapter's selectedItem is cast to Boolean? and stored as it is.
            FilterHelper.getInstance().filtersTarget?.onlyApartments = (bottomRecycler.adapter as OptionListAdapter).selectedItem as Boolean?

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(recentTagView)
        popupWindow?.show()
    }

    /**
     * Opens a range editor for deadlineFrom and deadlineTo, shown as the build-year row. No
     * grouping watcher is attached, so four-digit years stay without separators. The from handler
     * caps values at the current calendar year, while the to handler and Ready cap at 9999. All
     * three clear values below 1 and swap an inverted pair.
     */
    fun selectBuildYear() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val tagsView = inflater.inflate(R.layout.view_bottom_sheet_twoinput, null)

        popupWindow?.dismiss()
        popupWindow = BottomSheetDialog(this)

        tagsView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_deadlinefromto_title)

        tagsView.findViewById<View>(R.id.txtFrom)
        tagsView.findViewById<TextInputLayout>(R.id.ilFrom).hint = getString(R.string.filters_area_from_hint)
        tagsView.findViewById<TextInputLayout>(R.id.ilTo).hint = getString(R.string.filters_area_to_hint)

        val fromEditText = tagsView.findViewById<EditText>(R.id.txtFrom)
        // LengthFilter(4), together with the digit-only key listener, limits input to four
        // characters.
        fromEditText.filters += InputFilter.LengthFilter(4)
        fromEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")
        val toEditText = tagsView.findViewById<EditText>(R.id.txtTo)
        toEditText.filters += InputFilter.LengthFilter(4)
        toEditText.keyListener =  DigitsKeyListener.getInstance("0123456789 ")

        fromEditText.setText(FilterHelper.getInstance().filtersTarget?.deadlineFrom?.toString())
        toEditText.setText(FilterHelper.getInstance().filtersTarget?.deadlineTo?.toString())

        fromEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textFrom != null) {
                    // The from value is capped at the current year read from Calendar, and the to
                    // value is capped the same way for the comparison. The capped to value is
                    // never written back to the to field; on an exchange it becomes the new from.
                    textFrom = if (textFrom > Calendar.getInstance().get(Calendar.YEAR)) Calendar.getInstance().get(Calendar.YEAR) else textFrom
                    textFrom = if (textFrom < 1) null else textFrom
                }

                if(textTo != null) {
                    textTo = if (textTo > Calendar.getInstance().get(Calendar.YEAR)) Calendar.getInstance().get(Calendar.YEAR) else textTo
                    if ((textTo >= 1 && textTo <= 9999) && textFrom != null && textFrom > textTo) {
                        toEditText.setText(textFrom.toString())
                        textFrom = textTo
                    }
                }

                fromEditText.setText ( if(textFrom != null) "$textFrom" else null )
            }
        }

        toEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
                var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

                if(textTo != null) {
                    textTo = if (textTo > 9999) 9999 else textTo
                    textTo = if (textTo < 1) null else textTo
                }

                if(textTo != null) {
                    if ((textTo >= 1 || textTo <= 9999) && textFrom != null && textFrom > textTo) {
                        fromEditText.setText(textTo.toString())
                        textTo = textFrom
                    }
                }

                toEditText.setText ( if(textTo != null) "$textTo" else null )
            }
        }

        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.deadlineFrom = null
            FilterHelper.getInstance().filtersTarget?.deadlineTo = null
            showTags()
            popupWindow?.dismiss()
        }

        // Ready applies the 1 to 9999 limits and the swap, then stores plain Ints.
        tagsView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
            FilterHelper.getInstance().filtersTarget?.deadlineFrom = null
            FilterHelper.getInstance().filtersTarget?.deadlineTo = null

            var textFrom = fromEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()
            var textTo = toEditText.text.toString().replace("[^0-9]".toRegex(), "").toIntOrNull()

            if(textFrom != null) {
                textFrom = if (textFrom > 9999) 9999 else textFrom
                textFrom = if (textFrom < 1) null else textFrom
            }

            if(textTo != null) {
                textTo = if (textTo > 9999) 9999 else textTo
                textTo = if (textTo < 1) null else textTo
            }

            if (textFrom != null && textTo != null && textTo < textFrom) {
                val salt = textTo
                textTo = textFrom
                textFrom = salt
            }

            FilterHelper.getInstance().filtersTarget?.deadlineFrom = textFrom
            FilterHelper.getInstance().filtersTarget?.deadlineTo = textTo

            showTags()
            popupWindow?.dismiss()
        }

        popupWindow?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        popupWindow?.behavior?.peekHeight = 0
        popupWindow?.behavior?.skipCollapsed = true

        popupWindow?.setContentView(tagsView)
        popupWindow?.show()
    }

    /**
     * Redraws the whole screen from filtersTarget and refreshes the match count; every filter
     * change in this activity ends by calling it. The loading state starts here and is ended by
     * the count response, while all row summaries below are rebuilt synchronously.
     */
    fun showTags() {

        showLoading()

        // A null premiseType list is treated as empty, so the default deadline row is shown.
        val premiseTypes =  FilterHelper.getInstance().filtersTarget?.premiseType ?: arrayListOf()

        // Any premiseType entry with crmId "2" shows the build-year row instead of the deadline
        // row. Only visibility changes; the hidden row's stored values stay in filtersTarget.
        if(premiseTypes.any { it.crmId == "2" } ) {

            findViewById<TwoDataView>(R.id.tdvDeadline).visibility = View.GONE
            findViewById<TwoDataView>(R.id.tdvBuildYear).visibility = View.VISIBLE

        } else {
            findViewById<TwoDataView>(R.id.tdvDeadline).visibility = View.VISIBLE
            findViewById<TwoDataView>(R.id.tdvBuildYear).visibility = View.GONE
        }

        // Reassigned on every redraw, replacing the previous listener. Analytics are sent before
        // finish, and finish does not go through onBackPressed, so leaving this way logs
        // search_items once.
        findViewById<MaterialButton>(R.id.btnShowFlats).setOnClickListener {
            sendFireBaseSearchData()
            finish()
        }

        // The count request is registered through addDisposable. hideLoading first restores the
        // default button label, then the count replaces it. Each call to showTags starts a new
        // request, so whichever response arrives last sets the label.
        addDisposable(TrendApi().apartments.searchBlocksCount({
            hideLoading()

            // A count of zero shows filters_nothing. Otherwise, Utils.getPluralID's result 0, 1 or
            // 2 picks the word ending; any other result leaves the default label that hideLoading
            // just set. The number is grouped, so 12345 shows as "12,345" in an English locale.
            if(it.apartmentsCount == 0) {
                findViewById<MaterialButton>(R.id.btnShowFlats).text = getString(R.string.filters_nothing)
            } else {
                when(Utils.getPluralID(it.apartmentsCount)) {
                    0 -> {
                        findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${DecimalFormat("#,###").format(it.apartmentsCount)} квартир"
                    }
                    1 -> {
                        findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${DecimalFormat("#,###").format(it.apartmentsCount)} квартиру"
                    }
                    2 -> {
                        findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${DecimalFormat("#,###").format(it.apartmentsCount)} квартиры"
                    }
                }
            }

        }, {
            hideLoading()
            // On failure, the retry repeats the entire redraw, not only the request.
            networkError(it, {
                showTags()
            })
        }))

        // Selects the segment from the first premiseType id only. "1" and "2" map to their
        // segments; anything else, including an empty or null list, selects ALL.
        when(FilterHelper.getInstance().filtersTarget?.premiseType?.firstOrNull()?.crmId) {
            "1" -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FiltersActivity.FLATVIEWS.NEWBUILDS
            }
            "2" -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FiltersActivity.FLATVIEWS.SECONDARY
            }
            else -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FiltersActivity.FLATVIEWS.ALL
            }
        }

        //ROOMS
        StringBuilder().apply {
            // Joins short room names with "  ·  ". A null or empty rooms list gives an empty
            // summary.
            FilterHelper.getInstance().filtersTarget?.rooms?.forEachIndexed { index, it ->

                if(index > 0) append("  ·  ")

                append(it.nameShort)
            }
        }.let {
            findViewById<TwoDataView>(R.id.tdvFlatCount).valueText = it.toString()
        }

        //PRICE
        StringBuilder().apply {

            // Builds "от X до Y ₽" from whichever price bounds are set, with X and Y grouped by
            // DecimalFormat. The currency sign is added only if a bound was written, so no bounds
            // give an empty summary. For example, priceFrom 1500000.0 alone gives "от 1,500,000
            // ₽", with the locale's separator.
            if(FilterHelper.getInstance().filtersTarget?.priceFrom != null) {
                append("от ${DecimalFormat("#,###").format(FilterHelper.getInstance().filtersTarget?.priceFrom ?: 0)} ")
            }
            if(FilterHelper.getInstance().filtersTarget?.priceTo != null) {
                append("до ${DecimalFormat("#,###").format(FilterHelper.getInstance().filtersTarget?.priceTo ?: 0)} ")
            }
            if(isNotBlank()) append("₽")
        }.let {
            findViewById<TwoDataView>(R.id.tdvPrice).valueText = it.toString()
        }

        //DL

        val deadline = FilterHelper.getInstance().filtersTarget?.deadline
        // After any leading "digits." prefix is removed, the stored deadline must parse as an Int
        // here. A year before the current one reads "Сдан", matching the labels in selectDeadline.
        if(deadline != null) {
            if(deadline.replace("^[0-9]+\\.".toRegex(), "").toInt() < Calendar.getInstance().get(Calendar.YEAR)) {
                findViewById<TwoDataView>(R.id.tdvDeadline).valueText = "Сдан"
            } else {
                // The label uses the stored string unchanged; only the comparison above uses the
                // stripped form.
                findViewById<TwoDataView>(R.id.tdvDeadline).valueText = "до $deadline"
            }
        }
        else {
            findViewById<TwoDataView>(R.id.tdvDeadline).valueText = null
        }

        //AREA
        StringBuilder().apply {
            // Follows the price summary pattern with the unit "м²". The "#,###" pattern rounds to
            // whole numbers, so areaFrom 45.6 shows as "46".
            if(FilterHelper.getInstance().filtersTarget?.areaFrom != null) {
                append("от ${DecimalFormat("#,###").format(FilterHelper.getInstance().filtersTarget?.areaFrom ?: 0)} ")
            }
            if(FilterHelper.getInstance().filtersTarget?.areaTo != null) {
                append("до ${DecimalFormat("#,###").format(FilterHelper.getInstance().filtersTarget?.areaTo ?: 0)} ")
            }
            if(isNotBlank()) append("м²")
        }.let {
            findViewById<TwoDataView>(R.id.tdvArea).valueText = it.toString()
        }

        //KITCHEN AREA
        StringBuilder().apply {
            if(FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom != null) {
                append("от ${DecimalFormat("#,###").format(FilterHelper.getInstance().filtersTarget?.kitchenAreaFrom ?: 0)} ")
            }
            if(FilterHelper.getInstance().filtersTarget?.kitchenAreaTo != null) {
                append("до ${DecimalFormat("#,###").format(FilterHelper.getInstance().filtersTarget?.kitchenAreaTo ?: 0)} ")
            }
            if(isNotBlank()) append("м²")
        }.let {
            findViewById<TwoDataView>(R.id.tdvAreaKitchen).valueText = it.toString()
        }

        //FLOOR
        StringBuilder().apply {
            // Floor bounds get "от" and "до" parts but no unit.
            if(FilterHelper.getInstance().filtersTarget?.floorFrom != null) {
                append("от ${DecimalFormat("#,###").format(FilterHelper.getInstance().filtersTarget?.floorFrom ?: 0)} ")
            }
            if(FilterHelper.getInstance().filtersTarget?.floorTo != null) {
                append("до ${DecimalFormat("#,###").format(FilterHelper.getInstance().filtersTarget?.floorTo ?: 0)} ")
            }
        }.let {
            findViewById<TwoDataView>(R.id.tdvFloor).valueText = it.toString()
        }

        //FINISHING
        StringBuilder().apply {
            // Each stored finishing id is looked up in the directory and replaced by its name; an
            // id with no directory entry adds nothing. The separator is written only when the
            // builder already has text, so the first name has none.
            FilterHelper.getInstance().filtersTarget?.finishings?.forEach {

                TrendApi().directories.getFinishingHardCode().forEach { finishHere ->
                    if(it == finishHere.crmId) {

                        if(isNotBlank()) append("  ·  ")

                        append(finishHere.name)
                    }
                }
            }
        }.let {
            findViewById<TwoDataView>(R.id.tdvFinishing).valueText = it.toString()
        }

        //BATHROOM
        StringBuilder().apply {
            // Turns ids "1" to "3" back into the same labels that selectBathrooms offers.
            FilterHelper.getInstance().filtersTarget?.bathrooms?.forEach {
                if(isNotEmpty()) append("  ·  ")

                when(it) {
                    "1" -> {
                        append("Совмещенный")
                    }
                    "2" -> {
                        append("Раздельный")
                    }
                    "3" -> {
                        append("Два и более")
                    }
                }
            }
        }.let {
            findViewById<TwoDataView>(R.id.tdvBathrooms).valueText = it.toString()
        }

        //Payment Type
        StringBuilder().apply {
            // Translates the four payment ids back into the labels shown in selectPaymentType.
            FilterHelper.getInstance().filtersTarget?.paymentsType?.forEach {
                if(isNotEmpty()) append("  ·  ")

                when(it) {
                    "mortgage" -> append("Ипотека")
                    "voen_mortgage" -> append("Военная ипотека")
                    "installment" -> append("Рассрочка")
                    "subsidy" -> append("Субсидии")
                }
            }
        }.let {
            findViewById<TwoDataView>(R.id.tdvPaymentType).valueText = it.toString()
        }

        //BDL
        StringBuilder().apply {
            // Years are printed as plain numbers without DecimalFormat, matching how
            // selectBuildYear shows them.
            if(FilterHelper.getInstance().filtersTarget?.deadlineFrom != null) {
                append("от ${FilterHelper.getInstance().filtersTarget?.deadlineFrom ?: 0} ")
            }
            if(FilterHelper.getInstance().filtersTarget?.deadlineTo != null) {
                append("до ${FilterHelper.getInstance().filtersTarget?.deadlineTo ?: 0} ")
            }
        }.let {
            findViewById<TwoDataView>(R.id.tdvBuildYear).valueText = it.toString()
        }

        //Apartaments
        StringBuilder().apply {
            // When onlyApartments is null, nothing is appended, and the row receives null instead
            // of an empty string.
            when(FilterHelper.getInstance().filtersTarget?.onlyApartments) {
                true -> {
                    append("Только апартаменты")
                }
                false -> {
                    append("Исключить апартаменты")
                }
                null -> {  }
            }
        }.let {
            findViewById<TwoDataView>(R.id.tdvApartments).valueText = if(it.isEmpty()) null else it.toString()
        }

        // The reserved switch is shown only when the CAN_SHOW_RESERVED_FLATS preference is true
        // and the session user has a token. Otherwise, showReserved is forced to false, so a value
        // set while the switch was visible does not stay true once it is hidden.
        if(TrendPreferenceManager().getBooleanPrefference(this, TrendPreferenceManager.CAN_SHOW_RESERVED_FLATS, false) && TrendSession.getInstance().user?.token != null) {

            findViewById<LinearLayout>(R.id.viewReservedFlats).visibility = View.VISIBLE

            // When the value differs, assigning isChecked fires the switch listener, which calls
            // showTags once more with the same state.
            findViewById<SwitchCompat>(R.id.switchShowReservedFlats).isChecked = FilterHelper.getInstance().filtersTarget?.showReserved ?: false

        } else {
            findViewById<LinearLayout>(R.id.viewReservedFlats).visibility = View.GONE

            FilterHelper.getInstance().filtersTarget?.showReserved = false
        }
    }

    /**
     * Logs a search_items event describing filtersTarget. Only bounds and lists that are set
     * become parameters, and lists are sent in their toString form, such as "[A, B]".
     * filter_apartment_type is always present and defaults to "Новостройка" when no known premise
     * type is set. Called from the show button and from onBackPressed.
     */
    fun sendFireBaseSearchData() {

        firebaseAnalytics.logEvent("search_items") {
            param("section", "FILTERS_MAIN_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)

            val premiseTypeList = ArrayList<String>()

            FilterHelper.getInstance().filtersTarget?.let {

                // Floors are converted to Doubles, while the prices and areas below are sent as
                // the Doubles already stored.
                it.floorTo?.let{ floorTo ->
                    param("filter_floor_to", floorTo.toDouble())
                }
                // bathrooms is sent as the whole list's toString, with the stored ids, for example
                // "[1, 3]".
                it.bathrooms?.let{ bathroom ->
                    param("filter_bathroom", bathroom.toString())
                }
                it.priceFrom?.let{ priceFrom ->
                    param("filter_apartment_price_from", priceFrom)
                }

                // deadlineTo and deadline are combined into one parameter, with deadlineTo first
                // when both are set.
                val deadlines = ArrayList<String>()

                it.deadlineTo?.let{ deadlineTo ->
                    deadlines.add(deadlineTo.toString())
                }
                it.deadline?.let{ deadline ->
                    deadlines.add(deadline)
                }

                if(deadlines.isNotEmpty()) param("filter_apartment_deadline", deadlines.toString())

                it.priceTo?.let{ priceTo ->
                    param("filter_apartment_price_to", priceTo)
                }

                val roomsList = ArrayList<String>()

                it.rooms?.forEach{ room ->
                    room.name?.let{ roomName ->
                        roomsList.add(roomName)
                    }
                }

                if(roomsList.isNotEmpty()) param("filter_apartment_rooms", roomsList.toString())

                val regionsList = ArrayList<String>()

                it.regions?.forEach{ region ->
                    region.name?.let{ regionName ->
                        regionsList.add(regionName)
                    }
                }

                if(regionsList.isNotEmpty()) param("filter_region", regionsList.toString())

                val subwaysList = ArrayList<String>()

                it.subways?.forEach{ subway ->
                    subway.name?.let{ subwayName ->
                        subwaysList.add(subwayName)
                    }
                }

                if(subwaysList.isNotEmpty()) param("filter_subway", subwaysList.toString())

                // Ids "1", "2" and "3" are mapped to labels; other ids add nothing, which can
                // leave the list empty and trigger the default below.
                it.premiseType?.forEach{ pt ->
                    pt.crmId?.let{ premiseType ->
                        when(premiseType) {
                            "1" -> { premiseTypeList.add("Новостройка") }
                            "2" -> { premiseTypeList.add("Вторичка") }
                            "3" -> { premiseTypeList.add("Переуступка") }
                        }
                    }
                }

                it.floorFrom?.let{ floorFrom ->
                    param("filter_floor_from", floorFrom.toDouble())
                }

                val finishingsList = ArrayList<String>()

                // Finishing ids are resolved to names through the directory, as in showTags. A
                // directory entry without a name adds nothing.
                it.finishings?.forEach{ finish ->
                    TrendApi().directories.getFinishingHardCode().forEach { directory ->
                        if(finish == directory.crmId) {
                            directory.name?.let{ finishName ->
                                finishingsList.add(finishName)
                            }
                        }
                    }
                }

                if(finishingsList.isNotEmpty()) param("filter_finishing", finishingsList.toString())

                it.areaFrom?.let{ areaFrom ->
                    param("filter_apartment_area_from", areaFrom)
                }
                it.subwaysDistance?.let{ subwaysDistance ->
                    subwaysDistance.name?.let {
                        param("filter_subway_distance", it)
                    }
                }
                it.areaTo?.let{ areaTo ->
                    param("filter_apartment_area_to", areaTo)
                }
                it.onlyCity?.let{ onlyCity ->
                    param("filter_only_city", onlyCity.toString())
                }
                it.paymentsType?.let{ paymentsType ->
                    val paymentsList = ArrayList<String>()

                    // Unknown payment ids map to null, and return@forEach skips them.
                    paymentsType.forEach{ p ->
                        val paymentStr = when(p) {
                            "subsidy" -> "Субсидии"
                            "mortgage" -> "Ипотека"
                            "voen_mortgage" -> "Военная ипотека"
                            "installment" -> "Рассрочка"
                            else -> null
                        } ?: return@forEach
                        paymentsList.add(paymentStr)
                    }
                    if(paymentsList.isNotEmpty()) param("filter_payment", paymentsList.toString())
                }
                it.onlyApartments?.let{ onlyApartments ->
                    param("filter_only_apartments", onlyApartments.toString())
                }
                it.banks?.let { banks ->

                    val banksList = ArrayList<String>()
                    // Each bank id is matched against getBanksDB, and the loop stops at the first
                    // match. An id with no match, or a matching bank without a name, adds nothing.
                    banks.forEach{ b ->
                        for (bank in TrendApi().directories.getBanksDB()) {
                            if(b == bank.id) {
                                bank.name?.let{ bankName ->
                                    banksList.add(bankName)
                                }
                                break
                            }
                        }
                    }

                    if(banksList.isNotEmpty()) param("filter_bank", banksList.toString())
                }
                // The reservation flag is sent only when the session user has a token and the flag
                // is true.
                if(TrendSession.getInstance().user?.token != null) it.showReserved.let{ isShowReserved->
                    if(isShowReserved) param("filter_reservation", "true")
                }
            }

            // With no recognised premise type, the event still carries "Новостройка".
            if(premiseTypeList.isEmpty()) premiseTypeList.add("Новостройка")

            param("filter_apartment_type", premiseTypeList.toString())
        }
    }

    /**
     * Clears the show button's text while the progress bar is visible.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.btnShowFlats).text = ""
    }

    /**
     * Restores the default button label; in showTags, the count callback overwrites it right
     * after.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.GONE
        findViewById<MaterialButton>(R.id.btnShowFlats).text = getString(R.string.filters_show_flats)
    }

    /**
     * Sends the search analytics before the default back handling runs.
     */
    override fun onBackPressed() {
        sendFireBaseSearchData()
        super.onBackPressed()
    }

}
