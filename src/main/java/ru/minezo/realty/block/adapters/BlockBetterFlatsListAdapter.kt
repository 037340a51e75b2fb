/*
 * Binds best-offer flat DTOs to cards inflated from template_better_flat. Each bind sets click
 * handlers that pass the bound DTO to flatClickListener or favoriteClickListener. It loads the
 * plan image behind a spinning progress placeholder and builds the title, price, floor, finishing,
 * deadline and market-type texts from DTO fields. The favorite icon reflects isFavorite only at
 * bind time, so a changed flag appears only after the item is bound again.
 */
package ru.minezo.realty.block.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade

import java.text.DecimalFormat

import ru.minezo.realty.block.R
import ru.minezo.realty.core.utils.Utils

import calleren.api.apartments.model.BlockBetterFlatsApiDTO

class BlockBetterFlatsListAdapter(
    var items: List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>,
    var flatClickListener: (BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO) -> Unit,
    var favoriteClickListener: (BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO) -> Unit
) : RecyclerView.Adapter<BlockBetterFlatsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.template_better_flat,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].let { def ->

            holder.viewBetterFlat.setOnClickListener { flatClickListener.invoke(def) }
            // The first tag's name is used with "м2" rewritten as "м²". A null or empty tag list
            // yields an empty title.
            holder.txtTitle.text =
                def.tags?.firstOrNull()?.name?.replace("за м2", "за м²") ?: ""

            //region PLAN

            CircularProgressDrawable(holder.context).apply {
                // A new progress drawable is built for each bind and tinted with main_primary via
                // SRC_ATOP. It serves as Glide's placeholder until the plan image arrives.
                strokeWidth = 5f
                centerRadius = 30f
                setColorFilter(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.main_primary
                    ), PorterDuff.Mode.SRC_ATOP
                )
                // Without start() the placeholder would be drawn as a still ring instead of
                // animating.
                start()
            }.let { cPD ->
                Glide.with(holder.context)
                    .load(def.plan?.link)
                    .placeholder(cPD)
                    .centerInside()
                    .transition(withCrossFade())
                    .into(holder.imgFlatPlan)
            }

            //endregion

            //region PRISE

            holder.txtPrice.text = "${DecimalFormat("#,###").format(def.priceMin)} ₽"

            // Both branches set a drawable, so a recycled holder never keeps the other state's
            // icon.
            if (def.isFavorite) holder.imgStatusFavorite.setImageDrawable(
                ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_selected_black)
            ) else holder.imgStatusFavorite.setImageDrawable(
                ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_unselected)
            )
            holder.imgStatusFavorite.setOnClickListener { favoriteClickListener.invoke(def) }

            // endregion

            //region DETAILS

            buildString {
                // Equal floors print a single number, otherwise a dash range, e.g. floorFrom 3 and
                // floorTo 7 give "3—7".
                if (def.floorFrom == def.floorTo) append(def.floorFrom.toString()) else append("${def.floorFrom}—${def.floorTo}")
            }.let { floor ->
                holder.txtDetails.text =
                    "${def.room?.nameOne}  ·  ${def.areaGiven} м²  ·  $floor этаж"
            }
            //endregion

            //region DEADLINE

            // Finishing type is taken from the CRM id of the first finishing
            when (def.finishings?.firstOrNull()?.crmId) {
                "1" -> "Чистовая"
                "2" -> "Подчистовая"
                "10" -> "С ремонтом"
                "4" -> "С мебелью"
                "20" -> "Без стен"
                else -> "Без отделки"
            }.let {
                // A null finishings list or an unlisted crmId falls to the default label. The
                // quarter text comes from deadlineTrendDate converted to a calendar, and the
                // finishing label is joined to it with a middle dot.
                holder.txtDeadline.text =
                    "${Utils.getQuarterFromCalendar(Utils.getCalendarFromTrendLocalDate(def.deadlineTrendDate), true)}  ·  $it"
            }

            //endregion

            //region TYPE

            when (def.view) {
                "1" -> "Новострока"
                "2" -> "Вторичная"
                "3" -> "Переуступка"
                else -> ""
            }.let { holder.txtApartmentType.text = it }
            //endregion

        }
    }

    /**
     * Caches the view lookups once per inflated view so that repeated binds skip findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * Kept for Glide requests, color and drawable lookups during binding.
         */
        val context: Context = itemView.context

        val viewBetterFlat: ConstraintLayout = itemView.findViewById(R.id.viewBetterFlat)
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val imgFlatPlan: ImageView = itemView.findViewById(R.id.imgFlatPlan)
        val txtPrice: TextView = itemView.findViewById(R.id.txtPrice)
        val imgStatusFavorite: ImageView = itemView.findViewById(R.id.imgStatusFavorite)
        val txtDetails: TextView = itemView.findViewById(R.id.txtDetails)
        val txtDeadline: TextView = itemView.findViewById(R.id.txtDeadline)
        val txtApartmentType: TextView = itemView.findViewById(R.id.txtApartmentType)
    }
}
