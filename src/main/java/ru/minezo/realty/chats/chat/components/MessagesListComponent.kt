/*
 * Draws a chat's messages in a reversed LazyColumn fed by ChatViewModel.chatMessages, with one row
 * composable for each MessageListItem kind. The rows drive paging and read state. A composed
 * LoadingItem asks for older messages, and incoming messages are marked read as they appear. When
 * the scroll context reports the top, newer messages are requested and the chat may be marked all
 * read. Long press turns a message into a popup model placed at the row's on-screen offset. The
 * view model scrolls the list back through scrollListener and needScrollToStart, both served by
 * the list state and coroutine scope remembered here.
 */
package ru.minezo.realty.chats.chat.components

import android.content.Context
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.components.message.MessageDateItem
import ru.minezo.realty.chats.chat.components.message.MessageItem
import ru.minezo.realty.chats.chat.components.message.MessageLoadingItem
import ru.minezo.realty.chats.chat.components.message.MessageMyItem
import ru.minezo.realty.chats.chat.components.message.MessagePostItem
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.composeds.components.lazycolumn.maxScrollFlingBehavior
import ru.minezo.realty.composeds.components.rememberScrollContext
import ru.minezo.realty.core.di.WebView
import ru.minezo.realty.core.utils.WebViewType
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.model.SystemMessageType
import ru.minezo.realtympp.calleren.api.chatv2.model.toPopupDialogModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

/**
 * innerPadding is added to a row's layout offset to place the long-press popup. onMemberClick
 * receives the member id from avatar taps on others' messages.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessagesListComponent(
    viewModel: ChatViewModel,
    filesViewModel: IAllFiles,
    innerPadding: Int,
    onMemberClick: (memberId: String) -> Unit,
) {
    // One state object is shared by the long-press offset lookup, the scroll context,
    // scrollListener and the needScrollToStart effect.
    val lazyListState = rememberLazyListState()

    val color1 = colorResource(viewModel.mainColor)
    val color2 = colorResource(viewModel.contrastColor)

    // Scrolls asked for from callbacks outside composition run in this scope, so leaving the
    // composition cancels them.
    val scope = rememberCoroutineScope()

    val context = LocalContext.current

    // These are resource ids, not resolved colors, and they go as Int values to the WebView
    // toolbar.
    val main_black_19 = R.color.main_black_19
    val main_white = R.color.main_white

    // With reverseLayout, index 0 is drawn at the bottom, so the first element of chatMessages
    // sits just above the 10 dp bottom padding.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 10.dp),
        state = lazyListState,
        reverseLayout = true,
        flingBehavior = maxScrollFlingBehavior(),
    ) {
        // The key joins the item key with the highlight flag. Key "42" becomes "42-true" or
        // "42-false", and other kinds get "42-". Toggling a highlight therefore changes the key,
        // and the row is rebuilt rather than recomposed. The long-press lookup recovers "42" with
        // substringBefore("-").
        items(
            items = viewModel.chatMessages,
            key = { item: MessageListItem ->
                "${item.key}-${
                    when (item) {
                        is MessageListItem.MessageItem -> item.isHighlighted.toString()
                        is MessageListItem.MyMessageItem -> item.isHighlighted.toString()
                        else -> ""
                    }
                }"
            }
        ) { item ->
            // LazyItemScope.animateItemPlacement needs compose foundation 1.1; this build has 1.0.
            val modifier = Modifier
            when (item) {
                is MessageListItem.DateItem -> MessageDateItem(modifier, item)
                is MessageListItem.LoadingItem -> {
                    // This call runs from composition, every time the loading row is composed. The
                    // empty callback discards the position it reports.
                    viewModel.getDirectionMessages(
                        isNextMessages = false,
                        {})
                    MessageLoadingItem(modifier)
                }

                is MessageListItem.MessageItem -> {
                    // Setting READ on the item before notifying the view model means a later
                    // recomposition of the same object skips the call.
                    if (item.deliveryStatus != MessageDeliveryStatus.READ) {
                        item.deliveryStatus = MessageDeliveryStatus.READ
                        viewModel.setMessageViewed(item.id)
                    }
                    // The handler looks the message up again in chatMessages by key and converts
                    // it with toPopupDialogModel. It pairs the model with the row's visible offset
                    // plus innerPadding. An offset of 340 px with innerPadding 56 gives 396. A row
                    // that is not visible counts as offset 0. If the item is missing or is not an
                    // IMessage, the chain yields null and the popup is cleared.
                    val onMessageLongPress = {
                        viewModel.chatMessages.firstOrNull { it.key == item.key }
                            ?.let { it as? IMessage }
                            ?.let { it.toPopupDialogModel() }
                            ?.let { popupDialogModel ->
                                viewModel.popupMessage.value =
                                    Pair(
                                        (lazyListState.layoutInfo.visibleItemsInfo
                                            .firstOrNull {
                                                (it.key as String).substringBefore("-") == item.key
                                            }?.offset ?: 0) + innerPadding,
                                        popupDialogModel
                                    )
                            } ?: run {
                            viewModel.popupMessage.value = null
                        }
                    }
                    // A tap reaches onMessageClick both through this pointerInput detector and
                    // through onPress. Long press likewise goes through both paths to the same
                    // handler.
                    MessageItem(
                        modifier = modifier
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onTap = {
                                        onMessageClick(
                                            context = context,
                                            data = item.messageData,
                                            linkId = item.linkId,
                                            conferenceName = item.conferenceName,
                                            toolbarColor = main_black_19,
                                            toolbarCloseColor = main_white,
                                            viewModel = viewModel
                                        )
                                    },
                                    onLongPress = {
                                        onMessageLongPress()
                                    }
                                )
                            },
                        filesViewModel = filesViewModel,
                        popupShadow = false,
                        item = item,
                        onPress = {
                            onMessageClick(
                                context = context,
                                data = item.messageData,
                                linkId = item.linkId,
                                conferenceName = item.conferenceName,
                                toolbarColor = main_black_19,
                                toolbarCloseColor = main_white,
                                viewModel = viewModel
                            )
                        },
                        onLongPress = onMessageLongPress,
                        onReplyMessageClick = viewModel::highLightMessage,
                        onAvatarClick = onMemberClick,
                    )
                }

                is MessageListItem.MyMessageItem -> {
                    // This is the same lookup and popup placement as for others' messages, keyed
                    // on this item.
                    val onMessageLongPress = {
                        viewModel.chatMessages.firstOrNull { it.key == item.key }
                            ?.let { it as? IMessage }
                            ?.let { it.toPopupDialogModel() }
                            ?.let { popupDialogModel ->
                                viewModel.popupMessage.value =
                                    Pair(
                                        (lazyListState.layoutInfo.visibleItemsInfo
                                            .firstOrNull {
                                                (it.key as String).substringBefore("-") == item.key
                                            }?.offset ?: 0) + innerPadding,
                                        popupDialogModel
                                    )
                            } ?: run {
                            viewModel.popupMessage.value = null
                        }
                    }
                    // Own messages pass a null conferenceName, so a video-call tap builds its link
                    // from null.
                    MessageMyItem(
                        modifier = modifier.pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    onMessageClick(
                                        context = context,
                                        data = item.messageData,
                                        linkId = item.linkId,
                                        conferenceName = null,
                                        toolbarColor = main_black_19,
                                        toolbarCloseColor = main_white,
                                        viewModel = viewModel
                                    )
                                },
                                onLongPress = {
                                    onMessageLongPress()
                                }
                            )
                        },
                        filesViewModel = filesViewModel,
                        onLongPress = onMessageLongPress,
                        popupShadow = false,
                        item = item,
                        fromPin = false,
                        onReplyMessageClick = viewModel::highLightMessage
                    )
                }

                is MessageListItem.PostItem -> MessagePostItem(
                    modifier,
                    item
                )

                // Shown as nothing, but 1 dp high: a row of no size never counts as the first
                // visible one, and reaching the first row is what loads the newer page.
                is MessageListItem.HiddenLoading -> Spacer(modifier.height(1.dp))

                else -> {}
            }
        }
    }
    // This block runs on every recomposition, so scrollListener and the top check are refreshed
    // each time.
    viewModel.apply {
        isScrollTop.value = rememberScrollContext(listState = lazyListState)
        if (isScrollTop.value.isTop) {
            val msgId = chatMessages.firstOrNull()?.key
            // The chat is marked all read only when no newer page remains. lastAllReadMessageId
            // keeps setMessageViewed(null) from repeating for the same bottom key.
            if (!hasNextMessages.value && lastAllReadMessageId != msgId) {
                lastAllReadMessageId = msgId
                setMessageViewed(null)
            }
            // The callback receives an index to jump to at offset 0. Any negative value means
            // there is nothing to jump to.
            getDirectionMessages(isNextMessages = true, toMessages =
            {
                scope.launch {
                    if (it >= 0)
                        lazyListState.scrollToItem(it, 0)
                }
            })
        }
        // The lambda is replaced on every composition, so it always captures the current scope and
        // list state.
        scrollListener = { pos, animated ->
            scope.launch {
                // A negative position is ignored, and no scroll happens.
                if (pos >= 0) {
                    // Scrolling 200 px back after reaching the item keeps it 200 px away from the
                    // list's start edge instead of flush with it (this foundation takes no negative
                    // item offset).
                    if (animated) {
                        // The two steps run in order in one coroutine, so the 200 px step-back
                        // starts only after the item has been reached.
                        lazyListState.animateScrollToItem(pos)
                        lazyListState.animateScrollBy(-200f)
                    } else {
                        lazyListState.scrollToItem(pos)
                        lazyListState.scrollBy(-200f)
                    }
                }
            }
        }
    }
    // With key Unit, the collector starts once and lives as long as this composable. collectLatest
    // drops a scroll still pending when a newer value arrives.
    LaunchedEffect(Unit) {
        snapshotFlow { viewModel.needScrollToStart }.collectLatest {
            if (it) {
                lazyListState.scrollToItem(0)
            }
            // Resetting to false after each emission lets the next true be seen as a change. The
            // false write itself emits again but only writes false.
            viewModel.needScrollToStart = false
        }
    }
}

/**
 * Only VIDEO_CALL taps do anything: they open a meeting WebView through the router, using the view
 * model's conference link. Every other message type does nothing on tap.
 */
private fun onMessageClick(
    context: Context,
    data: SystemMessageType,
    linkId: String?,
    viewModel: ChatViewModel,
    conferenceName: String?,
    toolbarColor: Int,
    toolbarCloseColor: Int
) {
    when (data) {
        SystemMessageType.VIDEO_CALL -> {
            // The toolbar colors are handed over as resource ids, and the third WebView argument
            // is left null.
            viewModel.router.router.routeTo(
                context, WebView(
                    viewModel.generateConferenceLink(conferenceName),
                    toolbarColor,
                    null,
                    toolbarCloseButtonTint = toolbarCloseColor,
                    webViewType = WebViewType.MEETING
                )
            )
        }

        else -> {}
    }
}
