/*
 * Renders a block's subway stations. onBind pads the container, caps the stations at five and
 * inflates one row per station showing its name, time, line-color dot and travel-mode icon. The
 * container is cleared and rebuilt on every bind.
 */
package ru.minezo.realty.block.adapters.subway

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateSubwayLineBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realtympp.appContext

class BlockSubwaysViewHolder(
    binding: TemplateSubwayLineBinding,
    private val paddingHelper: PaddingHelper
): BaseViewHolder<TemplateSubwayLineBinding, BlockModel.SubwaysModel>(binding) {

    override fun onBind(item: BlockModel.SubwaysModel) {
        super.onBind(item)
        binding.container.setPadding(
            paddingHelper.left, paddingHelper.top, paddingHelper.right, paddingHelper.bottom)

        binding.container.removeAllViews()

        // Because this reassigns item.points, the bound model itself keeps only the first five
        // stations from here on.
        if (item.points.size > 5) {
            item.points = item.points.subList(0, 5)
        }

        item.points.forEachIndexed { index, model ->
            val v = LayoutInflater.from(binding.root.context)
                .inflate(R.layout.view_block_subway, null)

            v.findViewById<TextView>(R.id.txtSubwayName).text = (
                model.name + "," ).trim()
            // The leading space separates the time from the comma-terminated name.
            v.findViewById<TextView>(R.id.txtSubwayTime).text = " " + model.time + " минут"

            model.color?.let {
                // parseColor expects a color string such as "#RRGGBB"; a null color leaves the dot
                // untinted.
                v.findViewById<ImageView>(R.id.imgSubwayDot).setColorFilter(Color.parseColor(it))
            }

            // 1 — on foot, 2 — by transport
            when(model.type) {
                1 ->
                    v.findViewById<ImageView>(R.id.imgDistanceType)
                        .setImageDrawable(appContext.getDrawable(R.drawable.ic_on_foot))
                2 ->
                    v.findViewById<ImageView>(R.id.imgDistanceType)
                        .setImageDrawable(appContext.getDrawable(R.drawable.ic_on_transport))
            }

            // The container was just cleared, so index always equals the current child count and
            // each row is appended in station order.
            binding.container.addView(v, index)
        }

    }

}
