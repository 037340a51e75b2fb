/*
 * Renders a settings row for blocking a user, shown only when the current session user matches one
 * of two fixed ids, plus a confirmation dialog opened by tapping that row. A remembered local flag
 * links the two: the row's click sets it, and the dialog clears it on dismiss or on confirm. Only
 * confirming calls onClick, so the caller performs the actual block.
 */
package ru.minezo.realty.chats.chat.components.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.TrendSession

@Composable
fun SettingsBlockUser(onClick: () -> Unit) {
    // Kept across recompositions so the dialog stays open while this composable remains in the
    // composition, and it starts closed again if SettingsBlockUser leaves it.
    var openDialog by remember { mutableStateOf(false) }

    // When there is no current user, the row and divider are skipped, so nothing can set the flag
    // and the dialog never opens.
    TrendSession.instance.user?.let {
        val trendId = it.id
        // Permission is an exact string match of the user id against two literal values, and any
        // other id hides the row.
        val isHasPermissionBloc =  trendId == "598387e4d07ed144bb7d1a7a"
                || trendId == "59d48c9e3b6e3cd3efc04cac"

        if (isHasPermissionBloc) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .clickable { openDialog = true },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth()
                        .align(alignment = Alignment.CenterVertically)
                        .weight(1f),
                    text = stringResource(R.string.chat_block_user),
                    style = TrendAgentTextStyles.textStandard,
                )
                Image(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_block_user),
                    contentDescription = ""
                )
            }
            Divider(
                color = colorResource(R.color.main_gray_f2),
                thickness = 1.dp,
            )
        }
    }

    if (openDialog) {
        // There is no dismiss button, so closing without blocking happens only through
        // onDismissRequest. The confirm button clears the flag before calling onClick, so the
        // dialog closes whatever the caller does.
        AlertDialog(
            onDismissRequest = { openDialog = false },
            title = { Text(text = stringResource(R.string.chat_dialog_block_title)) },
            text = { Text(text = stringResource(R.string.chat_dialog_block_text)) },
            confirmButton = {
                Button(onClick = { openDialog = false; onClick() }) {
                    Text(text = stringResource(R.string.chat_accept_action))
                }
            },
        )
    }
}
