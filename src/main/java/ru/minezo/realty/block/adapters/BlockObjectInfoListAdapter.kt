/*
 * Shows building facts such as floors, height, parking or lift as RecyclerView rows, each with an
 * icon chosen by the fact's type plus a value and a description. In short mode only the first four
 * facts are counted, so RecyclerView never binds positions past index 3. onBindViewHolder also
 * gives the first row a different background from the rest. Changing items or short does not
 * refresh the list until the adapter is notified.
 */
package ru.minezo.realty.block.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.block.R

import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO
import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO

class BlockObjectInfoListAdapter(
  var items : List<BlockInfoObjectDetailsRDTO>,
  var short : Boolean = true
) : RecyclerView.Adapter<BlockObjectInfoListAdapter.ViewHolder>() {

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The holder keeps the item view's context so onBindViewHolder can load drawables through it.
     */
    val context = itemView.context
    val viewMain : ConstraintLayout = itemView.findViewById(R.id.viewMain)
    val imgImage : ImageView = itemView.findViewById(R.id.imgImage)
    val txtValue : TextView = itemView.findViewById(R.id.txtValue)
    val txtDescription : TextView = itemView.findViewById(R.id.txtDescription)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.template_block_object_detail, parent, false)
    return ViewHolder(view)
  }

  /**
   * The count is capped at 4 only while short is true. For example, 7 items give 4 rows in short
   * mode and 7 rows otherwise, while 3 items give 3 rows either way.
   */
  override fun getItemCount(): Int {
    return if (short && items.size > 4) {
      4
    } else {
      items.size
    }
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    val item = items[position]

    holder.txtValue.text = item.value
    holder.txtDescription.text = item.descriptionText

    // UNKNOWN clears the icon instead of leaving whatever a recycled holder last showed. Every
    // other listed type loads its own drawable from the holder's context.
    when (item.type) {
      BlockInfoObjectDetailsTypeDTO.UNKNOWN -> {
        holder.imgImage.setImageDrawable(null)
      }
      BlockInfoObjectDetailsTypeDTO.BUILDINGS -> {
        holder.imgImage.setImageDrawable(
          ContextCompat.getDrawable(
            holder.context,
            R.drawable.ic_block_object_block
          )
        )
      }
      BlockInfoObjectDetailsTypeDTO.FLOORS -> {
        holder.imgImage.setImageDrawable(
          ContextCompat.getDrawable(
            holder.context,
            R.drawable.ic_block_object_floor
          )
        )
      }
      BlockInfoObjectDetailsTypeDTO.FLATS_ON_FLOOR -> {
        holder.imgImage.setImageDrawable(
          ContextCompat.getDrawable(
            holder.context,
            R.drawable.ic_block_object_flats_on_floor
          )
        )
      }
      BlockInfoObjectDetailsTypeDTO.HEIGHT -> {
        holder.imgImage.setImageDrawable(
          ContextCompat.getDrawable(
            holder.context,
            R.drawable.ic_block_object_height
          )
        )
      }
      BlockInfoObjectDetailsTypeDTO.FINISHING -> {
        holder.imgImage.setImageDrawable(
          ContextCompat.getDrawable(
            holder.context,
            R.drawable.ic_block_object_finishing
          )
        )
      }
      BlockInfoObjectDetailsTypeDTO.WALL_TYPE -> {
        holder.imgImage.setImageDrawable(
          ContextCompat.getDrawable(
            holder.context,
            R.drawable.ic_block_object_wall_type
          )
        )
      }
      BlockInfoObjectDetailsTypeDTO.PARKING -> {
        holder.imgImage.setImageDrawable(
          ContextCompat.getDrawable(
            holder.context,
            R.drawable.ic_block_object_parking
          )
        )
      }
      BlockInfoObjectDetailsTypeDTO.LIFT -> {
        holder.imgImage.setImageDrawable(
          ContextCompat.getDrawable(
            holder.context,
            R.drawable.ic_block_object_lift
          )
        )
      }
    }

    // The first row gets bottom_top_line_object and every other row gets bottom_line_object.
    // Setting the background in both branches matters because a holder bound at position 0 can
    // later be reused at another position.
    if (position == 0) {
      holder.viewMain.background = ContextCompat.getDrawable(
        holder.context,
        R.drawable.bottom_top_line_object
      )
    } else {
      holder.viewMain.background =
        ContextCompat.getDrawable(holder.context, R.drawable.bottom_line_object)
    }
  }
}
