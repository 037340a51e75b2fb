/*
 * Converts chat message DTOs from the API into list items for the chat screen, and keeps those
 * items current as messages are edited, pinned or sent. The list mapper picks one of two item
 * kinds by comparing each creator with the session user, then derives display time, delivery
 * status and button flags. The reply, refresh and pin helpers work on those mapped items. The file
 * helpers turn attachments into preview cells and a plain file list. Pin changes and refreshes
 * rebuild the text suffix through MessagesMapperUtils, so the stored text always carries a suffix
 * that matches the item's current edited and pinned flags.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.garvitia.toAvatarColor
import ru.minezo.realtympp.garvitia.toInitials
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.ChatV2
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageType
import ru.minezo.realtympp.calleren.api.chatv2.model.ReplyEditMessageModel
import ru.minezo.realtympp.calleren.api.chatv2.model.SystemMessageType
import ru.minezo.realtympp.calleren.api.chatv2.toDateString
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.FileLoadingState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.FilePreviewCell
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageFilesWrapper
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.PinMessage
import ru.minezo.realtympp.calleren.api.chatv2.utils.sortChatFiles

/**
 * Entry point for ordinary chat lists: it calls the full overload with isPinnedList fixed to
 * false, so pin state comes only from each message's own pinned flag.
 */
internal fun List<ChatMessagesApiDTO.ChatMessageDTO>.toMessageItem(
    chatType: ChatType,
    isReadMode: Boolean,
    isReverseFiles: Boolean = false
): List<MessageListItem> {
    return this.toMessageItem(
        chatType = chatType,
        isPinnedList = false,
        isReadMode = isReadMode,
        isReverseFiles = isReverseFiles,
    )
}

/**
 * Maps every DTO to a MyMessageItem or a MessageItem in input order. isPinnedList forces every
 * item to show as pinned and turns off pin, edit and delete actions. isReadMode turns off reply,
 * pin, edit and delete actions.
 */
internal fun List<ChatMessagesApiDTO.ChatMessageDTO>.toMessageItem(
    chatType: ChatType,
    isPinnedList: Boolean,
    isReadMode: Boolean,
    isReverseFiles: Boolean = false
): List<MessageListItem> {
    // Read once before mapping, so all items are compared with the same user.
    val currentUserId = TrendSession.instance.getUser()?.id
    // One shared "now" for the whole list, so every item's 30-minute window is measured against
    // the same instant.
    val currentTimeInMillis = Clock.System.now().toEpochMilliseconds()

    // The shown clock time prefers updatedAt, so an edited message shows its edit time. The server
    // string is read as UTC, and a missing or unparsed value falls back to the current UTC time.
    return map { messageDTO ->
        val responseMessageTime = (messageDTO.updatedAt ?: messageDTO.createdAt)?.parseLocalDateTime()
            ?: Clock.System.now().toLocalDateTime(TimeZone.UTC)
        // Converts the UTC wall time to the device zone, for example 09:05 UTC shows as 12:05 on a
        // UTC+3 device.
        val localResponseMessageTime =
            responseMessageTime.toInstant(TimeZone.UTC).toLocalDateTime(TimeZone.currentSystemDefault())
        // Ordering and the edit window prefer createdAt, unlike the displayed time. Example:
        // created 10:00, edited 10:20, mapped at 10:25 gives display 10:20 but an age of 25
        // minutes, which is under 30, so edit stays on.
        val responseMessageTimeLong = (messageDTO.createdAt ?: messageDTO.updatedAt)?.parseLocalDateTime()
            ?: Clock.System.now().toLocalDateTime(TimeZone.UTC)
        val responseMessageTimeLongInMillis =
            responseMessageTimeLong.toInstant(TimeZone.UTC).toEpochMilliseconds()

        // Own-message test. If both the creator id and the session user id are null, the
        // comparison is true and the message is mapped as the user's own.
        if (messageDTO.creator?.id == currentUserId) {
            // Own messages carry delivery status and edit and delete flags, but no avatar or
            // online fields.
            MessageListItem.MyMessageItem(
                id = messageDTO.id ?: "",
                groupId = 0,
                isFirstAtGroup = true,
                authorId = messageDTO.creator?.id ?: "",
                authorPost = messageDTO.creator?.position ?: "-",
                authorFullName = messageDTO.creator?.name ?: "",
                textMessage = messageDTO.text?.takeIf { it.isNotBlank() }?.let {
                    // The suffix from endMessageSpace depends on the edited and pinned flags.
                    // Blank or null text gives null textMessage, so no suffix is added to
                    // file-only messages.
                    messageDTO.text + MessagesMapperUtils.endMessageSpace(
                        isEdited = messageDTO.edited,
                        isPinned = messageDTO.pinned || isPinnedList,
                        isMyMessageItem = false
                    )
                },
                filesWrapper = if (isReverseFiles) {
                    // Reversing the files happens only for own messages. Other users' files keep
                    // API order.
                    messageDTO.files.reversed().toMessageFilesWrapper()
                } else {
                    messageDTO.files.toMessageFilesWrapper()
                },
                isPinned = messageDTO.pinned || isPinnedList,
                messageIcon = getIconForMessage(
                    messageType = messageDTO.messageType,
                    systemMessageType = messageDTO.data?.typeSystemMessage,
                    chatType = chatType
                ),
                messageTime = "${localResponseMessageTime.hour.toDateString()}:${localResponseMessageTime.minute.toDateString()}",
                messageTimeLong = responseMessageTimeLongInMillis,
                deliveryStatus = when {
                    // view is checked first, so a message both viewed and delivered shows READ.
                    messageDTO.view -> MessageDeliveryStatus.READ
                    messageDTO.delivered -> MessageDeliveryStatus.DELIVERED
                    else -> MessageDeliveryStatus.SENT
                },
                isEdited = messageDTO.edited,
                replyMessage = messageDTO.replyTo.toReplyMessageModel(),
                hasCopyButton = !messageDTO.text.isNullOrBlank(),
                // Own user messages stay actionable for 30 minutes after creation
                hasPinButton = !isPinnedList
                        && messageDTO.messageType == MessageType.USER
                        && (!messageDTO.text.isNullOrBlank() || messageDTO.files.isNotEmpty())
                        && !isReadMode
                        && currentTimeInMillis - responseMessageTimeLongInMillis < 1000 * 60 * 30,
                hasDeleteButton = !isReadMode
                        && !isPinnedList && (messageDTO.text != null || messageDTO.files.isNotEmpty()),
                hasReplyButton = !isReadMode,
                hasEditButton = !isPinnedList
                        && messageDTO.messageType == MessageType.USER
                        && !isReadMode
                        && currentTimeInMillis - responseMessageTimeLongInMillis < 1000 * 60 * 30,
                messageData = messageDTO.data?.typeSystemMessage ?: SystemMessageType.UNKNOWN,
                linkId = messageDTO.data?.webinarId ?: messageDTO.data?.clientId,
            )
        } else {
            // Messages from other users get avatar data: photo link, initials from the name, and a
            // color from the creator id, or from "0" when the id is missing. Delivery is only SENT
            // or READ here, and the pin action has no time limit.
            MessageListItem.MessageItem(
                id = messageDTO.id ?: "",
                groupId = 0,
                isFirstAtGroup = true,
                authorId = messageDTO.creator?.id ?: "",
                authorPost = messageDTO.creator?.position ?: "-",
                authorPhoto = messageDTO.creator?.photo?.link,
                authorSymbols = messageDTO.creator?.name?.toInitials() ?: "",
                authorAvatarColor = (messageDTO.creator?.id ?: "0").toAvatarColor(),
                authorFullName = messageDTO.creator?.name ?: "",
                authorIsOnline = false,
                textMessage = messageDTO.text?.takeIf { it.isNotBlank() }?.let {
                    // Same suffix rule as for own messages, with the opposite isMyMessageItem
                    // value passed.
                    messageDTO.text + MessagesMapperUtils.endMessageSpace(
                        isEdited = messageDTO.edited,
                        isPinned = messageDTO.pinned || isPinnedList,
                        isMyMessageItem = true
                    )
                },
                filesWrapper = messageDTO.files.toMessageFilesWrapper(),
                isPinned = messageDTO.pinned || isPinnedList,
                messageIcon = getIconForMessage(
                    messageType = messageDTO.messageType,
                    systemMessageType = messageDTO.data?.typeSystemMessage,
                    chatType = chatType
                ),
                messageTime = "${localResponseMessageTime.hour.toDateString()}:${localResponseMessageTime.minute.toDateString()}",
                messageTimeLong = responseMessageTimeLongInMillis,
                deliveryStatus = if (messageDTO.view.not()) MessageDeliveryStatus.SENT else MessageDeliveryStatus.READ,
                isEdited = messageDTO.edited,
                replyMessage = messageDTO.replyTo.toReplyMessageModel(),
                systemMessageType = messageDTO.data?.typeSystemMessage,
                hasCopyButton = messageDTO.text.isNullOrBlank().not(),
                hasPinButton = !isPinnedList && !isReadMode,
                hasReplyButton = !isReadMode,
                messageData = messageDTO.data?.typeSystemMessage ?: SystemMessageType.UNKNOWN,
                linkId = messageDTO.data?.webinarId ?: messageDTO.data?.clientId,
                conferenceName = messageDTO.data?.conferenceName,
            )
        }
    }
}

/**
 * Applies server changes to an item already on screen. Only text, pinned and edited are replaced,
 * and every other field keeps its current value. The pinned value comes from the DTO alone, with
 * no pinned-list override.
 */
internal fun ChatMessagesApiDTO.ChatMessageDTO.toRefreshedMessage(
    currentMessage: MessageListItem
): MessageListItem {
    when (currentMessage) {
        is MessageListItem.MyMessageItem -> {
            return currentMessage.copy(
                textMessage = this.text?.takeIf { it.isNotBlank() }?.let {
                    this.text + MessagesMapperUtils.endMessageSpace(
                        isEdited = this.edited,
                        isPinned = this.pinned,
                        isMyMessageItem = false
                    )
                },
                isPinned = this.pinned,
                isEdited = this.edited,
            )
        }

        is MessageListItem.MessageItem -> {
            // Same update as the branch above, differing only in the isMyMessageItem value passed
            // to the suffix builder.
            return currentMessage.copy(
                textMessage = this.text?.takeIf { it.isNotBlank() }?.let {
                    this.text + MessagesMapperUtils.endMessageSpace(
                        isEdited = this.edited,
                        isPinned = this.pinned,
                        isMyMessageItem = true
                    )
                },
                isPinned = this.pinned,
                isEdited = this.edited,
            )
        }

        else -> {}
    }
    // Any item that is not a chat message is returned unchanged.
    return currentMessage
}

/**
 * Builds the banner model for replying to or editing a message. The DTO goes through the normal
 * mapper, so it becomes an own or a foreign item by the same creator check.
 */
internal fun ChatMessagesApiDTO.ChatMessageDTO.toReplyEditMessageModel(
    chatType: ChatType,
    isReply: Boolean
): ReplyEditMessageModel? {
    // With two positional arguments this calls the three-parameter overload, with isReadMode false
    // and isPinnedList false.
    return listOf(this).toMessageItem(chatType, false).firstOrNull()?.let {
        when (it) {
            is MessageListItem.MessageItem -> {
                // Foreign messages can only be replied to, so isReply is not used in this branch.
                it.toReplyModel()
            }

            is MessageListItem.MyMessageItem -> {
                it.toReplyEditModel(isReply = isReply)
            }

            else -> {
                null
            }
        }
    }
}

/**
 * Builds pinned-message banners. Text is used when it is non-null, even if empty. Without text,
 * the file names are sorted by sortChatFiles and joined with ", ". No text and no files gives an
 * empty string.
 */
internal fun List<ChatMessagesApiDTO.ChatMessageDTO>.toPinMessages(): List<PinMessage> {
    return this.map {
        PinMessage(
            messageId = it.id ?: "",
            pinText = it.text
                ?: it.files.toMessageFileModels().sortChatFiles().joinToString { it.fileName }
        )
    }
}

/**
 * Sets the pin state of the one item whose key equals messageId and rebuilds its text suffix.
 * Every other item is returned as is.
 */
internal fun List<MessageListItem>.updatePinStatus(
    messageId: String,
    isPinned: Boolean
): List<MessageListItem> {
    return this.map { messageItem ->
        if (messageItem.key == messageId && messageItem is IMessage) {
            when (messageItem) {
                is MessageListItem.MessageItem -> {
                    messageItem.copy(
                        textMessage =
                            if (messageItem.textMessage.isNullOrBlank()) {
                                // Blank text stays null, so file-only messages never gain a
                                // suffix.
                                null
                            } else {
                                // clearSpaces removes the old suffix first, so suffixes from
                                // repeated pin toggles don't stack.
                                MessagesMapperUtils.clearSpaces(messageItem.textMessage) + MessagesMapperUtils.endMessageSpace(
                                    isEdited = messageItem.isEdited,
                                    isPinned = isPinned,
                                    isMyMessageItem = true
                                )
                            },
                        isPinned = isPinned,
                    )
                }

                is MessageListItem.MyMessageItem -> {
                    messageItem.copy(
                        textMessage =
                            if (messageItem.textMessage.isNullOrBlank()) {
                                null
                            } else {
                                MessagesMapperUtils.clearSpaces(messageItem.textMessage) + MessagesMapperUtils.endMessageSpace(
                                    isEdited = messageItem.isEdited,
                                    isPinned = isPinned,
                                    isMyMessageItem = false
                                )
                            },
                        isPinned = isPinned,
                    )
                }

                else -> {
                    messageItem
                }
            }
        } else {
            messageItem
        }
    }
}

/**
 * Builds the item shown right away for a message that is still sending, with status SENDING. Only
 * copy is enabled until the server copy replaces it.
 */
internal fun generateSendingMessage(
    generatedId: String,
    files: List<MessageListItem.MessageFileModel>,
    replyTo: ReplyEditMessageModel?,
    editMessage: ReplyEditMessageModel?,
    messageText: String?
): MessageListItem {
    // Unlike server items, this reads the device's local time directly, so no UTC conversion is
    // needed.
    val responseMessageTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    // Without a session user, the author id and name become empty strings.
    val currentUserId = TrendSession.instance.getUser()?.id ?: ""
    val currentUserName = TrendSession.instance.getUser()?.name ?: ""

    return MessageListItem.MyMessageItem(
        id = generatedId,
        groupId = 0,
        isFirstAtGroup = true,
        authorId = currentUserId,
        authorPost = "",
        authorFullName = currentUserName,
        textMessage = messageText?.takeIf { it.isNotBlank() }?.let {
            // A non-blank editMessage id marks the draft as an edit, which adds the edited suffix
            // and sets isEdited.
            messageText + MessagesMapperUtils.endMessageSpace(
                isEdited = !editMessage?.messageId.isNullOrBlank(),
                isPinned = false,
                isMyMessageItem = false,
            )
        },
        filesWrapper = files.toFilesWrapper(),
        isPinned = false,
        messageIcon = MessageListItem.MessageIcon.NONE,
        messageTime = "${responseMessageTime.hour.toDateString()}:${responseMessageTime.minute.toDateString()}",
        messageTimeLong = editMessage?.messageTimeLong ?: Clock.System.now().toEpochMilliseconds(),
        deliveryStatus = MessageDeliveryStatus.SENDING,
        isEdited = !editMessage?.messageId.isNullOrBlank(),
        replyMessage = replyTo?.let {
            MessageListItem.ReplyMessageModel(
                messageId = replyTo.messageId,
                replyNamePost = replyTo.messageTitle,
                replyText = replyTo.messageFiles.ifEmpty { null }?.let {
                    // A reply to a message with files shows the sorted file names, and otherwise
                    // the reply's subtitle.
                    replyTo.messageFiles.sortChatFiles().joinToString { it.fileName }
                } ?: replyTo.messageSubtitle,
                isDeleted = false,
            )
        },
        hasEditButton = false,
        hasCopyButton = true,
        hasPinButton = false,
        hasDeleteButton = false,
        hasReplyButton = false,
        messageData = SystemMessageType.UNKNOWN,
        linkId = null,
    )
}

/**
 * Picks the message icon. Branches are tried in order and the first match wins. For example, a
 * SYSTEM message with CLIENT_LOGIN data gets CLIENT_INCOME rather than SYSTEM, and a CALL_USER
 * message gets CALL_USER whatever its system type.
 */
private fun getIconForMessage(
    messageType: MessageType?,
    systemMessageType: SystemMessageType?,
    chatType: ChatType
): MessageListItem.MessageIcon {
    return when {
        messageType == MessageType.CALL_USER -> MessageListItem.MessageIcon.CALL_USER
        systemMessageType == SystemMessageType.VIDEO_CALL -> MessageListItem.MessageIcon.VIDEO_CALL
        systemMessageType == SystemMessageType.VIDEO_CALL_ENDED -> MessageListItem.MessageIcon.VIDEO_CALL
        messageType == MessageType.SYSTEM_TO_B2C_MANAGER -> MessageListItem.MessageIcon.CLIENT_INCOME
        systemMessageType == SystemMessageType.CLIENT_LOGIN -> MessageListItem.MessageIcon.CLIENT_INCOME
        systemMessageType == SystemMessageType.PAGE_VIEW -> MessageListItem.MessageIcon.CLIENT_INCOME
        systemMessageType == SystemMessageType.BLOCK_VIEW -> MessageListItem.MessageIcon.CLIENT_INCOME
        systemMessageType == SystemMessageType.CLIENT_QUESTIONNAIRE_EDIT -> MessageListItem.MessageIcon.QUESTIONNAIRE_EDIT
        // Chat type only matters for SYSTEM and SYSTEM_FROM_USER messages. In DEALING or FIXATION
        // chats these get that chat's icon, and in any other chat the generic SYSTEM icon.
        chatType == ChatType.DEALING && (messageType == MessageType.SYSTEM || messageType == MessageType.SYSTEM_FROM_USER) -> MessageListItem.MessageIcon.DEALING
        chatType == ChatType.FIXATION && (messageType == MessageType.SYSTEM || messageType == MessageType.SYSTEM_FROM_USER) -> MessageListItem.MessageIcon.FIXATION
        messageType == MessageType.SYSTEM || messageType == MessageType.SYSTEM_FROM_USER -> MessageListItem.MessageIcon.SYSTEM
        else -> MessageListItem.MessageIcon.NONE
    }

}

/**
 * A null reply DTO gives null. A reply whose messageId is null or blank is marked deleted and gets
 * an empty id.
 */
internal fun ChatMessagesApiDTO.ChatReplyToDTO?.toReplyMessageModel(): MessageListItem.ReplyMessageModel? {
    return this?.let {
        MessageListItem.ReplyMessageModel(
            messageId = this.messageId ?: "",
            replyNamePost = "${this.creatorName ?: ""}, ${this.creatorPosition ?: ""}",
            replyText = this.files.ifEmpty { null }?.let { filesList ->
                filesList.toMessageFileModels().sortChatFiles().joinToString { it.fileName }
            } ?: this.text,
            isDeleted = this.messageId.isNullOrBlank()
        )
    }
}

/**
 * Maps server files to the UI model, then groups them into cells.
 */
internal fun List<ChatMessagesApiDTO.ChatsFilesDTO>.toMessageFilesWrapper(): MessageFilesWrapper {
    return this.toMessageFileModels().toFilesWrapper()
}

/**
 * Every file is marked LOAD_SUCCESS, which overrides the state set by toMessageFileModels. Files
 * without a preview go to the plain list. Preview images come first as cells, then preview
 * non-images as single cells. An empty input gives two empty lists.
 */
internal fun List<MessageListItem.MessageFileModel>.toFilesWrapper(): MessageFilesWrapper {
    val modifiedFiles = this.map {
        it.copy(loadingState = FileLoadingState.LOAD_SUCCESS)
    }
    val cells = mutableListOf<FilePreviewCell>()
    val simpleList = mutableListOf<MessageListItem.MessageFileModel>()

    if (modifiedFiles.isNotEmpty()) {
        simpleList.addAll(modifiedFiles.filter { it.shouldHavePreview.not() })

        val filesWithPreview =
            modifiedFiles.filter { it.shouldHavePreview && it.type == MessageListItem.FileType.IMAGE }

        // Images are grouped into runs of equal orientation; vertical runs are laid out in pairs
        var nextImageItem = 0
        // Example orientations V,V,V,H,V,V give: a single cell for the first V, a double cell for
        // the next two, a single cell for H, then a double cell for the last two V.
        while (nextImageItem <= filesWithPreview.lastIndex) {
            // The run always holds at least its own first element, so each pass advances the index
            // and key.first() never fails.
            val key = filesWithPreview.subList(nextImageItem, filesWithPreview.size).takeWhile {
                it.isVertical == filesWithPreview[nextImageItem].isVertical
            }.toMutableList()
            nextImageItem += key.size
            val isVertical = key.first().isVertical

            // Horizontal images are never paired; each one gets its own cell.
            if (isVertical.not()) {
                cells.addAll(key.map {
                    FilePreviewCell.SimpleCell(it)
                })
            } else {
                // An odd vertical run gives its first image a single cell. This leaves an even
                // count, so every chunk of 2 is full and files[1] is safe.
                if (key.size % 2 != 0) {
                    val firstCell = key.removeAt(0)
                    cells.add(FilePreviewCell.SimpleCell(firstCell))
                }

                cells.addAll(key.chunked(2).map { files ->
                    FilePreviewCell.DoubleCell(Pair(files.first(), files[1]))
                })
            }
        }
        // Non-image files with previews always come after all image cells, whatever their original
        // position.
        cells.addAll(
            modifiedFiles.filter {
                it.shouldHavePreview && it.type != MessageListItem.FileType.IMAGE
            }.map { FilePreviewCell.SimpleCell(it) }
        )
    }

    return MessageFilesWrapper(cells, simpleList)
}

/**
 * Draft files start as LOAD_SUCCESS and all others as UNKNOWN. Calls through toFilesWrapper reset
 * this state anyway.
 */
internal fun List<ChatMessagesApiDTO.ChatsFilesDTO>.toMessageFileModels(
    isDraftFiles: Boolean = false
): List<MessageListItem.MessageFileModel> {
    return this.map { file ->
        file.toMessageFileModel(isDraftFiles)
    }
}

/**
 * The file type is read from originalName. The shown name prefers originalName, then fileName,
 * then an empty string.
 */
private fun ChatMessagesApiDTO.ChatsFilesDTO.toMessageFileModel(
    isDraftFile: Boolean
): MessageListItem.MessageFileModel {
    val type = MessageListItem.FileType.getByFileName(this.originalName)
    // A new TrendApi instance is created for each file mapped, and its chatV2 builds both the
    // preview link and the scaled preview link.
    val chatV2: ChatV2 = TrendApi().chatV2

    return MessageListItem.MessageFileModel(
        id = this.id ?: "",
        loadingState = if (isDraftFile) FileLoadingState.LOAD_SUCCESS else FileLoadingState.UNKNOWN,
        shouldHavePreview = this.shouldHavePreview,
        previewLink = chatV2.getPreviewLinkByPreviewId(this.previewId),
        scaledPreviewLink = chatV2.getPreviewLinkByPreviewId(this.scaledPreviewId),
        link = this.link,
        size = this.size,
        localizedSize = this.localizedSize,
        fileName = this.originalName ?: this.fileName.orEmpty(),
        type = type,
        fileDate = this.createdAtString,
        width = this.width,
        height = this.height
    )
}
