/*
 * Feeds a ViewPager with zoomable image pages, one per entry in listItems, each loaded as a bitmap
 * by Glide from that entry. instantiateItem inflates a page and pads it when its position is
 * listed in paddingImages. It shows a spinning progress drawable as the placeholder and stores a
 * per-position CustomTarget in targets, which hands the finished bitmap to the page's
 * SubsamplingScaleImageView. The page view itself is the key returned to the pager, so
 * isViewFromObject compares by identity and destroyItem only removes that view.
 */
package ru.minezo.realty.block.adapters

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
import ru.minezo.realty.block.R

class GallerySliderAdapter(
    var listItems : ArrayList<String>,
    var paddingImages: ArrayList<Int>
) : PagerAdapter() {
    /**
     * There is one slot per item, filled with empty targets in init so that instantiateItem can
     * replace a slot by index. A position at or past the size listItems had at construction has no
     * slot.
     */
    private val targets = arrayListOf<CustomTarget<Bitmap>>()
    init {
        repeat(listItems.size) {
            targets.add(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }
    }


    /**
     * Converts density-independent units to pixels with the system display density; for example,
     * 40 at density 2.0 gives 80.
     */
    val Float.px: Float
        get() = (this * Resources.getSystem().displayMetrics.density)
    override fun getCount(): Int {
        return listItems.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.template_imagegallery, container, false)
        val imgItem = view.findViewById<SubsamplingScaleImageView>(R.id.imgMainImage)

        val circularProgressDrawable = CircularProgressDrawable(container.context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            setColorFilter(
                ContextCompat.getColor(
                    container.context,
                    R.color.main_primary
                ), PorterDuff.Mode.SRC_ATOP
            )
            start()
        }

        if(paddingImages.contains(position))
            imgItem.setPadding(40f.px.toInt(),40f.px.toInt(),40f.px.toInt(),40f.px.toInt())
        else
            imgItem.setPadding(0,0,0,0)
        // The callback writes into the imgItem captured from this call, and the list keeps a
        // reference to the current target for this position.
        targets[position] = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imgItem.setImage(ImageSource.bitmap(resource))
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        }
        Glide.with(container.context)
            .asBitmap()
            .load(listItems[position])
            .placeholder(circularProgressDrawable).centerInside()
            .into(targets[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
