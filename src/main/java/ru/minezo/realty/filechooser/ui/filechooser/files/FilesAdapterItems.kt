/*
 * Wraps the displayed file rows; the subclass records whether they came from recent files or TA
 * storage.
 */
package ru.minezo.realty.filechooser.ui.filechooser.files

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

sealed class FilesAdapterItems(
    val adapterItems: List<AdapterItem>
) {
    class RecentFiles(val items: List<AdapterItem>) :
        FilesAdapterItems(items)

    class TAFiles(val items: List<AdapterItem>) : FilesAdapterItems(items)

}
