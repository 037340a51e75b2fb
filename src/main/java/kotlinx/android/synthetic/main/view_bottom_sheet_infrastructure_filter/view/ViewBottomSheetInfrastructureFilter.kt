// Stand-in for the Kotlin Android Extensions synthetic properties of layout view_bottom_sheet_infrastructure_filter:
// only the ids the code uses.
package kotlinx.android.synthetic.main.view_bottom_sheet_infrastructure_filter.view

import android.view.View
import com.google.android.material.checkbox.MaterialCheckBox
import ru.minezo.realty.R

/**
 * Ten MaterialCheckBox properties pair by suffix with ten btnFilter views below (Blocks, Subway,
 * BusStation, Cafe, Kindergarten, School, Sport, Hospital, Pharmacy, Shop); the pairing is only by
 * name, and nothing here links a button to its box.
 */
val View.chkFilterBlocks: MaterialCheckBox get() = findViewById(R.id.chkFilterBlocks)
val View.chkFilterSubway: MaterialCheckBox get() = findViewById(R.id.chkFilterSubway)
val View.chkFilterBusStation: MaterialCheckBox get() = findViewById(R.id.chkFilterBusStation)
val View.chkFilterCafe: MaterialCheckBox get() = findViewById(R.id.chkFilterCafe)
val View.chkFilterKindergarten: MaterialCheckBox get() = findViewById(R.id.chkFilterKindergarten)
val View.chkFilterSchool: MaterialCheckBox get() = findViewById(R.id.chkFilterSchool)
val View.chkFilterSport: MaterialCheckBox get() = findViewById(R.id.chkFilterSport)
val View.chkFilterHospital: MaterialCheckBox get() = findViewById(R.id.chkFilterHospital)
val View.chkFilterPharmacy: MaterialCheckBox get() = findViewById(R.id.chkFilterPharmacy)
val View.chkFilterShop: MaterialCheckBox get() = findViewById(R.id.chkFilterShop)
/**
 * The btnFilter properties are typed plain View, so only View members such as click listeners are
 * available on them without a cast.
 */
val View.btnFilterBlocks: View get() = findViewById(R.id.btnFilterBlocks)
val View.btnFilterSubway: View get() = findViewById(R.id.btnFilterSubway)
val View.btnFilterBusStation: View get() = findViewById(R.id.btnFilterBusStation)
val View.btnFilterCafe: View get() = findViewById(R.id.btnFilterCafe)
val View.btnFilterKindergarten: View get() = findViewById(R.id.btnFilterKindergarten)
val View.btnFilterSchool: View get() = findViewById(R.id.btnFilterSchool)
val View.btnFilterSport: View get() = findViewById(R.id.btnFilterSport)
val View.btnFilterHospital: View get() = findViewById(R.id.btnFilterHospital)
val View.btnFilterPharmacy: View get() = findViewById(R.id.btnFilterPharmacy)
val View.btnFilterShop: View get() = findViewById(R.id.btnFilterShop)
/**
 * btnReadyFilter is a View here, but a TextView in view_bottom_sheet_text and in the questionnaire
 * and search packages; setting its text through this binding needs a cast.
 */
val View.btnReadyFilter: View get() = findViewById(R.id.btnReadyFilter)
/**
 * As View extensions these search only the sheet view passed as receiver, so they resolve only
 * after that view has been inflated.
 */
val View.btnResetFilter: View get() = findViewById(R.id.btnResetFilter)
