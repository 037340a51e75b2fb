/*
 * Renders the chat message input as a rounded gray row that hosts an externally created
 * emoji-capable EditText beside a toggle icon. The text view and the keyboard logic both come in
 * as parameters, so this composable only lays them out and forwards taps to the keyboard object.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.vanniktech.emoji.EmojiEditText
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IEmojiKeyboard

@Composable
fun MessageEditText(
    emojiKeyboard: IEmojiKeyboard,
    emojiEditText: EmojiEditText,
) {
    // remember calls isEmojiToggleIcon only once, so later recompositions reuse the same returned
    // object.
    val isEmojiToggleIcon = remember {
        emojiKeyboard.isEmojiToggleIcon()
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 30.dp)
            .background(
                color = colorResource(R.color.main_gray_f2),
                shape = RoundedCornerShape(15.dp)
            )
            .padding(start = 10.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The factory hands back the supplied view instead of building one, so the caller owns it.
        // weight(1f) gives the view all width left after the 32dp icon.
        AndroidView(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.main_gray_f2),
                        shape = RoundedCornerShape(15.dp)
                    )
                    .align(Alignment.CenterVertically)
                    .weight(weight = 1f),
            factory = {
                emojiEditText
            },
        )
        // The icon depends on the toggle value: when true it shows the keyboard icon, otherwise
        // the emoji icon.
        Image(
            imageVector = if (isEmojiToggleIcon.value) ImageVector.vectorResource(R.drawable.ic_btn_keyboard)
            else ImageVector.vectorResource(R.drawable.ic_btn_emoji),
            contentDescription = "Emoji",
            modifier = Modifier
                .size(32.dp)
                .padding(6.dp)
                .clickable {
                    // Because clickable follows padding(6.dp), the tap area is the inner 20dp
                    // square of the 32dp icon.
                    emojiKeyboard.changeKeyboardState()
                }
        )
    }
}
