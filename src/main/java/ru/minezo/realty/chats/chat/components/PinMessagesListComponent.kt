/*
 * Shows a chat's pinned messages in a bottom-anchored lazy list and picks a composable for each
 * MessageListItem variant. Tapping a regular or own message passes its id to onPinClick. A long
 * press builds a popup model and publishes it through viewModel.popupMessage, paired with a
 * vertical position. That position comes from the shared listState, so it can only be found for
 * rows that are currently laid out.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.minezo.realty.chats.chat.components.message.MessageDateItem
import ru.minezo.realty.chats.chat.components.message.MessageItem
import ru.minezo.realty.chats.chat.components.message.MessageMyItem
import ru.minezo.realty.chats.chat.components.message.MessagePostItem
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.chats.chat.domain.usecases.IPinnedMessages
import ru.minezo.realtympp.calleren.api.chatv2.model.toPopupDialogModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

/**
 * The opt-in covers combinedClickable, which the foundation library marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PinMessagesListComponent(
    viewModel: ChatViewModel,
    filesViewModel: IAllFiles,
    pinnedMessagesViewModel: IPinnedMessages,
    innerPadding: Int,
    onPinClick: (String) -> Unit
) {
    // Kept in a variable so both long-press handlers can read the list's current layout info.
    val listState = rememberLazyListState()
    // remember has no keys, so the holder object is captured on first composition. If the view
    // model later replaces the holder itself, this list keeps reading the old one.
    val pinsList = remember { pinnedMessagesViewModel.messagesList }
    // With reverseLayout the first element of pinsList sits at the bottom of the viewport, and
    // later elements stack above it.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        reverseLayout = true
    ) {
        // Stable keys let the long-press lookup find the item's layout info.
        items(
            items = pinsList.value,
            key = { it.key }
        ) { elem ->
            // LazyItemScope.animateItemPlacement needs compose foundation 1.1; this build has 1.0.
            val modifier = Modifier
            // HiddenLoading and LoadingItem draw nothing, and only the two message variants react
            // to clicks.
            when (elem) {
                is MessageListItem.DateItem -> {
                    MessageDateItem(modifier, elem)
                }

                is MessageListItem.MyMessageItem -> {
                    MessageMyItem(
                        modifier.combinedClickable(
                            onClick = {
                                onPinClick(elem.id)
                            },
                            onLongClick = {
                                // keep the first three fields, clear the fourth and fifth
                                val item = elem.toPopupDialogModel()?.let {
                                    it.copy(it.component1(), it.component2(), it.component3(), null, null)
                                }
                                if (item != null) {
                                    // visibleItemsInfo holds only the rows on screen. A row that
                                    // isn't found falls back to offset 0, the start of the
                                    // viewport.
                                    val offset = listState.layoutInfo
                                        .visibleItemsInfo
                                        .find { it.key == elem.key }
                                        ?.let {
                                            it.offset
                                        } ?: 0
                                    // The pair's first value is the row offset plus innerPadding.
                                    // For example, a row at offset 120 with innerPadding 16 yields
                                    // 136.
                                    viewModel.popupMessage.value = offset + innerPadding to item
                                } else {
                                    // A message that yields no popup model resets popupMessage to
                                    // null, so an earlier popup value is not left in place.
                                    viewModel.popupMessage.value = null
                                }
                            }
                        ),
                        false,
                        item = elem,
                        fromPin = true,
                        filesViewModel = filesViewModel
                    )
                }

                is MessageListItem.MessageItem -> {
                    // Mirrors the own-message branch step for step, so any change to the click or
                    // popup handling must be made in both branches.
                    MessageItem(
                        modifier.combinedClickable(
                            onClick = {
                                onPinClick(elem.id)
                            },
                            onLongClick = {
                                // keep the first three fields, clear the fourth and fifth
                                val item = elem.toPopupDialogModel()?.let {
                                    it.copy(it.component1(), it.component2(), it.component3(), null, null)
                                }
                                if (item != null) {
                                    val offset = listState.layoutInfo
                                        .visibleItemsInfo
                                        .find { it.key == elem.key }
                                        ?.let {
                                            it.offset
                                        } ?: 0
                                    viewModel.popupMessage.value = offset + innerPadding to item
                                } else {
                                    viewModel.popupMessage.value = null
                                }
                            }
                        ),
                        false,
                        item = elem,
                        fromPin = true,
                        filesViewModel = filesViewModel
                    )
                }

                is MessageListItem.HiddenLoading -> {}
                is MessageListItem.LoadingItem -> {}
                is MessageListItem.PostItem -> {
                    // Posts get the plain modifier, so tapping or long-pressing them does nothing
                    // here.
                    MessagePostItem(
                        modifier,
                        elem
                    )
                }
            }
        }
    }
}
