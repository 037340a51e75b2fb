/*
 * Shows the given text in white on a full-width red strip.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.minezo.realty.chats.R

/**
 * The banner over the top of the chat naming the files that could not be uploaded.
 */
@Composable
fun ErrorSnackbar(text: String) {
    // The background comes before the padding, so the red also covers the padding. No line limit
    // is set, so long text wraps onto more lines.
    Text(
        text = text,
        color = colorResource(R.color.main_white),
        fontSize = 14.sp,
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.main_red))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}
