/*
 * Draws a small round gray attach button that asks the given IFileChooser to open its file chooser
 * when tapped.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IFileChooser

@Composable
fun AttachFileButton(viewModel: IFileChooser) {
    // Padding comes first, so the 5 dp margin lies outside the 30 dp circle and outside the tap
    // area; clip sits before clickable, so the ripple stays inside the circle.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .size(30.dp)
            .background(colorResource(id = R.color.main_gray_f2), CircleShape)
            .clip(CircleShape)
            .clickable { viewModel.openFileChooser() },
        contentAlignment = Alignment.Center
    ) {
        // contentAlignment centres the 20 dp icon, leaving a (30 - 20) / 2 = 5 dp gray ring around
        // it; contentDescription is a fixed English string, not a resource.
        Image(
            imageVector = ImageVector.vectorResource(
                id = R.drawable.ic_attach,
            ),
            contentDescription = "Attach",
            modifier = Modifier
                .size(20.dp)
        )
    }
}
