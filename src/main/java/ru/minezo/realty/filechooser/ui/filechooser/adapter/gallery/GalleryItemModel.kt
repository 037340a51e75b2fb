/*
 * Row data for one gallery file: its uri, name, byte size and a queue position defaulting to 0.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery

import android.net.Uri

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

data class GalleryItemModel(
    val uri: Uri,
    val fileName: String,
    val fileSize: Long,
    val selectedQueuePosition: Int = 0
) : AdapterItem
