/*
 * Renders the empty-result notice for the member list as a single full-width, centered
 * chat_no_results text padded 20 dp on every side. MembersBottomSheet shows it for a NotFound
 * entry in its list.
 */
package ru.minezo.realty.chats.chat.components.settings.members

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
fun MembersNotFoundComponent() {
    Text(
        text = stringResource(R.string.chat_no_results),
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = TrendAgentTextStyles.textStandard
    )
}
