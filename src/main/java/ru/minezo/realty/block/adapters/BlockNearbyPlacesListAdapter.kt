/*
 * Binds a list of nearby-place records into RecyclerView rows that show a photo, a name, a travel
 * time in minutes and an icon for the way of travel. onCreateViewHolder inflates
 * template_block_nearby_places, and ViewHolder looks up its views once. onBindViewHolder then
 * fills those views from items at the given position, and tapping a row passes that row's record
 * to clickListener. Reassigning items or clickListener does not redraw existing rows until the
 * adapter is notified.
 */
package ru.minezo.realty.block.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ru.minezo.realty.block.R
import ru.minezo.realty.core.customview.RoundedCornersTransformation
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO.BlockNearbyPlacesDistanceTypeDTO

import calleren.utils.Utils

class BlockNearbyPlacesListAdapter(
  var items: List<BlockNearbyPlacesDataDTO>,
  var clickListener: (BlockNearbyPlacesDataDTO) -> Unit
) : RecyclerView.Adapter<BlockNearbyPlacesListAdapter.ViewHolder>() {

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context = itemView.context
    val imgImage: ImageView = itemView.findViewById(R.id.imgImage)
    val txtName: TextView = itemView.findViewById(R.id.txtName)
    val txtDistance: TextView = itemView.findViewById(R.id.txtDistance)
    val imgDistanceType: ImageView = itemView.findViewById(R.id.imgDistanceType)
  }

  /**
   * Multiplies the value by the system display density, so 20 becomes 60 at density 3.0. The
   * density comes from the system resources, not from the parent view's context.
   */
  private fun getPx(px: Float): Float {
    return px * Resources.getSystem().displayMetrics.density
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.template_block_nearby_places, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    val item = items[position]

    // Glide's MultiTransformation applies the transformations in order: it first center-crops the
    // first image, then passes the density-scaled 20 and CornerType.TOP to
    // RoundedCornersTransformation. The cross-fade smooths the swap when a recycled row loads a
    // new picture.
    Glide.with(holder.context)
      .load(item.firstImageLink)
      .transform(
        MultiTransformation(
          CenterCrop(), RoundedCornersTransformation(
            holder.context,
            getPx(20F).toInt(),
            0,
            RoundedCornersTransformation.CornerType.TOP
          )
        )
      )
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(holder.imgImage)

    holder.txtName.text = item.name

    holder.itemView.setOnClickListener { clickListener(item) }

    // A missing distanceTime shows the word "несколько", and a missing or non-numeric value counts
    // as 0 when choosing the noun. A result of 1 from Utils.getPluralID selects "минута", 2
    // selects "минуты", and any other result selects "минут".
    holder.txtDistance.text = "${item.distance?.distanceTime ?: "несколько"} ${
      when (Utils.getPluralID(item.distance?.distanceTime?.toIntOrNull() ?: 0)) {
        1 -> {
          "минута"
        }
        2 -> {
          "минуты"
        }
        else -> {
          "минут"
        }
      }
    }"

    // Both branches set a drawable, so a recycled row never keeps the icon of its previous item.
    // Any type other than TRANSPORT, including a null distance, gets the step icon.
    if (item.distance?.distanceType == BlockNearbyPlacesDistanceTypeDTO.TRANSPORT) {
      holder.imgDistanceType.setImageDrawable(
        ContextCompat.getDrawable(
          holder.context,
          R.drawable.ic_distance_transport
        )
      )
    } else {
      holder.imgDistanceType.setImageDrawable(
        ContextCompat.getDrawable(
          holder.context,
          R.drawable.ic_distance_step
        )
      )
    }

  }
}
