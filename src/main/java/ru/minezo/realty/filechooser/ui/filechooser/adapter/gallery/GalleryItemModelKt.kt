/*
 * Converts a gallery row to an upload model, keeping uri, name and size but dropping the queue
 * position.
 */
@file:JvmName("GalleryItemModelKt")

package ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery

import ru.minezo.realty.filechooser.domain.FileToUploadModel

fun GalleryItemModel.toFileToUploadModel(): FileToUploadModel =
    FileToUploadModel(uri, fileName, fileSize)
