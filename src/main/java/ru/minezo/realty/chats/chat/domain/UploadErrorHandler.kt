/*
 * Handles a failed upload by finding the attached file whose temp id equals the error message,
 * reporting its name through the view model's snackbar error and dropping it from the attached
 * files.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import calleren.api.model.BaseError

internal class UploadErrorHandler(private val viewModel: ChatViewModel) :
    (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        // A null or blank message leaves the list and snackbar untouched.
        if (error.errorMessage.isNullOrBlank()) return
        // The error message carries the temp id of the file that failed to upload
        val errorTag = error.errorMessage ?: ""

        val attachedFiles = viewModel.attachedFiles
        val attachedFilesTemp = viewModel.attachedFiles.value.toMutableList()

        val attachedFile = attachedFilesTemp.find { it.tempId == errorTag }

        if (attachedFile != null) {

            viewModel.appendSnackbarError(attachedFile.fileName)

            attachedFilesTemp.remove(attachedFile)
        }

        // The list is written back even when no file matched.
        attachedFiles.value = attachedFilesTemp
    }
}
