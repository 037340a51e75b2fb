/*
 * Renders the content of a modal bottom sheet, choosing it from the page held in the bottom-sheet
 * view model and wiring each page's callbacks back to the chat view model and the sheet state.
 * Reading that page's state during composition means that assigning a new page recomposes this
 * function and swaps the content. Callbacks that close the sheet launch hide() on a
 * composition-bound scope, because hide() suspends while the sheet animates. Only the settings
 * page starts a side effect, which clears the search flag when the sheet becomes hidden.
 */
package ru.minezo.realty.chats.chat.components.main

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.chat.components.calluser.CallMemberBottomSheet
import ru.minezo.realty.chats.chat.components.settings.SettingsBottomSheet
import ru.minezo.realty.chats.chat.components.settings.addmembers.AddMemberBottomSheet
import ru.minezo.realty.chats.chat.components.settings.files.AllFilesBottomSheet
import ru.minezo.realty.chats.chat.components.settings.members.MemberComponent
import ru.minezo.realty.chats.chat.components.settings.members.MembersBottomSheet
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.implementation.AddMemberViewModel
import ru.minezo.realty.chats.chat.domain.implementation.FilesViewModel
import ru.minezo.realty.chats.chat.domain.implementation.PinMessagesViewModel
import ru.minezo.realty.chats.chat.domain.usecases.BottomSheetPages
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.chats.chat.domain.usecases.SearchStatus
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatPublicType

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheets(
    viewModel: ChatViewModel,
    viewModelBottomSheet: IBottomSheet,
    pinMessagesViewModel: PinMessagesViewModel,
    addMemberViewModel: AddMemberViewModel,
    filesViewModel: FilesViewModel,
    bottomSheetScaffoldState: ModalBottomSheetState,
    onBackPressed: () -> Unit = {}
) {
    // This scope is cancelled when BottomSheets leaves composition, which also cancels any hide()
    // animation still running.
    val coroutineScope = rememberCoroutineScope()
    val manager = LocalFocusManager.current

    // A None page composes no content, so an open sheet would show nothing until a page is set.
    when(val bottomSheetPage = viewModelBottomSheet.currentBottomSheet.value){
        BottomSheetPages.None -> {

        }
        is BottomSheetPages.Settings -> {
            // The keys restart the listener only when the sheet state or chat view model instance
            // changes, not on every recomposition.
            LaunchedEffect(bottomSheetScaffoldState, viewModel) {
                listenToShowSearchScreenState(bottomSheetScaffoldState,viewModel)
            }
            SettingsBottomSheet(
                viewModel = viewModelBottomSheet,
                onMutedChange = { viewModel.chatBaseDetailState.value = viewModel.chatBaseDetailState.value.copy(isMuted = it) },
                onClickLeaveChannel = {
                    viewModel.leaveDialog = it
                    coroutineScope.launch { bottomSheetScaffoldState.hide() }
                },
                onSearchClick = {
                    coroutineScope.launch {
                        // The pinned list is closed and the sheet hidden before the flag is
                        // raised. When hide() returns, the sheet is already hidden, so the
                        // listener's emission for that change saw the flag still false and does
                        // not clear it.
                        pinMessagesViewModel.isPinnedListShow = false
                        bottomSheetScaffoldState.hide()
                        viewModel.searchVM.isShowSearchScreen = true
                    }
                },
            )
        }
        is BottomSheetPages.AddMember -> {
            // This call sits in the composable body, so it runs on every recomposition while the
            // AddMember page is shown, not just once.
            addMemberViewModel.startComponent(viewModel.chatId)
            AddMemberBottomSheet(
                chatId = bottomSheetPage.chatId,
                addMemberViewModel,
                onComplete ={
                    coroutineScope.launch {
                        bottomSheetScaffoldState.hide()
                    }
                }
            )
        }
        is BottomSheetPages.AllFiles -> {
            AllFilesBottomSheet(
                chatId = bottomSheetPage.chatId,
                chatType = viewModel.chatBaseDetailState.value.chatType,
                viewModel = filesViewModel
            )
        }
        is BottomSheetPages.Member -> {
            MemberComponent(
                chatId = bottomSheetPage.chatId,
                memberId = bottomSheetPage.memberId,
                isPrivateChat = viewModel.chatBaseDetailState.value.chatType.type == ChatPublicType.PRIVATE,
                viewModelBottomSheet = viewModelBottomSheet,
                onMemberChatClick = {memberId ->
                    viewModel.goToPrivateChat(memberId)
                    coroutineScope.launch {
                        bottomSheetScaffoldState.hide()
                    }
                }
            )
        }
        is BottomSheetPages.Members -> {
            MembersBottomSheet(
                chatId = bottomSheetPage.chatId,
                bottomSheetViewModel = viewModelBottomSheet
            )
        }
        is BottomSheetPages.CallMember -> {
            CallMemberBottomSheet(
                chatId = bottomSheetPage.chatId,
                bottomSheetViewModel = viewModelBottomSheet,
                onCallUser = { userId ->
                    viewModel.callUser(userId = userId)
                    manager.clearFocus(true) // Clear focus and force hide IME
                    viewModelBottomSheet.currentBottomSheet.value = BottomSheetPages.None
                    coroutineScope.launch {
                        bottomSheetScaffoldState.hide()
                    }
                }
            )
        }
    }
}

/**
 * Never finishes on its own. It keeps collecting until the scope that launched it is cancelled,
 * which for LaunchedEffect is when the settings page leaves composition.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun listenToShowSearchScreenState(
    bottomSheetScaffoldState: ModalBottomSheetState,
    viewModel: ChatViewModel
){
    // Only changes to isVisible produce emissions, along with the first value read when collection
    // starts. isShowSearchScreen is read at each emission but is not itself observed.
    snapshotFlow {
        bottomSheetScaffoldState.isVisible
    }.collectLatest { isVisible ->
        if (!isVisible && viewModel.searchVM.isShowSearchScreen){
            viewModel.searchVM.isShowSearchScreen = false
            // The search status is overwritten along with the flag, so a reopened search does not
            // start from the previous result.
            viewModel.searchVM.searchStatus.value = SearchStatus.FoundMessage(0, 0, null)
        }
    }
}
