/*
 * Renders the settings page of a chat's bottom sheet, taking the chat from the view model's
 * current Settings page. When the sheet first shows a chat, it asks the view model to load that
 * chat's members. Each row appears only when the matching flag in the chat's settings is set.
 * Toggles write their new value to the view model, and navigation rows swap `currentBottomSheet`
 * for another page. Mute and leave actions are also passed on to the caller through callbacks.
 */
package ru.minezo.realty.chats.chat.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.chat.domain.usecases.BottomSheetPages
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType

@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun SettingsBottomSheet(
    viewModel: IBottomSheet,
    onMutedChange: (Boolean) -> Unit,
    onClickLeaveChannel: (Boolean) -> Unit,
    onSearchClick: () -> Unit
) {
    // The cast requires the sheet to be on a Settings page when this composes; any other page type
    // makes it throw ClassCastException.
    val chat = (viewModel.currentBottomSheet.value as BottomSheetPages.Settings).chat
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on chatId, so members are fetched again only when the chat changes, not on every
    // recomposition.
    LaunchedEffect(chat.chatId) {
        viewModel.getMembers(chatId = chat.chatId)
    }

    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            end = 20.dp,
            top = 0.dp,
            bottom = 40.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MessageSettingsTitleComponent(
            viewModel
        )
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
        if (chat.chatSettings.hasNotificationSwitch) {
            // The view model is updated before the caller's callback runs, so the caller sees the
            // stored value already changed.
            SettingsNotificationComponent(
                chat = chat,
                onCheckedChange = { isMuted ->
                    viewModel.setIsMutedSettings(chatId = chat.chatId, isMuted = isMuted)
                    onMutedChange(isMuted)
                }
            )
        }
        if (chat.chatSettings.hasSearchAtChatButton) {
            SettingsSearchMessagesComponent(
                onClick = { onSearchClick() }
            )
        }
        if (chat.chatSettings.hasFixChatSwitch) {
            SettingsFixChatComponent(chat = chat) { isFixed ->
                viewModel.setIsFixedSettings(chatId = chat.chatId, isFixed = isFixed)
            }
        }
        if (chat.chatSettings.hasFilesButton) {
            SettingsFilesComponent {
                // The keyboard is hidden before switching pages so it does not stay open over the
                // next page.
                keyboardController?.hide()
                viewModel.currentBottomSheet.value = BottomSheetPages.AllFiles(chat.chatId)
            }
        }
        if (chat.chatSettings.hasChatMembersButton) {
            SettingsChatMembersComponent {
                keyboardController?.hide()
                viewModel.currentBottomSheet.value = BottomSheetPages.Members(chat.chatId)
                // The count is the loaded member list size plus one; for example, 4 loaded members
                // report 5. If getMembers has not finished, the list may still be empty and 1 is
                // sent.
                viewModel.sendMembersListMetrics(membersCount = (viewModel.chatMembers.value.size + 1))
            }
        }
        if (chat.chatSettings.hasInviteButton) {
            SettingsInviteChatComponent {
                keyboardController?.hide()
                viewModel.currentBottomSheet.value = BottomSheetPages.AddMember(chat.chatId)
            }
        }
        SettingsBlockUser {}
        if (chat.chatSettings.hasExitFromChatButton) {
            // isDealing is true only for DEALING chats, and the callback always passes true.
            SettingsLeaveChatComponent(isDealing = chat.chatType == ChatType.DEALING) {
                onClickLeaveChannel(true)
            }
        }
    }
}
