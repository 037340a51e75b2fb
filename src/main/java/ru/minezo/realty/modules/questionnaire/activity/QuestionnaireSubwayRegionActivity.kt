/*
 * Lets the user search subway stations and regions, shows the chosen ones as removable tags, and
 * returns them to the caller as string arrays. The starting selection comes from intent extras.
 * Each text change goes to getSubwaysAndRegions, which switches between the results list and the
 * tag group. The two selection lists are the shared state: the adapter callback, the tag close
 * buttons and both finishing buttons all read or change them.
 */
package ru.minezo.realty.modules.questionnaire.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_questionnaire_region_subway.*

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.modules.questionnaire.adapters.QuestionnaireCustomSubwayRegionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi

import org.apmem.tools.layouts.FlowLayout

class QuestionnaireSubwayRegionActivity : BaseActivity() {

    /**
     * The same keys are read from the incoming extras and written to the result, so the caller
     * uses one pair of names both ways.
     */
    companion object {
        val REGIONS = "REGIONS"
        val SUBWAYS = "SUBWAYS"
    }

    /**
     * These lists hold valueId strings, not display names. Adding from search skips duplicates,
     * but ids from the incoming extras are added as they are.
     */
    val selectedSubways: MutableList<String> = mutableListOf()
    val selectedRegions: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questionnaire_region_subway)

        TrendApi().apartments.sendMetrica(null, null, null)

        btnBack.setOnClickListener { onBackPressed() }

        // If there are no extras or the key is missing, the list stays empty.
        intent.extras?.getStringArray(REGIONS)?.let {
            selectedRegions.addAll(it)
        }

        intent.extras?.getStringArray(SUBWAYS)?.let {
            selectedSubways.addAll(it)
        }

        // Focusing the field and asking for a visible soft input opens the keyboard on entry.
        // onPause hides it again.
        txtSearchValue.requestFocus()
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        // Clearing the text also fires onTextChanged, which sees empty text and shows the tags as
        // well.
        imgClear.setOnClickListener {
            txtSearchValue.setText("")
            showTags()
        }

        txtSearchValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    // INVISIBLE rather than GONE keeps the icon's space, so the field does not
                    // shift as text appears.
                    imgClear.visibility = View.INVISIBLE
                } else {
                    imgClear.visibility = View.VISIBLE
                }
                // Runs on every keystroke. Null or blank text is sent on to showTags.
                getSubwaysAndRegions(s?.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        recyclerSearch.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and gets its items from each search. Types other than "subway"
        // or "region" add nothing but still clear the text. Setting the text to null fires the
        // watcher, which rebuilds the tags, so the new pick shows at once.
        recyclerSearch.adapter = QuestionnaireCustomSubwayRegionListAdapter(mutableListOf()) {
            if (it.type == "subway") {
                if (!selectedSubways.contains(it.valueId)) {
                    selectedSubways.add(it.valueId)
                }
            } else if (it.type == "region") {
                if (!selectedRegions.contains(it.valueId)) {
                    selectedRegions.add(it.valueId)
                }
            }
            txtSearchValue.setText(null)

        }
        showTags()

        btnReadyFilter.setOnClickListener {
            Intent().apply {
                putExtra(REGIONS, selectedRegions.toTypedArray())
                putExtra(SUBWAYS, selectedSubways.toTypedArray())
                // The result is set before finish so the caller receives it.
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        }

        // Reset returns RESULT_OK with two empty arrays, not a cancel.
        btnResetFilter.setOnClickListener {
            selectedRegions.clear()
            selectedSubways.clear()
            Intent().apply {
                putExtra(REGIONS, selectedRegions.toTypedArray())
                putExtra(SUBWAYS, selectedSubways.toTypedArray())
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        }
    }

    fun getSubwaysAndRegions(query: String?) {
        // Blank covers whitespace, so a query such as "  " shows the tags instead of searching.
        if (query.isNullOrBlank()) {
            showTags()
            return
        }

        hideTags()
        // If this yields null, nothing else changes: the list stays visible with its previous
        // items.
        ta.questionnaire.getSubwaysAndRegions(query)?.let {
            if (it.size > 0) {
                txtNotFound.visibility = View.GONE
                (recyclerSearch.adapter as QuestionnaireCustomSubwayRegionListAdapter).apply {
                    // The whole item list is replaced and then fully redrawn.
                    items = it.toMutableList()
                }
                recyclerSearch.adapter?.notifyDataSetChanged()
            } else {
                if (!query.isNullOrBlank()) {
                    // An empty result shows only the not-found text.
                    txtNotFound.visibility = View.VISIBLE
                    recyclerSearch.visibility = View.GONE
                    tagGroup.visibility = View.GONE
                } else {
                    showTags()
                }
            }
        }
    }

    /**
     * Rebuilds the tags from scratch. One tag is made for each selected id that matches an entry
     * of the same type in data. Tags follow the order of data, and selected ids with no matching
     * entry get no tag.
     */
    fun showTags() {
        tagGroup.visibility = View.VISIBLE
        recyclerSearch.visibility = View.GONE
        txtNotFound.visibility = View.GONE
        tagGroup.removeAllViews()
        val data = ta.questionnaire.getSubwaysAndRegions(null)
        // With nothing selected, the tag group stays visible but empty.
        if (selectedRegions.isEmpty() && selectedSubways.isEmpty()) {
            return
        }

        for (regionDto in data) {
            if (regionDto.type == "region") {
                for (region in selectedRegions) {
                    if (region == regionDto.valueId) {
                        // Inflated with a null parent, so the tag gets its layout params from
                        // tagGroup when it is added.
                        val layout = layoutInflater.inflate(
                            R.layout.template_tag_search_all,
                            null
                        ) as FrameLayout
                        val close = layout.findViewById<View>(R.id.viewTag)
                        layout.findViewById<TextView>(R.id.txtTagDetail).text = regionDto.name
                        // Removes that id by value and redraws all tags through showTags.
                        close.setOnClickListener {
                            selectedRegions.remove(region)
                            showTags()
                        }
                        tagGroup.addView(layout)
                    }
                }
            } else if (regionDto.type == "subway") {
                for (subway in selectedSubways) {
                    if (subway == regionDto.valueId) {
                        val layout = layoutInflater.inflate(
                            R.layout.template_tag_search_all,
                            null
                        ) as FrameLayout
                        val close = layout.findViewById<View>(R.id.viewTag)
                        layout.findViewById<TextView>(R.id.txtTagDetail).text = regionDto.name
                        close.setOnClickListener {
                            selectedSubways.remove(subway)
                            showTags()
                        }
                        tagGroup.addView(layout)
                    }
                }
            }
        }
    }

    fun hideTags() {
        // The visibility of txtNotFound is left to getSubwaysAndRegions.
        recyclerSearch.visibility = View.VISIBLE
        tagGroup.visibility = View.GONE
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }
}
