/*
 * Applies a choice from the sort bottom sheet. The pair's second value is matched against
 * SortTypes names, then the activity refreshes its sort state, reloads flats only when a block is
 * selected, and closes the sheet.
 */
package ru.minezo.realty.block.activity

import com.google.android.material.bottomsheet.BottomSheetDialog
import calleren.api.SortTypes

/** Применяет выбранный тип сортировки и перезагружает список квартир. */
internal class SortSelectionHandler(
    private val activity: BlockFlatsActivity,
    private val dialog: BottomSheetDialog,
) : (Pair<String, *>) -> Unit {
    override fun invoke(item: Pair<String, *>) {
        // A value matching none of these names leaves currentSortType unchanged, yet refreshSort
        // and the reload still run.
        when (item.second) {
            SortTypes.PRICE.name -> activity.currentSortType = SortTypes.PRICE
            SortTypes.AREA.name -> activity.currentSortType = SortTypes.AREA
            SortTypes.DEADLINE.name -> activity.currentSortType = SortTypes.DEADLINE
        }
        activity.refreshSort()
        if (activity.currentBlock != null) {
            activity.getFlatList()
        }
        dialog.dismiss()
    }
}
