/*
 * Builds the chat screen as a Scaffold. ChatTopBar and ChatBottomBar form the bars, and the body
 * shows either the pinned-message list or the main message list, depending on
 * pinMessagesViewModel.isPinnedListShow. All screen state lives in the passed view models and is
 * read during composition, so writing fields such as chatMessages, leaveDialog or popupMessage
 * changes what is drawn. A bottom-sheet page is picked by setting
 * viewModelBottomSheet.currentBottomSheet before calling show on the shared ModalBottomSheetState.
 * A private extension finds the hosting activity so the top bar's callback can close the soft
 * keyboard opened by the EmojiEditText view.
 */
package ru.minezo.realty.chats.chat.components.main

import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.vanniktech.emoji.EmojiEditText
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.chat.components.ButtonToNewMessages
import ru.minezo.realty.chats.chat.components.MessagesListComponent
import ru.minezo.realty.chats.chat.components.PinMessagesListComponent
import ru.minezo.realty.chats.chat.components.PinnedMessagesComponent
import ru.minezo.realty.chats.chat.components.messagePopup.MessagePopupDialog
import ru.minezo.realty.chats.chat.components.settings.LeaveChatDialog
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.implementation.PinMessagesViewModel
import ru.minezo.realty.chats.chat.domain.usecases.BottomSheetPages
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.chats.chat.domain.usecases.IEmojiKeyboard
import ru.minezo.realty.chats.chat.domain.usecases.IFileChooser
import ru.minezo.realty.composeds.components.LoadingComponent
import ru.minezo.realty.composeds.modifiers.blurIf

/**
 * The opt-ins are needed for the experimental ModalBottomSheetState and
 * LocalSoftwareKeyboardController APIs used below.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ChatScaffold(
    viewModel: ChatViewModel,
    fileChooserViewModel: IFileChooser,
    filesViewModel: IAllFiles,
    viewModelBottomSheet: IBottomSheet,
    pinMessagesViewModel: PinMessagesViewModel,
    bottomSheetScaffoldState: ModalBottomSheetState,
    emojiKeyboard: IEmojiKeyboard,
    emojiEditText: EmojiEditText,
    onBackPressed: () -> Unit = { }
) {
    // This scope belongs to the composition, so a sheet animation launched from it is cancelled
    // when the screen leaves composition.
    val coroutine = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            ChatTopBar(
                viewModel, viewModelBottomSheet, bottomSheetScaffoldState, onBackPressed = onBackPressed
            ) {
                // EmojiEditText is a classic View, so its keyboard is closed through
                // InputMethodManager with its window token. Every step is null-safe: if no
                // AppCompatActivity is found, or the service is not an InputMethodManager, focus
                // is cleared and nothing else happens.
                emojiEditText.clearFocus()
                context
                    .getActivity()
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE)
                    ?.let { it as? InputMethodManager }
                    ?.hideSoftInputFromWindow(emojiEditText.windowToken, 0)
            }
        }, bottomBar = {
            ChatBottomBar(
                viewModel,
                fileChooserViewModel,
                viewModelBottomSheet,
                pinMessagesViewModel,
                bottomSheetScaffoldState,
                emojiKeyboard,
                emojiEditText
            )
        }) { paddingValues ->

        val modifier =
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .blurIf(viewModel.popupMessage.value != null, 5.dp)
        // The body is blurred by 5.dp while popupMessage is non-null, and the bars stay sharp.
        Box(
            modifier
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The pinned header stays visible while the pinned list is open, even when
                // messagesList is empty.
                if (pinMessagesViewModel.messagesList.value.isNotEmpty() || pinMessagesViewModel.isPinnedListShow) {
                    PinnedMessagesComponent(pinMessagesViewModel)
                }

                if (pinMessagesViewModel.isPinnedListShow) {
                    // The bottom padding is passed as the raw dp number, so 56.dp becomes 56.
                    PinMessagesListComponent(
                        viewModel, filesViewModel, pinMessagesViewModel,
                        paddingValues.calculateBottomPadding().value.toInt()
                    ) { messageId ->
                        viewModel.chatMessages = listOf()
                        // Clearing chatMessages on the line above also brings up the loading
                        // overlay below until new messages arrive. The list is closed before
                        // nextPinClickListener receives the id.
                        pinMessagesViewModel.isPinnedListShow = false
                        pinMessagesViewModel.nextPinClickListener(messageId)
                    }
                } else {
                    MessagesListComponent(
                        viewModel = viewModel, filesViewModel = filesViewModel,
                        innerPadding = paddingValues.calculateBottomPadding().value.toInt(),
                        onMemberClick = {
                            coroutine.launch {
                                // show() suspends while the sheet animates, which is why it runs
                                // in a coroutine, and the page is set before it so the sheet opens
                                // on the member view.
                                keyboard?.hide()
                                viewModelBottomSheet.currentBottomSheet.value =
                                    BottomSheetPages.Member(viewModel.chatId, it)
                                bottomSheetScaffoldState.show()
                            }
                        })

                }
            }
            // The jump button is drawn only over the main message list.
            if (!pinMessagesViewModel.isPinnedListShow) {
                ButtonToNewMessages(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    count = viewModel.chatBaseDetailState.value.unreadMessages,
                    onClick = {
                        if (viewModel.hasNextMessages.value) {
                            // When hasNextMessages is true, the loaded list is discarded and
                            // requested again without a start id. Otherwise the list is only
                            // scrolled to its start.
                            viewModel.startMessageId = null
                            viewModel.chatMessages = listOf()
                            viewModel.getChatMessages()
                        } else {
                            viewModel.scrollToStart()
                        }
                    },
                    isVisible =
                        !viewModel.isScrollTop.value.isShowGoToBottom
                )
            }
        }
        // This overlay is drawn above the Box whenever chatMessages is empty, including right
        // after the resets above.
        if (viewModel.chatMessages.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingComponent()
            }
        }
        // onLeave does not reset leaveDialog here. Only the dismiss callback sets it to false.
        if (viewModel.leaveDialog) {
            LeaveChatDialog(colorResource(viewModel.mainColor),
                colorResource(viewModel.contrastColor),
                onLeave = {
                    viewModel.leaveChat()
                }) {
                viewModel.leaveDialog = false
            }
        }
        // The popup is composed on every pass and is placed last, so it draws above the blurred
        // body.
        MessagePopupDialog(viewModel, filesViewModel)
    }
}

// Walks the ContextWrapper chain to find the hosting activity.
private fun Context.getActivity(): AppCompatActivity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        // The loop returns null once baseContext is no longer a ContextWrapper and no
        // AppCompatActivity was found.
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}
