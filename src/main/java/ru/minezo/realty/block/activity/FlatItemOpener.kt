/*
 * Opens the flat screen for a flat tapped in the bottom sheet list, passing its id under
 * FlatType.FLAT_ID; flats without an id do nothing.
 */
package ru.minezo.realty.block.activity

import android.content.Intent

import ru.minezo.realty.core.utils.FlatType

import calleren.api.apartments.model.BlockFlatsDetailListApiDTO

internal class FlatItemOpener(
    private val activity: BlockFlatsActivity,
) : (BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO) -> Unit {
    override fun invoke(clickedFlat: BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO) {
        clickedFlat.id?.let {
            val intent =
                Intent(activity, Class.forName("ru.minezo.realty.modules.flat.activity.FlatActivity"))
            intent.putExtra(FlatType.FLAT_ID, it)
            activity.startActivity(intent)
        }
    }
}
