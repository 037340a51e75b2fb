/*
 * Holds the state of one chat screen as Compose state and drives it through the backend's chatV2
 * calls, which report back through success and exception callbacks. Construction reads the
 * navigation arguments from SavedStateHandle and either assigns chatId directly or asks for the
 * user's first chat; assigning chatId requests the chat details and queues an UpdateChat event.
 * Message, detail and attachment state are replaced as whole values rather than mutated. The
 * callbacks written inline here pass each new message list through setOnlineStatus so author
 * presence survives the swap. One-shot UI events go through a channel exposed as eventsFlow, while
 * typing and highlight timing run in coroutines in viewModelScope.
 */
package ru.minezo.realty.chats.chat.domain

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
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
import dagger.hilt.android.lifecycle.HiltViewModel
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

/**
 * Several members below are overrides of IPopupMessage and IErrorSnackbarShower; the
 * error-snackbar state is not kept here but read from the injected SnackbarError.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    internal val backend: IBackend,
    private val savedStateHandle: SavedStateHandle,
    router: IRouter,
    internal val application: Application,
    private val snackbarError: SnackbarError
) : ViewModel(), IPopupMessage, IErrorSnackbarShower {

    override val mainColor = R.color.main_primary

    override val contrastColor = R.color.main_white

    /**
     * One-shot events sent over eventChannel; ShowSnackbar carries the action to run when the user
     * asks to repeat, as sendMessage's retry does.
     */
    sealed interface Event {

        data class ShowSnackbar(val text: String, val onRepeatClick: () -> Unit) : Event

        object ViewMessage : Event

        object ShowCall : Event

        data class UpdateChat(val chatId: String) : Event
    }

    /**
     * Seeded once, at construction, from whether the session user has a token; it does not follow
     * later session changes until refreshAuth is called.
     */
    private val isAuthState = mutableStateOf(TrendSession.getInstance().user?.token != null)

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector takes the
     * event; that is why every send here is launched in viewModelScope. Through receiveAsFlow each
     * event reaches only one collector.
     */
    internal val eventChannel = Channel<Event>()

    val eventsFlow: Flow<Event> = eventChannel.receiveAsFlow()

    var isAuth: Boolean
        get() = isAuthState.value
        set(value) {
            isAuthState.value = value
        }

    fun refreshAuth() {
        isAuth = TrendSession.getInstance().user?.token != null
    }

    /**
     * At most one highlight loop runs at a time; refreshHighlights cancels this job before
     * starting the next.
     */
    private var highlightJob: Job? = null

    /**
     * Throttle flag for sendTyping: true from the moment a typing status is sent until the 10 s
     * window after it ends.
     */
    private var myTypingStatus = false

    val router = router

    internal var typingJob: Job? = null

    var lastAllReadMessageId: String? = null

    /**
     * Anchor for getChatMessages and getChatMessages2; null or blank means no anchor. resetChat
     * clears it.
     */
    var startMessageId: String? = null

    /**
     * Anchor of the last directional load. getDirectionMessages returns early when the same anchor
     * comes up again, so repeated edge-of-list calls with an unchanged list send only one request.
     */
    internal var lastAnchorMessage: String? = null

    /**
     * The search callback replaces the whole list with the result page, in which the found
     * message comes highlighted, and scrolls to the found message's index.
     */
    internal val searchVM: SearchMessagesImpl by lazy {
        // Lazy, so the search helper exists only after its first use, such as a highLightMessage
        // miss.
        SearchMessagesImpl(backend, viewModelScope, SearchMessagesUpdater(this))
    }

    private val bottomHeightState = mutableStateOf(0)

    override var bottomHeight: Int
        get() = bottomHeightState.value
        set(value) {
            bottomHeightState.value = value
        }

    /**
     * Starts with ScrollContext(true, false, false); nothing in this class changes it.
     */
    val isScrollTop = mutableStateOf<ScrollContext>(ScrollContext(true, false, false))

    /**
     * Starts false while hasPrevMessages starts true, so getDirectionMessages asks for newer
     * messages only after something sets this flag, but may ask for older ones at once.
     */
    val hasNextMessages = mutableStateOf(false)

    /*
    Данная переменная указывает на то, что нужно проскроллить список до первого сообщения.
     */
    private val needScrollToStartState = mutableStateOf(false)

    /**
     * This class only ever sets it to true, through scrollToStart after a successful send.
     */
    var needScrollToStart: Boolean
        get() = needScrollToStartState.value
        set(value) {
            needScrollToStartState.value = value
        }

    /*
    Данная переменная указывает , что есть еще сообщения до, которые можно прогрузить.
     */
    internal val hasPrevMessages = mutableStateOf(true)

    /**
     * A no-op by default; highLightMessage calls it with the item's index and true, so highlight
     * scrolling does nothing until a screen assigns it.
     */
    var scrollListener: (Int, Boolean) -> Unit = { _, _ -> }

    /*
    Ссылка на чат
     */
    internal var link: String? = null

    /*
    Текущее состояние ответа на сообщение или его редактирования
     */
    override val messageReplyEditState = mutableStateOf<ReplyEditMessageModel?>(null)
    /**
     * setEditMessage clears it, closing any open popup once an edit or reply is chosen.
     */
    override val popupMessage = mutableStateOf<Pair<Int, MessagePopupDialogModel>?>(null)

    /*
    Если произошла ошибка, записанная для показа в Snackbar, то флаг showErrorSnack будет показывать значения true.
    При этом мы можем получить текст ошибки.
     */
    override val isShowErrorSnack get() = snackbarError.isShowErrorSnack

    /**
     * Like isShowErrorSnack, read from snackbarError on every access rather than copied.
     */
    override val errorText get() = snackbarError.errorText

    /**
     * Only forwards the text to SnackbarError.appendErrorToFile.
     */
    fun appendSnackbarError(error: String) {
        snackbarError.appendErrorToFile(error)
    }
    /*
    Текущая отображаемая беседа.
     */
    var chatId: String = "0"
        set(newValue) {
            // The field is stored first so that getChatBaseDetails and the event below see the new
            // id. Every assignment runs both steps, even one that repeats the current id; the
            // initial "0" does not, because an initializer does not call the setter.
            field = newValue
            getChatBaseDetails()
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
    /**
     * Set to true by pinUnpinMessage's needUpdateCounter callback; nothing in this class sets it
     * back to false.
     */
    val needRefreshPins = mutableStateOf(false)
    /*
    State - отображения чата сообщений.
     */
    private val chatMessagesState = mutableStateOf(emptyList<MessageListItem>())

    /**
     * Writers always assign a whole new list built from copied items, which is what lets Compose
     * notice each change.
     */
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
     * With no replay, a tryEmit made while nobody collects is lost. The one-slot buffer lets
     * tryEmit succeed without suspending while a collector is still busy with the previous value.
     */
    val chatDraftState = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    /*
    Переменная отображающая стэйт для диалога покидания чата.
     */
    private val leaveDialogState = mutableStateOf(false)

    /**
     * leaveChat closes the dialog before it sends the request.
     */
    var leaveDialog: Boolean
        get() = leaveDialogState.value
        set(value) {
            leaveDialogState.value = value
        }

    /**
     * Emits true only after leaveChat succeeds; the one-slot buffer works as it does for
     * chatDraftState.
     */
    val closeChatListener = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /*
    Список печатающих для обновления статуса печатающих пользователей
     */
    internal var typingMembers = emptyList<TypingMember>()

    internal val typingRefreshTime = 1000L

    /**
     * Length in ms of the sendTyping window, during which further typing statuses are not sent.
     */
    private val typingMyRefreshTime = 10000L
    /*
    Список пользователей для онлайн статуса.
     */
    private var onlineUsers = emptyMap<String, UserOnlineData>()

    /*
    Словарь выделенных элементов.
     */
    private var highlightes = emptyMap<String, Instant>()

    /**
     * Overwritten in init from IS_BACK_BUTTON_AVAILABLE_ARGUMENT, and stays true when that
     * argument is missing.
     */
    var isBackButtonAvailable = true

    /**
     * True until getChatMessages2 succeeds, and true again after resetChat; updateMessages does
     * nothing while it is true.
     */
    internal var isFragmentFirstStart = true

    /** Files shared into the app (MainActivity hands them on), named as their provider names them. */
    internal val sharedFiles = savedStateHandle.get<ArrayList<Uri>>(Intent.EXTRA_STREAM).orEmpty().map { uri ->
        val name = application.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { c -> c.takeIf { it.moveToFirst() }?.getString(0) }
        // When the provider's query returns no cursor or an empty one, the name falls back to the
        // URI's last path segment, and then to an empty string. This initializer runs during
        // construction, before the init block below.
        FileToUploadModel(uri, name ?: uri.lastPathSegment.orEmpty(), 0)
    }

    /**
     * Property initializers and init blocks run in the order they are written, so this block runs
     * after sharedFiles is built but before uploadingFilesDisposables exists.
     */
    init {
        // Text shared into the app (MainActivity hands it on) starts the input as a link text does.
        link = savedStateHandle.get<String>(LINK_ARGUMENT) ?: savedStateHandle.get<String>(Intent.EXTRA_TEXT)
        // Missing argument keeps the back button available.
        isBackButtonAvailable = savedStateHandle.get<Boolean>(IS_BACK_BUTTON_AVAILABLE_ARGUMENT) ?: true
        // A chat deep link opens its own chat; otherwise the user's first chat opens.
        chatZipped = savedStateHandle.get<Boolean>(CHAT_ZIPPED_ARGUMENT) ?: false
        // let returns Unit, which is never null, so getChats runs only when the argument is
        // missing or blank; for example, a chatId of "" fails takeIf and falls to getChats. A
        // usable id goes through the chatId setter, which requests details and queues UpdateChat
        // during construction.
        savedStateHandle.get<String>(CHAT_ID_ARGUMENT)?.takeIf { it.isNotBlank() }?.let { chatId = it } ?: getChats()
    }

    /**
     * Pairs of an upload's temporary id and its Disposable. uploadFiles appends to it after the
     * request returns, stopFileUpload removes one entry, and sendMessage empties it without
     * disposing anything.
     */
    private val uploadingFilesDisposables = mutableListOf<Pair<String, Disposable>>()

    /**
     * Built on the first socketConnect or socketStop call, with ChatSocketHandler holding this
     * view model.
     */
    private val chatSocket: ChatsSocket by lazy {
        ChatsSocket(
            backend.api.chatV2,
            ChatSocketNoOpFirst,
            ChatSocketNoOpSecond,
            ChatSocketHandler(this)
        )
    }

    /**
     * Read from backend.trendSession on every access; null when there is no user.
     */
    internal val userId: String?
        get() = backend.trendSession.user?.id

    /**
     * The user's chats; the first one becomes the open chat (ChatIdUpdater).
     */
    fun getChats() {
        // count = 1 and offset = 0 ask for just the first chat.
        viewModelScope.launch {
            backend.api.chatV2.getChats(
                count = 1,
                offset = 0,
                chatType = ChatType.ALL,
                success = ChatIdUpdater(this@ChatViewModel),
                exception = ChatsErrorHandler
            )
        }
    }

    /**
     * The details of the open chat; applying them loads the first page of messages
     * (ChatBaseDetailsApplier).
     */
    private fun getChatBaseDetails() {
        viewModelScope.launch {
            backend.api.chatV2.getChatBaseDetails(
                chatId = chatId,
                success = ChatBaseDetailsApplier(this@ChatViewModel),
                exception = ChatBaseDetailsErrorHandler
            )
        }
    }

    /**
     * The page around startMessageId, or the newest page when none is set.
     */
    fun getChatMessages() {
        // needOld is always true, and needNew is true only with a non-blank anchor: with
        // startMessageId "42" both directions around it are requested, while with null only older
        // ones are.
        viewModelScope.launch {
            backend.api.chatV2.getChatMessages(
                chatId = chatId,
                chatType = chatBaseDetailState.value.chatType,
                anchorMessageId = startMessageId,
                needOld = true,
                needNew = !startMessageId.isNullOrBlank(),
                currentMessages = chatMessages,
                success = ChatMessagesUpdater(this@ChatViewModel),
                exception = ChatMessagesErrorHandler
            )
        }
    }

    /**
     * Both flags are true when there is no anchor or the list is empty, and both are false when an
     * anchor is set and messages are already shown. The success callback also ends the first-start
     * state that updateMessages waits on.
     */
    fun getChatMessages2() {
        viewModelScope.launch {
            backend.api.chatV2.getChatMessages(
                chatId = chatId,
                chatType = chatBaseDetailState.value.chatType,
                anchorMessageId = startMessageId,
                needOld = startMessageId.isNullOrBlank() || chatMessages.isEmpty(),
                needNew = startMessageId.isNullOrBlank() || chatMessages.isEmpty(),
                currentMessages = chatMessages,
                success = { newMessagesList ->
                    chatMessages = setOnlineStatus(newMessagesList)
                    isFragmentFirstStart = false
                },
                exception = ChatMessagesErrorHandler
            )
        }
    }

    /**
     * The anchor is the first IMessage in the list when loading newer messages, or the last one
     * when loading older ones. The method returns before any request when there is no such
     * message, its id is blank, or it equals the previous anchor.
     */
    fun getDirectionMessages(isNextMessages: Boolean, toMessages: (Int) -> Unit) {
        val fromNew = isNextMessages
        val messages = if (fromNew) chatMessages else chatMessages.reversed()
        val messageId = messages.firstOrNull { it is IMessage }.let { (it as? IMessage)?.id } ?: return
        if (messageId.isNullOrBlank()) return
        if (messageId == lastAnchorMessage) { return }
        // Recorded before the hasNext and hasPrev checks below, so a direction blocked by those
        // flags still uses up this anchor.
        lastAnchorMessage = messageId
        viewModelScope.launch {
            if (!hasNextMessages.value && fromNew)
                return@launch
            if (!hasPrevMessages.value && !fromNew)
                return@launch

            // The id of the first IMessage in the current list is handed to both callbacks,
            // whichever direction is loading.
            val emptyitem = chatMessages.firstOrNull { it is IMessage } as IMessage
            val emptyItem = emptyitem.id
            backend.api.chatV2.getChatMessages(
                chatId = chatId,
                chatType = chatBaseDetailState.value.chatType,
                anchorMessageId = messageId,
                needOld = !fromNew,
                needNew = fromNew,
                currentMessages = chatMessages,
                success = DirectionMessagesUpdater(this@ChatViewModel, toMessages, emptyItem),
                exception = DirectionMessagesErrorHandler(fromNew, this@ChatViewModel, toMessages, emptyItem)
            )
        }
    }

    /**
     * Loads both directions around the given id; sendMessage calls it with the id its success
     * callback reports.
     */
    private fun refreshFromMessage(messageId: String?) {
        viewModelScope.launch {
            backend.api.chatV2.getChatMessages(
                chatId = chatId,
                chatType = chatBaseDetailState.value.chatType,
                anchorMessageId = messageId,
                needOld = true,
                needNew = true,
                currentMessages = chatMessages,
                success = RefreshMessagesUpdater(this@ChatViewModel),
                exception = RefreshFromMessageErrorHandler
            )
        }
    }

    fun scrollToStart() {
        needScrollToStart = true
    }

    /**
     * Called directly, not in a coroutine. On success the old chat's state is reset before chatId
     * is assigned, so the setter's detail load starts from an empty list with isFragmentFirstStart
     * true.
     */
    fun goToPrivateChat(memberId: String) {
        backend.api.chatV2.getPrivateChat(
            memberId = memberId,
            success = { newChatId ->
                resetChat()
                chatId = newChatId
            },
            exception = PrivateChatErrorHandler
        )
    }

    private fun resetChat() {
        // The next chat's details load its first page again.
        isFragmentFirstStart = true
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

    /**
     * Clearing the flag lets the next sendTyping call send a typing status at once.
     */
    fun sendMessage(textMessage: String?) {
        myTypingStatus = false
        // Kept so a retry sends the same attachments and reply/edit again.
        val sentFiles = attachedFiles.value
        val sentReplyEdit = messageReplyEditState.value
        backend.api.chatV2.sendMessage(
            chatId = chatId,
            chatDetails = chatBaseDetailState.value,
            currentMessages = chatMessages,
            files = attachedFiles.value.toList(),
            replyTo = if (messageReplyEditState.value?.isReply == true) messageReplyEditState.value?.copy() else null,
            editMessage = if (messageReplyEditState.value?.isReply == false) messageReplyEditState.value?.copy() else null,
            messageText = textMessage,
            success = { newMessagesList, newLastMessageId ->

                Metrics.chat.chatMessageSent(
                    messageType = when {
                        // Attachments take precedence in the metric, so a reply with files counts
                        // as FILE. A reply without files counts as USER, and edits or plain text
                        // count as TEXT.
                        sentFiles.isNotEmpty() ->
                            ChatFirebaseMetrics.MessageType.FILE
                        sentReplyEdit?.isReply == true ->
                            ChatFirebaseMetrics.MessageType.USER
                        else ->
                            ChatFirebaseMetrics.MessageType.TEXT
                    },
                    userCount = chatBaseDetailState.value.membersCount + 1,
                    managerName = TrendSession.getInstance().user?.managername ?: "",
                    messageSize = textMessage?.length ?: 0
                )

                chatMessages = setOnlineStatus(newMessagesList)
                scrollToStart()
                if (newLastMessageId.isNullOrBlank().not()) {
                    refreshFromMessage(newLastMessageId)
                }
            },
            exception = {
                viewModelScope.launch {
                    // The retry restores the captured attachments and reply/edit state, then calls
                    // sendMessage, which sends and clears them again.
                    eventChannel.send(
                        Event.ShowSnackbar("Не удалось отправить сообщение") {
                            attachedFiles.value = sentFiles
                            messageReplyEditState.value = sentReplyEdit
                            sendMessage(textMessage)
                        }
                    )
                }
            }
        )
        // Reply/edit state, attachments and upload handles are cleared as soon as the request is
        // issued, not when it succeeds; a retry puts the attachments and reply/edit back.
        messageReplyEditState.value = null
        attachedFiles.value = emptyList()
        // Only the handles are dropped; the uploads they belong to are not disposed here.
        uploadingFilesDisposables.clear()

    }

    /**
     * The local unread count changes before the request is sent. For example, 3 unread with an id
     * becomes 2, 0 with an id would become -1 and is clamped to 0, and a null or blank id sets 0.
     */
    fun setMessageViewed(messageId: String?) {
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
            success = MessageViewedNoOp,
            exception = MessageViewedErrorHandler
        )
    }

    /**
     * Pass true to pin and false to unpin. No exception callback is given here; success replaces
     * the list, and needUpdateCounter flags needRefreshPins.
     */
    override fun pinUnpinMessage(messageId: String, isPin: Boolean) {
        backend.api.chatV2.setMessagePinStatus(
            chatId = chatId,
            messageId = messageId,
            isPinned = isPin,
            currentMessages = chatMessages,
            success = { newMessagesList ->
                chatMessages = setOnlineStatus(newMessagesList)
            },
            needUpdateCounter = {
                needRefreshPins.value = true
            }
        )
    }

    /**
     * Success replaces the whole list with the one the call returns, re-marked for online authors.
     */
    override fun deleteMessage(messageId: String) {
        backend.api.chatV2.deleteMessage(
            chatId = chatId,
            chatDetails = chatBaseDetailState.value,
            messageId = messageId,
            currentMessages = chatMessages,
            success = { newMessagesList ->
                chatMessages = setOnlineStatus(newMessagesList)
            },
            exception = DeleteMessageErrorHandler
        )
    }

    /**
     * Sends the current attachments and reply/edit state with the text. The reply/edit split is
     * the same as in sendMessage, but without copies and with no callbacks.
     */
    fun setDraft(textMessage: String?) {
        backend.api.chatV2.setDraft(
            chatId = chatId,
            files = attachedFiles.value,
            replyTo = if (messageReplyEditState.value?.isReply == true) messageReplyEditState.value else null,
            editMessage = if (messageReplyEditState.value?.isReply == false) messageReplyEditState.value else null,
            messageText = textMessage
        )
    }

    /**
     * The attachments become the model's files, and the input text is replaced by editToFullText
     * through chatDraftState; null clears the reply/edit state and the attachments and emits a
     * null draft.
     */
    override fun setEditMessage(editMessage: ReplyEditMessageModel?) {
        messageReplyEditState.value = editMessage
        attachedFiles.value = editMessage?.messageFiles ?: emptyList()
        popupMessage.value = null
        chatDraftState.tryEmit(editMessage?.editToFullText)
    }

    /**
     * Files whose stream cannot be opened are dropped by mapNotNull before upload. The returned
     * handles are stored only once the call returns, so stopFileUpload cannot find an upload
     * before then.
     */
    fun uploadFiles(fileToUploadModels: List<FileToUploadModel>) {
        viewModelScope.launch {
            val successful = backend.api.chatV2.uploadFiles(
                fileToUploadModels.mapNotNull { toMPUploadFileModel(it) },
                chatId = chatId,
                success = UploadedFilesUpdater(this@ChatViewModel),
                exception = UploadErrorHandler(this@ChatViewModel)
            )
            uploadingFilesDisposables.addAll(successful)
        }
    }

    fun callUser(userId: String) {
        viewModelScope.launch {
            backend.api.chatV2.callUserToChat(
                chatId = chatId,
                userId = userId,
                chatDetails = chatBaseDetailState.value,
                currentMessages = chatMessages,
                success = CallUserDirectionLoad(this@ChatViewModel),
                exception = CallUserErrorHandler
            )
        }
    }

    /**
     * The dialog closes whatever the outcome; closeChatListener fires only on success.
     */
    fun leaveChat() {
        leaveDialog = false
        backend.api.chatV2.leaveChat(
            chatId = chatId,
            success = { closeChatListener.tryEmit(true) },
            exception = LeaveChatErrorHandler
        )
    }

    /**
     * When a list item has the key, only incoming and own message items are highlighted and
     * scrolled to; any other item with that key still counts as found and does nothing. A key not
     * in the list is looked up through searchVM.
     */
    fun highLightMessage(messageId: String) {
        var isFound = false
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
            searchVM.getFoundMessage(chatId, messageId, true)
    }

    /**
     * Rebuilds the typing text from typingMembers together with the chat's public type, and
     * replaces the details state with it.
     */
    internal fun refreshTyping() {
        chatBaseDetailState.value = chatBaseDetailState.value.copy(
            isTyping = with(TypingChatUtils) {
                typingMembers.toTypingString(chatBaseDetailState.value.chatType.type)
            }
        )
    }

    /**
     * First use builds chatSocket.
     */
    fun socketConnect() {
        chatSocket.connect()
    }

    fun socketStop() {
        chatSocket.closeConnection()
    }

    /**
     * The flag is set before the coroutine starts, so calls during the window are dropped. For
     * example, calls at 0 s, 3 s and 11 s send at 0 s and about 11 s, since the window ends 10 s
     * after the send call returns.
     */
    fun sendTyping() {
        if (myTypingStatus) return
        myTypingStatus = true
        viewModelScope.launch {
            backend.api.chatV2.sendTypingStatus(chatId)
            delay(typingMyRefreshTime)
            myTypingStatus = false
        }
    }

    /**
     * The map replaces the previous one rather than merging with it. For a private chat, an
     * interlocutor absent from the map shows as offline with a null last time.
     */
    fun setOnlineStatus(usersList: Map<String, UserOnlineData>) {
        onlineUsers = usersList
        chatMessages = setOnlineStatus(chatMessages)
        if (chatBaseDetailState.value.chatType.type == ChatPublicType.PRIVATE)
            chatBaseDetailState.value = chatBaseDetailState.value.copy(
                chatSettings = chatBaseDetailState.value.chatSettings.copy(
                    isOnline = onlineUsers[chatBaseDetailState.value.interlocutorId]?.now
                        ?: false,
                    onlineStatus = onlineUsers[chatBaseDetailState.value.interlocutorId]?.lastTime
                )
            )
    }

    /**
     * Only other users' MessageItem entries get authorIsOnline; own messages are left as they are,
     * and an author absent from onlineUsers counts as offline.
     */
    internal fun setOnlineStatus(messagesList: List<MessageListItem>) = messagesList.map {
        if (it is MessageListItem.MessageItem)
            it.copy(
                authorIsOnline = onlineUsers[it.authorId]?.now
                    ?: false
            )
        else it
    }

    /*
    Подсветка сообщения держится 2 секунды; пока есть подсвеченные сообщения, список обновляется раз в секунду.
     */
    private fun refreshHighlights(messageId: String?) {
        // Called with null only to prune expired entries and repaint. Each call cancels the
        // previous loop, so a single loop ticks until the map is empty.
        if (messageId.isNullOrBlank().not())
            // Highlighting an id again replaces its timestamp and restarts its 2 s.
            highlightes = highlightes + Pair(messageId!!, Clock.System.now())
        highlightJob?.cancel()
        highlightJob = viewModelScope.launch {
            // Strict comparison: an entry exactly 2000 ms old is dropped. For example, one added
            // at t = 0 survives the passes at 0 s and about 1 s and is gone by the pass at about 2
            // s. That last pass repaints the list with the flag off, and the loop then stops.
            val nowTime = Clock.System.now().toEpochMilliseconds() - 2000L
            val newHighLightes = LinkedHashMap<String, Instant>()
            highlightes.forEach { item ->
                if (item.value.toEpochMilliseconds() > nowTime)
                    newHighLightes.put(item.key, item.value)
            }
            highlightes = newHighLightes
            this@ChatViewModel.chatMessages = toHighlights(chatMessages)
            delay(1000)
            if (highlightes.isNotEmpty())
                refreshHighlights(null)
        }
    }

    /**
     * Marks both incoming and own message items from the current highlight map; other items pass
     * through unchanged.
     */
    private fun toHighlights(messagesList: List<MessageListItem>): List<MessageListItem> {
        return messagesList.map {
            when (it) {
                is MessageListItem.MessageItem -> it.copy(isHighlighted = highlightes.containsKey(it.key))
                is MessageListItem.MyMessageItem -> it.copy(isHighlighted = highlightes.containsKey(it.key))
                else -> it
            }
        }
    }

    /**
     * Reads the whole file into memory, returning null when no stream opens. A second stream is
     * then opened only to read image bounds, since inJustDecodeBounds decodes no pixels.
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
            // For input BitmapFactory cannot decode, outHeight and outWidth are -1, so non-images
            // are sent with "-1". An empty string is sent only when the second stream cannot be
            // opened.
            height = options.outHeight
            width = options.outWidth
        }
        return UploadFileModel(
            fileName = fileToUpload.fileName,
            fileData = bytes,
            imageWidth = width?.toString() ?: "",
            imageHeight = height?.toString() ?: ""
        )
    }

    /**
     * The upload is matched by tempId and disposed only if still active. The file is then removed
     * from attachedFiles whether or not an upload handle was found.
     */
    fun stopFileUpload(fileModel: MessageListItem.MessageFileModel) {
        val disposable = uploadingFilesDisposables.firstOrNull { item -> item.first == fileModel.tempId }
        disposable?.let {
            if (it.second.isDisposed().not())
                it.second.dispose()
            uploadingFilesDisposables.removeIf { item -> item == disposable }
        }
        // remove drops the first attached file equal to fileModel.
        val newFilesList = attachedFiles.value.toMutableList().apply { remove(fileModel) }
        attachedFiles.value = newFilesList
    }

    /**
     * Walks every incoming and own message and updates only the preview cells whose file id
     * matches the socket data; other items are returned as they are.
     */
    internal fun getUpdatedPreviewMessages(previewData: SocketDataModel.AddPreviewMessage): List<MessageListItem> =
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
        // Both links are built before the cell type is checked, once for each cell visited.
        val previewUrl = backend.api.chatV2.getPreviewLinkByPreviewId(item.previewId)
        val scaledPreviewUrl = backend.api.chatV2.getPreviewLinkByPreviewId(item.scaledPreviewId)
        return when (cell) {
            is FilePreviewCell.SimpleCell -> {
                if (cell.file.id == item.fileId)
                    cell.copy(
                        file = cell.file.copy(
                            previewLink = previewUrl,
                            scaledPreviewLink = scaledPreviewUrl,
                        )
                    )
                else cell
            }

            is FilePreviewCell.DoubleCell -> {
                val firstItem = cell.files.first
                val secondItem = cell.files.second
                if (firstItem.id == item.fileId) {
                    cell.copy(
                        files = Pair(
                            firstItem.copy(
                                previewLink = previewUrl,
                                scaledPreviewLink = scaledPreviewUrl
                            ),
                            secondItem
                        )
                    )
                } else if (secondItem.id == item.fileId) {
                    cell.copy(
                        files = Pair(
                            firstItem,
                            secondItem.copy(
                                previewLink = previewUrl,
                                scaledPreviewLink = scaledPreviewUrl
                            )
                        )
                    )
                } else cell
            }

            else -> cell
        }
    }

    /**
     * attachedFileIndex must lie within attachedFiles. The file is swapped for a copy carrying the
     * new links and put back at the same index, keeping the order.
     */
    internal fun getUpdatedAttachedFiles(
        data: SocketDataModel.AddPreviewMessage,
        attachedFileIndex: Int
    ): List<MessageListItem.MessageFileModel> {
        val files = attachedFiles.value.toMutableList()
        val previewUrl = backend.api.chatV2.getPreviewLinkByPreviewId(data.previewId)
        val scaledPreviewUrl = backend.api.chatV2.getPreviewLinkByPreviewId(data.scaledPreviewId)
        val file = files[attachedFileIndex]
        files.remove(file)
        files.add(
            attachedFileIndex,
            file.copy(
                previewLink = previewUrl,
                scaledPreviewLink = scaledPreviewUrl
            )
        )
        return files
    }

    /**
     * An edit loaded its own files and text, so cancelling it also clears the attachments and the
     * input. Cancelling a reply keeps the attachments.
     */
    fun cancelReplyEdit() {
        if (messageReplyEditState.value?.isReply == false) {
            attachedFiles.value = emptyList()
            chatDraftState.tryEmit(null)
        }
        messageReplyEditState.value = null
    }

    /**
     * A directional load toward newer messages, passed through the same guards in
     * getDirectionMessages: hasNextMessages and the repeated-anchor check.
     */
    internal fun checkIfNewMessagesExist() {
        getDirectionMessages(true, CheckNewMessagesNoOp)
    }

    fun showCall() {
        viewModelScope.launch {
            eventChannel.send(Event.ShowCall)
        }
    }

    /**
     * Skipped until the first page has loaded, so this cannot race the initial load.
     */
    fun updateMessages() {
        if (isFragmentFirstStart) return
        getChatMessages2()
    }

    fun sendOpenMenuMetrics() {
        Metrics.chat.chatOpenMenu()
    }

    override fun sendSystemMessageLinkClickMetrics(messageText: String) {
        Metrics.chat.chatSystemMessageClick(messageText)
    }

    fun generateConferenceLink(conferenceName: String?) =
        backend.api.chatV2.generateConferenceLink(conferenceName)

    /**
     * Keys read from SavedStateHandle in init.
     */
    companion object {
        const val LINK_ARGUMENT = "link"
        const val IS_BACK_BUTTON_AVAILABLE_ARGUMENT = "isBottomBackAvailable"
        const val CHAT_ID_ARGUMENT = "chatId"
        const val CHAT_ZIPPED_ARGUMENT = "chatZipped"
    }

}
