/*
 * Draws the chat screen's toolbar as a full-size gray Box whose children overlap: an optional
 * close button pinned left, a centered title column and a settings tap target pinned right. The
 * title column reads the view model's chatBaseDetailState on each composition. It shows a mute
 * icon when isMuted is set, and swaps the member count for a typing indicator while isTyping holds
 * non-blank text. Taps only invoke the two callbacks, and the composable changes no state itself.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.internalcomponents.ChatToolbarTyping
import ru.minezo.realty.composeds.components.BackButton
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ChatToolbarDetails(
    viewModel: ChatViewModel,
    onSettingsClick: () -> Unit,
    onBackPressed: () -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(colorResource(R.color.main_gray_f4)),
        contentAlignment = Alignment.Center
    ) {
        // The close button appears only when the view model allows it; onBackPressed defaults to a
        // no-op, so callers that omit it get a button that does nothing.
        if (viewModel.isBackButtonAvailable) {
            BackButton(
                Modifier.align(Alignment.CenterStart),
                R.drawable.ic_close_small,
                R.color.main_gray_8a,
                onBackPressed
            )
        }
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1F, false) lets the title shrink below its intrinsic width once the
                // spacer and mute icon are measured, so a long title ends in an ellipsis instead
                // of pushing the icon out of the row.
                Text(
                    modifier = Modifier.width(IntrinsicSize.Max).weight(1F, false),
                    text = stringResource(R.string.block_chat),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = TrendAgentTextStyles.textStandardMedium,
                )
                if (viewModel.chatBaseDetailState.value.isMuted) {
                    Spacer(modifier = Modifier.width(7.dp))
                    Image(imageVector = ImageVector.vectorResource(R.drawable.ic_mute_chat), contentDescription = "", modifier = Modifier.size(18.dp))
                }
            }
            val typingUser = viewModel.chatBaseDetailState.value.isTyping
            // A null or blank isTyping string falls through to the member count, so an empty value
            // never shows an empty typing line.
            if (!typingUser.isNullOrBlank()) {
                ChatToolbarTyping(typingUser)
            } else {
                val count = viewModel.chatBaseDetailState.value.membersCount
                // count both selects the plural form and fills the format argument, so a count of
                // 5 picks the form for 5 and prints 5.
                Text(
                    text = pluralStringResource(R.plurals.members, count, count),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = TrendAgentTextStyles.textStandard.copy(color = colorResource(R.color.main_gray_99)),
                )
            }
        }
        // Declared last, this 40 dp full-height box sits above the centered column where they
        // overlap, giving the settings click a larger area than the 20 dp icon.
        Box(
            modifier = Modifier.width(40.dp).fillMaxHeight().clickable {
                onSettingsClick()
            }.align(Alignment.CenterEnd)
        ) {
            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_meatballs), contentDescription = "", modifier = Modifier.align(Alignment.Center).size(20.dp))
        }
    }
}
