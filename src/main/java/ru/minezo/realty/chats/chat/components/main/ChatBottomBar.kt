/*
 * Chooses which bottom bar the chat screen shows, reading state from the chat, pinned-message and
 * search view models on each recomposition. The branches are checked in order and the first match
 * wins, so a zipped chat hides every other bar. The plain bar's action hides the soft keyboard,
 * points the shared bottom-sheet view model at a CallMember page and then opens the modal sheet.
 */
package ru.minezo.realty.chats.chat.components.main

import androidx.compose.ui.res.colorResource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import com.vanniktech.emoji.EmojiEditText
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.chat.components.ChatBottomBar as BottomBar
import ru.minezo.realty.chats.chat.components.ChatComeInComponent
import ru.minezo.realty.chats.chat.components.ChatZippedComponent
import ru.minezo.realty.chats.chat.components.SearchBottomBar
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.implementation.PinMessagesViewModel
import ru.minezo.realty.chats.chat.domain.usecases.BottomSheetPages
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.chats.chat.domain.usecases.IEmojiKeyboard
import ru.minezo.realty.chats.chat.domain.usecases.IFileChooser
import ru.minezo.realty.chats.chat.domain.usecases.SearchStatus
import ru.minezo.realty.core.utils.hideKeyboard
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ComeInRights

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatBottomBar(
    viewModel: ChatViewModel, fileChooserViewModel: IFileChooser,
    viewModelBottomSheet: IBottomSheet,
    pinMessagesViewModel: PinMessagesViewModel,
    bottomSheetScaffoldState: ModalBottomSheetState,
    emojiKeyboard: IEmojiKeyboard,
    emojiEditText: EmojiEditText
) {


    // The scope is tied to this composition because ModalBottomSheetState.show() suspends and
    // cannot run inside a plain click callback.
    val scope = rememberCoroutineScope()
    val view = LocalView.current

    // Come-in rights are checked only when the chat is not zipped, and search state only after
    // both, so an active search in a chat with come-in rights still shows the come-in bar.
    if (viewModel.chatZipped) {
        ChatZippedComponent(viewModel)
    } else if (viewModel.chatBaseDetailState.value.canComeIn != ComeInRights.NONE) {
        ChatComeInComponent(
            colorResource(viewModel.mainColor),
            colorResource(viewModel.contrastColor),
            viewModel.chatBaseDetailState.value.canComeIn
        ) {
        }
    } else if (pinMessagesViewModel.isPinnedListShow) {
    } else if (viewModel.searchVM.searchStatus.value is SearchStatus.Empty) {
        BottomBar(viewModel, fileChooserViewModel, emojiKeyboard,emojiEditText) {
            scope.launch {
                view.hideKeyboard()
                // The page is set before show() so the sheet opens already holding CallMember for
                // this chatId.
                viewModelBottomSheet.currentBottomSheet.value =
                    BottomSheetPages.CallMember(viewModel.chatId)
                bottomSheetScaffoldState.show()
            }
        }
    } else if (viewModel.searchVM.searchStatus.value !is SearchStatus.Empty) {
        // Reached when search status is anything other than Empty.
        SearchBottomBar(viewModel.chatId, viewModel.searchVM)
    }

}
