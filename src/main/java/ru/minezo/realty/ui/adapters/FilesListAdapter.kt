/*
 * Shows a list of folder and file entries as rows, each with an icon, a name and a tap action.
 * RecyclerView asks for a row count, inflates rows through onCreateViewHolder and fills them in
 * onBindViewHolder. Binding first checks whether the entry is a folder or a file. A folder gets a
 * fixed icon and calls the folder callback when tapped. A file calls the file callback, and its
 * icon is chosen from the upper-cased extension of its file, with a generic icon for any extension
 * not listed.
 */
package ru.minezo.realty.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R

import calleren.api.apartments.model.BlockFilesApiDTO.BlockFilesDataDTO
import calleren.api.apartments.model.BlockFilesApiDTO.BlockFilesEntryType

/**
 * The items list and both callbacks are read each time a row is bound. A list assigned later
 * therefore shows only after the owner calls one of the adapter's notify methods. Which callback a
 * row uses depends only on that row's entryType.
 */
class FilesListAdapter(
    var items: List<BlockFilesDataDTO>,
    var clickFolderListener: (BlockFilesDataDTO) -> Unit,
    var clickFileListener: (BlockFilesDataDTO) -> Unit
) :
    RecyclerView.Adapter<FilesListAdapter.ViewHolder>() {

    /**
     * Looks up the row's child views once per inflated row, so repeated binds of a recycled row
     * skip findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val viewFileLine = itemView.findViewById<ConstraintLayout>(R.id.viewFileLine)
        val imgFileIcon = itemView.findViewById<ImageView>(R.id.imgFileIcon)
        val txtFileName = itemView.findViewById<TextView>(R.id.txtFileName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with attachToRoot set to false because RecyclerView attaches the
        // view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.template_file_line,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    /**
     * Rows are recycled, so both branches set the icon, the text and the click listener every
     * time. This keeps a reused row from showing the previous entry's icon or firing its callback.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemInfo = items[position]

        // Only the FOLDER type takes this branch. Every other entryType value, including any added
        // later, is treated as a file.
        if (itemInfo.entryType == BlockFilesEntryType.FOLDER) {
            holder.imgFileIcon.setImageResource(R.drawable.ic_folder)
            // A null name is shown as an empty label rather than the text "null".
            holder.txtFileName.text = itemInfo.name ?: ""

            // The lambda captures this position's itemInfo, so a tap reports the entry bound at
            // the time, not one looked up later by position.
            holder.viewFileLine.setOnClickListener { clickFolderListener(itemInfo) }
        } else {
            holder.txtFileName.text = itemInfo.name ?: ""
            holder.viewFileLine.setOnClickListener { clickFileListener(itemInfo) }

            // A null file or a null extension yields null, which matches no case and falls through
            // to the unknown icon. Because the extension is upper-cased, "pdf", "Pdf" and "PDF"
            // all reach the PDF case. Each listed extension maps to one of six type icons.
            when (itemInfo.file?.extension?.uppercase()) {
                "PDF" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_pdf)
                "DOC" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_doc)
                "DOCM" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_doc)
                "DOCX" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_doc)
                "DOTM" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_doc)
                "DOTX" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_doc)
                "POT" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_ppt)
                "POTX" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_ppt)
                "PPS" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_ppt)
                "PPSX" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_ppt)
                "PPT" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_ppt)
                "PPTX" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_ppt)
                "XLS" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_xls)
                "XLT" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_xls)
                "XLW" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_xls)
                "XLSX" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_xls)
                "XLSM" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_xls)
                "XML" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_xls)
                "AVI" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "FLV" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "H264" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "M15" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "M4V" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "M75" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "MP4" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "MPE" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "MPG" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "MPG4" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "MPEG" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "3G2" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "3GP" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "VID" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "VFW" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_video)
                "BMP" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_image)
                "GIF" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_image)
                "JPEG" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_image)
                "JPG" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_image)
                "PNG" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_image)
                "SVG" -> holder.imgFileIcon.setImageResource(R.drawable.ic_file_image)

                else -> {
                    // This also covers file entries with no file object and extensions absent from
                    // the list above, for example "ZIP".
                    holder.imgFileIcon.setImageResource(R.drawable.ic_file_unknown)
                }
            }
        }
    }
}
