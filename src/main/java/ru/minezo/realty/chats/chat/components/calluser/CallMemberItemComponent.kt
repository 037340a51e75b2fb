/*
 * Draws one row of a call member list with Jetpack Compose: an avatar, then the name with optional
 * online text, the position and the phone, followed by a gap and an inset divider. The row keeps
 * no state and reads only the MemberListItem.MemberItem it is given. A tap reports the member's id
 * to the caller, which must pass back an updated item for the isSelected tint to change. The
 * current user's own row ignores taps.
 */
package ru.minezo.realty.chats.chat.components.calluser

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.components.Avatar
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

@Composable
fun CallMemberItemComponent(
    item: MemberListItem.MemberItem,
    onMemberClick: (userId: String) -> Unit = {},
) {
    // Selection is shown only through this background colour, which changes only when the caller
    // supplies an item with a new isSelected value.
    val backgroundColor = if (item.isSelected) colorResource(id = R.color.main_gray_f8) else colorResource(id = R.color.main_white)
    // The background sits on the outer Column, so the tint also covers the spacer and the divider,
    // not just the clickable row.
    Column (modifier = Modifier.background(backgroundColor)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !item.isMe) {
                    onMemberClick(item.id)
                }
                .padding(start = 20.dp, top = 15.dp, end = 20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A fixed 40dp square keeps the text column in the same place whatever the Avatar
            // draws.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
            ) {
                Avatar(item.avatarColor, item.avatarSymbols, item.photo, item.isOnline)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the name only the width left after onlineText, so a long
                    // name is cut with an ellipsis on one line and the online text stays visible.
                    Text(
                        text = item.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TrendAgentTextStyles.textStandard
                    )
                    // When onlineText is null, the name takes the whole row width.
                    item.onlineText?.let {
                        Text(
                            text = it,
                            style = TrendAgentTextStyles.textStandardSmall.copy(
                                color = colorResource(id = R.color.main_gray_99)
                            ),
                        )
                    }
                }


                Text(
                    text = item.post,
                    modifier = Modifier.padding(vertical = 5.dp),
                    style = TrendAgentTextStyles.textStandardSmall.copy(
                        color = colorResource(id = R.color.main_gray_66)
                    ),
                )
                Text(
                    text = item.phone,
                    modifier = Modifier.padding(vertical = 5.dp),
                    style = TrendAgentTextStyles.textStandardSmall.copy(
                        color = colorResource(id = R.color.main_gray_66)
                    ),
                )
            }

        }
        // The row has no bottom padding, so this 14dp spacer is the only gap before the divider.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(14.dp)
        )
        // The 20dp side inset matches the row's horizontal padding. Taps on the gap or the divider
        // do nothing, since they sit outside the clickable Row.
        Divider(
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(id = R.color.main_gray_f2),
            thickness = 1.dp
        )
    }
}
