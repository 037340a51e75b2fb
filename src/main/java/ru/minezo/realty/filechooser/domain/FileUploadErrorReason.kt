/*
 * Lists three reasons a file pick can be refused: size, count, type.
 */
package ru.minezo.realty.filechooser.domain

enum class FileUploadErrorReason {
    FILE_SIZE,
    FILES_COUNT,
    FILE_TYPE
}
