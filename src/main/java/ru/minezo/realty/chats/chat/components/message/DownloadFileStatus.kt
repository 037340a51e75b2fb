package ru.minezo.realty.chats.chat.components.message

/**
 * Progress of a file download, with no separate failure value.
 */
enum class DownloadFileStatus {
    NONE,
    DOWNLOADING,
    COMPLETE
}
