// Stand-in for the Kotlin Android Extensions synthetic properties of layout template_main_search_block: only the
// ids the code uses.
package kotlinx.android.synthetic.main.template_main_search_block.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import ru.minezo.realty.R
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Unlike the Activity extensions, these search only the receiving view and its descendants, so
 * when called on one list row they find that row's own children, not those of another row.
 */
val View.imgFavorite: ImageView get() = findViewById(R.id.imgFavorite)
/**
 * btnFavorite is a plain View and imgFavorite an ImageView; the image can only be set through
 * imgFavorite.
 */
val View.btnFavorite: View get() = findViewById(R.id.btnFavorite)
val View.viewBlock: View get() = findViewById(R.id.viewBlock)
val View.txtBlockName: TextView get() = findViewById(R.id.txtBlockName)
val View.imgRating: View get() = findViewById(R.id.imgRating)
val View.txtRating: TextView get() = findViewById(R.id.txtRating)
val View.txtBuilder: TextView get() = findViewById(R.id.txtBuilder)
val View.txtDeadline: TextView get() = findViewById(R.id.txtDeadline)
val View.imgSubwayColor: ImageView get() = findViewById(R.id.imgSubwayColor)
val View.imgDistanceType: ImageView get() = findViewById(R.id.imgDistanceType)
val View.txtSubwayName: TextView get() = findViewById(R.id.txtSubwayName)
val View.txtTotalFlats: TextView get() = findViewById(R.id.txtTotalFlats)
val View.txtMinPrice: TextView get() = findViewById(R.id.txtMinPrice)
val View.btnShowFlatsOnBlock: View get() = findViewById(R.id.btnShowFlatsOnBlock)
/**
 * viewPagerImages and indicator reuse the names of the activity_flat properties but with a View
 * receiver, so which one runs depends on the receiver, not on the import.
 */
val View.viewPagerImages: ViewPager get() = findViewById(R.id.viewPagerImages)
val View.indicator: ScrollingPagerIndicator get() = findViewById(R.id.indicator)
