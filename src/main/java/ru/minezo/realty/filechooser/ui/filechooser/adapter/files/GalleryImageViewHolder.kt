/*
 * Binds a FileItemModel to a file row. A full bind fills in the title, subtitle, type icon, click
 * handler and numbered checkbox. A partial bind driven by a Bundle payload refreshes only the
 * checkbox, so the numbers of selected files can change without redrawing text and icons. The
 * partial path acts only when the first payload is a Bundle whose "PAYLOAD_FILE_ITEM" flag is
 * true.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.files

import android.os.Bundle

import androidx.annotation.DrawableRes

import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.databinding.ViewItemFileBinding
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

internal class GalleryImageViewHolder(
    binding: ViewItemFileBinding,
    private val onClick: (FileItemModel) -> (Unit),
) : BaseViewHolder<ViewItemFileBinding, FileItemModel>(binding) {

    override fun onBind(item: FileItemModel) {
        super.onBind(item)
        updateItemSelectedState(item)
        binding.title.text = item.fileName
        // A null subtitle is shown as empty text, so a recycled row never keeps the subtitle of
        // another file.
        binding.subtitle.text = item.subtitle ?: ""
        binding.icon.setImageResource(getIconRes(item))
        binding.root.setOnClickListener { onClick(item) }
    }

    override fun onBind(item: FileItemModel, payloads: List<Any>) {
        super.onBind(item, payloads)
        // A missing payload, a value that is not a Bundle or an absent key all give false, and
        // then the checkbox is left as it was.
        val isUpdateSelectedState = (payloads.firstOrNull() as? Bundle)
            ?.getBoolean("PAYLOAD_FILE_ITEM", false)
            ?: false
        if (isUpdateSelectedState) {
            updateItemSelectedState(item)
        }
    }

    @DrawableRes
    private fun getIconRes(item: FileItemModel): Int {
        // The when covers every FileType, so a new enum value with no branch here stops
        // compilation; UNKNOWN falls back to a plain file icon.
        return when (item.fileType) {
            MessageListItem.FileType.IMAGE -> R.drawable.ic_files_jpg
            MessageListItem.FileType.DOC -> R.drawable.ic_files_doc
            MessageListItem.FileType.PDF -> R.drawable.ic_files_pdf
            MessageListItem.FileType.PPT -> R.drawable.ic_files_ppt
            MessageListItem.FileType.ARCHIVE -> R.drawable.ic_files_archive
            MessageListItem.FileType.SIG -> R.drawable.ic_files_sig
            MessageListItem.FileType.XLS -> R.drawable.ic_files_xls
            MessageListItem.FileType.VIDEO -> R.drawable.ic_files_video
            MessageListItem.FileType.UNKNOWN -> R.drawable.ic_files_file
        }
    }

    private fun updateItemSelectedState(item: FileItemModel) {
        // For example, a position of 3 shows the checkbox with the number 3, while 0 or any
        // negative value clears it.
        if (item.selectedQueuePosition > 0) {
            binding.checkbox.checkWithNumber(item.selectedQueuePosition)
        } else {
            binding.checkbox.unselect()
        }
    }
}
