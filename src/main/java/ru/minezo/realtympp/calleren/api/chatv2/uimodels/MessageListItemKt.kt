/*
 * Defines two upper-case file-extension lists: one for extensions that get a preview and one for
 * extensions that may be uploaded.
 */
@file:JvmName("MessageListItemKt")

package ru.minezo.realtympp.calleren.api.chatv2.uimodels

/**
 * Includes WEBP, BMP and GIF, which the upload list lacks.
 */
val fileExtWithPreviews = listOf(
    "JPEG",
    "JPG",
    "PNG",
    "WEBP",
    "BMP",
    "GIF",
    "PDF",
    "DOC",
    "DOCX",
    "XLS",
    "XLSX",
    "PPT",
    "PPTX",
)

val fileExtAllowedToUpload = listOf(
    "DOC",
    "DOCX",
    "IMG",
    "JPEG",
    "JPG",
    "PDF",
    "PNG",
    "PPT",
    "PPTX",
    "RAR",
    "SIG",
    "7Z",
    "TXT",
    "XLS",
    "XLSX",
    "ZIP",
)
