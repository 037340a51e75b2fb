/*
 * Renders a centered row: a 16dp animated vector icon, a 5dp gap, then typingText on one violet,
 * ellipsized line at a fixed 18dp height. The remembered atEnd flag feeds
 * rememberAnimatedVectorPainter, and a LaunchedEffect flips it in an endless loop. As a result,
 * the animation alternates direction until the composable leaves composition.
 */
package ru.minezo.realty.chats.internalcomponents

import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
internal fun ChatToolbarTyping(typingText: String) {
    // Starts false, so the first toggle moves the animation toward its end state.
    val atEnd = remember { mutableStateOf(false) }
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberAnimatedVectorPainter(
                animatedImageVector = AnimatedImageVector.animatedVectorResource(R.drawable.ic_points_write),
                atEnd = atEnd.value
            ),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
        // Keyed on Unit, it launches once on entering composition, is not restarted when
        // typingText changes, and is cancelled on leaving.
        LaunchedEffect(Unit) {
            // Toggle the animation direction right away, then every 1.7 seconds
            while (true) {
                atEnd.value = atEnd.value.not()
                // Cancellation takes effect at this suspension, ending the otherwise endless loop.
                delay(1700)
            }
        }
        Spacer(Modifier.width(5.dp))
        // softWrap off plus maxLines 1 keep long text to one line ending in an ellipsis.
        Text(
            modifier = Modifier.height(18.dp),
            text = typingText,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = TrendAgentTextStyles.textStandardSmall.copy(
                color = colorResource(id = R.color.chat_violet)
            )
        )
    }
}
