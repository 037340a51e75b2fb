/*
 * RecyclerView adapter that shows each MinObjectDetail as a card with its name and an image loaded
 * from its link, and passes the tapped item to clickListener. Each image is center-cropped first
 * and then given rounded top corners. The corner radius is 20 dp, converted to pixels by getPx.
 */
package ru.minezo.realty.modules.filters.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.minezo.realty.R
import ru.minezo.realty.customview.RoundedCornersTransformation
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

class FilterCollectionAdapter(
    var items: ArrayList<MinObjectDetail>,
    var clickListener: (MinObjectDetail) -> Unit
) :
    RecyclerView.Adapter<FilterCollectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.template_filter_collection, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val detail = items[position]

        // The listener captures this position's detail, so a recycled holder is pointed at its new
        // item on every bind.
        holder.viewCollection.setOnClickListener {
            clickListener(detail)
        }

        holder.txtCollectionName.text = detail.name

        // Glide loads into imgCollection with a cross-fade, and a new load into a reused view
        // replaces that view's earlier request. As an example of the radius, at density 2.0
        // getPx(20F) gives 40F, which becomes 40 pixels.
        Glide.with(holder.context).load(detail.link)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(holder.context,getPx(20F).toInt() , 0, RoundedCornersTransformation.CornerType.TOP),
                )
            ).transition(
                DrawableTransitionOptions.withCrossFade()
            ).into(holder.imgCollection)

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val viewCollection = itemView.findViewById<View>(R.id.viewCollection)
        val imgCollection = itemView.findViewById<ImageView>(R.id.imgCollection)
        val txtCollectionName = itemView.findViewById<TextView>(R.id.txtCollectionName)
    }

    /**
     * Uses the system display density rather than the holder's context; for example, 20 dp at
     * density 3.0 gives 60 px.
     */
    fun getPx(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * Inverse of getPx: 60 px at density 3.0 gives 20 dp.
     */
    fun getDp(px: Float): Float {
        return px / Resources.getSystem().displayMetrics.density
    }

}
