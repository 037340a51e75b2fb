/*
 * Renders one chat member's profile card inside a chat settings bottom sheet. On entering
 * composition it asks the IBottomSheet model to load details for the chatId/memberId pair, then
 * reads that model's member value and picks what to draw: a loader, a no-permission message, a
 * not-found message, or the card itself. The card shows the avatar, name, online status and post,
 * and adds phone, email, private chat and cabinet actions only when the member has those values.
 * Both buttons take their colours from the same model.
 */
package ru.minezo.realty.chats.chat.components.settings.members

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.composeds.components.Avatar
import ru.minezo.realty.composeds.components.BrandButton
import ru.minezo.realty.composeds.components.LoadingComponent
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

/**
 * The isPrivateChat flag only controls whether the private chat button can appear.
 * onMemberChatClick receives the member's privateChat string, not memberId.
 */
@Composable
internal fun MemberComponent(
    chatId: String,
    memberId: String,
    isPrivateChat: Boolean,
    viewModelBottomSheet: IBottomSheet,
    onMemberChatClick: (String) -> Unit
) {

    // Keyed on chatId and memberId, so the member loads once per card rather than on every
    // recomposition.
    LaunchedEffect(chatId, memberId) {
        // The result is not read here. The card depends on getMemberDetail updating
        // viewModelBottomSheet.member, which the when below reads.
        viewModelBottomSheet.getMemberDetail(
            chatId = chatId,
            memberId = memberId
        )
    }

    // The model's current member value picks the branch. Any MemberListItem variant not listed
    // falls to the empty else branch, so nothing is drawn for it.
    when (val member = viewModelBottomSheet.member.value) {
        MemberListItem.LoadingItem -> {
            LoadingComponent()
        }
        MemberListItem.NotEnoughPermissionItem -> {
            UserIsNotMemberComponent()
        }
        MemberListItem.NotFound -> {
            MembersNotFoundComponent()
        }
        is MemberListItem.MemberItem -> {
            // LocalContext can only be read in composable scope, so it is captured here. The click
            // lambdas below and routeToCabinet then get the same context.
            val context = LocalContext.current
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 0.dp,
                        bottom = 0.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixes the avatar's area at 80dp and pins it to the top start of that box, while
                // the column centres the box itself.
                Box(
                    modifier = Modifier.size(80.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Avatar(
                        backgroundColor = member.avatarColor,
                        avatarSymbols = member.avatarSymbols,
                        photo = member.photo,
                        isOnline = member.isOnline
                    )
                }
                Text(
                    text = member.name,
                    style = TrendAgentTextStyles.textH2.copy(
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 30.dp, bottom = 5.dp)
                )
                // A null onlineText becomes an empty string, so the row and its bottom padding are
                // still laid out.
                Text(
                    text = member.onlineText ?: "",
                    style = TrendAgentTextStyles.textStandard.copy(
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.main_gray_99)
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp)
                )
                Text(
                    text = member.post,
                    style = TrendAgentTextStyles.textStandard.copy(
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp)
                )
                // The phone row is hidden when the phone is empty or only whitespace. For example,
                // a phone of "  " shows nothing.
                if (member.phone.isNotBlank()) {
                    Text(
                        text = member.phone,
                        style = TrendAgentTextStyles.textStandard.copy(
                            textAlign = TextAlign.Center,
                            color = colorResource(R.color.main_link)
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp)
                            .clickable {
                                try {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call, so no call permission is needed.
                                    // The number goes into the tel: URI as it is stored.
                                    context.startActivity(
                                        Intent(
                                            Intent.ACTION_DIAL,
                                            Uri.parse("tel:${member.phone}")
                                        )
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    // No dialer on the device, e.g. a tablet without telephony.
                                }
                            }
                    )
                }
                // Both null and blank emails hide the row. The !! on the next line relies on this
                // check.
                if (!member.email.isNullOrBlank()) {
                    Text(
                        text = member.email!!,
                        style = TrendAgentTextStyles.textStandard.copy(
                            textAlign = TextAlign.Center,
                            color = colorResource(R.color.main_gray_99)
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp)
                            .clickable {
                                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that
                                // handle email. The data is set before startActivity inside the
                                // apply block.
                                Intent(Intent.ACTION_SENDTO).apply {
                                    data = Uri.parse("mailto:${member.email}")
                                    try {
                                        context.startActivity(this)
                                    } catch (e: ActivityNotFoundException) {
                                        // No app on the device handles mailto: links.
                                    }
                                }
                            }
                    )
                }
                // Both conditions must hold. If the sheet is already for a private chat
                // (isPrivateChat = true), the button stays hidden even when the member has a
                // privateChat value.
                if (!member.privateChat.isNullOrBlank() && !isPrivateChat) {
                    // mainColor and contrastColor are colour resource ids on the model, turned
                    // into colours with colorResource. The cabinet button below uses the same
                    // pair.
                    BrandButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp, bottom = 30.dp),
                        imageVector = R.drawable.ic_chat_white,
                        text = stringResource(R.string.chat_private_chat),
                        onClick = {
                            onMemberChatClick(member.privateChat!!)
                        },
                        brandColor = colorResource(viewModelBottomSheet.mainColor),
                        contrastColor = colorResource(viewModelBottomSheet.contrastColor)
                    )
                }
                // Shown whenever clientCabinet has non-blank text, regardless of isPrivateChat. If
                // the private chat button is also shown, the two stack, each with 15dp above and
                // 30dp below.
                if (!member.clientCabinet.isNullOrBlank()) {
                    // No icon is passed here. On click, routeToCabinet receives the captured
                    // context and the clientCabinet string as clientId, and the !! relies on the
                    // check above.
                    BrandButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp, bottom = 30.dp),
                        imageVector = null,
                        text = stringResource(R.string.cabinet_goto),
                        onClick = {
                            viewModelBottomSheet.routeToCabinet(
                                context = context,
                                clientId = member.clientCabinet!!
                            )
                        },
                        brandColor = colorResource(viewModelBottomSheet.mainColor),
                        contrastColor = colorResource(viewModelBottomSheet.contrastColor)
                    )
                }
            }
        }
        else -> {}
    }
}
