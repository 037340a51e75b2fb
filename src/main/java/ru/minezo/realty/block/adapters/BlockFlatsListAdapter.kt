/*
 * Renders apartment list entries as cards in a RecyclerView. getItemViewType picks one of three
 * layouts per row, onCreateViewHolder inflates it, and onBindViewHolder fills the shared
 * ViewHolder fields from the DTO: a plan or secondary image, two summary lines, a tag, a price, a
 * favorite icon and a price-history link. Clicks are passed back through the constructor lambdas.
 * editMode is read on every bind and changes the second summary line.
 */
package ru.minezo.realty.block.adapters

import android.content.Context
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

import java.text.DecimalFormat
import java.util.Calendar

import ru.minezo.realty.block.R
import ru.minezo.realty.core.customview.RoundedCornersTransformation
import ru.minezo.realty.core.utils.Utils

import calleren.api.apartments.model.BlockFlatsListApiDTO

class BlockFlatsListAdapter(
    var editMode: String?,
    var items: List<BlockFlatsListApiDTO.BlockFlatsListListDTO>,
    var clickListener: (apartment: BlockFlatsListApiDTO.BlockFlatsListListDTO) -> Unit,
    var favoriteClickListener: (apartment: BlockFlatsListApiDTO.BlockFlatsListListDTO) -> Unit,
    var showPriceHistory: (id: String, priceStory: List<BlockFlatsListApiDTO.BlockFlatsListPriceStoryDTO>) -> Unit,
) : RecyclerView.Adapter<BlockFlatsListAdapter.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates the plain layout for
     * any other value.
     */
    private val SIMPLE = 1
    private val WITH_TAG = 2
    private val RESERVED = 3

    /**
     * Uses the system display density, so 5 dp at density 3.0 gives 15 px.
     */
    fun getPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * Looks up the views once per inflated row; txtTag is nullable, so binding uses safe calls and
     * still works with a layout that lacks it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context
        val viewMain: View = itemView.findViewById(R.id.viewMain)
        val txtTag: TextView? = itemView.findViewById(R.id.txtTag)
        val imgSecondary: ImageView = itemView.findViewById(R.id.imgSecondary)
        val imgPlan: ImageView = itemView.findViewById(R.id.imgPlan)
        val txtFirstLine: TextView = itemView.findViewById(R.id.txtFirstLine)
        val txtSecondLine: TextView = itemView.findViewById(R.id.txtSecondLine)
        val txtPrice: TextView = itemView.findViewById(R.id.txtPrice)
        val txtPriceHistory: TextView = itemView.findViewById(R.id.txtPriceHistory)
        val btnFavorite: ImageView = itemView.findViewById(R.id.btnFavorite)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            SIMPLE -> ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.template_block_flats_list, parent, false))

            WITH_TAG -> ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.template_block_flats_list_with_tag, parent, false))

            RESERVED -> ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.template_block_flats_list_reserved, parent, false))

            else -> ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.template_block_flats_list, parent, false))
        }

    }

    override fun getItemCount(): Int = items.size

    /**
     * Every field is set on both branches of each condition, because a recycled holder still shows
     * the previous row's images, text and listeners.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.viewMain.setOnClickListener {
            clickListener.invoke(item)
        }
        // A plan link takes precedence: the secondary image request is cleared so a recycled row
        // shows no stale picture under the plan.
        item.plan?.link?.let {
            Glide.with(holder.context).clear(holder.imgSecondary)
            Glide
                .with(holder.context)
                .load(it)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imgPlan)
        } ?: run {
            holder.imgPlan.setImageDrawable(null)
            // The first secondary finishing image is used only when there is no plan link,
            // center-cropped with only the left corners rounded.
            item.secondaryFinishingImages?.firstOrNull()?.link?.let {
                Glide
                    .with(holder.context)
                    .load(it)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(holder.context, getPx(5f).toInt(), 0, RoundedCornersTransformation.CornerType.LEFT)
                        )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgSecondary)
            } ?: run {
                holder.imgSecondary.setImageDrawable(null)
            }
        }
        // Parts are joined with a middle-dot separator that is added only when text is already
        // present; room "1к", area 35 and floors 3 to 5 give "1к · 35 м² · 3—5 этажи", and equal
        // floors give the single-floor form.
        val firstLineBuilder = StringBuilder("")
        item.room?.nameOne?.let {
            firstLineBuilder.append(it)
        }
        item.areaGiven?.let {
            if (firstLineBuilder.isNotEmpty()) firstLineBuilder.append("  \u00B7  ")
            firstLineBuilder.append("$it м\u00B2")
        }
        item.floorFrom?.let { floorFrom ->
            if (firstLineBuilder.isNotEmpty()) firstLineBuilder.append("  \u00B7  ")
            if (item.floorTo != null && item.floorTo != floorFrom) {
                firstLineBuilder.append("$floorFrom\u2014${item.floorTo} этажи")
            } else {
                firstLineBuilder.append("$floorFrom этаж")
            }
        }
        holder.txtFirstLine.text = firstLineBuilder.toString()
        val secondLineBuilder = StringBuilder("")
        // The ownership label applies only when there is exactly one true status, it is "2" or
        // "4", and editMode is "2"; otherwise the delivery deadline is described.
        if (item.trueStatuses.size == 1 && (item.trueStatuses.firstOrNull() == "2" || item.trueStatuses.firstOrNull() == "4") && editMode == "2") {
            secondLineBuilder.append("Собственность")
        } else {
            if (item.deadlineOverCheck) {
                secondLineBuilder.append("Сдан")
            } else {
                item.deadline?.let {
                    // A deadline that is already in the past gets the same label as
                    // deadlineOverCheck; a null deadline adds nothing.
                    if (Utils.getCalendarFromTrendLocalDate(it).timeInMillis < Calendar.getInstance().timeInMillis) {
                        secondLineBuilder.append("Сдан")
                    } else {
                        secondLineBuilder.append("${it.quarter} кв. ${it.year}")
                    }
                }
            }
        }

        // Only the first finishing counts, and any code not listed falls to the last label.
        item.finishings?.firstOrNull()?.crmId?.let { finishingCrmId ->
            if (secondLineBuilder.isNotEmpty()) secondLineBuilder.append("  \u00B7  ")
            secondLineBuilder.append(
                when (finishingCrmId) {
                    "1" -> "Чистовая"
                    "2" -> "Подчистовая"
                    "4" -> "С мебелью"
                    "10" -> "С ремонтом"
                    "20" -> "Без стен"
                    else -> "Без отделки"
                }
            )
        }
        // A view id other than "1", "2" or "3" adds nothing to the line.
        item.view?.let { viewId ->
            when (viewId) {
                "1" -> {
                    secondLineBuilder.append(if (secondLineBuilder.isEmpty()) "Новостройка" else "  \u00B7  Новостройка")
                }
                "2" -> {
                    secondLineBuilder.append(if (secondLineBuilder.isEmpty()) "Вторичная" else "  \u00B7  Вторичная")
                }
                "3" -> {
                    secondLineBuilder.append(if (secondLineBuilder.isEmpty()) "Переуступка" else "  \u00B7  Переуступка")
                }
            }
        }
        holder.txtSecondLine.text = secondLineBuilder.toString()

        // The first visible tag by priority is shown
        holder.txtTag?.text = ""
        // Tags are sorted ascending by priority and hidden ones are skipped; a null tag name
        // leaves the text empty.
        for (tag in (item.tags ?: emptyList()).sortedBy { it.priority }) {
            if (tag.hide) continue
            holder.txtTag?.text = tag.name?.replace("м2", "м\u00B2") ?: ""
            break
        }
        // The reservation text replaces any tag text; an apartmentsCount that is missing or not an
        // integer counts as 1 and gives the singular form.
        if (item.isReserved == true) {
            val apartmentsCount = item.apartmentsCount?.toIntOrNull() ?: 1
            if (apartmentsCount == 1) {
                holder.txtTag?.text = "Квартира забронирована"
            } else {
                holder.txtTag?.text = "Квартиры забронированы"
            }
        }


        // Cleared first so a missing or non-numeric priceMin shows nothing; the "#,###" pattern
        // rounds to a whole number and groups thousands with the default locale's separator.
        holder.txtPrice.text = ""
        item.priceMin?.toDoubleOrNull()?.let {
            val formatter = DecimalFormat("#,###")
            holder.txtPrice.text = "${formatter.format(it)} ₽"
        }
        if (item.isFavorite) {
            holder.btnFavorite.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_selected_black))
        } else {
            holder.btnFavorite.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_unselected))
        }
        holder.btnFavorite.setOnClickListener {
            favoriteClickListener.invoke(item)
        }

        // The link is shown only when there is a price story and the true statuses include "1" or
        // "6"; a null id is passed as "0".
        if (!item.priceStory.isNullOrEmpty() && (item.trueStatuses.contains("1") || item.trueStatuses.contains("6"))) {
            holder.txtPriceHistory.visibility = View.VISIBLE
            holder.txtPriceHistory.setOnClickListener {
                showPriceHistory.invoke(item.id ?: "0", item.priceStory ?: emptyList())
            }
        } else {
            holder.txtPriceHistory.visibility = View.GONE
        }

    }

    /**
     * Reserved rows win over tagged ones. WITH_TAG checks statuses, not trueStatuses, and needs
     * only a non-null first tag, so its tag view can stay empty when every tag is hidden.
     */
    override fun getItemViewType(position: Int) = when {
        items[position].isReserved == true -> RESERVED
        items[position].tags?.firstOrNull() != null && !items[position].statuses.contains("2") && !items[position].statuses.contains("4") -> WITH_TAG
        else -> SIMPLE
    }

}
