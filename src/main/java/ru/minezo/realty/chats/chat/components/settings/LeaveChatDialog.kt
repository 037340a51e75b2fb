/*
 * Shows a confirmation dialog for leaving a chat, keeping no state of its own: the caller decides
 * when it appears and reacts through two callbacks. The brand-colored confirm button fires
 * onLeave, while the gray cancel button and any dismiss request both fire onClose.
 */
package ru.minezo.realty.chats.chat.components.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.components.BrandButton
import ru.minezo.realty.composeds.components.GrayButton

@Composable
fun LeaveChatDialog(
    brandColor: Color,
    contrastColor: Color,
    onLeave: () -> Unit,
    onClose: () -> Unit
) {
    // Neither button hides the dialog here, so it stays on screen until the caller stops composing
    // LeaveChatDialog.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            BrandButton(
                modifier = Modifier.padding(bottom = 20.dp),
                text = stringResource(R.string.chat_exit),
                onClick = onLeave,
                brandColor = brandColor,
                contrastColor = contrastColor)
        },
        dismissButton = {
            GrayButton(text = stringResource(R.string.chat_cancel), onClick = onClose)
        },
        text = {
            Text(
                modifier = Modifier.padding(bottom = 10.dp),
                textAlign = TextAlign.Center,
                text = stringResource(R.string.chat_quit_dialog))
        }
    )
}
