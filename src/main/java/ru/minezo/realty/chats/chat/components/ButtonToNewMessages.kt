/*
 * Compose UI for a round 40 dp white button with a downward arrow that calls onClick when tapped.
 * When count is above zero, a small count badge sits at the top centre of the button.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.minezo.realty.chats.R

/**
 * The round button over the message list that leads to the newest messages, with the number of
 * unread ones on it when there are any. Nothing is drawn while isVisible is false.
 */
@Composable
fun ButtonToNewMessages(
    modifier: Modifier,
    count: Int,
    onClick: () -> Unit,
    isVisible: Boolean,
) {
    // Returning early emits nothing at all, so the caller's modifier and its 10 dp padding take no
    // space while the button is hidden.
    if (!isVisible) return
    // The outer box holds the circle and the badge as siblings, so the badge can overlap the
    // circle's edge instead of being clipped by it.
    Box(modifier = modifier.padding(10.dp)) {
        // The 8 dp top padding lowers the circle, leaving room for the TopCenter badge to sit
        // partly above it. Clip comes before clickable, so the touch ripple stays inside the
        // circle.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .size(40.dp)
                .shadow(4.dp, CircleShape)
                .background(colorResource(R.color.main_white), CircleShape)
                .clip(CircleShape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // The back arrow turned to point down.
            Image(
                painter = painterResource(R.drawable.ic_back_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(-90f)
            )
        }
        // Zero or a negative count shows no badge; a count of 3 shows "3" in white on the primary
        // colour.
        if (count > 0) {
            Text(
                text = count.toString(),
                color = colorResource(R.color.main_white),
                fontSize = 11.sp,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .background(colorResource(R.color.main_primary), CircleShape)
                    .padding(horizontal = 6.dp, vertical = 1.dp)
            )
        }
    }
}
