/*
 * Renders one block's list of room types, each with its lowest price and listing count, inside a
 * recycled list item. On each bind it pads the root view, clears the rows container, and either
 * shows the empty-result view or inflates one row per map entry. For each row it picks an icon and
 * label from the entry's crmId, formats the price, and sets the row's background by its position.
 * Clicking a row hands that entry's MinRoomModel to the callback given at construction.
 */
package ru.minezo.realty.block.adapters.flatMinPrice

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.text.DecimalFormat

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockRoomsBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realtympp.appContext

/**
 * The click callback and padding helper come from whoever creates the holder and are reused for
 * every item it binds, so each row click always goes to the same callback.
 */
class FlatMinPriceItemViewHolder(
    private val onFlatClick: (BlockModel.MinRoomModel) -> Unit,
    binding: TemplateBlockRoomsBinding,
    private val paddingHelper: PaddingHelper,
    ) :
    BaseViewHolder<TemplateBlockRoomsBinding, BlockModel.MinRoomsModel>(binding) {

    /**
     * Rebuilds all rows from scratch on every call, so the holder keeps no per-row state between
     * binds.
     */
    override fun onBind(item: BlockModel.MinRoomsModel) {
        super.onBind(item)
        // Padding is set again on every bind, so a recycled holder always takes the helper's
        // current values.
        binding.viewMainRoomMinPrice.setPadding(
            paddingHelper.left,
            paddingHelper.top, paddingHelper.right,
            paddingHelper.bottom
        )
        // A recycled holder still holds the previous item's rows; without this, rows from both
        // items would pile up, and the child-count check below would no longer find position zero.
        binding.rooms.removeAllViews()
        // An empty map shows the placeholder and adds no rows, because the container was already
        // cleared above.
        if (item.items.isEmpty()) {
            binding.haveNoResult.visibility = View.VISIBLE
        } else {
            // The placeholder is hidden again here because a recycled holder may still have it
            // visible from an earlier empty item.
            binding.haveNoResult.visibility = View.GONE
            // Thousands grouping with no fraction digits, so a fractional price is rounded. For
            // example, 1234567.6 becomes 1,234,568 with the grouping separator of the default
            // locale. One instance serves all rows of this bind.
            val numberFormat = DecimalFormat("#,###")
            // Rows follow the map's iteration order; only each entry's value is read, never its
            // key.
            item.items.entries.forEach { itemList ->
                val view = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.view_block_room_min_price, null)
                val imgSchema = view.findViewById<ImageView>(R.id.imgFlatSchema)
                val viewRoom = view.findViewById<View>(R.id.viewRoom)
                val txtMinPrice = view.findViewById<TextView>(R.id.txtMinPrice)
                val txtFlatsCount = view.findViewById<TextView>(R.id.txtFlatsCount)
                val txtRoomName = view.findViewById<TextView>(R.id.txtRoomName)

                // The listener captures this row's entry, so each row reports its own model.
                viewRoom.setOnClickListener {
                    onFlatClick(itemList.value)
                }

                // Each known crmId sets both the icon and the label. Several codes share an icon:
                // 5, 6, 7, 24, 25, 30 and 40 all use ic_rooms4, and 22 and 23 use ic_rooms2. An
                // unknown code yields an empty label and leaves the icon as the inflated layout
                // defines it.
                val txtRooms: String? = when (itemList.value.crmId) {
                    "0" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms0
                            )
                        )
                        // Labels are read through appContext resources, while drawables use the
                        // binding's view context.
                        appContext.getString(R.string.studio_room)
                    }
                    "1" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms1
                            )
                        )
                        appContext.getString(R.string.one_room)
                    }
                    "2" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms2
                            )
                        )
                        appContext.getString(R.string.two_room)
                    }
                    "3" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms3
                            )
                        )
                        appContext.getString(R.string.three_room)
                    }
                    "4" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms4
                            )
                        )
                        appContext.getString(R.string.four_room)
                    }
                    "5" -> {
                        // Same icon as the "4" case; only the label differs.
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms4
                            )
                        )
                        appContext.getString(R.string.five_room)
                    }
                    "6" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms4
                            )
                        )
                        appContext.getString(R.string.six_room)
                    }
                    "7" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms4
                            )
                        )
                        appContext.getString(R.string.seven_room)
                    }
                    "22" -> {
                        // Reuses the two-room icon with a separate label.
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms2
                            )
                        )
                        appContext.getString(R.string.two_room_euro)
                    }

                    "23" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms2
                            )
                        )
                        appContext.getString(R.string.three_room_euro)
                    }

                    "24" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms4
                            )
                        )
                        appContext.getString(R.string.four_room_euro)
                    }

                    "25" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms4
                            )
                        )
                        appContext.getString(R.string.five_room_euro)
                    }

                    "100" -> {
                        // Three different labels here and in the next two cases share the
                        // ic_rooms0 icon.
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms0
                            )
                        )
                        appContext.getString(R.string.rooms)
                    }
                    "60" -> {

                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms0
                            )
                        )
                        appContext.getString(R.string.free_spaces)
                    }
                    "50" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms0
                            )
                        )
                        appContext.getString(R.string.commercial_premises)
                    }
                    "40" -> {
                        // Shares the ic_rooms4 icon with the cottage case below.
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms4
                            )
                        )
                        appContext.getString(R.string.townhouse)
                    }
                    "30" -> {
                        imgSchema.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_rooms4
                            )
                        )
                        appContext.getString(R.string.cottage)
                    }
                    else -> {
                        // некорректные данные
                        ""
                    }
                }

                txtRoomName.text = txtRooms
                // Produces "от ", then the grouped price, then a space and "₽". For example, a
                // minPrice of 3500000 gives "от 3,500,000 ₽" where the locale uses commas.
                txtMinPrice.text = StringBuilder().apply {
                    append("от ")
                    append(numberFormat.format(itemList.value.minPrice))
                    append(" ")
                    append("₽")
                }.toString()
                // The count is shown as a plain number with no grouping, unlike the price.
                txtFlatsCount.text = itemList.value.totalCount.toString()
                // The container was cleared above, so its child count is this row's index and only
                // the first row added in one bind gets the top delimiter.
                if (binding.rooms.childCount == 0) {
                    viewRoom.setBackgroundResource(R.drawable.view_block_rooms_delimiter_top)
                } else {

                    // Every row after the first gets the ordinary delimiter, so within one bind
                    // exactly one row has the top style.
                    viewRoom.setBackgroundResource(R.drawable.view_block_rooms_delimiter)
                }
                // Adding the row only after the background check keeps childCount equal to this
                // row's index. If it were added before the check, no row would ever see a count of
                // zero.
                binding.rooms.addView(view)
            }
        }
    }
}
