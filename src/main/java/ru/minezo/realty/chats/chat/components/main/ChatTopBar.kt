/*
 * Chooses the chat screen's top bar from the search status: the plain toolbar when the status is
 * SearchStatus.Empty, otherwise the search toolbar. The plain toolbar's settings action records
 * metrics, hides the keyboard, calls the caller's callback, then opens the settings bottom sheet.
 */
package ru.minezo.realty.chats.chat.components.main

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.chat.components.SearchToolbar
import ru.minezo.realty.chats.chat.components.Toolbar
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.usecases.BottomSheetPages
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.chats.chat.domain.usecases.ISearchMessages
import ru.minezo.realty.chats.chat.domain.usecases.SearchStatus
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ChatTopBar(
    viewModel: ChatViewModel,
    viewModelBottomSheet: IBottomSheet,
    bottomSheetScaffoldState: ModalBottomSheetState,
    onBackPressed: () -> Unit = {},
    onSettingsOpen: () -> Unit = {},
) {
    // ModalBottomSheetState.show() suspends, so it runs in this scope, which is cancelled when the
    // bar leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    val searchStatus = viewModel.searchVM.searchStatus
    when (searchStatus.value) {
        is SearchStatus.Empty -> {
            Toolbar(
                onBackPressed = onBackPressed,
                viewModel = viewModel,
                onSettingsClick = {
                    viewModel.sendOpenMenuMetrics()
                    keyboardController?.hide()
                    onSettingsOpen()
                    coroutineScope.launch {
                        // The page is set before show() so the sheet opens with settings content;
                        // the detail state must already hold a ChatBaseDetailModel, or the cast
                        // throws.
                        viewModelBottomSheet.currentBottomSheet.value =
                            BottomSheetPages.Settings(viewModel.chatBaseDetailState.value as ChatBaseDetailModel)
                        bottomSheetScaffoldState.show()
                    }
                }
            )
        }

        else -> SearchToolbar(viewModel.chatId, viewModel.searchVM as ISearchMessages)
    }
}
