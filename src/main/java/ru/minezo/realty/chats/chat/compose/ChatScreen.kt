/*
 * Builds the chat screen inside a modal bottom sheet whose state is created once here and passed
 * to both sides. The screen content shows either the full chat scaffold or an unauthorized view,
 * depending on the view model's auth flag, and adds an animated error snackbar after it. The sheet
 * content comes from BottomSheets. Because the scaffold and the sheet content hold the same sheet
 * state, actions in the chat and inside the sheet open and hide one shared sheet.
 */
package ru.minezo.realty.chats.chat.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import com.vanniktech.emoji.EmojiEditText
import ru.minezo.realty.chats.chat.components.ErrorSnackbar
import ru.minezo.realty.chats.chat.components.main.BottomSheets
import ru.minezo.realty.chats.chat.components.main.ChatScaffold
import ru.minezo.realty.chats.chat.components.unauthorized.UnauthorizedChatScreen
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.implementation.AddMemberViewModel
import ru.minezo.realty.chats.chat.domain.implementation.FilesViewModel
import ru.minezo.realty.chats.chat.domain.implementation.PinMessagesViewModel
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.chats.chat.domain.usecases.IEmojiKeyboard
import ru.minezo.realty.chats.chat.domain.usecases.IFileChooser
import ru.minezo.realty.composeds.components.bottomsheet.TrendBottomSheet
import androidx.compose.material.ExperimentalMaterialApi

/**
 * The opt-in is required because rememberModalBottomSheetState and ModalBottomSheetValue are
 * marked experimental in compose material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatScreen(
    viewModel: ChatViewModel,
    fileChooserViewModel: IFileChooser,
    pinMessagesViewModel: PinMessagesViewModel,
    viewModelBottomSheet: IBottomSheet,
    addMemberViewModel: AddMemberViewModel,
    filesViewModel: FilesViewModel,
    emojiKeyboard: IEmojiKeyboard,
    emojiEditText: EmojiEditText,

    onBackPressed: () -> Unit = {}
) {
    // One sheet state is shared by the scaffold and the sheet content, so either side can open or
    // hide the same sheet. (skipHalfExpanded, which kept it to Hidden and Expanded, needs compose
    // material 1.2; this build has 1.0.)
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // Second argument is the screen content, the trailing lambda is the sheet content
    TrendBottomSheet(
        bottomSheetState = sheetState,
        {
            // The branch is chosen again on every composition from isAuth. The unauthorized branch
            // receives only the chat view model, so the file, pin, emoji and back-press inputs are
            // used only when the user is authorized.
            if (viewModel.isAuth) {
                // The scaffold receives the shared sheet state under the name
                // bottomSheetScaffoldState, which lets it show or hide the same sheet that
                // BottomSheets renders below.
                ChatScaffold(
                    viewModel = viewModel,
                    fileChooserViewModel = fileChooserViewModel,
                    filesViewModel = filesViewModel as IAllFiles,
                    viewModelBottomSheet = viewModelBottomSheet,
                    pinMessagesViewModel = pinMessagesViewModel,
                    bottomSheetScaffoldState = sheetState,

                    emojiKeyboard = emojiKeyboard,
                    emojiEditText = emojiEditText,
                    onBackPressed = onBackPressed
                )
            } else {
                UnauthorizedChatScreen(viewModel = viewModel)
            }

            // Enter and exit offsets are the negative of the snackbar's own measured height, so it
            // slides down from just above its position while fading in. For example, a 48 px bar
            // starts at y = -48 and ends at 0.
            AnimatedVisibility(
                visible = viewModel.isShowErrorSnack,
                enter = fadeIn(initialAlpha = 0f) + slideIn(initialOffset = { IntOffset(0, -it.height) }),
                exit = fadeOut(targetAlpha = 0f) + slideOut(targetOffset = { IntOffset(0, -it.height) })
            ) {
                // If errorText is null while the flag is set, the bar still appears but with an
                // empty string.
                ErrorSnackbar(text = viewModel.errorText ?: "")
            }
        }
    ) {
        // addMemberViewModel is used only here, and the screen-content side never receives it.
        BottomSheets(
            viewModel = viewModel,
            viewModelBottomSheet = viewModelBottomSheet,
            pinMessagesViewModel = pinMessagesViewModel,
            addMemberViewModel = addMemberViewModel,
            filesViewModel = filesViewModel,
            bottomSheetScaffoldState = sheetState,
            onBackPressed = onBackPressed
        )
    }
}
