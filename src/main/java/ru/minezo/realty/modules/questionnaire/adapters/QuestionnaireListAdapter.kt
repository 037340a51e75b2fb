/*
 * Shows a questionnaire as one flat RecyclerView list in which each section header is followed by
 * one row per form of that section. Every position is mapped back to a section or form by walking
 * items and counting one header plus form.size rows per section; getItemCount, getItemViewType and
 * both branches of onBindViewHolder all use this same walk. Headers show the section's title and
 * subtitle and a radial graph of answered forms out of all forms. Form rows show either the bare
 * label or the label with a readable summary of the answers in selectedItems, keyed by form name.
 * Clicking a form row passes its form to clickItem.
 */
package ru.minezo.realty.modules.questionnaire.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.minezo.realty.R
import ru.minezo.realty.core.customview.RadialGraphViewGroup
import ru.minezo.realtympp.calleren.api.TrendApi
import calleren.api.apartments.questionnairemodel.QuestionnaireCustomSubwaysRegionsDTO
import calleren.api.apartments.questionnairemodel.QuestionsStructureApiDTO.FormTypeDTO
import calleren.api.apartments.questionnairemodel.QuestionsStructureApiDTO.QuestionsFormDTO
import calleren.api.apartments.questionnairemodel.QuestionsStructureApiDTO.QuestionsStructureDataDTO

class QuestionnaireListAdapter(
    var items: List<QuestionsStructureDataDTO>,
    var selectedItems: Map<String, List<String>>,
    var clickItem: (item: QuestionsFormDTO) -> Unit
) : RecyclerView.Adapter<QuestionnaireListAdapter.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and used by onCreateViewHolder to pick the
     * layout.
     */
    private val VIEW_HEADER = 1
    private val VIEW_FORM = 2
    /**
     * Pattern used to parse stored DATE and DATE_SHORT answers before they are reformatted for
     * display.
     */
    private val dateFormatter = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Fetched once, when the adapter is constructed, and used only to turn selected subway and
     * region ids into display names.
     */
    private val subwaysRegions: List<QuestionnaireCustomSubwaysRegionsDTO> =
        TrendApi().getQuestionnaire().getSubwaysAndRegions(null)

    /**
     * One holder class serves both layouts. findViewById returns null for views missing from the
     * inflated layout, which is why every access below goes through ?.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val viewForm = itemView.findViewById<View>(R.id.viewForm)
        val txtEmptyTitle = itemView.findViewById<TextView>(R.id.txtEmptyTitle)
        val txtTitle = itemView.findViewById<TextView>(ru.minezo.realty.map.R.id.txtTitle)
        val txtValue = itemView.findViewById<TextView>(ru.minezo.realty.map.R.id.txtValue)
        val viewBottomLine = itemView.findViewById<View>(R.id.viewBottomLine)
        val viewGraph = itemView.findViewById<RadialGraphViewGroup>(R.id.viewGraph)
        val txtHeaderTitle = itemView.findViewById<TextView>(R.id.txtHeaderTitle)
        val txtHeaderSubtitle = itemView.findViewById<TextView>(R.id.txtHeaderSubtitle)
        val mainHeaderView = itemView.findViewById<View>(R.id.mainHeaderView)
        val headerDelimiter = itemView.findViewById<View>(R.id.headerDelimiter)
    }

    // Flat list: every section header is followed by the rows of its form
    override fun getItemViewType(position: Int): Int {
        // Example with two sections of 2 and 3 forms: positions 0 and 3 are headers, 1–2 and 4–6
        // are forms. For position 3 the first pass ends with countItems at 3, which is not below
        // 3, so the second section's header check matches.
        var countItems = 0
        items.forEach {
            if (position == countItems) {
                return VIEW_HEADER
            } else {
                countItems++
                countItems += it.form?.size ?: 0
                if (position < countItems)
                    return VIEW_FORM
            }
        }

        // Reached only for positions past the last section.
        return VIEW_FORM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == VIEW_HEADER)
                R.layout.template_questionnaire_header
            else
                R.layout.template_questionnaire_type, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One row for every section header plus one per form; a null form list counts as zero.
        var countItems = 0
        items.forEach {
            countItems++
            countItems += it.form?.size ?: 0
        }
        return countItems
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_HEADER) {
            // The delimiter separates a header from the section above it, so the first header
            // hides it.
            if (position > 0)
                holder.headerDelimiter?.visibility = View.VISIBLE
            else
                holder.headerDelimiter?.visibility = View.GONE

            var countForms = 0
            var radarData : QuestionsStructureDataDTO? = null
            var countItems = 0
            var stepCountItems = 0
            // Counts the sections that end before this header. Once position equals countItems,
            // countItems stops growing, so every later iteration skips and stepCountItems stays at
            // this header's section index. For position 3 with sections of 2 and 3 forms, it ends
            // at 1.
            items.forEach {
                if (position == countItems) {
                    return@forEach
                }
                countItems++
                stepCountItems++
                countItems += it.form?.size ?: 0
            }
            radarData = items[stepCountItems]

            holder.txtHeaderTitle?.text = radarData?.title ?: ""
            holder.txtHeaderSubtitle?.text = radarData?.subtitle ?: ""

            // A form counts as answered when its name has a non-empty selection. A
            // CUSTOM_SUBWAY_REGION form without values of its own also counts if either the
            // "region" or the "subway" list is non-empty.
            radarData?.form?.forEach {
                if (it.name != null) {
                    if (selectedItems.containsKey(it.name)) {
                        selectedItems[it.name]?.let { items ->
                            if (items.size > 0)
                                countForms++
                        }
                    }
                }

                if (it.type == FormTypeDTO.CUSTOM_SUBWAY_REGION && (selectedItems[it.name]?.size ?: 0) == 0) {
                    if ((selectedItems["region"]?.size ?: 0) > 0 || (selectedItems["subway"]?.size ?: 0) > 0) {
                        countForms++
                    }
                }
            }

            // The graph receives the answered count and the section's total, for example 2 of 5.
            holder.viewGraph?.setCounts(countForms, radarData?.form?.size ?: 0)

        } else if (holder.itemViewType == VIEW_FORM) {
            // Walks the same layout: one step for each header, then one per form until countItems
            // equals position. The break leaves only the inner loop, but later sections start past
            // position, so nothing else matches. Position 4 with sections of 2 and 3 forms picks
            // the second section's first form.
            var countItems = 0
            var itemForm: QuestionsFormDTO? = null
            items.forEach {
                countItems++
                for (item in it.form ?: arrayListOf()) {
                    if (countItems == position) {
                        itemForm = item
                        break
                    } else {
                        countItems++
                    }
                }
            }

            itemForm?.let { item ->
                holder.viewForm?.setOnClickListener {
                    clickItem(item)
                }

                // The divider is drawn only between two forms of the same section, so the last
                // form before a header or the end of the list has none.
                if ((position + 1) < itemCount && getItemViewType(position + 1) != VIEW_HEADER)
                    holder.viewBottomLine?.visibility = View.VISIBLE
                else
                    holder.viewBottomLine?.visibility = View.GONE
                // This is the same answered test the header uses, so a row shows values exactly
                // when it is counted in its section's graph.
                if (selectedItems[item.name]?.size ?: 0 > 0 ||
                    (item.type == FormTypeDTO.CUSTOM_SUBWAY_REGION &&
                            ((selectedItems["region"]?.size ?: 0) > 0 ||
                                    (selectedItems["subway"]?.size ?: 0) > 0))
                ) {

                    holder.txtEmptyTitle?.visibility = View.GONE
                    holder.txtTitle?.visibility = View.VISIBLE
                    holder.txtTitle?.text = item.label ?: ""

                    // Only select answers and subway/region names are joined with " · "; the other
                    // types append their values with no separator.
                    val values = StringBuilder()
                    selectedItems[item.name]?.forEach {
                        if (item.type == FormTypeDTO.TEXTAREA) {
                            values.append(it)
                        } else if (item.type == FormTypeDTO.SELECT || item.type == FormTypeDTO.MULTISELECT) {
                            // Each stored value is looked up among the form's fields and shown by
                            // nameMobile; a value with no matching field is skipped.
                            for (field in item.fields) {
                                if (field.value == it) {
                                    if (values.isNotEmpty())
                                        values.append(" · ")
                                    values.append(field.nameMobile)
                                    break
                                }
                            }
                        } else if (item.type == FormTypeDTO.INPUT_NUMBER) {
                            // Non-numeric answers are dropped. The rest are grouped by thousands
                            // with up to two decimals, so 1234567.5 becomes 1,234,567.5 where the
                            // default locale groups with commas.
                            it.toDoubleOrNull()?.let {value ->
                                values.append(DecimalFormat("#,###.##").format(value))
                            }
                        } else if (item.type == FormTypeDTO.DATE) {
                            // Parsing and formatting use the device's default locale and time
                            // zone. A value that does not match the pattern is shown as stored.
                            val simpleDateFormat = SimpleDateFormat(dateFormatter)
                            try {
                                simpleDateFormat.parse(it)?.let { date ->
                                    values.append(SimpleDateFormat("dd MMMM yyyy").format(date))
                                }
                            } catch (e: Exception) {
                                values.append(it)
                            }
                        } else if (item.type == FormTypeDTO.DATE_SHORT) {
                            val simpleDateFormat = SimpleDateFormat(dateFormatter)

                            try {
                                simpleDateFormat.parse(it)?.let { date ->
                                    val instance = Calendar.getInstance()
                                    instance.time = date

                                     // Calendar.MONTH is zero-based, so 0 maps to the first
                                     // Russian month name. The year follows after a space.
                                     values.append(when (instance.get(Calendar.MONTH)) {
                                        0 -> "Январь"
                                        1 -> "Февраль"
                                        2 -> "Март"
                                        3 -> "Апрель"
                                        4 -> "Май"
                                        5 -> "Июнь"
                                        6 -> "Июль"
                                        7 -> "Август"
                                        8 -> "Сентябрь"
                                        9 -> "Октябрь"
                                        10 -> "Ноябрь"
                                        11 -> "Декабрь"
                                        else -> ""
                                    })
                                    values.append(" " + instance.get(Calendar.YEAR))
                                }
                            } catch (e: Exception) {
                                values.append(it)
                            }
                        }
                    }
                    // Selected subway ids are listed before region ids. Each id takes the name of
                    // the first entry with the matching type and valueId, and unknown ids are
                    // skipped.
                    if (item.type == FormTypeDTO.CUSTOM_SUBWAY_REGION) {
                        selectedItems["subway"]?.forEach { id ->
                            for (it in subwaysRegions) {
                                if (it.type == "subway" && id == it.valueId) {
                                    if (values.isNotEmpty())
                                        values.append(" · ")
                                    values.append(it.name)
                                    break
                                }
                            }
                        }
                        selectedItems["region"]?.forEach { id ->
                            for (it in subwaysRegions) {
                                if (it.type == "region" && id == it.valueId) {
                                    if (values.isNotEmpty())
                                        values.append(" · ")
                                    values.append(it.name)
                                    break
                                }
                            }
                        }
                    }
                    holder.txtValue?.visibility = View.VISIBLE
                    holder.txtValue?.text = values.toString()
                } else {
                    // All three views are set in both branches because holders are reused across
                    // positions.
                    holder.txtEmptyTitle?.visibility = View.VISIBLE
                    holder.txtValue?.visibility = View.GONE
                    holder.txtTitle?.visibility = View.GONE
                    holder.txtEmptyTitle?.text = item.label ?: ""
                }
            }
        }
    }
}
