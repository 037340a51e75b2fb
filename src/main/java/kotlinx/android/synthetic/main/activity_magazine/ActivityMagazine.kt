// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_magazine: only the ids the code uses.
package kotlinx.android.synthetic.main.activity_magazine

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import ru.minezo.realty.R

val Activity.browser: WebView get() = findViewById(R.id.browser)
val Activity.btnCall: ImageView get() = findViewById(R.id.btnCall)
val Activity.btnClose: FrameLayout get() = findViewById(R.id.btnClose)
val Activity.btnNext: FrameLayout get() = findViewById(R.id.btnNext)
val Activity.btnPrev: FrameLayout get() = findViewById(R.id.btnPrev)
val Activity.imgNext: ImageView get() = findViewById(R.id.imgNext)
val Activity.imgPrev: ImageView get() = findViewById(R.id.imgPrev)
