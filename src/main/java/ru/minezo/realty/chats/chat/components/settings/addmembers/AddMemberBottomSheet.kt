/*
 * Shows a bottom sheet where the user searches for people, picks some and invites them to the chat
 * identified by chatId. Search text and results live in the view model: typing calls searchMembers
 * with reset true, reaching the end of the list calls it again with reset false, and the list
 * redraws from chatMembers. Tapping a row passes that item to updateMemberSelection, and the
 * invite button sends the selection with inviteSelectedMembers before calling onComplete. The
 * sheet keeps only the list's scroll state itself.
 */
package ru.minezo.realty.chats.chat.components.settings.addmembers

import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.components.settings.members.MemberItemComponent
import ru.minezo.realty.chats.chat.components.settings.members.MembersNotFoundComponent
import ru.minezo.realty.chats.chat.components.settings.members.NotEnoughPermissionsComponent
import ru.minezo.realty.chats.chat.domain.usecases.IAddMember
import ru.minezo.realty.composeds.components.BrandButton
import ru.minezo.realty.composeds.components.LoadingComponent
import ru.minezo.realty.composeds.components.SearchLine
import ru.minezo.realty.composeds.components.rememberScrollContext
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

@Composable
fun AddMemberBottomSheet(chatId: String, viewModel: IAddMember, onComplete: () -> Unit) {

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The 80dp bottom padding keeps the column's content above the area where the invite
        // button box, aligned to BottomCenter in the same Box, is drawn on top.
        Column(
            modifier = Modifier.padding(bottom = 80.dp)
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                text = stringResource(R.string.chat_invite_member),
                style = TrendAgentTextStyles.textH2,
                textAlign = TextAlign.Center,
            )

            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 10.dp)
            ) {

                // Every change of the text restarts the search with reset true, unlike the paging
                // call further down, which keeps the results already loaded.
                SearchLine(
                    searchState = viewModel.searchState,
                    onValueChange = {
                        viewModel.searchMembers(chatId, it, true)
                    },
                    placeholder = stringResource(R.string.chat_search_by_name_post),
                    requestFocusOnShow = true
                )
            }
            // One state object is shared by the LazyColumn and rememberScrollContext, so the
            // bottom check reads the same scroll position the list uses.
            val state = rememberLazyListState()

            // The 30dp minimum height keeps the list from collapsing to nothing while its items
            // are empty.
            LazyColumn(
                modifier = Modifier.heightIn(min = 30.dp),
                state = state
            ) {
                // Each MemberListItem variant maps to its own row: members are selectable, while
                // loading, permission and not-found items are status rows; any other variant draws
                // nothing.
                items(viewModel.chatMembers.value) { item ->
                    when(item) {
                        is MemberListItem.MemberItem -> {
                            MemberItemComponent(item) {
                                // Selection is held in the view model, and inviteSelectedMembers
                                // later sends whatever has been selected there.
                                viewModel.updateMemberSelection(it)
                            }
                        }
                        MemberListItem.LoadingItem -> { LoadingComponent() }
                        MemberListItem.NotEnoughPermissionItem -> { NotEnoughPermissionsComponent() }
                        MemberListItem.NotFound -> { MembersNotFoundComponent() }
                        else -> {}
                    }
                }
            }
            // Load the next page once the list is scrolled to the bottom
            val isBottom = rememberScrollContext(state).isBottom
            // Keyed on isBottom, the effect restarts only when the flag changes; when it turns
            // false the effect starts again but does nothing.
            LaunchedEffect(isBottom) {
                if (isBottom) {
                    // This runs once each time the list reaches the bottom, not on every
                    // recomposition. reset = false continues the current search text
                    // instead of restarting it.
                    viewModel.searchMembers(
                        chatId = chatId,
                        searchText = viewModel.searchState.value,
                        reset = false
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .align(Alignment.BottomCenter)

        ) {
            // onComplete runs straight after inviteSelectedMembers returns, inside the same click
            // handler, so the caller is notified without any result from the invite being checked
            // here.
            BrandButton(
                Modifier.fillMaxWidth(),
                true,
                null,
                text = stringResource(R.string.chat_invite),
                onClick = {
                    viewModel.inviteSelectedMembers(chatId)
                    onComplete()
                },
                contrastColor = colorResource(viewModel.contrastColor),
                brandColor = colorResource(viewModel.mainColor),
            )
        }
    }
}
