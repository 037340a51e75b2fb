/*
 * Shows the mortgage calculator block of FlatActivity when at least one bank program is returned,
 * and hides it when the list is empty. When shown, it displays the precomputed monthly payment.
 * Its calculate button opens FlatMortgageActivity with this flat's ids, status and price.
 * MortgageErrorHider hides the same block on failure.
 */
package ru.minezo.realty.modules.flat.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import java.text.DecimalFormat
import kotlin.text.toDoubleOrNull
import ru.minezo.realty.R
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import calleren.api.apartments.directories.model.BankProgrammsApiDTO

internal class MortgageCalcBinder(
    private val flatActivity: FlatActivity,
    private val monthPayment: Double,
    private val flat: ApartmentDetailApiDTO.ApartmentDetailDataDTO
) : (List<BankProgrammsApiDTO.BanksWithProgrammDTO>) -> Unit {
    override fun invoke(programms: List<BankProgrammsApiDTO.BanksWithProgrammDTO>) {
        if (programms.isEmpty()) {
            flatActivity.findViewById<ConstraintLayout>(R.id.viewMortgageCalc).visibility = View.GONE
        } else {
            flatActivity.findViewById<ConstraintLayout>(R.id.viewMortgageCalc).visibility = View.VISIBLE
            // The payment is formatted with grouping and no decimals, so 35210.6 is shown as "от
            // 35,211 ₽/мес".
            flatActivity.findViewById<TextView>(R.id.txtMortgageFromPrice).text =
                "от ${DecimalFormat("#,###").format(monthPayment)} ₽/мес"
            // The listener reads flatActivity.flatId when the button is tapped, not when it is
            // bound. Null ids are sent as empty strings, and a null or unparsable price is sent as
            // 0.0.
            flatActivity.findViewById<MaterialButton>(R.id.btnCalc).setOnClickListener {
                val intent = Intent(flatActivity, FlatMortgageActivity::class.java)
                intent.putExtra(
                    FlatMortgageActivity.FLAT_ID,
                    flatActivity.flatId ?: ""
                )
                intent.putExtra(
                    FlatMortgageActivity.BLOCK_ID,
                    flat.blockId ?: ""
                )
                intent.putExtra(
                    FlatMortgageActivity.BUILD_ID,
                    flat.buildingId ?: ""
                )
                intent.putExtra(
                    FlatMortgageActivity.FLAT_STATUS,
                    flat.trueStatus
                )
                intent.putExtra(
                    FlatMortgageActivity.FLAT_PRICE,
                    flat.price?.toDoubleOrNull() ?: 0.0
                )
                flatActivity.startActivity(intent)
            }
        }
    }
}
