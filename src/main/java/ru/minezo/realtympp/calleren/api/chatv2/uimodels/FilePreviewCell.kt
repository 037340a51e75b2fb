/*
 * Sealed preview cell holding one file or an ordered pair, so a when over it covers both shapes.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

sealed class FilePreviewCell {
    data class SimpleCell(val file: MessageListItem.MessageFileModel): FilePreviewCell()
    data class DoubleCell(
        val files: Pair<MessageListItem.MessageFileModel, MessageListItem.MessageFileModel>
    ): FilePreviewCell()
}
