/*
 * Renders the manager header of a chat settings bottom sheet. It looks up the member whose id
 * equals viewModel.managerId in chatMembers, or falls back to setDefaultInfo. It then lays out an
 * avatar next to the post, name and phone. Tapping the phone reports call metrics through the view
 * model and then opens the dialer.
 */
package ru.minezo.realty.chats.chat.components.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IBottomSheet
import ru.minezo.realty.composeds.components.Avatar
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

@Composable
fun MessageSettingsTitleComponent(viewModel: IBottomSheet) {
    // The context is read here because LocalContext.current is only readable during composition,
    // not inside the click lambda that starts the dialer.
    val context = LocalContext.current
    // Falls back to placeholder info when the manager is not among the chat members
    val managerInfo = viewModel.chatMembers.value
        .filter { it is MemberListItem.MemberItem }
        .find {
            // filter keeps the list typed as MemberListItem, so the is-check is repeated here to
            // smart-cast and reach id; the nullable cast then lets the elvis operator supply the
            // fallback.
            it is MemberListItem.MemberItem &&
                    it.id == viewModel.managerId
        } as MemberListItem.MemberItem? ?: setDefaultInfo()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(50.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Avatar(
                    backgroundColor = managerInfo.avatarColor,
                    avatarSymbols = managerInfo.avatarSymbols,
                    photo = managerInfo.photo ?: R.drawable.ic_tr_logo,
                    isOnline = managerInfo.isOnline,
                    avatarShape = RoundedCornerShape(20.dp)
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty post skips this line entirely rather than leaving a blank padded row.
                if (managerInfo.post.isNotEmpty()) {
                    Text(
                        text = managerInfo.post,
                        modifier = Modifier.padding(bottom = 5.dp),
                        style = TrendAgentTextStyles.textStandardSmall13.copy(
                            color = colorResource(R.color.main_gray_8a)
                        )
                    )
                }

                Text(
                    text = managerInfo.name,
                    modifier = Modifier.padding(bottom = 5.dp),
                    style = TrendAgentTextStyles.textH2,
                )

                // The phone row appears only for a non-empty phone, so a member without one has
                // nothing to tap.
                if (managerInfo.phone.isNotEmpty()) {
                    Text(
                        text = managerInfo.phone,
                        modifier = Modifier
                            .padding(bottom = 5.dp)
                            .clickable {
                                // Metrics are sent before the intent is built, so they are
                                // recorded even if starting the activity then throws, for example
                                // ActivityNotFoundException when no app handles ACTION_DIAL.
                                viewModel.sendCallMemberMetrics(managerInfo.post)
                                val phone = managerInfo.phone
                                // ACTION_DIAL only opens the dialer with the number prefilled and
                                // does not place the call, so no call permission is required.
                                val intent = Intent(
                                    Intent.ACTION_DIAL, Uri.parse("tel:$phone")
                                )
                                context.startActivity(intent)
                            },
                        style = TrendAgentTextStyles.textStandard.copy(
                            color = colorResource(R.color.main_link)
                        ),
                    )
                }
            }
        }
    }
}

/**
 * It is composable because stringResource can only be read during composition. The arguments are
 * positional, so their order must match the MemberItem constructor.
 */
@Composable
private fun setDefaultInfo(): MemberListItem.MemberItem {
    return MemberListItem.MemberItem(
        "",
        stringResource(R.string.chat_settings_title_default_name),
        "",
        stringResource(R.string.chat_settings_default_phone),
        null,
        null,
        "",
        "#844AFF",
        null,
        null,
        false,
        false,
        false
    )
}
