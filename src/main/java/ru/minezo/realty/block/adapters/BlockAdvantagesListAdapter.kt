/*
 * Binds a list of advantage DTOs to cards inflated from template_block_advantages, each showing
 * one image and one caption. onBindViewHolder takes the image link from the advantage itself,
 * falls back to its type's image, and otherwise clears the view. Glide loads the image with a
 * center crop and rounded top corners, and getPx sizes the corner radius. The items list is a
 * plain var: assigning it does not notify the adapter.
 */
package ru.minezo.realty.block.adapters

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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade

import ru.minezo.realty.block.R
import ru.minezo.realty.core.customview.RoundedCornersTransformation

import calleren.api.apartments.model.BlockAdvantagesApiDTO

class BlockAdvantagesListAdapter(
    var items: List<BlockAdvantagesApiDTO.BlockAdvantagesInfoDTO>,
) : RecyclerView.Adapter<BlockAdvantagesListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated with attachToRoot false because the RecyclerView attaches it
        // itself.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.template_block_advantages,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].let { adv ->
            // Prefer the advantage's own image, then the icon of its type, otherwise clear the view
            adv.image?.link?.let {
                // Glide's into returns a non-null target, so the Elvis chain stops at the first
                // link that exists. The run block runs only when both links are null. Clearing the
                // image there also removes a picture left behind by a recycled holder.
                Glide.with(holder.context)
                    .load(it)
                    .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(holder.context, getPx(20f).toInt(), 0, RoundedCornersTransformation.CornerType.TOP)))
                    .transition(withCrossFade())
                    .into(holder.imgAdvantage)
            } ?: adv.advantageImage?.image?.link?.let {
                Glide.with(holder.context)
                    .load(it)
                    .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(holder.context, getPx(20f).toInt(), 0, RoundedCornersTransformation.CornerType.TOP)))
                    .transition(withCrossFade())
                    .into(holder.imgAdvantage)
            } ?: run {
                holder.imgAdvantage.setImageDrawable(null)
            }
            // A null text still overwrites the caption so a recycled holder never shows the
            // previous item's text.
            holder.txtAdvantage.text = adv.text ?: ""
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val imgAdvantage: ImageView = itemView.findViewById(R.id.imgAdvantage)
        val txtAdvantage: TextView = itemView.findViewById(R.id.txtAdvantage)
    }

    /**
     * Multiplies dp by the system display density, e.g. 20f at density 2.5 gives 50f. It reads the
     * system resources rather than a view's context.
     */
    fun getPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
