/*
 * Feeds a ViewPager with one full-size photo page per URL in listItems, followed by a single extra
 * page that invites a call. Photo pages load through Glide behind a tinted spinner, and only the
 * first one also shows up to four promo tags, taken from tags or, when that is empty, from
 * tagsBlock. Taps on a photo or on the call block are passed to the two callbacks given to the
 * constructor. instantiateItem adds each page's view to the container and returns it as the key.
 * isViewFromObject matches that key, and destroyItem removes it.
 */
package ru.minezo.realty.modules.flat.adapters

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

import ru.minezo.realty.R

import calleren.api.apartments.model.ApartmentSearchApiDTO

class FlatImagesPagerAdapter(context: Context, var tags: MutableList<ApartmentSearchApiDTO.ApartmentSearchApartmentTypeStock>?,
                             var tagsBlock: MutableList<ApartmentSearchApiDTO.ApartmentSearchBlockStocksDTO>?,
                             listItems: List<String?>,
                             var imageClickListener: () -> Unit,
                             var callClickListener: () -> Unit) : PagerAdapter() {

    /**
     * Starts empty and is replaced by the constructor argument in init.
     */
    internal var listItems: List<String?> = ArrayList()

    internal var mLayoutInflater: LayoutInflater? = null
    var context: Context

    init {
        this.context = context
        this.listItems = listItems
        // The inflater comes from the constructor's context and is reused for every page and tag.
        this.mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity with the view is
        // enough.
        return view == obj
    }

    override fun getCount(): Int {
        // The extra page is the call frame: with 3 URLs there are 4 pages, positions 0 to 2 are
        // photos and position 3 is the call page.
        return listItems.size + 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (position < listItems.size) {
            val view = mLayoutInflater?.inflate(R.layout.template_hdimagegallery, container, false)
            val imgMainImage = view!!.findViewById<View>(R.id.imgMainImage) as ImageView

            // The spinner is the placeholder shown until Glide delivers the image, tinted with the
            // main_primary color.
            val circularProgressDrawable = CircularProgressDrawable(container.context);
            circularProgressDrawable.strokeWidth = 5f;
            circularProgressDrawable.centerRadius = 30f;
            circularProgressDrawable.setColorFilter(
                    ContextCompat.getColor(container.context, R.color.main_primary),
                    PorterDuff.Mode.SRC_ATOP)
            circularProgressDrawable.start();

            Glide.with(context).load(listItems[position])
                    .placeholder(circularProgressDrawable)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgMainImage)
            // Tags are added only to the first photo page; other photos show none.
            if (position == 0) {
                val tagGroup = view.findViewById<FlowLayout>(ru.minezo.realty.map.R.id.tagGroup)
                // Old tags are removed first so a recreated first page does not collect
                // duplicates.
                tagGroup.removeAllViews()
                // Tags from tags take priority; tagsBlock is used only when tags is null or empty,
                // never both.
                if (!tags.isNullOrEmpty()) {
                    tags!!.let {
                        var count = 0
                        for (stock in it) {
                            val view2 = mLayoutInflater?.inflate(R.layout.template_tag, null) as FrameLayout?
                            val txtTagDetail = view2?.findViewById<TextView>(R.id.txtTagDetail)
                            txtTagDetail?.let {
                                it.setText(stock.descriptionText)
                            }

                            // A missing color falls back to a fully transparent ARGB value so the
                            // tag background shows no tint; a color string that Color.parseColor
                            // cannot read throws IllegalArgumentException.
                            txtTagDetail?.background?.setColorFilter(Color.parseColor(stock.color ?: "#00FFFFFF"), android.graphics.PorterDuff.Mode.SRC_ATOP)

                            tagGroup.addView(view2)
                            // The check runs after addView, so at most four tags are shown: with 6
                            // entries, entries at counts 0, 1, 2 and 3 are added and the loop
                            // stops after the fourth.
                            if (count >= 3) {
                                break
                            }
                            count = count + 1
                        }
                    }
                } else if (!tagsBlock.isNullOrEmpty()) {
                    tagsBlock!!.let {
                        var count = 0
                        for (stock in it) {
                            val view2 = mLayoutInflater?.inflate(R.layout.template_tag, null) as FrameLayout?
                            val txtTagDetail = view2?.findViewById<TextView>(R.id.txtTagDetail)
                            txtTagDetail?.let {
                                it.setText(stock.descriptionText)
                            }

                            txtTagDetail?.background?.setColorFilter(Color.parseColor(stock.color ?: "#00FFFFFF"), android.graphics.PorterDuff.Mode.SRC_ATOP)

                            tagGroup.addView(view2)
                            // Same four-tag limit as above.
                            if (count >= 3) {
                                break
                            }
                            count = count + 1
                        }
                    }
                }
            }
            imgMainImage.setOnClickListener {
                imageClickListener.invoke()
            }
            container.addView(view)
            return view
        } else {
            // Any position at or past the end of listItems gets the call frame, whose
            // viewBlockCall tap runs callClickListener.
            val view = mLayoutInflater?.inflate(R.layout.template_call_frame, container, false)
            view?.findViewById<View>(R.id.viewBlockCall)?.setOnClickListener {
                callClickListener.invoke()
            }
            container.addView(view)
            return view!!
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the view returned from instantiateItem, so removing it detaches that page
        // from the pager.
        container.removeView(obj as View)
    }
}
