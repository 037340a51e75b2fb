/*
 * Displays questionnaire options as OptionButton rows in a list where at most one is checked,
 * keeping the choice in the caller-supplied selectedItems list. A row is checked when its value
 * equals the first entry of selectedItems. Clicking a row clears that list and stores the row's
 * value, so the list holds one entry after a click.
 */
package ru.minezo.realty.modules.questionnaire.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R
import ru.minezo.realty.core.customview.OptionButton

import calleren.api.apartments.questionnairemodel.QuestionsStructureApiDTO

class QuestionnaireSingleSelectListAdapter(var items: List<QuestionsStructureApiDTO.QuestionsFormFieldDTO>, var selectedItems: MutableList<String>) :
    RecyclerView.Adapter<QuestionnaireSingleSelectListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.template_option_list_element, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = items[position]
        holder.optionElement.setOptionName(currentItem.nameMobile ?: "")
        holder.optionElement.setOptionChecked(currentItem.value == selectedItems.firstOrNull())
        holder.optionElement.setOnClickListener {
            selectedItems.clear()
            selectedItems.add(currentItem.value ?: "")
            // Rebinds every row, since the previously checked option sits in another holder and
            // must be unchecked.
            this.notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var optionElement: OptionButton

        init {
            optionElement = itemView.findViewById(R.id.optionElement)
        }
    }
}
