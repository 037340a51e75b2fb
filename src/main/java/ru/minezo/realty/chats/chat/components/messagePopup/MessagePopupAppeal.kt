/*
 * Shows an appeal row inside a message popup and, once it is tapped, an alert dialog. The local
 * openDialog flag links the two: the row's click sets it, and each way of closing the dialog
 * clears it. Closing the dialog also sets the view model's popupMessage to null, which closes the
 * surrounding popup as well.
 */
package ru.minezo.realty.chats.chat.components.messagePopup

import androidx.compose.foundation.clickable
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IPopupMessage
import ru.minezo.realtympp.calleren.api.TrendSession

@Composable
fun MessagePopupAppeal(viewModel: IPopupMessage) {
    // Kept across recompositions only while this composable stays in composition, so the dialog
    // starts closed each time the popup is shown again.
    val openDialog = remember { mutableStateOf(false) }

    // The appeal entry is only available to these specific user accounts
    val userId = TrendSession.instance.user?.id
    // When no user is set, the null id matches neither value, so both the row and the dialog stay
    // hidden.
    val isVisible = userId == "598387e4d07ed144bb7d1a7a" || userId == "59d48c9e3b6e3cd3efc04cac"
    if (isVisible) {
        MessagePopupLineComponent(modifier = Modifier.clickable(onClick = { openDialog.value = true }), text = R.string.chat_appeal, hasDivider = true, color = R.color.main_black, icon = R.drawable.ic_appeal)
    }

    // The same check guards the dialog, so it cannot appear for other users even if openDialog is
    // true.
    if (isVisible) {
        if (openDialog.value)
            // Dismissing outside the dialog and pressing OK reset the same two values, so both
            // close the dialog and the popup.
            AlertDialog(
                onDismissRequest = {
                    viewModel.popupMessage.value = null
                    openDialog.value = false
                },
                confirmButton = {
                    Button(onClick = {
                        openDialog.value = false
                        viewModel.popupMessage.value = null
                    }) {
                        Text("OK")
                    }
                },
                title = { Text("Cообщить о проблеме") },
                text = { Text("Коллеги из Example Направьте письмо с описанием проблемы вместе со скриншотами на почту:") },
            )

    }

}
