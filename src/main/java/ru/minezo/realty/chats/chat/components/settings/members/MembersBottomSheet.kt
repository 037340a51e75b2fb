/*
 * Shows a chat's members as a bottom-sheet page. On entering with a chatId it asks the view model
 * to load members, then lists chatMembers under a centered title. Each entry is one of the
 * MemberListItem variants, drawn as a loading indicator, a clickable member row, a permissions
 * notice or a not-found notice. Tapping a member writes a Member page into currentBottomSheet,
 * which moves the sheet to that member under the same chatId.
 */
package ru.minezo.realty.chats.chat.components.settings.members

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.BottomSheetPages
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.composeds.components.LoadingComponent
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

@Composable
fun MembersBottomSheet(
    chatId: String,
    bottomSheetViewModel: IBottomSheet,
) {
    // Keyed on chatId, so members load once per page rather than on every recomposition.
    LaunchedEffect(chatId) {
        // The load result is not returned here; the list below reads it back from chatMembers.
        bottomSheetViewModel.getMembers(chatId)
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.chat_members),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            textAlign = TextAlign.Center,
            style = TrendAgentTextStyles.textH2
        )
        LazyColumn {
            // Reads chatMembers.value during composition, so the rows show whatever list the view
            // model holds at that recomposition. Status entries such as LoadingItem share this
            // list with real members.
            items(
                bottomSheetViewModel.chatMembers.value
            ) { member ->
                when (member) {
                    MemberListItem.LoadingItem -> {
                        LoadingComponent()
                    }

                    is MemberListItem.MemberItem -> {
                        // The callback receives the tapped member's id from MemberItemComponent,
                        // while chatId comes from this sheet's own parameter.
                        MemberItemComponent(
                            item = member
                        ) { memberId ->
                            // Switch the sheet to the selected member's page
                            bottomSheetViewModel.currentBottomSheet.value = BottomSheetPages.Member(
                                chatId = chatId,
                                memberId = memberId
                            )
                        }
                    }

                    MemberListItem.NotEnoughPermissionItem -> {
                        NotEnoughPermissionsComponent()
                    }

                    MemberListItem.NotFound -> {
                        MembersNotFoundComponent()
                    }
                }
            }
        }
    }
}
