/*
 * Serves a swipeable gallery of zoomable images loaded from a list of image sources, one page per
 * entry. Each page inflates a layout holding a SubsamplingScaleImageView, shows a spinning
 * progress placeholder and asks Glide to load the image as a bitmap. The bitmap is handed to that
 * page's view when it arrives. A list of per-position Glide targets, the same length as the image
 * list, ties each page to its load. This lets destroyItem cancel the request for a page that
 * leaves the pager. Positions named in paddingImages get a fixed inset around the image.
 */
package ru.minezo.realty.ui.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import ru.minezo.realty.R

/**
 * The paddingImages list holds page positions, not pixel values. A position is padded only if it
 * appears in that list.
 */
class GallerySliderAdapter(
    var listItems: ArrayList<String>,
    var paddingImages: ArrayList<Int>
) : PagerAdapter() {

    /**
     * Holds one Glide target per page, indexed like listItems. It is filled in init and
     * overwritten in instantiateItem.
     */
    private val targets: ArrayList<CustomTarget<Bitmap>> = ArrayList()

    /**
     * Converts a value by multiplying it by the system display density. For example, 40 at density
     * 2.0 gives 80.0.
     */
    fun getPx(px: Float): Float {
        return px * Resources.getSystem().displayMetrics.density
    }

    /**
     * Pre-fills one no-op target per image. This is needed because the later set by index on an
     * ArrayList needs the slot to already exist, and destroyItem reads the slot.
     */
    init {
        listItems.forEach {
            targets.add(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Ничегошеньки не делаем
                }
            })
        }
    }

    /**
     * Pages are keyed by their own root view, since instantiateItem returns the inflated view
     * itself.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return listItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val li =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = li.inflate(R.layout.template_imagegallery, container, false)

        val imgItem = v.findViewById<SubsamplingScaleImageView>(R.id.imgMainImage)

        val circularProgressDrawable = CircularProgressDrawable(container.context)

        circularProgressDrawable.strokeWidth = 5f

        circularProgressDrawable.centerRadius = 30f

        circularProgressDrawable.setColorFilter(
            ContextCompat.getColor(
                container.context,
                R.color.main_primary
            ), PorterDuff.Mode.SRC_ATOP
        )

        circularProgressDrawable.start()

        // A padded page gets 40 scaled by density on every side. At density 3.0 that is 120 px
        // each.
        if (paddingImages.contains(position)) {
            imgItem.setPadding(
                getPx(40f).toInt(),
                getPx(40f).toInt(),
                getPx(40f).toInt(),
                getPx(40f).toInt()
            )
        } else {
            // The padding is reset explicitly, so a non-listed page always starts with no inset.
            imgItem.setPadding(0, 0, 0, 0)
        }

        // Replaces the slot with a target bound to this page's image view, so the finished bitmap
        // goes into the view just inflated.
        targets[position] =
            object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    imgItem.setImage(ImageSource.bitmap(resource))
                }
            }

        // The progress drawable is shown until the bitmap is ready. The result is delivered to the
        // target rather than into an ImageView, because the scale view takes an ImageSource.
        Glide.with(container.context)
            .asBitmap()
            .load(listItems[position])
            .placeholder(circularProgressDrawable)
            .centerInside()
            .into(targets[position])

        container.addView(v)

        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Clearing the target cancels an unfinished load for this position before the page view is
        // removed.
        Glide.with(container.context).clear(targets[position])
        container.removeView(`object` as View)
    }
}
