/*
 * Opens FlatActivity for a clicked flat, passing the received id string under
 * FlatActivity.FLAT_ID.
 */
package ru.minezo.realty.ui.fragment

import android.content.Intent

import ru.minezo.realty.modules.flat.activity.FlatActivity

internal class FlatIdOpener(
    private val fragment: MapFragment,
) : (String) -> Unit {
    override fun invoke(clickedFlatId: String) {
        val intent = Intent(fragment.context, FlatActivity::class.java)
        intent.putExtra(FlatActivity.FLAT_ID, clickedFlatId)
        fragment.startActivity(intent)
    }
}
