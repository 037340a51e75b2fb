/*
 * Holds a message's files split into preview cells and files without a preview.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

data class MessageFilesWrapper(
    val previewFilesCells: List<FilePreviewCell>,
    val noPreviewFiles: List<MessageListItem.MessageFileModel>
) {
    /**
     * Built once on first access: a SimpleCell adds one file, a DoubleCell adds both in order,
     * then the no-preview files follow, so one of each gives four.
     */
    val allFiles: List<MessageListItem.MessageFileModel> by lazy {
        buildList {
            previewFilesCells.forEach { previewCell ->
                when (previewCell) {
                    is FilePreviewCell.SimpleCell -> add(previewCell.file)
                    is FilePreviewCell.DoubleCell -> {
                        add(previewCell.files.first)
                        add(previewCell.files.second)
                    }
                }
            }
            addAll(noPreviewFiles)
        }
    }

    /**
     * Reads only the two source lists, so allFiles stays unbuilt.
     */
    fun isNotEmpty(): Boolean {
        return previewFilesCells.isNotEmpty() || noPreviewFiles.isNotEmpty()
    }
}
