/*
 * Supplies ViewPager pages that each show one image string from listItems through ZoomableImage
 * inside a ComposeView. instantiateItem adds the view to the container and returns that same view
 * as the page key, which is why isViewFromObject compares the view with the key directly;
 * destroyItem removes it and disposes its composition.
 */
package ru.minezo.realty.imageviewer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.viewpager.widget.PagerAdapter

class GalleryImageAdapter(private val context: Context, private val listItems: List<String>) :
    PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount() = listItems.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        ComposeView(context).apply {
            // The composition survives detach and is disposed when the pager destroys the page or
            // when the view tree lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // position indexes listItems directly, so it must be below getCount.
                ZoomableImage(listItems[position])
            }

            container.addView(this)

            return this
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        (obj as? ComposeView)?.disposeComposition()
    }

}
