/*
 * Shows at most one row that tells a signed-out user how many more objects become available after
 * logging in. The row's button runs callLogin. The count arrives through setHiddenCount. The row
 * exists only while that count is positive and the session user's token is null or blank.
 */
package ru.minezo.realty.modules.favorites.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R
import ru.minezo.realtympp.calleren.api.TrendSession

import calleren.utils.Utils

class HiddenFlatsListAdapter(
    var callLogin: () -> Unit
) : RecyclerView.Adapter<HiddenFlatsListAdapter.ViewHolder>() {

    private var hiddensCount = 0

    fun setHiddenCount(v: Int) {
        hiddensCount = v
        // Forces a full refresh so getItemCount is asked again and the row appears or disappears
        // with the new count.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HiddenFlatsListAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.template_favorite_hidden, parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: HiddenFlatsListAdapter.ViewHolder, position: Int) {
        holder.btnLogIn.setOnClickListener {
            // The listener reads the callLogin property when clicked, so reassigning it takes
            // effect without rebinding.
            callLogin()
        }
        // The phrase after the count is chosen by getPluralID from three Russian noun forms,
        // according to hiddensCount.
        holder.txtTitle.text =
            "Еще $hiddensCount ${
                Utils.getPluralID(hiddensCount,
                    "объектов доступно",
                    "объект доступен", "объекта доступно")
            }\nпосле входа"
    }

    override fun getItemCount(): Int {
        // Login state is checked only when the list asks for its size, so logging in hides the row
        // only after the adapter is next refreshed.
        return if ((hiddensCount > 0)&&(TrendSession.instance.user?.token.isNullOrBlank())) 1 else 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val txtTitle : TextView = itemView.findViewById(ru.minezo.realty.map.R.id.txtTitle);
        val txtSubTitle : TextView = itemView.findViewById(ru.minezo.realty.map.R.id.txtSubTitle);
        val btnLogIn : View = itemView.findViewById(R.id.btnLogIn);
    }

}
