/*
 * Lists advantages as rows, each with the advantage name and an image that Glide fetches from its
 * link. The ViewHolder binds the text and the image together, and onBindViewHolder forwards the
 * item at the position.
 */
package ru.minezo.realty.block.adapters.aboutBlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation
import ru.minezo.realty.core.helpers.px
import ru.minezo.realtympp.appContext

class AboutBlockAdavantagesAdapter(private val advantages: List<BlockModel.AdvantageModel>) :
    RecyclerView.Adapter<AboutBlockAdavantagesAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val txtAdvantage = view.findViewById<TextView>(R.id.txtAdvantage)
        val imgImage = view.findViewById<ImageView>(R.id.imgAdvantage)

        fun bind(item: BlockModel.AdvantageModel) {
            txtAdvantage.text = item.name


            // The load goes through the application context rather than the row's, so the request
            // follows the application lifecycle. CenterCrop runs first, so the rounding is cut on
            // the final cropped frame. Only the top corners are rounded, with a radius of 20
            // converted by px and zero margin.
            Glide.with(appContext).load(item.link)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        GlideRoundedCornersTransformation(
                            appContext,
                            20f.px.toInt(),
                            0,
                            GlideRoundedCornersTransformation.CornerType.TOP
                        )
                    )
                )
                .into(imgImage)
        }
    }

    override fun getItemCount(): Int = advantages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_block_advantage, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(advantages[position])
    }


}
