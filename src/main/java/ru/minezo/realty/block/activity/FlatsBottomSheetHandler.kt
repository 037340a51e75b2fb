/*
 * Builds a bottom sheet describing one flats-list item and its flats once they load. The header
 * image, title, subtitle and type label come from clickedItem, while the list shows flatsItems,
 * with FlatItemOpener handling taps. When fewer than two flats arrive, the sheet is not shown and
 * the flat screen opens directly instead.
 */
package ru.minezo.realty.block.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Calendar

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.FlatsListDetailListAdapter
import ru.minezo.realty.core.utils.FlatType
import ru.minezo.realty.core.utils.Utils

import calleren.api.apartments.model.BlockFlatsDetailListApiDTO
import calleren.api.apartments.model.BlockFlatsListApiDTO

internal class FlatsBottomSheetHandler(
    private val activity: BlockFlatsActivity,
    private val clickedItem: BlockFlatsListApiDTO.BlockFlatsListListDTO,
) : (List<BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO>) -> Unit {
    override fun invoke(flatsItems: List<BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO>) {
        val rootLayout = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because the view becomes the dialog's content at
        // setContentView below.
        val rootView = rootLayout.inflate(R.layout.view_bottom_sheet_flats_list, null)
        val bottomSheetDialog = BottomSheetDialog(activity)
        // Image source order: the plan link first, then the first secondary finishing image; with
        // neither, the image view is cleared so it shows nothing.
        clickedItem.plan?.link?.let {
            Glide.with(activity)
                .load(it)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(rootView.findViewById<ImageView>(R.id.imgTitlePlan))
        } ?: run {
            rootView.findViewById<ImageView>(R.id.imgTitlePlan).setImageDrawable(null)
            clickedItem.secondaryFinishingImages?.firstOrNull()?.link?.let {
                Glide.with(activity)
                    .load(it)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(rootView.findViewById<ImageView>(R.id.imgTitlePlan))
            } ?: run {
                rootView.findViewById<ImageView>(R.id.imgTitlePlan).setImageDrawable(null)
            }

        }

        val titleBuilder = StringBuilder("")
        clickedItem.room?.name?.let { titleBuilder.append(it) }
        // Area is shown only when it parses as a number, and Double.toString normalizes it, so
        // "54.30" shows as "54.3 м²" and "54" as "54.0 м²"; the dot separator is added only after
        // a room name.
        clickedItem.areaGiven?.toDoubleOrNull()?.let {
            if (!titleBuilder.isBlank()) titleBuilder.append("  ·  ")
            titleBuilder.append(it.toString() + " м²")
        }
        rootView.findViewById<TextView>(R.id.txtTitleFlat).text = titleBuilder.toString()


        val subTitleBuilder = StringBuilder("")
        // deadlineOverCheck forces the completed label; otherwise a deadline already earlier than
        // now also counts as completed, and a future one prints its quarter and year, so quarter 3
        // becomes "3 кв. " followed by the year. No deadline leaves this part empty.
        if (clickedItem.deadlineOverCheck) {
            subTitleBuilder.append("Сдан")
        } else {
            clickedItem.deadline?.let { deadline ->
                val today = Calendar.getInstance()
                if (Utils.getCalendarFromTrendLocalDate(deadline).timeInMillis < today.timeInMillis) {
                    subTitleBuilder.append("Сдан")
                } else {
                    subTitleBuilder.append("${deadline.quarter} кв. ${deadline.year}")
                }
            }

        }
        // Only the first finishing is read. Any code missing from this table gets the same label
        // as "0", and without finishings nothing is appended.
        clickedItem.finishings?.firstOrNull()?.crmId?.let {
            if (subTitleBuilder.isNotEmpty()) subTitleBuilder.append("  ·  ")
            subTitleBuilder.append(
                when (it) {
                    "20" -> {
                        "Без стен"
                    }

                    "1" -> {
                        "Чистовая"
                    }

                    "2" -> {
                        "Подчистовая"
                    }

                    "10" -> {
                        "С ремонтом"
                    }

                    "4" -> {
                        "С мебелью"
                    }

                    "0" -> {
                        "Без отделки"
                    }

                    else -> {
                        "Без отделки"
                    }
                }
            )
        }
        // Only view codes "1", "2" and "3" set a label; any other value or null leaves txtFlatType
        // untouched.
        clickedItem.view?.let {
            when (it) {
                "2" -> {
                    rootView.findViewById<TextView>(R.id.txtFlatType).text = "Вторичная"
                }

                "3" -> {
                    rootView.findViewById<TextView>(R.id.txtFlatType).text = "Переуступка"
                }

                "1" -> {
                    rootView.findViewById<TextView>(R.id.txtFlatType).text = "Новостройка"
                }
            }
        }
        rootView.findViewById<TextView>(R.id.txtSubTitleFlat).text = subTitleBuilder.toString()


        val recycler = rootView.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = FlatsListDetailListAdapter(flatsItems, FlatItemOpener(activity = activity))
        bottomSheetDialog.setContentView(rootView)
        // The sheet appears only for two or more flats. With exactly one, the cheapest apartment
        // id is preferred over that flat's id; with none and no cheapest apartment, the extra is
        // put as null.
        if (flatsItems.isNotEmpty() && flatsItems.size != 1) {
            bottomSheetDialog.show()
        } else {
            val intent =
                Intent(activity, Class.forName("ru.minezo.realty.modules.flat.activity.FlatActivity"))
            intent.putExtra(
                FlatType.FLAT_ID,
                clickedItem.cheapestApartment?.id ?: flatsItems.firstOrNull()?.id
            )
            activity.startActivity(intent)
        }
    }
}
