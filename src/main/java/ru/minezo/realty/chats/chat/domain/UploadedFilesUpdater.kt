/*
 * Merges uploaded file models into the view model's attached files by temp id, then stores the
 * whole list sorted with sortChatFiles.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.utils.sortChatFiles

internal class UploadedFilesUpdater(private val viewModel: ChatViewModel) :
    (List<MessageListItem.MessageFileModel>) -> Unit {
    override fun invoke(files: List<MessageListItem.MessageFileModel>) {
        var attachedFilesTemp = viewModel.attachedFiles.value.toMutableList()
        files.forEach { uploadedFile ->
            val indexForRemoveFile = attachedFilesTemp.indexOfFirst {
                it.tempId == uploadedFile.tempId
            }
            // A matching entry is replaced at its own index, while a file with no match is
            // appended, and sorting afterwards decides the final order.
            if (indexForRemoveFile >= 0) {
                attachedFilesTemp.removeAt(indexForRemoveFile)
                attachedFilesTemp.add(indexForRemoveFile, uploadedFile)
            } else {
                attachedFilesTemp.add(uploadedFile)
            }
        }
        attachedFilesTemp = attachedFilesTemp.sortChatFiles().toMutableList()

        viewModel.attachedFiles.value = attachedFilesTemp
    }
}
