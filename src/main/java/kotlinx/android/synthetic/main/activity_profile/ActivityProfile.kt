// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_profile: only the ids the code uses.
package kotlinx.android.synthetic.main.activity_profile

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import ru.minezo.realty.R
import ru.minezo.realty.core.customview.twodataview.TwoDataView

/**
 * FrameLayout, like btnBack in the filters and search packages; btnBack in activity_flat and
 * activity_gallery is an ImageView, so the import decides the type.
 */
val Activity.btnBack: FrameLayout get() = findViewById(R.id.btnBack)
val Activity.btnDeleteAccount: FrameLayout get() = findViewById(R.id.btnDeleteAccount)
val Activity.btnLogOut: FrameLayout get() = findViewById(R.id.btnLogOut)
val Activity.btnSave: MaterialButton get() = findViewById(R.id.btnSave)
/**
 * The five tdv properties are all TwoDataView and each read is a fresh lookup, so filling or
 * reading them in a loop costs five hierarchy searches per pass.
 */
val Activity.tdvEmail: TwoDataView get() = findViewById(R.id.tdvEmail)
val Activity.tdvLastname: TwoDataView get() = findViewById(R.id.tdvLastname)
val Activity.tdvName: TwoDataView get() = findViewById(R.id.tdvName)
val Activity.tdvPhone: TwoDataView get() = findViewById(R.id.tdvPhone)
val Activity.tdvSurname: TwoDataView get() = findViewById(R.id.tdvSurname)
