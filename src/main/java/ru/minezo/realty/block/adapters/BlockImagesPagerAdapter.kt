/*
 * Pages through gallery images loaded with Glide, followed by one extra page that holds a call
 * button. The pager asks for listItems.size + 1 pages, and instantiateItem picks the page kind by
 * comparing the position to the image count. Only the first image page gets the tag chips built
 * from tags. Each page's view is also the key object the pager stores, which is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View.
 */
package ru.minezo.realty.block.adapters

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

import ru.minezo.realty.block.R
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

class BlockImagesPagerAdapter(
    var context: Context,
    var tags: List<BlockSearchApiDTO.BlockSearchStock>,
    listItems: ArrayList<String>,
    var imageClickListener: () -> Unit,
    var callClickListener: () -> Unit
) : PagerAdapter() {
    /**
     * The page count and the image-or-call split both read this list, so if it is replaced, the
     * pager must be notified for the count to match.
     */
    internal var listItems: List<String> = listItems
    internal var mLayoutInflater: LayoutInflater? =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

    override fun isViewFromObject(
        view: View,
        obj: Any
    ): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // The extra page is the call frame. For example, 3 images give 4 pages: 0 to 2 are images
        // and 3 is the call frame; an empty list gives only the call frame.
        return listItems.size + 1
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        return if (position < listItems.size) {
            val view = mLayoutInflater?.inflate(R.layout.template_hdimagegallery, container, false)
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
            // The spinner drawable is the placeholder until the image arrives, then Glide crops it
            // to fill and cross-fades it in.
            Glide.with(context).load(listItems[position]).placeholder(circularProgressDrawable)
                .centerCrop().transition(
                    DrawableTransitionOptions.withCrossFade()
                )
                .into(imageView)

            // Tags appear only on the first image. The group is cleared first so that a page
            // created again does not show its chips twice.
            if (position == 0) {
                val tagGroup: FlowLayout = view!!.findViewById(R.id.tagGroup) as FlowLayout
                tagGroup.removeAllViews()
                for (tag in tags) {
                    val frameView : FrameLayout? =  mLayoutInflater?.inflate(R.layout.template_tag, null) as FrameLayout?
                    val txtTag = frameView?.findViewById<TextView>(R.id.txtTagDetail)
                    txtTag?.text = tag.descriptionText
                    // Tints the chip background with the tag's hex colour; a null colour falls
                    // back to "#00FFFFFF", whose 00 alpha makes the tint fully transparent.
                    txtTag?.background?.setColorFilter(Color.parseColor(tag.color ?: "#00FFFFFF"), PorterDuff.Mode.SRC_ATOP)
                    tagGroup.addView(frameView)
                }
            }

            // on below line we are setting on click listener for our image view.
            imageView.setOnClickListener { imageClickListener.invoke() }
            // on below line we are adding this view to container.
            container.addView(view)
            view
        } else {
            // Any position from listItems.size upward builds the call frame, whose clickable area
            // forwards to callClickListener.
            val view = mLayoutInflater?.inflate(R.layout.template_call_frame, container, false)
            val viewBlockCall = view?.findViewById<View>(R.id.viewBlockCall)
            viewBlockCall?.setOnClickListener { callClickListener.invoke() }
            container.addView(view)
            view!!
        }
    }

    /**
     * The object passed in is the view that instantiateItem returned, so removing it detaches that
     * page.
     */
    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        // on below line we are removing view from container.
        container.removeView(obj as View)
    }
}
