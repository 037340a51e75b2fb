/*
 * Defines the row models of a chat message list as a sealed hierarchy, where every row hands a
 * string key to the base class. Loading rows use fixed keys, while date, post and message rows
 * reuse their own id as the key. Incoming and own messages both carry display-ready strings,
 * button flags and a files wrapper whose files are exposed through a computed property. File
 * models also include a type enum that classifies a file name by its extension.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.model.SystemMessageType

sealed class MessageListItem(val key: String) {

    /**
     * The key is constant, so every LoadingItem shares "oldProgressBar" whatever its
     * anchorMessageId is.
     */
    data class LoadingItem(val anchorMessageId: String?) : MessageListItem("oldProgressBar")

    /**
     * It is also a fixed key, "newProgressBar", kept distinct from the LoadingItem key.
     */
    data class HiddenLoading(val anchorMessageId: String?) : MessageListItem("newProgressBar")

    data class DateItem(
        val id: String,
        val date: String,
    ) : MessageListItem(id)

    data class PostItem(
        val id: String,
        val postName: String,
    ) : MessageListItem(id)

    /**
     * The var flags isPinned, deliveryStatus and isHighlighted are constructor properties, so
     * changing one in place also changes this item's equals and hashCode results.
     */
    data class MessageItem(
        override val id: String,
        val groupId: Int,
        val isFirstAtGroup: Boolean,
        override val authorId: String,
        val authorPost: String,
        val authorPhoto: String?,
        val authorSymbols: String,
        val authorAvatarColor: String,
        val authorFullName: String,
        val authorIsOnline: Boolean,
        val textMessage: String?,
        val filesWrapper: MessageFilesWrapper,
        var isPinned: Boolean,
        val messageIcon: MessageIcon,
        val messageTime: String,
        override val messageTimeLong: Long,
        var deliveryStatus: MessageDeliveryStatus,
        val isEdited: Boolean,
        val replyMessage: ReplyMessageModel?,
        val systemMessageType: SystemMessageType?,
        val hasCopyButton: Boolean,
        val hasEditButton: Boolean = false,
        val hasReplyButton: Boolean,
        val hasPinButton: Boolean,
        val hasDeleteButton: Boolean = false,
        val messageData: SystemMessageType,
        val linkId: String?,
        val conferenceName: String?,
        var isHighlighted: Boolean = false,
    ) : MessageListItem(id), IMessage {
        // It is declared in the class body, so it is read from filesWrapper on each access and is
        // left out of equals and toString.
        val files: List<MessageFileModel>
            get() = filesWrapper.allFiles
    }

    /**
     * Unlike MessageItem, this has no photo, avatar, online or conference fields, and every button
     * flag must be passed explicitly.
     */
    data class MyMessageItem(
        override val id: String,
        val groupId: Int,
        val isFirstAtGroup: Boolean,
        override val authorId: String,
        val authorPost: String,
        val authorFullName: String,
        val textMessage: String?,
        val filesWrapper: MessageFilesWrapper,
        var isPinned: Boolean,
        val messageIcon: MessageIcon,
        val messageTime: String,
        override val messageTimeLong: Long,
        var deliveryStatus: MessageDeliveryStatus,
        val isEdited: Boolean,
        val replyMessage: ReplyMessageModel?,
        val hasCopyButton: Boolean,
        val hasEditButton: Boolean,
        val hasReplyButton: Boolean,
        val hasPinButton: Boolean,
        val hasDeleteButton: Boolean,
        val messageData: SystemMessageType,
        val linkId: String?,
        var isHighlighted: Boolean = false,
    ) : MessageListItem(id), IMessage {
        val files: List<MessageFileModel>
            get() = filesWrapper.allFiles
    }

    enum class MessageIcon {
        NONE, DEALING, FIXATION, CALL_USER, SYSTEM, CLIENT_INCOME, QUESTIONNAIRE_EDIT, VIDEO_CALL,
    }

    data class ReplyMessageModel(
        val messageId: String,
        val replyNamePost: String,
        val replyText: String?,
        val isDeleted: Boolean,
    )

    data class MessageFileModel(
        val id: String,
        val tempId: String? = null,
        val loadingState: FileLoadingState = FileLoadingState.UNKNOWN,
        val shouldHavePreview: Boolean,
        var previewLink: String,
        var scaledPreviewLink: String,
        val link: String,
        val size: Long = 0,
        val localizedSize: String,
        val fileName: String,
        val type: FileType,
        var fileDate: String,
        var downloaded: Long = 0,
        val width: Double = 0.0,
        val height: Double = 0.0,
    ) {
        /**
         * It is computed once at construction and kept out of equals; equal sides, including the
         * default 0.0 by 0.0, give false.
         */
        val isVertical: Boolean = width < height
    }

    /**
     * Extensions are stored in upper case, so lookups have to be upper-cased first to match.
     */
    enum class FileType(val extensions: List<String>) {
        IMAGE(listOf("JPG", "JPEG", "PNG", "BMP", "GIF")),
        DOC(listOf("DOC", "DOCX", "DOCM", "DOTX", "DOTM", "TXT")),
        PDF(listOf("PDF")),
        PPT(listOf("PPT", "PPTX", "PPS", "PPSX", "POT", "POTX")),
        ARCHIVE(listOf("ZIP", "7Z", "RAR")),
        SIG(listOf("SIG")),
        XLS(listOf("XLS", "XLSX", "XLSM", "XLT", "XML", "XLW")),
        VIDEO(listOf("AVI", "VFW", "MP4", "MPG4", "M4V", "MPG", "MPEG", "MPE", "M75", "M15", "3GP", "3G2", "FLV", "H264", "VID")),
        UNKNOWN(listOf());

        companion object {
            /**
             * It upper-cases the text after the last dot and returns the first type in declaration
             * order that lists it, so "scan.final.PdF" becomes "PDF" and gives PDF. A null name, a
             * name without a dot (which yields "") or an extension no list contains all fall back
             * to UNKNOWN.
             */
            fun getByFileName(fileName: String?): FileType {
                return values().find { type ->
                    val extension = fileName?.substringAfterLast(".", "")?.uppercase()
                    extension != null && type.extensions.contains(extension)
                } ?: UNKNOWN
            }
        }
    }
}
