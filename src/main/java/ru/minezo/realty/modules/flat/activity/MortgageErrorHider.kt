/*
 * Failure callback that hides the whole mortgage calculator block for any BaseError, without
 * reporting the error.
 */
package ru.minezo.realty.modules.flat.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.minezo.realty.R
import calleren.api.model.BaseError

internal class MortgageErrorHider(
    private val flatActivity: FlatActivity
) : (BaseError) -> Unit {
    override fun invoke(it: BaseError) {
        flatActivity.findViewById<ConstraintLayout>(R.id.viewMortgageCalc).visibility = View.GONE
    }
}
