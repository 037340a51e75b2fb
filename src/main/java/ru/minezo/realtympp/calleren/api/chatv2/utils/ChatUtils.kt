/*
 * Orders a message's attached files for display with a three-tier comparator. Files still loading
 * come first; otherwise images come before non-images; otherwise files whose uppercased extension
 * is in fileExtWithPreviews come first. Because sortedWith is stable, files that tie on all tiers
 * keep their incoming order.
 */
package ru.minezo.realtympp.calleren.api.chatv2.utils

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.FileLoadingState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem.FileType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.fileExtWithPreviews

/**
 * Returns a new sorted list and leaves the receiver unchanged.
 */
fun List<MessageListItem.MessageFileModel>.sortChatFiles(): List<MessageListItem.MessageFileModel> =
    sortedWith(fileUploadComparator())

/**
 * A tier decides only when the pair differs on it; otherwise control falls to the next tier, and
 * the final tier returns 0 on a tie.
 */
private fun fileUploadComparator(): Comparator<MessageListItem.MessageFileModel> =
    Comparator { model1, model2 ->
        when {
            // Приоритет 1: Файлы в процессе загрузки
            (model1.loadingState == FileLoadingState.LOAD_IN_PROCESS) !=
                (model2.loadingState == FileLoadingState.LOAD_IN_PROCESS) -> {
                // Exactly one of the pair is LOAD_IN_PROCESS; other states are compared further
                // by type and extension.
                when {
                    model1.loadingState == FileLoadingState.LOAD_IN_PROCESS -> -1
                    model2.loadingState == FileLoadingState.LOAD_IN_PROCESS -> 1
                    else -> 0
                }
            }

            // Приоритет 2: Изображения
            model1.type == FileType.IMAGE || model2.type == FileType.IMAGE -> {
                // Reached only when both files are loading or neither is.
                when {
                    model1.type == FileType.IMAGE && model2.type != FileType.IMAGE -> -1
                    model1.type != FileType.IMAGE && model2.type == FileType.IMAGE -> 1
                    else -> 0
                }
            }

            // Приоритет 3: Файлы с превью расширения
            else -> {
                // Takes the text after the last dot, so "photo.v2.jpg" gives "JPG"; a name with no
                // dot gives an empty extension.
                val ext1 = model1.fileName.substringAfterLast(".", "").uppercase()
                val ext2 = model2.fileName.substringAfterLast(".", "").uppercase()

                when {
                    // The uppercasing here means fileExtWithPreviews must be matched in uppercase
                    // form.
                    ext1 in fileExtWithPreviews && ext2 !in fileExtWithPreviews -> -1
                    ext1 !in fileExtWithPreviews && ext2 in fileExtWithPreviews -> 1
                    else -> 0
                }
            }
        }
    }
