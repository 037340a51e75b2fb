/*
 * Lists a form's fields as checkboxes and keeps selectedItems, a caller-owned mutable list of
 * field values, in step with the clicks by changing it in place. Each bind sets the check state
 * from that list, and the click listener adds or removes the clicked field's value.
 */
package ru.minezo.realty.modules.questionnaire.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import calleren.api.apartments.questionnairemodel.QuestionsStructureApiDTO.QuestionsFormFieldDTO

class QuestionnaireMultiSelectListAdapter(
    var items: List<QuestionsFormFieldDTO>,
    var selectedItems: MutableList<String>
) : RecyclerView.Adapter<QuestionnaireMultiSelectListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkElement: CheckBox = itemView.findViewById(R.id.checkElement)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_check_list_element, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.checkElement.text = item.nameMobile
        holder.checkElement.isChecked = selectedItems.contains(item.value)
        // The listener reads isChecked after the CheckBox has already toggled itself.
        holder.checkElement.setOnClickListener {
            if (holder.checkElement.isChecked) {
                item.value?.let { item -> selectedItems.add(item) }

                // Keep the selection in the order of the items list
                val newItems = arrayListOf<String>()
                // Rebuilding from items also drops duplicates and any selected value not found
                // among items. A field whose value is null is never added.
                items.forEach {
                    if (selectedItems.contains(it.value))
                        it.value?.let { value -> newItems.add(value) }
                }

                selectedItems.clear()
                newItems.forEach { selectedItems.add(it) }
            } else {
                // Removes only the first occurrence of the value.
                item.value?.let { holder -> selectedItems.remove(holder) }
            }
        }
    }
}
