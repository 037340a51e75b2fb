/*
 * Binds a fixed list of flat models into RecyclerView rows. Each row is inflated from
 * view_block_best_flat and kept in a ViewHolder that looks up its child views once.
 * onBindViewHolder fills each row from the model at its position: a title from the first tag, a
 * plan image loaded by Glide behind a spinner placeholder, a grouped price, a favourite icon, a
 * details line, a deadline with a finishing label, and an apartment type. Taps on the row and on
 * the favourite icon go back through the two constructor callbacks with that row's model, and the
 * adapter never changes the list itself.
 */
package ru.minezo.realty.block.adapters.bestFlats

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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.DecimalFormat
import java.text.NumberFormat
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel.BlockFlatModel
import ru.minezo.realty.core.utils.Utils

class BlockBestFlatsAdapter(
    private val onFlatClick: (BlockFlatModel) -> Unit,
    private val onCLickFavorite: (BlockFlatModel) -> Unit,
    private val flats: List<BlockFlatModel>
) : RecyclerView.Adapter<BlockBestFlatsAdapter.ViewHolder>() {
    /**
     * Looks up each child view once per inflated row, so binding only has to set values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_block_best_flat, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return flats.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = flats[position]
        // The listeners are set on every bind so that a recycled row reports the model it now
        // shows, not an earlier one.
        holder.viewBetterFlat.setOnClickListener {
            onFlatClick(model)
        }
        // With no tags the title is empty, and the regex turns "за м2" into the superscript form,
        // so "Цена за м2" becomes "Цена за м²".
        holder.txtTitle.text =
            model.tags?.firstOrNull()?.name?.replace("за м2".toRegex(), "за м\u00B2").orEmpty()
        val drawable = CircularProgressDrawable(holder.context)
        drawable.setStrokeWidth(5f)
        drawable.setCenterRadius(30f)
        drawable.setColorFilter(
            ContextCompat.getColor(holder.context, R.color.main_primary),
            PorterDuff.Mode.SRC_ATOP
        )
        drawable.start()

        val circularProgressDrawable = drawable

        Glide.with(holder.context)
            .load(model.plan)
            .placeholder(circularProgressDrawable)
            .centerInside()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.imgFlatPlan)

        // Groups thousands by the default locale, so 4500000 shows as 4,500,000 ₽ where the
        // grouping separator is a comma.
        val formatter: NumberFormat = DecimalFormat("#,###")
        holder.txtPrice.text = formatter.format(model.priceMin) + " \u20BD"
        // Both branches set a drawable so that a recycled row never keeps the previous flat's
        // icon.
        if (model.isFavorite) {
            holder.imgStatusFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.context,
                    R.drawable.ic_favorite_selected_black
                )
            )
        } else {
            holder.imgStatusFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.context,
                    R.drawable.ic_favorite_unselected
                )
            )
        }
        holder.imgStatusFavorite.setOnClickListener {
                onCLickFavorite(model)
        }


        var floor = ""
        // Equal floors show one number, so 5 and 5 give "5". Otherwise they form a dash range, so
        // 3 and 7 give "3—7".
        if (model.floorFrom == model.floorTo) {
            floor += model.floorFrom.toString()
        } else {
            floor += model.floorFrom.toString() + "\u2014" + model.floorTo
        }

        holder.txtDetails.text = "${model.room?.nameOne}" + "  \u00b7  " +
                "${model.areaGiven}" + " м\u00B2  \u00b7  " + "$floor" + " этаж"
        // A null or empty finishings list makes crmID null, and its toString() is "null". That
        // falls to "Без отделки", the same as any unlisted code.
        val finishing = when (model.finishings?.firstOrNull()?.crmID.toString()) {
            "1" -> "Чистовая"
            "2" -> "Подчистовая"
            "4" -> "С мебелью"
            "20" -> "Без стен"
            "10" -> "С ремонтом"
            else -> "Без отделки"
        }
        holder.txtDeadline.text = Utils.getQuarterFromCalendar(
            Utils.getCalendarFromTrendLocalDate(model.deadlineTrendDate), true
        ) + "  \u00b7  " + finishing
        // Any view value other than 1, 2 or 3 leaves the text empty.
        holder.txtApartmentType.text = when (model.view.toString()) {
            "1" -> "Новостройка"
            "2" -> "Вторичная"
            "3" -> "Переуступка"
            else -> ""
        }
    }
}
