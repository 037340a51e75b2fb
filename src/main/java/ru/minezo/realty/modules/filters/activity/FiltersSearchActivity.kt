/*
 * A full-screen picker that edits the shared filter held in FilterHelper.instance.filtersTarget
 * and shows a live count of matching apartments. onCreate reads the FILTERS_TYPE extra and calls
 * one show* method. Four of them fill a checkable alphabetic list from a local directory, and the
 * fifth (showAllSearch) runs a debounced server autocomplete and shows current picks as removable
 * tags. Every mode writes into the same filtersTarget lists and calls refreshCounter after a
 * change, so the total at the bottom follows the selection. btnResetFilter and btnReadyFilter get
 * their listeners only inside the chosen show* method.
 */
package ru.minezo.realty.modules.filters.activity

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.ktx.logEvent

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_search_recycler.*

import garvitia.Disposable

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.filters.adapters.SearchAllListAdapter
import ru.minezo.realty.ui.adapters.AlphaNumericListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import ru.obrilin.database.Banks

import calleren.api.apartments.model.BlockSearchCountApiDTO
import calleren.api.model.BaseError
import calleren.utils.Utils

/**
 * The activity keeps no copy of the filter; every mode reads and writes
 * FilterHelper.instance.filtersTarget directly, so the caller sees the changes after finish().
 */
class FiltersSearchActivity: BaseActivity() {

    /**
     * FILTERS_TYPE is the intent extra key, and the five FILTERTYPE_* values are the values
     * onCreate compares against to choose a mode.
     */
    companion object{
        val FILTERS_TYPE = "FiltersType"
        val FILTERTYPE_SUBWAY = "FilterTypeSubway"
        val FILTERTYPE_BANK = "FilterTypeBank"
        val FILTERTYPE_REGION = "FilterTypeRegion"
        val FILTERTYPE_BUILDER = "FilterTypeBuilder"
        val FILTERTYPE_ALL = "FilterTypeAll"
    }
    /**
     * Holds the latest apartment-count request so refreshCounter can drop it from
     * compositeDisposable before starting another.
     */
    var counterDisposable: Disposable? = null
    /**
     * Holds the latest autocomplete request in the all-search mode; it is replaced on every
     * debounced keystroke.
     */
    private var autocompleteDisposable: Disposable? = null
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity. The all-search watcher uses it to debounce queries, and onStop clears it.
     */
    var searchHandler: Handler = Handler()

    /**
     * Order matters: the layout must be set before the synthetic view properties are used, and the
     * clear-icon watcher is added before the mode-specific watcher, so both run on each text
     * change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_recycler)

        TrendApi().apartments.sendMetrica(null, null, null)

        btnBack.setOnClickListener {
            onBackPressed()
        }
        // Focusing the search field and asking for a visible soft input state opens the keyboard
        // as soon as the screen appears.
        txtSearchValue.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        imgClear.setOnClickListener {
            txtSearchValue.setText("")
        }
        // This watcher only shows or hides the clear icon; filtering is done by a second watcher
        // that the chosen show* method adds.
        txtSearchValue.addTextChangedListener(object : TextWatcher {


            // Checks isEmpty, not isBlank, so a query of only spaces still shows the clear icon.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(p0 == null || p0.isEmpty()) {
                    imgClear.visibility = View.INVISIBLE
                }else{
                    imgClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        // A missing extra or an unknown value matches no branch, so no list is built and the reset
        // and ready buttons get no click listeners.
        val extras = intent.extras
        val type = extras?.getString(FILTERS_TYPE, null)
        if (type == FILTERTYPE_SUBWAY) {
            showSubways()
        }else if (type == FILTERTYPE_BANK) {
            showBanks()
        }else if (type == FILTERTYPE_REGION) {
            showRegions()
        }else if (type == FILTERTYPE_BUILDER) {
            showBuilders()
        }else if (type == FILTERTYPE_ALL) {
            showAllSearch()
        }
    }

    /**
     * The count is requested again each time the screen returns to the foreground, in addition to
     * the calls made after each selection change.
     */
    override fun onResume() {
        super.onResume()
        refreshCounter()
    }

    /**
     * Reset clears only the subway list and closes. Ready copies the adapter's checked items into
     * the filter and closes. The adapter callback does the same copy without closing and refreshes
     * the count.
     */
    fun showSubways(){
        txtTitle.text = getString(R.string.search_recycler_subway_title)
        btnResetFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.subways?.clear()
            finish()
        }
        // Seeded from the current filter so items picked earlier start out checked.
        val selectedItems = ArrayList<MinObjectDetail>()
        val itemsList = ArrayList<Pair<String, MinObjectDetail>>()



        // Each directory entry becomes a pair of display text and a new MinObjectDetail holding
        // its name and id. A null name is shown as a single space, so the entry stays in the list
        // but no letter query matches it.
        for (item in TrendApi().directories.subwaysDB) {
            val objectDetail = MinObjectDetail().apply {
                name = item.name
                id = item.id
            }
            itemsList.add(Pair(item.name ?: " ", objectDetail))
        }

        FilterHelper.instance.filtersTarget?.subways?.forEach {
            selectedItems.add(it)
        }
        recyclerSearch.layoutManager = LinearLayoutManager(this)

        // Whenever the adapter invokes this callback, the filter's subway list is cleared and
        // refilled from the adapter's selectedItems, so the filter always mirrors the adapter
        // rather than collecting duplicates. The count is then requested again.
        recyclerSearch.adapter = AlphaNumericListAdapter<MinObjectDetail>(itemsList, selectedItems, fun(){
            FilterHelper.instance.filtersTarget?.subways?.clear()
            for(subway in (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).selectedItems){
                FilterHelper.instance.filtersTarget?.subways?.add(subway)
            }
            refreshCounter()
        })
        // Repeats the same copy before closing, so the filter is in sync even if the callback was
        // never invoked.
        btnReadyFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.subways?.clear()
            for(subway in (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).selectedItems){
                FilterHelper.instance.filtersTarget?.subways?.add(subway)
            }
            hideKeyboard()
            finish()
        }




        // Filters the list by the pair's display text. The matching is a case-insensitive
        // substring test, so "ark" matches "Park". A null or blank query restores the full list.
        // Each change swaps the adapter's items and redraws the whole list.
        txtSearchValue.addTextChangedListener(object : TextWatcher {


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(p0 == null || p0.isBlank()) {
                    (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).items = itemsList
                    recyclerSearch.adapter?.notifyDataSetChanged()
                }else{
                    val searchList = ArrayList<Pair<String, MinObjectDetail>>()
                    itemsList.forEach {item ->
                        if (item.first.contains(p0, true)) {
                            searchList.add(item)
                        }
                    }
                    (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).items = searchList
                    recyclerSearch.adapter?.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }
    /**
     * Same flow as showSubways, but a bank is kept by its id string, not as a MinObjectDetail.
     */
    fun showBanks(){
        txtTitle.text = getString(R.string.search_recycler_bank_title)
        btnResetFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.banks?.clear()
            finish()
        }
        // The filter's banks list holds plain id strings, so the checked set here is a set of ids
        // too.
        val selectedItems = ArrayList<String>()
        val itemsList = ArrayList<Pair<String, String>>()



        // A null name is shown as a single space, and a null id is stored as a single-space
        // string.
        for (item in TrendApi().directories.banksDB) {
            itemsList.add(Pair(item.name ?: " ", item.id ?: " "))
        }

        FilterHelper.instance.filtersTarget?.banks?.forEach {
            selectedItems.add(it)
        }
        recyclerSearch.layoutManager = LinearLayoutManager(this)

        // Refills the filter's bank ids from the adapter's checked ids and refreshes the count.
        recyclerSearch.adapter = AlphaNumericListAdapter<String>(itemsList, selectedItems, fun(){
            FilterHelper.instance.filtersTarget?.banks?.clear()
            for(selected in (recyclerSearch.adapter as AlphaNumericListAdapter<String>).selectedItems){
                FilterHelper.instance.filtersTarget?.banks?.add(selected)
            }
            refreshCounter()
        })
        btnReadyFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.banks?.clear()
            for(selected in (recyclerSearch.adapter as AlphaNumericListAdapter<String>).selectedItems){
                FilterHelper.instance.filtersTarget?.banks?.add(selected)
            }
            hideKeyboard()
            finish()
        }

        // Same case-insensitive substring filter as the subway list, applied to bank names.
        txtSearchValue.addTextChangedListener(object : TextWatcher {


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(p0 == null || p0.isBlank()) {
                    (recyclerSearch.adapter as AlphaNumericListAdapter<String>).items = itemsList
                    recyclerSearch.adapter?.notifyDataSetChanged()
                }else{
                    val searchList = ArrayList<Pair<String, String>>()
                    itemsList.forEach {item ->
                        if (item.first.contains(p0, true)) {
                            searchList.add(item)
                        }
                    }
                    (recyclerSearch.adapter as AlphaNumericListAdapter<String>).items = searchList
                    recyclerSearch.adapter?.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }
    /**
     * Same flow as showSubways, applied to the filter's regions list and the regions directory.
     */
    fun showRegions(){
        txtTitle.text = getString(R.string.search_recycler_region_title)
        btnResetFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.regions?.clear()
            finish()
        }
        val selectedItems = ArrayList<MinObjectDetail>()
        val itemsList = ArrayList<Pair<String, MinObjectDetail>>()



        for (item in TrendApi().directories.regionsDB) {
            val objectDetail = MinObjectDetail().apply {
                name = item.name
                id = item.id
            }
            itemsList.add(Pair(item.name ?: " ", objectDetail))
        }

        FilterHelper.instance.filtersTarget?.regions?.forEach {
            selectedItems.add(it)
        }
        recyclerSearch.layoutManager = LinearLayoutManager(this)

        recyclerSearch.adapter = AlphaNumericListAdapter<MinObjectDetail>(itemsList, selectedItems, fun(){
            FilterHelper.instance.filtersTarget?.regions?.clear()
            for(region in (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).selectedItems){
                FilterHelper.instance.filtersTarget?.regions?.add(region)
            }
            refreshCounter()
        })
        btnReadyFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.regions?.clear()
            for(region in (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).selectedItems){
                FilterHelper.instance.filtersTarget?.regions?.add(region)
            }
            hideKeyboard()
            finish()
        }

        txtSearchValue.addTextChangedListener(object : TextWatcher {


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(p0 == null || p0.isBlank()) {
                    (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).items = itemsList
                    recyclerSearch.adapter?.notifyDataSetChanged()
                }else{
                    val searchList = ArrayList<Pair<String, MinObjectDetail>>()
                    itemsList.forEach {item ->
                        if (item.first.contains(p0, true)) {
                            searchList.add(item)
                        }
                    }
                    (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).items = searchList
                    recyclerSearch.adapter?.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }
    /**
     * Same flow as showSubways for builders, except that each item also carries crmId and that
     * confirming logs an analytics event.
     */
    fun showBuilders(){
        txtTitle.text = getString(R.string.search_recycler_builder_title)
        btnResetFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.builders?.clear()
            finish()
        }
        val selectedItems = ArrayList<MinObjectDetail>()
        val itemsList = ArrayList<Pair<String, MinObjectDetail>>()



        for (item in TrendApi().directories.buildersDB) {
            val objectDetail = MinObjectDetail().apply {
                name = item.name
                id = item.id
                // crm_id is copied in addition to name and id, so builder entries carry one more
                // field than subway or region entries.
                crmId = item.crm_id
            }
            itemsList.add(Pair(item.name ?: " ", objectDetail))
        }

        FilterHelper.instance.filtersTarget?.builders?.forEach {
            selectedItems.add(it)
        }
        recyclerSearch.layoutManager = LinearLayoutManager(this)

        recyclerSearch.adapter = AlphaNumericListAdapter<MinObjectDetail>(itemsList, selectedItems, fun(){
            FilterHelper.instance.filtersTarget?.builders?.clear()
            for(builder in (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).selectedItems){
                FilterHelper.instance.filtersTarget?.builders?.add(builder)
            }
            refreshCounter()
        })
        btnReadyFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.builders?.clear()
            // Collects the names of the confirmed builders for the analytics event; builders with
            // a null name are left out of this list but still go into the filter.
            val builders: ArrayList<String> = ArrayList()
            for(builder in (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).selectedItems){
                FilterHelper.instance.filtersTarget?.builders?.add(builder)
                builder.name?.let {
                    builders.add(it)
                }
            }
            // The event is logged only when at least one named builder was confirmed. The names
            // are sent as the list's toString form, for example "[A, B]".
            if(!builders.isNullOrEmpty()) {
                firebaseAnalytics.logEvent("search_items_filter_developer") {
                    param("section", "FILTERS_MAIN_PAGE")

                    FireBaseAnalyticsHelper.addDefaultParams(this)

                    param("filter_developer", builders.toString())
                }
            }
            hideKeyboard()
            finish()
        }

        txtSearchValue.addTextChangedListener(object : TextWatcher {


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(p0 == null || p0.isBlank()) {
                    (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).items = itemsList
                    recyclerSearch.adapter?.notifyDataSetChanged()
                }else{
                    val searchList = ArrayList<Pair<String, MinObjectDetail>>()
                    itemsList.forEach {item ->
                        if (item.first.contains(p0, true)) {
                            searchList.add(item)
                        }
                    }
                    (recyclerSearch.adapter as AlphaNumericListAdapter<MinObjectDetail>).items = searchList
                    recyclerSearch.adapter?.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * Unlike the list modes, picks are written into the filter as soon as they are tapped, so
     * Ready only closes the screen. Reset clears all seven filter lists that this mode can show.
     */
    fun showAllSearch(){
        txtTitle.text = getString(R.string.search_recycler_all_title)
        // Hidden up front; showTags then makes it visible again if there are no tags.
        txtAllSearchHint.visibility = View.GONE
        btnResetFilter.setOnClickListener {
            FilterHelper.instance.filtersTarget?.blocks?.clear()
            FilterHelper.instance.filtersTarget?.builders?.clear()
            FilterHelper.instance.filtersTarget?.subways?.clear()
            FilterHelper.instance.filtersTarget?.locations?.clear()
            FilterHelper.instance.filtersTarget?.regions?.clear()
            FilterHelper.instance.filtersTarget?.streets?.clear()
            FilterHelper.instance.filtersTarget?.banks?.clear()
            finish()
        }
        btnReadyFilter.setOnClickListener {
            finish()
        }
        // Starts in tag view, showing what is already in the filter, and also requests the count.
        showTags()


        recyclerSearch.layoutManager = LinearLayoutManager(this)

        // The list starts empty and is only filled by autocomplete results. A tap clears the
        // query, files the item under the filter list that matches its type, and logs one
        // analytics event per new item. Types not listed in the when are ignored.
        recyclerSearch.adapter = SearchAllListAdapter(ArrayList()) { selectedItem: MinObjectDetail ->
            txtSearchValue.setText("")
            // Each picked item is added only if the target list has no item with the same id yet
            when(selectedItem.type){
                MinObjectDetail.MinObjectDetailType.BLOCK -> {
                    if ((FilterHelper.instance.filtersTarget?.blocks ?: emptyList<MinObjectDetail>()).none { it.id == selectedItem.id }) {
                        firebaseAnalytics.logEvent("search_items_filter_search_text") {
                            param("section", "FILTERS_MAIN_PAGE")
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                            param("filter_tag_type", "BLOCK")
                            param("filter_search_text", selectedItem.name ?: txtSearchValue.text.toString())
                        }
                        FilterHelper.instance.filtersTarget?.blocks?.add(selectedItem)
                    }
                }
                MinObjectDetail.MinObjectDetailType.BUILDER -> {
                    if ((FilterHelper.instance.filtersTarget?.builders ?: emptyList<MinObjectDetail>()).none { it.id == selectedItem.id }) {
                        firebaseAnalytics.logEvent("search_items_filter_search_text") {
                            param("section", "FILTERS_MAIN_PAGE")
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                            param("filter_tag_type", "DEVELOPER")
                            param("filter_search_text", selectedItem.name ?: txtSearchValue.text.toString())
                        }
                        FilterHelper.instance.filtersTarget?.builders?.add(selectedItem)
                    }
                }
                MinObjectDetail.MinObjectDetailType.SUBWAY -> {
                    if ((FilterHelper.instance.filtersTarget?.subways ?: emptyList<MinObjectDetail>()).none { it.id == selectedItem.id }) {
                        firebaseAnalytics.logEvent("search_items_filter_search_text") {
                            param("section", "FILTERS_MAIN_PAGE")
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                            param("filter_tag_type", "SUBWAY")
                            param("filter_search_text", selectedItem.name ?: txtSearchValue.text.toString())
                        }
                        FilterHelper.instance.filtersTarget?.subways?.add(selectedItem)
                    }
                }
                MinObjectDetail.MinObjectDetailType.LOCATION -> {
                    if ((FilterHelper.instance.filtersTarget?.locations ?: emptyList<MinObjectDetail>()).none { it.id == selectedItem.id }) {
                        firebaseAnalytics.logEvent("search_items_filter_search_text") {
                            param("section", "FILTERS_MAIN_PAGE")
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                            param("filter_tag_type", "LOCATION")
                            param("filter_search_text", selectedItem.name ?: txtSearchValue.text.toString())
                        }
                        FilterHelper.instance.filtersTarget?.locations?.add(selectedItem)
                    }
                }
                MinObjectDetail.MinObjectDetailType.REGION -> {
                    if ((FilterHelper.instance.filtersTarget?.regions ?: emptyList<MinObjectDetail>()).none { it.id == selectedItem.id }) {
                        firebaseAnalytics.logEvent("search_items_filter_search_text") {
                            param("section", "FILTERS_MAIN_PAGE")
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                            param("filter_tag_type", "REGION")
                            param("filter_search_text", selectedItem.name ?: txtSearchValue.text.toString())
                        }
                        FilterHelper.instance.filtersTarget?.regions?.add(selectedItem)
                    }
                }
                MinObjectDetail.MinObjectDetailType.STREET -> {
                    if ((FilterHelper.instance.filtersTarget?.streets ?: emptyList<MinObjectDetail>()).none { it.id == selectedItem.id }) {
                        firebaseAnalytics.logEvent("search_items_filter_search_text") {
                            param("section", "FILTERS_MAIN_PAGE")
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                            param("filter_tag_type", "STREET")
                            // Unlike the other types, the street event sends crmId, not the name,
                            // falling back to the field's text.
                            param("filter_search_text", selectedItem.crmId ?: txtSearchValue.text.toString())
                        }
                        FilterHelper.instance.filtersTarget?.streets?.add(selectedItem)
                    }
                }
                MinObjectDetail.MinObjectDetailType.BANKS -> {
                    // Banks are compared and stored by id string alone, unlike the other types,
                    // which store the whole picked object.
                    if ((FilterHelper.instance.filtersTarget?.banks ?: emptyList<String>()).none { it == selectedItem.id }) {
                        firebaseAnalytics.logEvent("search_items_filter_search_text") {
                            param("section", "FILTERS_MAIN_PAGE")
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                            param("filter_tag_type", "BANK")
                            param("filter_search_text", selectedItem.name ?: txtSearchValue.text.toString())
                        }
                        FilterHelper.instance.filtersTarget?.banks?.add(selectedItem.id ?: "")
                    }
                }
                else -> {
                }
            }
            (recyclerSearch.adapter as SearchAllListAdapter).items = ArrayList()
            // Emptying the results and calling showTags switches back to tag view at once. The
            // setText("") above also triggers the watcher, which sends a request with the empty
            // query 200 ms later, and that reply calls showTags again.
            recyclerSearch.adapter?.notifyDataSetChanged()
            showTags()
        }

        // Debounces autocomplete. Each change cancels whatever is still waiting on searchHandler
        // and posts a fresh request 200 ms later. Typing "a", "ab", "abc" quickly therefore sends
        // only "abc", 200 ms after the last key.
        txtSearchValue.addTextChangedListener(object : TextWatcher {


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Passing null clears every pending callback and message on this handler, which
                // here means the previous unsent query.
                searchHandler.removeCallbacksAndMessages(null)
                // The spinner is shown at once for a non-blank query, so it covers the 200 ms wait
                // as well as the request itself.
                if(p0 == null || p0.isBlank()) {
                    hideLoading()
                }else{
                    showLoading()
                }
                // The earlier autocomplete subscription is removed before the next one is scheduled,
                // so a slow reply for an older query cannot overwrite the list after a newer one.
                autocompleteDisposable?.let { compositeDisposable.removeDisposable(it) }
                txtNotFound.visibility = View.GONE
                // The lambda captures p0 from this keystroke, and it is used both as the query and
                // to decide how to show the reply.
                searchHandler.postDelayed({
                    autocompleteDisposable = TrendApi().apartments.getSearchAutocomplete(p0?.toString(), { result ->
                        hideLoading()
                        // A blank query goes back to tag view instead of showing results, even
                        // though a request was still sent.
                        if (p0.isNullOrBlank()) {
                            showTags()
                        } else {
                            hideTags()
                            // A null items field from the server is treated as an empty list,
                            // which shows the not-found text.
                            val items = ArrayList(result.items ?: emptyList())
                            (recyclerSearch.adapter as SearchAllListAdapter).items = items
                            recyclerSearch.adapter?.notifyDataSetChanged()
                            txtNotFound.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                        }
                    },{ error: BaseError ->
                        hideLoading()
                    })
                    // Registers the new request so the next keystroke or destruction of the
                    // activity can drop it.
                    autocompleteDisposable?.let { addDisposable(it) }
                    (recyclerSearch.adapter as SearchAllListAdapter).items

                }, 200)

            }

            override fun afterTextChanged(p0: Editable?) {
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * Rebuilds the whole tag area from the current filter. Each tag's click removes that entry
     * from its list and calls showTags again, so the tags, the hint and the count stay in step
     * with the filter.
     */
    fun showTags(){
        refreshCounter()
        // Layout animation is turned off around the switch from list to tags so that swap is not
        // animated, then turned back on so later tag removals and additions are.
        mainView.layoutTransition = null
        recyclerSearch.visibility = View.GONE
        tagGroup.visibility = View.VISIBLE
        mainView.layoutTransition = LayoutTransition()
        // All tags are removed first and recreated in a fixed order of blocks, streets, locations,
        // regions, subways, builders, then banks, whatever order the picks were made in.
        tagGroup.removeAllViews()
        for (block in FilterHelper.instance.filtersTarget?.blocks ?: emptyList<MinObjectDetail>()){
            val item = (layoutInflater.inflate(
                R.layout.template_tag_search_all,
                null
            ) as FrameLayout)

            val tagView = item.findViewById<View>(R.id.viewTag)
            val txtView: TextView = item.findViewById(R.id.txtTagDetail)
            // As for the other tag types, the name is passed directly (a null name shows empty).
            txtView.text = block.name
            // The click listener is set on the inner viewTag, not on the whole inflated frame.
            tagView.setOnClickListener {
                FilterHelper.instance.filtersTarget?.blocks?.remove(block)
                showTags()
            }
            tagGroup.addView(item)
        }

        for (street in FilterHelper.instance.filtersTarget?.streets ?: emptyList<MinObjectDetail>()){
            val item = (layoutInflater.inflate(
                R.layout.template_tag_search_all,
                null
            ) as FrameLayout)

            val tagView = item.findViewById<View>(R.id.viewTag)
            val txtView: TextView = item.findViewById(R.id.txtTagDetail)
            txtView.text = street.name
            tagView.setOnClickListener {
                FilterHelper.instance.filtersTarget?.streets?.remove(street)
                showTags()
            }
            tagGroup.addView(item)
        }

        for (location in FilterHelper.instance.filtersTarget?.locations ?: emptyList<MinObjectDetail>()){
            val item = (layoutInflater.inflate(
                R.layout.template_tag_search_all,
                null
            ) as FrameLayout)

            val tagView = item.findViewById<View>(R.id.viewTag)
            val txtView: TextView = item.findViewById(R.id.txtTagDetail)
            txtView.text = location.name
            tagView.setOnClickListener {
                FilterHelper.instance.filtersTarget?.locations?.remove(location)
                showTags()
            }
            tagGroup.addView(item)
        }

        for (region in FilterHelper.instance.filtersTarget?.regions ?: emptyList<MinObjectDetail>()){
            val item = (layoutInflater.inflate(
                R.layout.template_tag_search_all,
                null
            ) as FrameLayout)

            val tagView = item.findViewById<View>(R.id.viewTag)
            val txtView: TextView = item.findViewById(R.id.txtTagDetail)
            txtView.text = region.name
            tagView.setOnClickListener {
                FilterHelper.instance.filtersTarget?.regions?.remove(region)
                showTags()
            }
            tagGroup.addView(item)
        }

        for (subway in FilterHelper.instance.filtersTarget?.subways ?: emptyList<MinObjectDetail>()){
            val item = (layoutInflater.inflate(
                R.layout.template_tag_search_all,
                null
            ) as FrameLayout)

            val tagView = item.findViewById<View>(R.id.viewTag)
            val txtView: TextView = item.findViewById(R.id.txtTagDetail)
            txtView.text = subway.name
            tagView.setOnClickListener {
                FilterHelper.instance.filtersTarget?.subways?.remove(subway)
                showTags()
            }
            tagGroup.addView(item)
        }

        for (builder in FilterHelper.instance.filtersTarget?.builders ?: emptyList<MinObjectDetail>()){
            val item = (layoutInflater.inflate(
                R.layout.template_tag_search_all,
                null
            ) as FrameLayout)

            val tagView = item.findViewById<View>(R.id.viewTag)
            val txtView: TextView = item.findViewById(R.id.txtTagDetail)
            txtView.text = builder.name
            tagView.setOnClickListener {
                FilterHelper.instance.filtersTarget?.builders?.remove(builder)
                showTags()
            }
            tagGroup.addView(item)
        }

        // The filter holds only bank ids, so names are looked up in a map built from the bank
        // directory each time tags are redrawn. Entries with a null id share one key, so the last
        // such entry wins.
        val banks = HashMap<String, Banks>()
        for (bank in TrendApi().directories.banksDB){
            banks.put(bank.id ?: "", bank)
        }
        for (bank in FilterHelper.instance.filtersTarget?.banks ?: emptyList<String>()){
            val item = (layoutInflater.inflate(
                R.layout.template_tag_search_all,
                null
            ) as FrameLayout)

            val tagView = item.findViewById<View>(R.id.viewTag)
            val txtView: TextView = item.findViewById(R.id.txtTagDetail)
            // An id that is not in the directory gives a null name, and the tag shows no text.
            txtView.text = banks[bank]?.name
            tagView.setOnClickListener {
                FilterHelper.instance.filtersTarget?.banks?.remove(bank)
                showTags()
            }
            tagGroup.addView(item)
        }

        // The hint is shown only when no tag of any type was added.
        if(tagGroup.childCount == 0){
            txtAllSearchHint.visibility = View.VISIBLE
        }else {
            txtAllSearchHint.visibility = View.GONE
        }
    }
    /**
     * Shows the results list in place of the tags and also hides the empty-state hint.
     */
    fun hideTags(){
        recyclerSearch.visibility = View.VISIBLE
        tagGroup.visibility = View.GONE
        txtAllSearchHint.visibility = View.GONE
    }
    /**
     * Asks the server for the number of apartments that match the current filter and writes it
     * into txtTotalResults. It is called on resume, from every selection callback, from showTags
     * and from its own retry, so requests can overlap.
     */
    fun refreshCounter(){
        // The earlier count request is removed from compositeDisposable before the new one starts,
        // in the same way as the autocomplete request.
        counterDisposable?.let { compositeDisposable.removeDisposable(it) }
        counterDisposable = TrendApi().apartments.searchBlocksCount({ result: BlockSearchCountApiDTO.BlockSearchCountDataDTO ->
            hideLoading()
            // Zero gets its own text resource instead of a number with a plural word.
            if(result.apartmentsCount == 0){
                txtTotalResults.text = getString(R.string.filters_nothing)
            }else {
                // Utils.getPluralID picks one of three word forms for the count. Results 0, 1 and
                // 2 each pick a form, and any other value leaves the previous text in place.
                // DecimalFormat("#,###") groups the digits by thousands with the default locale's
                // separator, so 12345 becomes "12,345" in an English locale.
                when (Utils.getPluralID(result.apartmentsCount)) {
                    0 -> {
                        txtTotalResults.text =
                            DecimalFormat("#,###").format(result.apartmentsCount) + " квартир по вашему запросу"
                    }
                    1 -> {
                        txtTotalResults.text =
                            DecimalFormat("#,###").format(result.apartmentsCount) + " квартиру по вашему запросу"
                    }
                    2 -> {
                        txtTotalResults.text =
                            DecimalFormat("#,###").format(result.apartmentsCount) + " квартиры по вашему запросу"
                    }
                }
            }
        },{ error: BaseError ->
            hideLoading()
            // On failure, networkError receives refreshCounter as its retry action, so a retry
            // sends a new count request for the filter as it is at that moment.
            networkError(error, {
                refreshCounter()
            })
        })
        // Registers the request so the next call, or the activity's own cleanup, can drop it.
        counterDisposable?.let { addDisposable(it) }
    }

    /**
     * The keyboard is hidden before the base pause logic so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * Removing pending callbacks stops a debounced autocomplete request from being sent after the
     * screen is no longer visible.
     */
    override fun onStop() {
        searchHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * The spinner takes the place of the search icon. The visibility check makes repeated calls
     * while loading do nothing.
     */
    override fun showLoading(){
        if(progressBarLoading.visibility != View.VISIBLE) {
            progressBarLoading.visibility = View.VISIBLE
            imgSearchIcon.visibility = View.GONE
        }
    }

    /**
     * The reverse swap, guarded the same way, so the several calls from the watcher and the
     * request callbacks are harmless.
     */
    override fun hideLoading(){
        if(progressBarLoading.visibility != View.GONE) {
            progressBarLoading.visibility = View.GONE
            imgSearchIcon.visibility = View.VISIBLE
        }
    }


}
