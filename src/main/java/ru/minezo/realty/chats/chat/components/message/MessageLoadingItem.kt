/*
 * Shows an indeterminate progress spinner, colored main_black, centered in a full-width row.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R

@Composable
fun MessageLoadingItem(modifier: Modifier) {
    // The caller's modifier is applied first, then 6 dp of vertical padding and full width. The
    // spinner's own align(Alignment.Center) overrides the Box's TopStart alignment for it.
    Box(modifier = modifier.padding(vertical = 6.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.main_black)
        )
    }
}
