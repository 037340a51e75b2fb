/*
 * Supplies ViewPager pages for a favorite item's photo gallery. Each image page is inflated from a
 * gallery template and loads its URL through Glide with a spinning placeholder. paddingImages
 * picks, per position, padded centerInside or unpadded centerCrop, and sold items are shown in
 * grayscale. Page 0 also carries the tag chips, and when sold is false one extra page after the
 * last image holds a call frame. Pages are added to the container on creation and removed in
 * destroyItem, so each page view also serves as the key object matched by isViewFromObject.
 */
package ru.minezo.realty.modules.favorites.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.apmem.tools.layouts.FlowLayout
import ru.minezo.realty.R
import calleren.api.apartments.model.FavoriteListApiDTO

class FavoriteBlockImagesPagerAdapter(
    var context: Context,
    var sold: Boolean,
    var tags: List<FavoriteListApiDTO.StockDTO>,
    var listItems: ArrayList<String>,
    var paddingImages: ArrayMap<Int, Pair<Int, Int>>,
    var imageClickListener: () -> Unit,
    var callClickListener: () -> Unit
) : PagerAdapter() {

    /**
     * Inflater obtained from the constructor context and used for every page and every tag view.
     */
    internal var mLayoutInflater: LayoutInflater? =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

    val Int.px: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // For unsold items there is one more page than images, e.g. 3 URLs give 4 pages, the
        // fourth being the call frame.
        return if (sold) listItems.size else listItems.size + 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // With sold true, getCount equals the image count, so every position takes this branch;
        // otherwise only positions below the image count take it.
        if (if (sold) position < listItems.size + 1 else position < listItems.size) {
            val itemView = mLayoutInflater?.inflate(R.layout.template_hdimagegallery, container, false)
            var currentImage = itemView?.findViewById<ImageView>(R.id.imgMainImage)!!

            val circularProgressDrawable = CircularProgressDrawable(container.context).apply {
                strokeWidth = 5f
                centerRadius = 30f
                setColorFilter(
                    ContextCompat.getColor(container.context, R.color.main_primary),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            circularProgressDrawable.start()

            // Padding values in the map are dp converted with px using system density, e.g. 8 at
            // density 2.0 gives 16 px; first is applied left and right, second top and bottom.
            if (paddingImages.containsKey(position)) {
                itemView.findViewById<ImageView>(R.id.imgMainImage).setPadding(
                    paddingImages[position]?.first?.px ?: 0,
                    paddingImages[position]?.second?.px ?: 0,
                    paddingImages[position]?.first?.px ?: 0,
                    paddingImages[position]?.second?.px ?: 0
                )
            }

            val glideModel = Glide.with(this.context)
                .load(listItems[position])
                .placeholder(circularProgressDrawable)

            // Padded positions are fitted inside their padding, and all others are cropped to fill
            // the view.
            if (paddingImages.containsKey(position)) glideModel.centerInside()
            else glideModel.centerCrop()

            glideModel
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(currentImage)

            if (sold) {
                // A saturation of zero turns the photo grayscale for sold items.
                currentImage.colorFilter = ColorMatrixColorFilter(ColorMatrix()
                    .apply { setSaturation(0f) })
            }

            // tags are shown on the first page only
            if (position == 0) {
                // The group is emptied before tags are added, so each tag appears once even if the
                // page view is reused.
                itemView.findViewById<FlowLayout>(ru.minezo.realty.map.R.id.tagGroup).run {
                    removeAllViews()
                    for (it in tags) {
                        val mldView =
                            mLayoutInflater?.inflate(R.layout.template_tag, null) as FrameLayout?

                        mldView?.findViewById<TextView>(R.id.txtTagDetail)?.apply {
                            text = it.descriptionText
                            // The tag background is tinted with the tag's color, falling back to
                            // fully transparent white when the color is null.
                            background?.setColorFilter(Color.parseColor(it.color ?: "#00FFFFFF"), PorterDuff.Mode.SRC_ATOP)
                        }
                        addView(mldView)
                    }
                }
            }

            currentImage.setOnClickListener {
                imageClickListener()
            }

            container.addView(itemView)
            return itemView
        } else {
            // This branch holds the call frame page, whose clickable block forwards to
            // callClickListener.
            val itemView = mLayoutInflater?.inflate(R.layout.template_call_frame, container, false)

            itemView?.findViewById<View>(R.id.viewBlockCall)?.setOnClickListener {
                callClickListener()
            }

            container.addView(itemView)
            return itemView!!
        }

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
