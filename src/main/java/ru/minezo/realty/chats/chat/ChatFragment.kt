/*
 * Runs the chat screen as a Hilt fragment that hosts Compose content and a set of view models
 * scoped to the fragment, all of which the helper blocks and collectors reach through its internal
 * members. onCreateView wires the online engine to the lifecycle, logs a page view, builds the
 * emoji popup around the shared text field and starts the collectors, then returns the Compose
 * view. The collectors run only while the fragment is started. onStop undoes the started state: it
 * stops the socket, stores the typed text as a draft and clears the opened-chat marker.
 */
package ru.minezo.realty.chats.chat

import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.implementation.AddMemberViewModel
import ru.minezo.realty.chats.chat.domain.implementation.BottomSheetViewModel
import ru.minezo.realty.chats.chat.domain.implementation.EmojiKeyboardViewModel
import ru.minezo.realty.chats.chat.domain.implementation.FileChooserViewModel
import ru.minezo.realty.chats.chat.domain.implementation.FilesViewModel
import ru.minezo.realty.chats.chat.domain.implementation.PinMessagesViewModel
import ru.minezo.realty.chats.domain.OnlineViewModel
import ru.minezo.realty.core.helpers.ChatNotificationHelper
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realty.websocket.service.OnlineEngine

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment() {

    /**
     * Each view model is scoped to this fragment, so every collector and composable that goes
     * through the fragment shares one instance.
     */
    internal val viewModel: ChatViewModel by viewModels()
    internal val onlineViewModel: OnlineViewModel by viewModels()
    internal val viewModelBottomSheet: BottomSheetViewModel by viewModels()
    internal val emojiKeyboardViewModel: EmojiKeyboardViewModel by viewModels()
    internal val fileChooserViewModel: FileChooserViewModel by viewModels()
    internal val viewModelAddMember: AddMemberViewModel by viewModels()
    internal val pinMessagesViewModel: PinMessagesViewModel by viewModels()
    internal val filesViewModel: FilesViewModel by viewModels()

    internal var emojiPopup: EmojiPopup? = null

    /**
     * Lazy, so requireContext is called only on first use in onCreateView, once the fragment is
     * attached.
     */
    internal val onlineEngine by lazy {
        OnlineEngine(requireContext(), OnlineStatusHandler(this))
    }

    /**
     * A single lazy field shared by the emoji popup, the Compose screen and onStop, so the draft
     * saved in onStop is the text the popup typed into.
     */
    internal val emojiEditText: EmojiEditText by lazy {
        EmojiEditText(ContextThemeWrapper(context, R.style.emojiTextViewStyle)).apply {
            setTextColor(ContextCompat.getColor(context, R.color.main_black))
            setHintTextColor(ContextCompat.getColor(context, R.color.main_gray_99))
            background = null
            maxLines = 5
            filters = arrayOf(InputFilter.LengthFilter(5000))
            setEmojiSize(20.toPx())
            // getDimension already returns pixels, so the size is applied in pixel units to avoid
            // scaling it twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.main_text))
            setHint(getString(R.string.chat_message_write_message_hint))
            addTextChangedListener(EmojiEditTextWatcher(this@ChatFragment))
        }
    }

    companion object {
        private const val MAX_FILES_COUNT = 20
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets the engine follow this fragment's lifecycle events without explicit start and stop
        // calls here.
        lifecycle.addObserver(onlineEngine)
        Metrics.chat.chatPageView(null, CallFromEnum.CHAT_PAGE, null)

        // The popup is rooted at the container, so the fragment must be added into a container
        // view or this line throws.
        emojiPopup = EmojiPopup(
            rootView = container!!,
            editText = emojiEditText,
            onEmojiPopupShownListener = object : OnEmojiPopupShownListener {
                override fun onEmojiPopupShown() {
                    // Mirrors the popup's visibility into the view model so the screen can react
                    // to it.
                    emojiKeyboardViewModel.setKeyboardState(true)
                }
            },
            onEmojiPopupDismissListener = object : OnEmojiPopupDismissListener {
                override fun onEmojiPopupDismiss() {
                    emojiKeyboardViewModel.setKeyboardState(false)
                }
            }
        )

        // Started before the view is returned, but the collectors only run once the fragment
        // reaches STARTED.
        collectViewModel()

        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed, not merely
            // detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    ChatScreenContent(this@ChatFragment)()
                }
            }
        }
    }

    /**
     * Every child job is cancelled when the fragment drops below STARTED and relaunched on the
     * next start; the outer job ends with the view lifecycle.
     */
    private fun collectViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Repeats on the fragment's own lifecycle, not the view lifecycle
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { updateMessagesBlock(this@ChatFragment) }
                launch { collectUsersForAppend(this@ChatFragment) }
                // Pairs with socketStop in onStop, so the socket is connected again on each start.
                launch { connectSocket() }
                launch { collectChatDraft() }
                launch { collectCloseChat() }
                launch { collectFileChooser() }
                // Started before the pins refresh, so the pinned-messages view model has the new
                // chat's details when a refresh asks it for that chat's pins.
                launch { ChatBaseDetailCollector(this@ChatFragment)(this) }
                launch { collectPinsRefresh() }
                launch { ChatEventsCollector(this@ChatFragment)(this) }
                launch { EmojiToggleObserver(this@ChatFragment)(this) }
                launch { RefreshAuthAction(this@ChatFragment)(this) }
                launch { clearChatNotification() }
            }
        }
    }

    /**
     * Stopping the socket here matches the STARTED window in which connectSocket is relaunched.
     */
    override fun onStop() {
        super.onStop()
        viewModel.socketStop()
        // The current text, or null if there is none, becomes the draft that collectChatDraft can
        // restore later.
        viewModel.setDraft(emojiEditText.text?.toString())
        // While the fragment is stopped, no chat is marked as opened.
        ChatNotificationHelper.instance.currentOpenedChat = null
    }
}
