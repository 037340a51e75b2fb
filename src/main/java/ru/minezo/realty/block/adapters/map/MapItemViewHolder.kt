/*
 * Shows a static map picture for a map model and forwards taps on it as that model's coordinates.
 * On each bind it pads the root with the shared insets and builds a static map request centred on
 * the model's point. Glide loads the resulting URL, crops it, rounds its corners and fades it in.
 * The click listener is attached once in init, while the picture is rebuilt on every bind.
 */
package ru.minezo.realty.block.adapters.map

import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mapbox.api.staticmap.v1.MapboxStaticMap
import com.mapbox.geojson.Point
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel.MapModel
import ru.minezo.realty.block.databinding.TemplateMapImageBinding
import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class MapItemViewHolder(
    private val onMapClick: (latitude: Double, longitude: Double) -> Unit,
    binding: TemplateMapImageBinding,
    private val paddingHelper: PaddingHelper
) : BaseViewHolder<TemplateMapImageBinding, MapModel>(binding) {

    init {
        // Set once per holder. item is read when the click happens, so it reports the model
        // bound most recently, not the one bound first.
        binding.mainView.setOnClickListener {
            onMapClick.invoke(item.latitude, item.longitude)
        }
    }

    override fun onBind(item: MapModel) {
        super.onBind(item)
        // Padding goes on the root, so the insets surround the whole card and not just the image.
        binding.root.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )
        // The access token comes from a string resource, read through the root view's context.
        val map = MapboxStaticMap.builder()
            .accessToken(binding.root.context.getString(R.string.mapbox_access_token))
            .styleId("streets-v11")
            .cameraPoint(Point.fromLngLat(item.longitude, item.latitude))
            .cameraZoom(13.0)
            .width(640)
            .height(404)
            .logo(false)
            .attribution(false)
            .build()

        // MultiTransformation applies its parts in order: the image is center-cropped to the view
        // first, and then the corners of the cropped result are rounded.
        Glide.with(binding.imgMap)
            .load(map.url().toString())
            .transform(
                MultiTransformation(
                    CenterCrop(), GlideRoundedCornersTransformation(
                        binding.root.context,
                        (20f.px).toInt(),
                        0,
                        GlideRoundedCornersTransformation.CornerType.ALL
                    )
                )
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imgMap)
    }

    // Converts a dp value to pixels
    private val Float.px: Float
        get() = this * Resources.getSystem().displayMetrics.density
}
