// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_gallery: only the ids the code uses.
package kotlinx.android.synthetic.main.activity_gallery

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.futured.hauler.HaulerView
import com.google.android.material.button.MaterialButton
import ru.minezo.realty.R
import ru.minezo.realty.core.customview.ViewPagerGalleryFixed

/**
 * ImageView, as in activity_flat; the filters and profile packages declare the same id as
 * FrameLayout.
 */
val Activity.btnBack: ImageView get() = findViewById(R.id.btnBack)
val Activity.btnCall: MaterialButton get() = findViewById(R.id.btnCall)
val Activity.downloadBtn: ImageView get() = findViewById(R.id.downloadBtn)
val Activity.haulerView: HaulerView get() = findViewById(R.id.haulerView)
val Activity.txtCounter: TextView get() = findViewById(R.id.txtCounter)
val Activity.txtSubTitle: TextView get() = findViewById(R.id.txtSubTitle)
val Activity.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val Activity.viewBottomButtons: ConstraintLayout get() = findViewById(R.id.viewBottomButtons)
/**
 * Declared as the project's ViewPagerGalleryFixed, so its own members need no cast; if the layout
 * holds a plain ViewPager under this id, reading the property throws ClassCastException.
 */
val Activity.viewPager: ViewPagerGalleryFixed get() = findViewById(R.id.viewPager)
