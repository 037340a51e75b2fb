/*
 * Fills the installment section of FlatActivity from loaded installment data. It collects the
 * notes of every program type used by this flat's building, then shows them in a horizontal grid,
 * or hides the title and list when nothing matched.
 */
package ru.minezo.realty.modules.flat.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import ru.minezo.realty.modules.flat.adapters.FlatInstallmentListAdapter
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import calleren.api.apartments.installment.model.InstallmentApiDTO

internal class InstallmentListBinder(
    private val flat: ApartmentDetailApiDTO.ApartmentDetailDataDTO,
    private val flatActivity: FlatActivity
) : (InstallmentApiDTO.InstallmentDataDTO) -> Unit {
    override fun invoke(installments: InstallmentApiDTO.InstallmentDataDTO) {
        val list = arrayListOf<List<String>>()
        // Programs are matched on buildId, and each of their details is matched by id against
        // programmTypes; a type's non-empty notes are added once per match. Duplicate matches add
        // duplicate entries, and null or empty notes are skipped.
        for (program in installments.programms) {
            if (program.buildId == flat.buildingId) {
                for (detail in program.programms) {
                    for (type in installments.programmTypes) {
                        val notes = type.notes
                        if (detail.id == type.id && !notes.isNullOrEmpty()) list.add(notes)
                    }
                }
            }
        }

        if (list.isNotEmpty()) {
            flatActivity.findViewById<TextView>(R.id.txtInstallmentTitle).visibility = View.VISIBLE
            flatActivity.findViewById<RecyclerView>(R.id.recyclerInstallment).visibility = View.VISIBLE
            // The span count is capped at 3, and it is at least 1 because this branch runs only
            // for a non-empty list.
            flatActivity.findViewById<RecyclerView>(R.id.recyclerInstallment).layoutManager =
                GridLayoutManager(flatActivity, if (list.size < 3) list.size else 3, RecyclerView.HORIZONTAL, false)
            flatActivity.findViewById<RecyclerView>(R.id.recyclerInstallment).adapter = FlatInstallmentListAdapter(list)
        } else {
            flatActivity.findViewById<TextView>(R.id.txtInstallmentTitle).visibility = View.GONE
            flatActivity.findViewById<RecyclerView>(R.id.recyclerInstallment).visibility = View.GONE
        }
    }
}
