/*
 * Opens a file chooser dialog on each chooser event, then uploads the selected files and passes
 * the dialog's error text to appendSnackbarError.
 */
package ru.minezo.realty.chats.chat

import ru.minezo.realty.filechooser.domain.FileToUploadModel
import ru.minezo.realty.filechooser.ui.filechooser.FileChooserDialogFragment

internal suspend fun ChatFragment.collectFileChooser() {
    fileChooserViewModel.fileChooser.collect {

        val dialogFragment = FileChooserDialogFragment()

        // Caps the selection so attached plus new files stay within 20; for example, 5 attached
        // allows 15.
        dialogFragment.setMaxFilesCount(20 - viewModel.attachedFiles.value.size)

        dialogFragment.setOnFileSelectedListener(object : FileChooserDialogFragment.OnFileSelectedListener {
            override fun onFilesSelected(files: List<FileToUploadModel>, error: String) {

                viewModel.uploadFiles(files)

                viewModel.appendSnackbarError(error)

            }
        })

        dialogFragment.show(childFragmentManager, "fileChooser")
    }
}
