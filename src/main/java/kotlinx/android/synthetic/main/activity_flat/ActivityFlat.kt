// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_flat: only the ids the code uses.
package kotlinx.android.synthetic.main.activity_flat

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import org.apmem.tools.layouts.FlowLayout
import ru.minezo.realty.R
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Like every property in this file, it searches the activity's current view hierarchy by id on
 * each read, so repeated reads each walk the tree again.
 */
val Activity.appBar: AppBarLayout get() = findViewById(R.id.appBar)
/**
 * ImageView here, the same as in the activity_gallery package but unlike the FrameLayout btnBack
 * of the activity_filters, activity_profile and search packages; the id is one, the static type
 * follows the import.
 */
val Activity.btnBack: ImageView get() = findViewById(R.id.btnBack)
val Activity.btnBlockName: TextView get() = findViewById(R.id.btnBlockName)
val Activity.btnCall: MaterialButton get() = findViewById(R.id.btnCall)
val Activity.btnChevron: ImageView get() = findViewById(R.id.btnChevron)
/**
 * The favorite and share controls come as a FrameLayout container (btnFavorite, btnShare) and a
 * separate ImageView (imgFavorite, imgShare); setting an image needs the img property, since
 * FrameLayout has no image setter.
 */
val Activity.btnFavorite: FrameLayout get() = findViewById(R.id.btnFavorite)
val Activity.btnOnMap: FrameLayout get() = findViewById(R.id.btnOnMap)
val Activity.btnPriceHistory: LinearLayout get() = findViewById(R.id.btnPriceHistory)
val Activity.btnShare: FrameLayout get() = findViewById(R.id.btnShare)
/**
 * btnShowMoreFlatDescription is a MaterialButton while txtFlatDescriptionShowMore is a TextView;
 * they are distinct ids and each is looked up on its own.
 */
val Activity.btnShowMoreFlatDescription: MaterialButton get() = findViewById(R.id.btnShowMoreFlatDescription)
val Activity.btnWindowView: FrameLayout get() = findViewById(R.id.btnWindowView)
val Activity.imgAgentPhoto: ImageView get() = findViewById(R.id.imgAgentPhoto)
val Activity.imgDistanceType: ImageView get() = findViewById(R.id.imgDistanceType)
val Activity.imgFavorite: ImageView get() = findViewById(R.id.imgFavorite)
val Activity.imgFlatWindow: ImageView get() = findViewById(R.id.imgFlatWindow)
val Activity.imgShare: ImageView get() = findViewById(R.id.imgShare)
val Activity.imgStaticMap: ImageView get() = findViewById(R.id.imgStaticMap)
val Activity.imgSubwayColor: ImageView get() = findViewById(R.id.imgSubwayColor)
val Activity.imgTypeIconBackground: ImageView get() = findViewById(R.id.imgTypeIconBackground)
/**
 * indicator and viewPagerImages are also declared under the same names as View extensions in the
 * template_main_search_block package; these Activity versions search the whole screen, the View
 * ones only one view's subtree.
 */
val Activity.indicator: ScrollingPagerIndicator get() = findViewById(R.id.indicator)
val Activity.recyclerAboutBuild: RecyclerView get() = findViewById(R.id.recyclerAboutBuild)
val Activity.recyclerBanks: RecyclerView get() = findViewById(R.id.recyclerBanks)
val Activity.recyclerFlatDescription: RecyclerView get() = findViewById(R.id.recyclerFlatDescription)
val Activity.recyclerInstallment: RecyclerView get() = findViewById(R.id.recyclerInstallment)
val Activity.recyclerOtherPayments: RecyclerView get() = findViewById(R.id.recyclerOtherPayments)
val Activity.recyclerSimilarFlats: RecyclerView get() = findViewById(R.id.recyclerSimilarFlats)
/**
 * tagGroup has this FlowLayout type in every package here that declares it, so code written
 * against one binding compiles against the others.
 */
val Activity.tagGroup: FlowLayout get() = findViewById(R.id.tagGroup)
val Activity.txtAboutBuildTitle: TextView get() = findViewById(R.id.txtAboutBuildTitle)
val Activity.txtAgentName: TextView get() = findViewById(R.id.txtAgentName)
val Activity.txtAgentPhone: TextView get() = findViewById(R.id.txtAgentPhone)
val Activity.txtApartmentType: TextView get() = findViewById(R.id.txtApartmentType)
val Activity.txtApartmentTypeDescription: TextView get() = findViewById(R.id.txtApartmentTypeDescription)
val Activity.txtFlatDescription: TextView get() = findViewById(R.id.txtFlatDescription)
val Activity.txtFlatDescriptionShowMore: TextView get() = findViewById(R.id.txtFlatDescriptionShowMore)
val Activity.txtFlatDescriptionTitle: TextView get() = findViewById(R.id.txtFlatDescriptionTitle)
val Activity.txtFlatInfo: TextView get() = findViewById(R.id.txtFlatInfo)
val Activity.txtFlatInfoSub: TextView get() = findViewById(R.id.txtFlatInfoSub)
val Activity.txtFlatMinPriceTitle: TextView get() = findViewById(R.id.txtFlatMinPriceTitle)
val Activity.txtFlatNameTitle: TextView get() = findViewById(R.id.txtFlatNameTitle)
val Activity.txtFlatRegion: TextView get() = findViewById(R.id.txtFlatRegion)
val Activity.txtInstallmentTitle: TextView get() = findViewById(R.id.txtInstallmentTitle)
val Activity.txtMortgagesTitle: TextView get() = findViewById(R.id.txtMortgagesTitle)
val Activity.txtOldPrice: TextView get() = findViewById(R.id.txtOldPrice)
val Activity.txtOtherPaymentsTitle: TextView get() = findViewById(R.id.txtOtherPaymentsTitle)
val Activity.txtPrice: TextView get() = findViewById(R.id.txtPrice)
val Activity.txtPricePerMeter: TextView get() = findViewById(R.id.txtPricePerMeter)
val Activity.txtRefreshFlatInfoData: TextView get() = findViewById(R.id.txtRefreshFlatInfoData)
val Activity.txtSimilarFlats: TextView get() = findViewById(R.id.txtSimilarFlats)
val Activity.txtSpeciality: TextView get() = findViewById(R.id.txtSpeciality)
val Activity.txtSubwayName: TextView get() = findViewById(R.id.txtSubwayName)
/**
 * Among the view containers, viewAgentInfo, viewFlatTypeInfo, viewMortgageCalc and viewReserved
 * are ConstraintLayout and viewRefreshData, viewSubway and viewTitleText are LinearLayout; a type
 * that differs from the layout fails with ClassCastException on read.
 */
val Activity.viewAgentInfo: ConstraintLayout get() = findViewById(R.id.viewAgentInfo)
val Activity.viewFlatTypeInfo: ConstraintLayout get() = findViewById(R.id.viewFlatTypeInfo)
val Activity.viewMortgageCalc: ConstraintLayout get() = findViewById(R.id.viewMortgageCalc)
val Activity.viewPagerImages: ViewPager get() = findViewById(R.id.viewPagerImages)
val Activity.viewRefreshData: LinearLayout get() = findViewById(R.id.viewRefreshData)
val Activity.viewReserved: ConstraintLayout get() = findViewById(R.id.viewReserved)
val Activity.viewSubway: LinearLayout get() = findViewById(R.id.viewSubway)
/**
 * If the layout holds the id more than once, for example through included layouts, findViewById
 * returns the first match in its depth-first search, so later duplicates are never reached.
 */
val Activity.viewTitleText: LinearLayout get() = findViewById(R.id.viewTitleText)
