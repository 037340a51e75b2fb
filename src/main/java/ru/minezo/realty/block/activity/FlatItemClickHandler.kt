/*
 * Decides what a tap on a flats-list item opens. Items whose trueStatuses contain "1" or "6" start
 * a request for that item's flats, whose result goes to FlatsBottomSheetHandler and whose failure
 * goes to FlatsLoadErrorHandler; any other item opens the flat screen for its cheapest apartment
 * directly.
 */
package ru.minezo.realty.block.activity

import android.content.Intent

import ru.minezo.realty.core.utils.FlatType
import ru.minezo.realtympp.calleren.api.TrendApi

import calleren.api.apartments.model.BlockFlatsListApiDTO

internal class FlatItemClickHandler(
    private val activity: BlockFlatsActivity,
) : (BlockFlatsListApiDTO.BlockFlatsListListDTO) -> Unit {
    override fun invoke(clickedItem: BlockFlatsListApiDTO.BlockFlatsListListDTO) {
        if (clickedItem.trueStatuses.contains("1") || clickedItem.trueStatuses.contains("6")) {
            // The request is registered through the activity's addDisposable, and a null item id
            // is sent as "0".
            activity.addDisposable(
                TrendApi().getApartments().getBlockFlatsDetailList(
                    blockId = clickedItem.id ?: "0",
                    receiveFlatsItems = FlatsBottomSheetHandler(
                        activity = activity,
                        clickedItem = clickedItem,
                    ),
                    errorDetailFlats = FlatsLoadErrorHandler(
                        activity = activity,
                    ),
                ),
            )
        } else {
            val intent = Intent(
                activity,
                Class.forName("ru.minezo.realty.modules.flat.activity.FlatActivity"),
            )
            // Falls back to "0" when the item has no cheapest apartment.
            intent.putExtra(FlatType.FLAT_ID, clickedItem.cheapestApartment?.id ?: "0")
            activity.startActivity(intent)
        }
    }
}
