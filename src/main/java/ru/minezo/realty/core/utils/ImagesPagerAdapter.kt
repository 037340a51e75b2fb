/*
 * Pages through a list of image URLs in a ViewPager and adds one extra call page after them.
 * instantiateItem inflates an image page for each URL index and loads it with Glide behind a
 * spinning progress placeholder. Only the first page also gets one tag view for each entry in
 * tags. The position that equals listItems.size shows the call frame, whose block calls
 * callClickListener. Each page's view is added to the container and returned as its page key,
 * which isViewFromObject matches and destroyItem removes.
 */
package ru.minezo.realty.core.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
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
import ru.minezo.realty.core.R
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

class ImagesPagerAdapter(
    private val context: Context,
    private val tags: List<BlockSearchApiDTO.BlockSearchStock>,
    internal var listItems: List<String>,
    private val imageClickListener: () -> Unit,
    private val callClickListener: () -> Unit
): PagerAdapter() {
    /**
     * Looked up once from the constructor context, so every inflate below goes through this
     * nullable reference with a safe call.
     */
    internal var mLayoutInflater: LayoutInflater? =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key is the view that instantiateItem returned, so equality with the view
        // identifies the page.
        return view == `object`
    }

    // One extra page at the end holds the call frame
    override fun getCount(): Int {
        // For example, three URLs give four pages: positions 0 to 2 show images and position 3
        // shows the call frame.
        return listItems.size + 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View? = null
        // Positions below the URL count are image pages, and everything else falls through to the
        // call frame.
        if (position<listItems.size) {
            val itemView: View? = mLayoutInflater?.inflate(R.layout.template_hdimagegallery, container, false)
            val imageView = itemView?.findViewById<ImageView>(R.id.imgMainImage) as ImageView
            val circularProgressDrawable = CircularProgressDrawable(container.context)
            // These sizes are raw pixels, because CircularProgressDrawable does not convert dp.
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.setColorFilter(ContextCompat.getColor(container.context,
                R.color.main_primary), PorterDuff.Mode.SRC_ATOP)
            // Without start the placeholder would stay still instead of spinning while the image
            // loads.
            circularProgressDrawable.start()
            // The crossfade replaces the spinner once loading finishes, and centerCrop fills the
            // image view.
            Glide
                .with(context)
                .load(listItems[position])
                .placeholder(circularProgressDrawable)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
            if (position == 0){
                val tagGroup = itemView!!.findViewById<FlowLayout>(R.id.tagGroup)
                // Clearing first makes the group hold exactly one child for each tag.
                tagGroup.removeAllViews()
                for (tag in tags){
                    // Inflating with a null parent drops the layout params from the XML, so
                    // addView gives the tag the group's default params.
                    val view = mLayoutInflater?.inflate(R.layout.template_tag, null) as FrameLayout?
                    val txtTagDetail = view?.findViewById<TextView>(R.id.txtTagDetail)
                    txtTagDetail?.text = tag.descriptionText
                    txtTagDetail?.background?.setColorFilter(
                        Color.parseColor(tag.color ?: "#00FFFFFF"), PorterDuff.Mode.SRC_ATOP)
                    tagGroup.addView(view)
                }
            }

            // Every image tap calls the same listener, without the page position.
            imageView.setOnClickListener {
                imageClickListener() }
            view = itemView
        } else {
            view = mLayoutInflater?.inflate(R.layout.template_call_frame, container, false)
            view?.findViewById<View>(R.id.viewBlockCall)?.setOnClickListener {
                callClickListener()
            }
        }
        // The view must be in the container before it is returned as the page key.
        container.addView(view)
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
