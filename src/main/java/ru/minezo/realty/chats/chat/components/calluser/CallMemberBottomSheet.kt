/*
 * Renders a bottom sheet for choosing a chat member to call. It asks the view model to load the
 * members of chatId, then shows a centered title, a tinted description box and a lazy list built
 * from the view model's chatMembers. Each list entry is drawn by its kind: a loading indicator, a
 * callable member row, a permissions notice or a not-found notice. Tapping a member row passes a
 * string to onCallUser.
 */
package ru.minezo.realty.chats.chat.components.calluser

import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.chats.chat.components.settings.members.MembersNotFoundComponent
import ru.minezo.realty.chats.chat.components.settings.members.NotEnoughPermissionsComponent
import ru.minezo.realty.composeds.components.LoadingComponent
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

@Composable
fun CallMemberBottomSheet(
    chatId: String,
    bottomSheetViewModel: IBottomSheet,
    onCallUser: (String) -> Unit,
) {
    // This runs directly in the composable body, so it runs again on every recomposition of this
    // function, not only on first display.
    bottomSheetViewModel.getMembers(chatId)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            textAlign = TextAlign.Center,
            style = TrendAgentTextStyles.textH2,
            text = stringResource(R.string.chat_chat_call_member)
        )
        // The padding placed before the backgrounds gives 20dp outer margins. White is painted
        // first so the 20% alpha mainColor tint blends over white rather than over whatever lies
        // behind the sheet.
        Text(
            modifier = Modifier
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(20.dp))
                .background(
                    colorResource(bottomSheetViewModel.mainColor).copy(alpha = 0.2f),
                    RoundedCornerShape(20.dp)
                )
                .padding(10.dp),
            style = TrendAgentTextStyles.textStandard,
            text = stringResource(R.string.chat_message_call_member_description)
        )

        LazyColumn {
            items(
                bottomSheetViewModel.chatMembers.value.filterNot { it is MemberListItem.MemberItem && it.isMe }
            ) {
                // There is no else branch, so an entry matching no case renders nothing.
                when {
                    it == MemberListItem.LoadingItem -> LoadingComponent()
                    it is MemberListItem.MemberItem -> {
                        CallMemberItemComponent(it) {
                            // Here `it` is the inner lambda's String argument, which shadows the
                            // member item.
                            onCallUser.invoke(it)
                        }
                    }
                    it == MemberListItem.NotEnoughPermissionItem -> {
                        NotEnoughPermissionsComponent()
                    }
                    it == MemberListItem.NotFound -> {
                        MembersNotFoundComponent()
                    }
                }
            }
        }
    }
}
