/*
 * Adapter element for file rows. It claims every FileItemModel, inflates view_item_file and gives
 * each holder onClick. Its ItemCallback, used through BaseDiffUtilCallbacks, matches rows by uri
 * and compares their whole model.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.files

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.databinding.ViewItemFileBinding

/**
 * The adapter element for one row of the files tab. A row whose only change is its place in the
 * upload queue is rebound with the "PAYLOAD_FILE_ITEM" payload, so just its checkbox is redrawn.
 */
internal class FileItem(
    private val onClick: (FileItemModel) -> Unit,
) : ItemElement<ViewItemFileBinding, FileItemModel> {

    override val diffutil: DiffUtil.ItemCallback<FileItemModel> = object : DiffUtil.ItemCallback<FileItemModel>() {

        // The uri is the row's identity, so a file whose other fields change keeps its view and
        // updates in place.
        override fun areItemsTheSame(oldItem: FileItemModel, newItem: FileItemModel): Boolean =
            oldItem.uri == newItem.uri

        // Any differing field in the model marks the row as changed.
        override fun areContentsTheSame(oldItem: FileItemModel, newItem: FileItemModel): Boolean =
            oldItem == newItem

        // Copying the old model with the new queue position shows whether that position is the
        // only difference. For example, old position null and new position 2, with all else equal,
        // yields the payload; if any other field also changes, the result is null and the row is
        // rebound in full.
        override fun getChangePayload(oldItem: FileItemModel, newItem: FileItemModel): Any? =
            if (oldItem.copy(selectedQueuePosition = newItem.selectedQueuePosition) == newItem)
                bundleOf("PAYLOAD_FILE_ITEM" to true)
            else null
    }

    override val layoutId: Int = R.layout.view_item_file

    /**
     * BaseDiffUtilCallbacks uses this check to send FileItemModel comparisons here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is FileItemModel

    /**
     * Each holder gets a new binding inflated without attaching, since RecyclerView attaches it
     * itself.
     */
    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ViewItemFileBinding, FileItemModel> =
        GalleryImageViewHolder(ViewItemFileBinding.inflate(layoutInflater, parent, false), onClick)
}
