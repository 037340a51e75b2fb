/*
 * Opens a new FlatActivity for the clicked flat, passing its id under FLAT_ID. The current
 * activity is not finished, so it stays on the back stack.
 */
package ru.minezo.realty.modules.flat.activity

import android.content.Intent

internal class ClickedFlatOpener(
    private val flatActivity: FlatActivity
) : (String) -> Unit {
    override fun invoke(clickedFlatId: String) {
        val intent = Intent(flatActivity, FlatActivity::class.java)
        intent.putExtra(FlatActivity.Companion.FLAT_ID, clickedFlatId)
        flatActivity.startActivity(intent)
    }
}
