/*
 * Handles a choice in the sort bottom sheet: it always closes the sheet, and when the chosen
 * SortTypes differs from the current one, it stores that choice and calls loadData.
 */
package ru.minezo.realty.ui.fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import calleren.api.SortTypes

internal class SearchFragmentShowSortDialog1(
    val popupWindow: BottomSheetDialog,
    val fragment: SearchFragment
): (Pair<String, *>) -> Unit {

    override fun invoke(selectedPair: Pair<String, *>) {
        popupWindow.dismiss()

        // This is an identity comparison, so picking the current type again only closes the sheet.
        if (selectedPair.second !== fragment.selectedSearchType) {
            fragment.selectedSearchType = selectedPair
                .second as SortTypes
            fragment.loadData()
        }
    }

}
