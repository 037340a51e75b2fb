/*
 * Shows the chat_member_no_info string resource as centered text in a full-width box padded 20.dp
 * on the sides and 40.dp above and below. It takes no parameters and holds no state.
 */
package ru.minezo.realty.chats.chat.components.settings.members

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
fun UserIsNotMemberComponent() {
    // The box has no fixed height, so it grows with the text: its height is the text height plus
    // 80.dp of vertical padding (40.dp top plus 40.dp bottom).
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 40.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The Text fills the full width, so the box's TopStart alignment has no horizontal effect,
        // and the centering comes from textAlign across that width.
        Text(
            text = stringResource(id = R.string.chat_member_no_info),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TrendAgentTextStyles.textStandard,
        )
    }
}
