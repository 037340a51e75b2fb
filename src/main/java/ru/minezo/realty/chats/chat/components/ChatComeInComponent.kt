/*
 * Renders a full-width brand-coloured button for joining a chat. Its label depends on the user's
 * ComeInRights, and taps are passed to onClick. Both colours come from the caller, and the
 * component keeps no state.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.components.BrandButton
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ComeInRights

@Composable
internal fun ChatComeInComponent(
    mainColor: Color,
    contrastColor: Color,
    rights: ComeInRights,
    onClick: () -> Unit,
) {
    // Padding is applied after fillMaxWidth, so the button spans the available width minus 10dp on
    // each side.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only AS_VISIBLE gets the plain join label. Every other ComeInRights value falls through
        // to the as-hidden label.
        val string =
            stringResource(
                when (rights) {
                    ComeInRights.AS_VISIBLE -> R.string.chat_income
                    else -> R.string.chat_income_as_hidden
                },
            )
        BrandButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            text = string,
            brandColor = mainColor,
            contrastColor = contrastColor,
        )
    }
}
