/*
 * Success callback that shows or hides the mortgage banks section of FlatActivity from a loaded
 * bank list. It is the counterpart of BanksErrorHider, which handles the failure path.
 */
package ru.minezo.realty.modules.flat.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import ru.minezo.realty.modules.flat.adapters.FlatBanksListAdapter
import calleren.api.apartments.directories.model.BanksBuildApiDTO

internal class BanksListBinder(
    private val flatActivity: FlatActivity
) : (List<BanksBuildApiDTO.BanksBlockDataDTO>) -> Unit {
    override fun invoke(banks: List<BanksBuildApiDTO.BanksBlockDataDTO>) {
        // An empty list hides the title and list the same way an error does, so no blank section
        // is left on screen.
        if (banks.isEmpty()) {
            flatActivity.findViewById<TextView>(R.id.txtMortgagesTitle).visibility = View.GONE
            flatActivity.findViewById<RecyclerView>(R.id.recyclerBanks).visibility = View.GONE
        } else {
            flatActivity.findViewById<TextView>(R.id.txtMortgagesTitle).visibility = View.VISIBLE
            flatActivity.findViewById<RecyclerView>(R.id.recyclerBanks).visibility = View.VISIBLE
            // The span count is the list size capped at 3, so 2 banks give 2 horizontal rows and 7
            // give 3. It can't be 0 here, which GridLayoutManager would reject, because the empty
            // case is handled above.
            flatActivity.findViewById<RecyclerView>(R.id.recyclerBanks).layoutManager =
                GridLayoutManager(flatActivity, if (banks.size < 3) banks.size else 3, RecyclerView.HORIZONTAL, false)
            flatActivity.findViewById<RecyclerView>(R.id.recyclerBanks).adapter = FlatBanksListAdapter(banks)
        }
    }
}
