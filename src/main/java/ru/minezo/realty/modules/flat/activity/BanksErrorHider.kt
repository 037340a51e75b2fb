/*
 * Error callback that hides the mortgage banks section by setting both its title and its list to
 * GONE for any BaseError, whatever the error holds.
 */
package ru.minezo.realty.modules.flat.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import calleren.api.model.BaseError

internal class BanksErrorHider(
    private val flatActivity: FlatActivity
) : (BaseError) -> Unit {
    override fun invoke(it: BaseError) {
        flatActivity.findViewById<TextView>(R.id.txtMortgagesTitle).visibility = View.GONE
        flatActivity.findViewById<RecyclerView>(R.id.recyclerBanks).visibility = View.GONE
    }
}
