/*
 * Fills a RecyclerView list from a mutable list of subway and region entries. It inflates one row
 * layout per entry, shows the entry's name and a type icon, and passes the tapped entry to the
 * supplied callback. The adapter reads items directly, so changes to the list only appear after a
 * matching notify call.
 */
package ru.minezo.realty.modules.questionnaire.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ru.minezo.realty.R

import calleren.api.apartments.questionnairemodel.QuestionnaireCustomSubwaysRegionsDTO

class QuestionnaireCustomSubwayRegionListAdapter(var items: MutableList<QuestionnaireCustomSubwaysRegionsDTO>,
                                                 var clickedItem: (QuestionnaireCustomSubwaysRegionsDTO) -> Unit):
    RecyclerView.Adapter<QuestionnaireCustomSubwayRegionListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view  = LayoutInflater.from(parent.context)
            .inflate(R.layout.template_questionnaire_subway_region, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.txtName.text = item.name

        // Only the exact strings "subway" and "region" set an icon; any other type leaves whatever
        // drawable the recycled row last showed.
        when (item.type) {
            "subway" -> {
                holder.imgType.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_search_subway))
            }
            "region" -> {
                holder.imgType.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_search_region))
            }
        }

        // The listener is replaced on every bind, so it reports the entry bound at that time.
        holder.mainView.setOnClickListener {
            clickedItem(item)
        }
    }

    /**
     * Views are looked up once per holder, so binding does no repeated findViewById calls;
     * mainView and txtName ids come from ru.minezo.realty.map.R, while imgType uses this package's
     * R.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val mainView: View = itemView.findViewById(ru.minezo.realty.map.R.id.mainView)
        val imgType: ImageView = itemView.findViewById(R.id.imgType)
        val txtName: TextView = itemView.findViewById(ru.minezo.realty.map.R.id.txtName)
    }
}
