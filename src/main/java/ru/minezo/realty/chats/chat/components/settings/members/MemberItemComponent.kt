/*
 * Renders one row of a chat member list: an avatar, the name with optional online text, a post
 * line, an optional phone number, then a divider. Tapping the row or the avatar passes the member
 * id to the caller, except on the current user's own row. Tapping the phone opens the dialer. A
 * selected row gets a gray background.
 */
package ru.minezo.realty.chats.chat.components.settings.members

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.components.Avatar
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

/**
 * onMemberClick receives item.id and defaults to a no-op, so a caller that omits it gets rows that
 * react to taps but do nothing.
 */
@Composable
fun MemberItemComponent(
    item: MemberListItem.MemberItem,
    onMemberClick: (String) -> Unit = {}
) {
    // The context is read here, during composition, because the phone's click lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // Selection only changes the background colour. Layout and click behaviour stay the same.
    val backgroundColor = if (item.isSelected) colorResource(R.color.main_gray_f8)
    else colorResource(R.color.main_white)

    Column(
        horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .background(color = backgroundColor)
            .clickable(enabled = !item.isMe) {
                onMemberClick(item.id)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 15.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The avatar has its own click handler, which takes taps in its area. Its isMe
                // check repeats the column's enabled flag so both tap targets behave the same.
                Avatar(
                    backgroundColor = item.avatarColor,
                    avatarSymbols = item.avatarSymbols,
                    photo = item.photo,
                    isOnline = item.isOnline,
                    isHidden = item.isHidden,
                    onClick = { if (!item.isMe) onMemberClick(item.id) }
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp), verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // weight(1f) gives the name only the width left after the online text is
                    // measured. A long name is ellipsized to one line and cannot push the online
                    // text out of the row.
                    Text(
                        text = item.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        style = TrendAgentTextStyles.textStandard,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // A null onlineText draws nothing, and the name takes the full row width.
                    item.onlineText?.let { onlineText ->
                        Text(
                            text = onlineText,
                            style = TrendAgentTextStyles.textStandardSmall
                                .copy(color = colorResource(R.color.main_gray_99))
                        )
                    }
                }

                // For hidden members, a resource string is put before the post. Otherwise an empty
                // prefix leaves the post as is. An empty post still keeps its 5dp vertical
                // padding.
                Text(
                    text = (if (item.isHidden) stringResource(R.string.chat_income_hidden_post) else "") + item.post,
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
                    style = TrendAgentTextStyles.textStandardSmall
                        .copy(color = colorResource(R.color.main_gray_66))
                )

                // isNotBlank skips phones that are empty or only whitespace, so no empty tap
                // target is drawn.
                if (item.phone.isNotBlank()) {
                    Text(
                        text = item.phone,
                        modifier = Modifier.clickable {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call. The phone string goes into the tel: URI unchanged.
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_DIAL, Uri.parse("tel:${item.phone}")
                                )
                            )
                        },
                        style = TrendAgentTextStyles.textStandardSmall
                            .copy(color = colorResource(R.color.main_gray_99))
                    )
                }
            }
        }

        // The row above has zero bottom padding, so this spacer makes the 14dp gap before the
        // divider.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(14.dp))
        // The 20dp horizontal inset matches the row's start and end padding.
        Divider(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
            thickness = 1.dp,
            startIndent = 0.dp,
            color = colorResource(R.color.main_gray_f2)
        )
    }
}
