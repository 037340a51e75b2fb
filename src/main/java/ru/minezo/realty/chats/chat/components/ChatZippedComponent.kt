/*
 * Draws one full-width bar of centred grey text from the chat_zipped string on a white background,
 * with 16 dp of padding above and below.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.ChatViewModel

/**
 * The bottom bar of an archived (zipped) chat: it can be read, not written to.
 */
@Composable
fun ChatZippedComponent(viewModel: ChatViewModel) {
    // The background is set before the padding, so the white also fills the 10 dp and 16 dp
    // padding around the text.
    Text(
        text = stringResource(R.string.chat_zipped),
        color = colorResource(R.color.main_gray_8a),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.main_white))
            .padding(horizontal = 10.dp, vertical = 16.dp)
    )
}
