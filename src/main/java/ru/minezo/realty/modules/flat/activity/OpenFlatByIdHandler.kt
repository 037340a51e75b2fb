/*
 * Starts another FlatActivity from the given one and passes the clicked flat's id as the FLAT_ID
 * extra.
 */
package ru.minezo.realty.modules.flat.activity

import android.content.Intent

internal class OpenFlatByIdHandler(
    private val activity: FlatActivity
) : (String) -> Unit {

    override fun invoke(clickedFlatId: String) {
        val i = Intent(activity, FlatActivity::class.java)
        i.putExtra(FlatActivity.FLAT_ID, clickedFlatId)
        activity.startActivity(i)
    }

}
