/*
 * Pages through images loaded with Glide, with one page per URL in listItems. paddingImages, keyed
 * by page position, holds optional horizontal and vertical padding in dp for each page. A page
 * with an entry gets that padding and is scaled to fit inside, while any other page is cropped to
 * fill. A tap on an image reports its position through callClickListener.
 */
package ru.minezo.realty.block.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ru.minezo.realty.block.R

class BlockMainImagesPagerAdapter(
    var context: Context,
    var listItems: List<String>,
    var paddingImages: ArrayMap<Int, Pair<Int, Int>>,
    var callClickListener: (Int) -> Unit
) : PagerAdapter() {
    internal var mLayoutInflater: LayoutInflater? =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

    val Int.px: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    override fun isViewFromObject(
        view: View,
        obj: Any
    ): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return listItems.size
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val view = mLayoutInflater?.inflate(R.layout.template_block_imagegallery, container, false)
        val imageView = view?.findViewById<ImageView>(R.id.imgMainImage) as ImageView
        val circularProgressDrawable = CircularProgressDrawable(container.context)
        circularProgressDrawable.setStrokeWidth(5f)
        circularProgressDrawable.setCenterRadius(30f)
        circularProgressDrawable.setColorFilter(
            ContextCompat.getColor(
                container.context,
                R.color.main_primary
            ), PorterDuff.Mode.SRC_ATOP
        )
        circularProgressDrawable.start()

        if(paddingImages.containsKey(position)){
            val imageViewPadding = view?.findViewById<ImageView>(R.id.imgMainImage)
            // The pair's first value pads left and right and its second pads top and bottom; a
            // missing value counts as 0.
            imageViewPadding?.setPadding(paddingImages[position]?.first?.px ?: 0, paddingImages[position]?.second?.px ?: 0, paddingImages[position]?.first?.px ?: 0, paddingImages[position]?.second?.px ?: 0)
        }

        val requestBuilder = Glide.with(context).load(listItems[position]).placeholder(circularProgressDrawable)
        // Padded pages fit inside so that the padding stays visible, and other pages crop to fill
        // the frame.
        if(paddingImages.containsKey(position)){
            requestBuilder.centerInside()
        }else {
            requestBuilder.centerCrop()
        }
        requestBuilder.transition(
            DrawableTransitionOptions.withCrossFade()
        ).into(imageView)

        // Hands the page index to the listener so the caller knows which image was tapped.
        imageView.setOnClickListener { callClickListener.invoke(position) }

        container.addView(view)
        return view!!
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        // The view returned by instantiateItem is the page's key object, so it is removed
        // directly.
        container.removeView(obj as View)
    }
}
