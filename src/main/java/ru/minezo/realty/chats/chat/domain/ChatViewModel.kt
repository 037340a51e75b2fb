package ru.minezo.realty.chats.chat.domain

import android.app.Application
import android.graphics.BitmapFactory
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import garvitia.Disposable
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.implementation.SearchMessagesImpl
import ru.minezo.realty.chats.chat.domain.usecases.IErrorSnackbarShower
import ru.minezo.realty.chats.chat.domain.usecases.IPopupMessage
import ru.minezo.realty.chats.domain.TypingChatUtils
import ru.minezo.realty.chats.domain.TypingMember
import ru.minezo.realty.composeds.components.ScrollContext
import ru.minezo.realty.core.di.IBackend
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.metrics.ChatFirebaseMetrics
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.filechooser.domain.FileToUploadModel
import ru.minezo.realty.websocket.onlinesocket.ChatsSocket
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatPublicType
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.model.MessagePopupDialogModel
import ru.minezo.realtympp.calleren.api.chatv2.model.ReplyEditMessageModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.FilePreviewCell
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.SocketDataModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.UploadFileModel
import ru.minezo.realtympp.calleren.api.model.UserOnlineData

class ChatViewModel @Inject constructor(
    private val backend: IBackend,
    private val savedStateHandle: SavedStateHandle,
    router: IRouter,
    private val application: Application,
    private val snackbarError: SnackbarError
) : ViewModel(), IPopupMessage, IErrorSnackbarShower {

    override fun getMainColor() = R.color.main_primary

    override fun getContrastColor() = R.color.main_white

    sealed interface Event {

        data class ShowSnackbar(val text: String, val onRepeatClick: () -> Unit) : Event

        object ViewMessage : Event

        object ShowCall : Event

        data class UpdateChat(val chatId: String) : Event
    }

    /**
     * Read once at construction. Call refreshAuth to pick up a login or logout that happens later.
     */
    private val isAuthState = mutableStateOf(TrendSession.getInstance().user?.token != null)

    /**
     * A plain Channel() is rendezvous: each event goes to exactly one collector of eventsFlow and
     * waits until one is collecting.
     */
    private val eventChannel = Channel<Event>()

    val eventsFlow: Flow<Event> = eventChannel.receiveAsFlow()

    var isAuth: Boolean
        get() = isAuthState.value
        set(value) {
            isAuthState.value = value
        }

    fun refreshAuth() {
        isAuth = TrendSession.getInstance().user?.token != null
    }

    private var highlightJob: Job? = null

    private var myTypingStatus = false

    val router = router

    private var typingJob: Job? = null

    var lastAllReadMessageId: String? = null

    var startMessageId: String? = null

    private var lastAnchorMessage: String? = null

    /**
     * The search callback replaces the whole list with the result page. It then highlights and
     * scrolls only if the found id is actually in that page.
     */
    internal val searchVM: SearchMessagesImpl by lazy {
        SearchMessagesImpl(backend, viewModelScope) { foundMessages, foundMessageId ->
            chatMessages = setOnlineStatus(foundMessages)
            val index = chatMessages.indexOfFirst { it.key == foundMessageId }
            if (index >= 0) {
                refreshHighlights(foundMessageId)
                scrollListener(index, true)
            }
        }
    }

    private val bottomHeightState = mutableStateOf(0)

    override var bottomHeight: Int
        get() = bottomHeightState.value
        set(value) {
            bottomHeightState.value = value
        }

    val isScrollTop = mutableStateOf<ScrollContext>(ScrollContext(true, false, false))

    val hasNextMessages = mutableStateOf(false)

    /*
    Данная переменная указывает на то, что нужно проскроллить список до первого сообщения.
     */
    private val needScrollToStartState = mutableStateOf(false)

    var needScrollToStart: Boolean
        get() = needScrollToStartState.value
        set(value) {
            needScrollToStartState.value = value
        }

    /*
    Данная переменная указывает , что есть еще сообщения до, которые можно прогрузить.
     */
    private val hasPrevMessages = mutableStateOf(true)

    /**
     * Called with an item index and true, and it is a no-op until the UI assigns a handler.
     */
    var scrollListener: (Int, Boolean) -> Unit = { _, _ -> }

    /*
    Ссылка на чат
     */
    private var link: String? = null

    /*
    Текущее состояние ответа на сообщение или его редактирования
     */
    override val messageReplyEditState = mutableStateOf<ReplyEditMessageModel?>(null)
    override val popupMessage = mutableStateOf<Pair<Int, MessagePopupDialogModel>?>(null)

    /*
    Если произошла ошибка, записанная для показа в Snackbar, то флаг showErrorSnack будет показывать значения true.
    При этом мы можем получить текст ошибки.
     */
    override fun isShowErrorSnack() = snackbarError.isShowErrorSnack

    override fun getErrorText() = snackbarError.errorText

    fun appendSnackbarError(error: String) {
        snackbarError.appendErrorToFile(error)
    }
    /*
    Текущая отображаемая беседа.
     */
    var chatId: String = "0"
        set(newValue) {
            field = newValue
            getChatBaseDetails()
            // The event channel has no buffer, so send suspends until a collector takes the event.
            // Launching it keeps the setter from blocking.
            viewModelScope.launch {
                eventChannel.send(Event.UpdateChat(newValue))
            }
        }

    /*
    Зазипован ли чат
     */
    private val chatZippedState = mutableStateOf(false)

    var chatZipped: Boolean
        get() = chatZippedState.value
        set(value) {
            chatZippedState.value = value
        }
    /*
    Состояние обновляющееся после ответа на запрос о переходе в чат.
     */
    val chatBaseDetailState = mutableStateOf(ChatBaseDetailModel(
        "",
        "Получение данных...",
        "Получение данных...",
        chatType = ChatType.ALL
    ))
    val needRefreshPins = mutableStateOf(false)
    /*
    State - отображения чата сообщений.
     */
    private val chatMessagesState = mutableStateOf(emptyList<MessageListItem>())

    var chatMessages: List<MessageListItem>
        get() = chatMessagesState.value
        set(value) {
            chatMessagesState.value = value
        }
    /*
    state для списка прикрепленных файлов
     */
    val attachedFiles = mutableStateOf(emptyList<MessageListItem.MessageFileModel>())


    /*
    Текст черновика чата.
     */
    val chatDraftText = mutableStateOf<String?>(null)

    /**
     * A buffer of one lets tryEmit from non-suspending code succeed while a collector is busy.
     * With no collector the value is dropped, since nothing is replayed.
     */
    val chatDraftState = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    /*
    Переменная отображающая стэйт для диалога покидания чата.
     */
    private val leaveDialogState = mutableStateOf(false)

    var leaveDialog: Boolean
        get() = leaveDialogState.value
        set(value) {
            leaveDialogState.value = value
        }

    /**
     * Emits true only after leaveChat succeeds.
     */
    val closeChatListener = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /*
    Список печатающих для обновления статуса печатающих пользователей
     */
    private var typingMembers = emptyList<TypingMember>()

    private val typingRefreshTime = 1000L

    private val typingMyRefreshTime = 10000L
    /*
    Список пользователей для онлайн статуса.
     */
    private var onlineUsers = emptyMap<String, UserOnlineData>()

    /*
    Словарь выделенных элементов.
     */
    private var highlightes = emptyMap<String, Instant>()

    var isBackButtonAvailable = true

    private var isFragmentFirstStart = true

    init {
        link = savedStateHandle.get<String>(LINK_ARGUMENT)
        // Defaults to showing the back button when the argument is absent.
        isBackButtonAvailable = savedStateHandle.get<Boolean>(IS_BACK_BUTTON_AVAILABLE_ARGUMENT) ?: true
        getChats()
    }

    private val uploadingFilesDisposables = mutableListOf<Pair<String, Disposable>>()

    private val chatSocket: ChatsSocket by lazy {
        ChatsSocket(
            backend.api.chatV2,
            { },
            { },
            { socketData ->
                if (socketData is SocketDataModel.AddPreviewMessage) {
                    // A preview event updates the matching attachment by fileId and every message
                    // cell showing that file. Any other socket event triggers a load of newer
                    // messages.
                    val attachedFileIndex = attachedFiles.value.indexOfFirst { it.id == socketData.fileId }
                    if (attachedFileIndex >= 0)
                        attachedFiles.value = getUpdatedAttachedFiles(socketData, attachedFileIndex)
                    chatMessages = getUpdatedPreviewMessages(socketData)
                } else {
                    checkIfNewMessagesExist()
                }
            }
        )
    }

    private val userId: String?
        get() = backend.trendSession.user?.id

    fun getChats() {
        viewModelScope.launch {
            backend.api.chatV2.getChats(
                zoneId = 1,
                page = 0,
                chatType = ChatType.ALL,
                success = { _, _ -> },
                error = { }
            )
        }
    }

    private fun getChatBaseDetails() {
        viewModelScope.launch {
            backend.api.chatV2.getChatBaseDetails(
                chatId = chatId,
                success = { chatBaseDetails ->
                    chatBaseDetailState.value = chatBaseDetails
                },
                error = { }
            )
        }
    }

    fun getChatMessages2() {
        viewModelScope.launch {
            backend.api.chatV2.getChatMessages(
                chatId = chatId,
                chatType = chatBaseDetailState.value.chatType,
                messageId = startMessageId,
                isForward = startMessageId.isNullOrBlank() || chatMessages.isEmpty(),
                isPrivate = startMessageId.isNullOrBlank() || chatMessages.isEmpty(),
                messagesList = chatMessages,
                success = { newMessagesList ->
                    chatMessages = setOnlineStatus(newMessagesList)
                    isFragmentFirstStart = false
                },
                error = { }
            )
        }
    }

    fun getDirectionMessages(fromNew: Boolean, success: (Int) -> Unit) {
        // When fromNew is true the anchor is the first IMessage in the list; otherwise it is the
        // last one. Items that are not messages are skipped.
        val messages = if (fromNew) chatMessages else chatMessages.reversed()
        val messageId = messages.firstOrNull { it is IMessage }.let { (it as? IMessage)?.id } ?: return
        if (messageId.isNullOrBlank()) return
        // Each edge message is used as a paging anchor only once, so repeated scroll callbacks at
        // the same edge do not send duplicate requests. The anchor is recorded before the has-more
        // checks below run.
        if (messageId == lastAnchorMessage) { return }
        lastAnchorMessage = messageId
        viewModelScope.launch {
            if (!hasNextMessages.value && fromNew)
                return@launch
            if (!hasPrevMessages.value && !fromNew)
                return@launch

            val emptyitem = chatMessages.firstOrNull { it is IMessage } as IMessage
            // The key of the first message before loading is reported back as its index in the
            // updated list. This lets the caller restore its scroll position after items are
            // inserted.
            val emptyItem = emptyitem.id
            backend.api.chatV2.getChatMessages(
                chatId = chatId,
                chatType = chatBaseDetailState.value.chatType,
                messageId = messageId,
                isForward = !fromNew,
                isPrivate = fromNew,
                messagesList = chatMessages,
                success = { newMessagesList ->
                    chatMessages = setOnlineStatus(newMessagesList)
                    success(chatMessages.indexOfFirst { it.key == emptyItem })
                },
                error = {
                    if (fromNew)
                        hasNextMessages.value = false
                    else
                        hasPrevMessages.value = false
                    success(chatMessages.indexOfFirst { it.key == emptyItem })
                }
            )
        }
    }

    private fun refreshFromMessage(messageId: String?) {
        viewModelScope.launch {
            backend.api.chatV2.getChatMessages(
                chatId = chatId,
                chatType = chatBaseDetailState.value.chatType,
                messageId = messageId,
                isForward = true,
                isPrivate = true,
                messagesList = chatMessages,
                success = { newMessagesList ->
                    chatMessages = setOnlineStatus(newMessagesList)
                },
                error = { }
            )
        }
    }

    fun scrollToStart() {
        needScrollToStart = true
    }

    fun goToPrivateChat(memberId: String) {
        backend.api.chatV2.getPrivateChat(
            memberId = memberId,
            success = { newChatId ->
                resetChat()
                chatId = newChatId
            },
            error = { }
        )
    }

    private fun resetChat() {
        startMessageId = null
        chatMessages = emptyList()
        chatDraftText.value = null
        chatBaseDetailState.value = ChatBaseDetailModel(
            "",
            "Получение данных...",
            "Получение данных...",
            chatType = ChatType.ALL
        )
    }

    fun sendMessage(textMessage: String?) {
        // Resets the typing throttle so the next keystroke after sending reports typing again at
        // once.
        myTypingStatus = false
        backend.api.chatV2.sendMessage(
            chatId = chatId,
            chatBaseDetailModel = chatBaseDetailState.value,
            chatMessages = chatMessages,
            attachedFiles = attachedFiles.value.toList(),
            replyMessageItem = if (messageReplyEditState.value?.isReply == true) messageReplyEditState.value?.copy() else null,
            editMessageItem = if (messageReplyEditState.value?.isReply == false) messageReplyEditState.value?.copy() else null,
            textMessage = textMessage,
            success = { newMessagesList, newLastMessageId ->

                Metrics.getChat().chatMessageSent(
                    messageType = when {
                        // Files take precedence over a reply, and a reply over plain text, when
                        // classifying the sent message.
                        attachedFiles.value.toList().isNotEmpty() ->
                            ChatFirebaseMetrics.MessageType.FILE
                        messageReplyEditState.value?.isReply == true ->
                            ChatFirebaseMetrics.MessageType.USER
                        else ->
                            ChatFirebaseMetrics.MessageType.TEXT
                    },
                    memberCount = chatBaseDetailState.value.membersCount + 1,
                    userName = TrendSession.getInstance().user?.managername ?: "",
                    textLength = textMessage?.length ?: 0
                )

                chatMessages = setOnlineStatus(newMessagesList)
                scrollToStart()
                if (newLastMessageId.isNullOrBlank().not()) {
                    refreshFromMessage(newLastMessageId)
                }
            },
            error = {
                viewModelScope.launch {
                    eventChannel.send(
                        Event.ShowSnackbar("Не удалось отправить сообщение") { sendMessage(textMessage) }
                    )
                }
            }
        )
        // Reply/edit state, attachments and upload handles are cleared as soon as the request is
        // issued, not when it succeeds.
        messageReplyEditState.value = null
        attachedFiles.value = emptyList()
        uploadingFilesDisposables.clear()

    }

    fun setMessageViewed(messageId: String?) {
        // A blank id marks everything read. Otherwise one message is subtracted, floored at zero,
        // so a count of 0 stays 0 instead of -1.
        var newMessages = chatBaseDetailState.value.unreadMessages
        if (messageId.isNullOrBlank())
            newMessages = 0
        else
            newMessages--
        if (newMessages < 0)
            newMessages = 0
        chatBaseDetailState.value = chatBaseDetailState.value.copy(unreadMessages = newMessages)
        backend.api.chatV2.setMessageViewed(
            chatId = chatId,
            messageId = messageId,
            success = { },
            error = { }
        )
    }

    override fun pinUnpinMessage(messageId: String, isPin: Boolean) {
        backend.api.chatV2.setMessagePinStatus(
            chatId = chatId,
            messageId = messageId,
            isPin = isPin,
            chatMessages = chatMessages,
            success = { newMessagesList ->
                chatMessages = setOnlineStatus(newMessagesList)
            },
            error = {
                needRefreshPins.value = true
            }
        )
    }

    override fun deleteMessage(messageId: String) {
        backend.api.chatV2.deleteMessage(
            chatId = chatId,
            chatBaseDetailModel = chatBaseDetailState.value,
            messageId = messageId,
            chatMessages = chatMessages,
            success = { newMessagesList ->
                chatMessages = setOnlineStatus(newMessagesList)
            },
            error = { }
        )
    }

    fun setDraft(textMessage: String?) {
        backend.api.chatV2.setDraft(
            chatId = chatId,
            attachedFiles = attachedFiles.value,
            replyMessageItem = if (messageReplyEditState.value?.isReply == true) messageReplyEditState.value else null,
            editMessageItem = if (messageReplyEditState.value?.isReply == false) messageReplyEditState.value else null,
            textMessage = textMessage
        )
    }

    override fun setEditMessage(editMessage: ReplyEditMessageModel?) {
        messageReplyEditState.value = editMessage
        // Editing loads the message's files as attachments. cancelReplyEdit removes them again
        // only for edits, because a reply never loaded them.
        attachedFiles.value = editMessage?.messageFiles ?: emptyList()
        popupMessage.value = null
        // Puts the message's full text into the input field.
        chatDraftState.tryEmit(editMessage?.editToFullText)
    }

    fun uploadFiles(fileToUploadModels: List<FileToUploadModel>) {
        viewModelScope.launch {
            // Returns one (tempId, Disposable) pair per started upload. These are kept so
            // stopFileUpload can cancel by tempId.
            val successful = backend.api.chatV2.uploadFiles(
                fileToUploadModels.mapNotNull { toMPUploadFileModel(it) },
                chatId = chatId,
                success = { uploadedFile ->
                    val index = attachedFiles.value.indexOfFirst { it.tempId == uploadedFile.tempId }
                    attachedFiles.value = if (index >= 0)
                        attachedFiles.value.toMutableList().apply { set(index, uploadedFile) }
                    else
                        attachedFiles.value + uploadedFile
                },
                error = { error ->
                    appendSnackbarError(error.toString())
                }
            )
            uploadingFilesDisposables.addAll(successful)
        }
    }

    fun callUser(userId: String) {
        viewModelScope.launch {
            backend.api.chatV2.callUserToChat(
                chatId = chatId,
                userId = userId,
                chatBaseDetailModel = chatBaseDetailState.value,
                chatMessages = chatMessages,
                success = { newMessagesList ->
                    chatMessages = setOnlineStatus(newMessagesList)
                },
                error = { }
            )
        }
    }

    fun leaveChat() {
        // The confirmation dialog is closed before the request, whether or not leaving succeeds.
        leaveDialog = false
        backend.api.chatV2.leaveChat(
            chatId = chatId,
            success = { closeChatListener.tryEmit(true) },
            error = { }
        )
    }

    fun highLightMessage(messageId: String) {
        var isFound = false
        // Only ordinary and own messages are highlighted and scrolled to. A match of another item
        // type still counts as found and does nothing.
        chatMessages.firstOrNull { it.key == messageId }?.let {
            val index = chatMessages.indexOf(it)
            when (it) {
                is MessageListItem.MessageItem -> {
                    refreshHighlights(it.key)
                    scrollListener(index, true)
                }

                is MessageListItem.MyMessageItem -> {
                    refreshHighlights(it.key)
                    scrollListener(index, true)
                }

                else -> Unit
            }
            isFound = true
        }
        if (!isFound)
            // A message not in the loaded list is searched for on the server, which then swaps the
            // list.
            searchVM.getFoundMessage(chatId, messageId, true)
    }

    private fun refreshTyping() {
        chatBaseDetailState.value = chatBaseDetailState.value.copy(
            typingUsersString = TypingChatUtils.toTypingString(
                typingMembers,
                chatBaseDetailState.value.chatType.type
            )
        )
    }

    fun socketConnect() {
        chatSocket.connect()
    }

    fun socketStop() {
        chatSocket.closeConnection()
    }

    fun sendTyping() {
        // Throttles typing reports to one per 10 s. A status sent at t=0 makes every call before
        // t=10000 return here.
        if (myTypingStatus) return
        myTypingStatus = true
        viewModelScope.launch {
            backend.api.chatV2.sendTypingStatus(chatId)
            delay(typingMyRefreshTime)
            myTypingStatus = false
        }
    }

    fun setOnlineStatus(usersList: Map<String, UserOnlineData>) {
        onlineUsers = usersList
        chatMessages = setOnlineStatus(chatMessages)
        // In a private chat the header also shows the interlocutor's online state and last visit,
        // taken from the same map.
        if (chatBaseDetailState.value.chatType.type == ChatPublicType.PRIVATE)
            chatBaseDetailState.value = chatBaseDetailState.value.copy(
                chatSettings = chatBaseDetailState.value.chatSettings.copy(
                    isInterlocutorOnline = onlineUsers[chatBaseDetailState.value.interlocutorId]?.now
                        ?: false,
                    lastInterlocutorVisit = onlineUsers[chatBaseDetailState.value.interlocutorId]?.lastTime
                )
            )
    }

    /**
     * Only other users' messages carry an online flag. An author missing from the map is shown
     * offline.
     */
    private fun setOnlineStatus(messagesList: List<MessageListItem>) = messagesList.map {
        if (it is MessageListItem.MessageItem)
            it.copy(
                isMemberOnline = onlineUsers[it.authorId]?.now
                    ?: false
            )
        else it
    }

    /*
    Подсветка сообщения держится 2 секунды; пока есть подсвеченные сообщения, список обновляется раз в секунду.
     */
    private fun refreshHighlights(messageId: String?) {
        if (messageId.isNullOrBlank().not())
            // Each highlight keeps the time it started. Passing null, as the follow-up ticks do,
            // adds nothing and only prunes and redraws. Only one refresh loop runs at a time,
            // because any earlier job is cancelled first.
            highlightes = highlightes + Pair(messageId!!, Clock.System.now())
        highlightJob?.cancel()
        highlightJob = viewModelScope.launch {
            // Cutoff for expiry: entries younger than 2000 ms survive. For example, a message
            // highlighted at t=0 is kept on the tick at t=1000 (0 > -1000). It is dropped on the
            // tick at t=2000 (0 > 0 is false), after which the loop stops because the map is
            // empty.
            val nowTime = Clock.System.now().toEpochMilliseconds() - 2000L
            val newHighLightes = LinkedHashMap<String, Instant>()
            highlightes.forEach { item ->
                if (item.value.toEpochMilliseconds() > nowTime)
                    newHighLightes.put(item.key, item.value)
            }
            highlightes = newHighLightes
            // Reapplies isSelected to the whole list, so messages whose highlight expired are
            // cleared in the same pass.
            this@ChatViewModel.chatMessages = toHighlights(chatMessages)
            delay(1000)
            if (highlightes.isNotEmpty())
                refreshHighlights(null)
        }
    }

    private fun toHighlights(messagesList: List<MessageListItem>): List<MessageListItem> {
        return messagesList.map {
            when (it) {
                is MessageListItem.MessageItem -> it.copy(isSelected = highlightes.containsKey(it.key))
                is MessageListItem.MyMessageItem -> it.copy(isSelected = highlightes.containsKey(it.key))
                else -> it
            }
        }
    }

    /**
     * The stream is opened twice because readBytes consumes the first one. The second pass decodes
     * only the image header (inJustDecodeBounds), so no bitmap is allocated.
     */
    private fun toMPUploadFileModel(fileToUpload: FileToUploadModel): UploadFileModel? {
        val bytes =
            application.getContentResolver().openInputStream(fileToUpload.uri)?.use { inputStream ->
                inputStream.readBytes()
            } ?: return null

        var height: Int? = null
        var width: Int? = null
        application.getContentResolver().openInputStream(fileToUpload.uri)?.use { inputStream ->
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, options)
            // For data BitmapFactory cannot decode, the sizes are -1. If the second open returns
            // null they stay null and become empty strings.
            height = options.outHeight
            width = options.outWidth
        }
        return UploadFileModel(
            fileName = fileToUpload.fileName,
            byteArray = bytes,
            width = width?.toString() ?: "",
            height = height?.toString() ?: ""
        )
    }

    fun stopFileUpload(fileModel: MessageListItem.MessageFileModel) {
        // Cancels the pending upload only if it is still running, then drops its handle and
        // removes the attachment by equality.
        val disposable = uploadingFilesDisposables.firstOrNull { item -> item.first == fileModel.tempId }
        disposable?.let {
            if (it.second.isDisposed.not())
                it.second.dispose()
            uploadingFilesDisposables.removeIf { item -> item == disposable }
        }
        val newFilesList = attachedFiles.value.toMutableList().apply { remove(fileModel) }
        attachedFiles.value = newFilesList
    }

    private fun getUpdatedPreviewMessages(previewData: SocketDataModel.AddPreviewMessage): List<MessageListItem> =
        chatMessages.map { item ->
            when (item) {
                is MessageListItem.MyMessageItem -> item.copy(
                    filesWrapper = item.filesWrapper.copy(
                        previewFilesCells = item.filesWrapper.previewFilesCells.map { cell ->
                            getUpdatedFilePreviewCell(cell, previewData)
                        }
                    )
                )

                is MessageListItem.MessageItem -> item.copy(
                    filesWrapper = item.filesWrapper.copy(
                        previewFilesCells = item.filesWrapper.previewFilesCells.map { cell ->
                            getUpdatedFilePreviewCell(cell, previewData)
                        }
                    )
                )

                else -> item
            }
        }

    private fun getUpdatedFilePreviewCell(
        cell: FilePreviewCell,
        item: SocketDataModel.AddPreviewMessage
    ): FilePreviewCell {
        val previewUrl = backend.api.chatV2.getPreviewLinkByPreviewId(item.previewId)
        val scaledPreviewUrl = backend.api.chatV2.getPreviewLinkByPreviewId(item.scaledPreviewId)
        return when (cell) {
            is FilePreviewCell.SimpleCell -> {
                if (cell.file.id == item.fileId)
                    cell.copy(
                        file = cell.file.copy(
                            filePreview = previewUrl,
                            scaledFilePreview = scaledPreviewUrl,
                        )
                    )
                else cell
            }

            is FilePreviewCell.DoubleCell -> {
                // A double cell holds two files, and only the one whose id matches receives the
                // preview links.
                val firstItem = cell.files.first
                val secondItem = cell.files.second
                if (firstItem.id == item.fileId) {
                    cell.copy(
                        files = Pair(
                            firstItem.copy(
                                filePreview = previewUrl,
                                scaledFilePreview = scaledPreviewUrl
                            ),
                            secondItem
                        )
                    )
                } else if (secondItem.id == item.fileId) {
                    cell.copy(
                        files = Pair(
                            firstItem,
                            secondItem.copy(
                                filePreview = previewUrl,
                                scaledFilePreview = scaledPreviewUrl
                            )
                        )
                    )
                } else cell
            }

            else -> cell
        }
    }

    private fun getUpdatedAttachedFiles(
        data: SocketDataModel.AddPreviewMessage,
        attachedFileIndex: Int
    ): List<MessageListItem.MessageFileModel> {
        val files = attachedFiles.value.toMutableList()
        val previewUrl = backend.api.chatV2.getPreviewLinkByPreviewId(data.previewId)
        val scaledPreviewUrl = backend.api.chatV2.getPreviewLinkByPreviewId(data.scaledPreviewId)
        val file = files[attachedFileIndex]
        // Removing and reinserting at the same index keeps the attachments in their original
        // order.
        files.remove(file)
        files.add(
            attachedFileIndex,
            file.copy(
                filePreview = previewUrl,
                scaledFilePreview = scaledPreviewUrl
            )
        )
        return files
    }

    fun cancelReplyEdit() {
        if (messageReplyEditState.value?.isReply == false) {
            attachedFiles.value = emptyList()
            chatDraftState.tryEmit(null)
        }
        messageReplyEditState.value = null
    }

    private fun checkIfNewMessagesExist() {
        // A socket event is treated as a hint to page toward newer messages, anchored at the first
        // message in the list.
        getDirectionMessages(true) { }
    }

    fun showCall() {
        viewModelScope.launch {
            eventChannel.send(Event.ShowCall)
        }
    }

    fun updateMessages() {
        // Ignored until the first full load has succeeded, because that load sets
        // isFragmentFirstStart to false.
        if (isFragmentFirstStart) return
        getChatMessages2()
    }

    fun sendOpenMenuMetrics() {
        Metrics.getChat().chatOpenMenu()
    }

    override fun sendSystemMessageLinkClickMetrics(messageText: String) {
        Metrics.getChat().chatSystemMessageClick(messageText)
    }

    fun generateConferenceLink(conferenceName: String?) =
        backend.api.chatV2.generateConferenceLink(conferenceName)

    companion object {
        const val LINK_ARGUMENT = "link"
        const val IS_BACK_BUTTON_AVAILABLE_ARGUMENT = "isBottomBackAvailable"
    }

}
