/*
 * Draws the quoted-message preview inside a chat bubble. It shows a thin purple bar on the left,
 * then either a one-line "deleted" notice or the sender line above a one-line, emoji-capable reply
 * text, and ends with 10 dp of empty space. A transparent box stacked over the whole preview
 * handles the gestures. A long press calls onLongPress, and a tap passes the quoted item's
 * messageId to onReplyMessageClick. Both callbacks are optional, and a null callback makes that
 * gesture do nothing.
 */
package ru.minezo.realty.chats.chat.components.message

import android.text.TextUtils
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.vanniktech.emoji.EmojiTextView
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.utils.toChatFormatting
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

@Composable
fun MessageReplyComponent(
    item: MessageListItem.ReplyMessageModel,
    onLongPress: (() -> Unit)? = null,
    onReplyMessageClick: ((String) -> Unit)? = null,
) {
    // The outer box takes the intrinsic maximum height of its content, so the overlay box's
    // fillMaxHeight matches the preview's real height instead of the incoming constraints.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.height(IntrinsicSize.Max)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Intrinsic max height here lets the 2 dp bar's fillMaxHeight stretch to whichever
            // content sits beside it: the single deleted line or the two-line name and text
            // column.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.height(IntrinsicSize.Max),
            ) {
                // Padding comes before width and background, so the layout takes 12 dp but only
                // the inner 2 dp is painted, leaving a 10 dp gap before the text.
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(
                            color = colorResource(id = R.color.light_purple),
                            shape = RoundedCornerShape(1.dp)
                        )
                )
                // A deleted reply shows only a fixed gray resource string, and replyNamePost and
                // replyText are not read. Its 10 dp vertical padding gives the bar some height to
                // fill.
                if (item.isDeleted) {
                    Text(
                        modifier = Modifier.padding(
                            vertical = 10.dp
                        ),
                        text = stringResource(R.string.chat_message_deleted),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TrendAgentTextStyles.textStandard.copy(
                            color = colorResource(id = R.color.main_gray_99)
                        )
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The sender line is gray at 11 sp, one line, and cut with an ellipsis
                        // when too long.
                        Text(
                            modifier = Modifier.padding(bottom = 2.dp),
                            text = item.replyNamePost,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TrendAgentTextStyles.textStandardSmall.copy(
                                color = colorResource(id = R.color.main_gray_99),
                                fontSize = 11.sp
                            )
                        )
                        //replyText
                        AndroidView(
                            factory = { context ->
                                EmojiTextView(context).apply {
                                    // The factory runs once, when the view is first created. The
                                    // text size is read from resources already in pixels, so
                                    // COMPLEX_UNIT_PX applies it without scaling it a second time.
                                    setEmojiSize(20.toPx())
                                    setTextSize(
                                        TypedValue.COMPLEX_UNIT_PX,
                                        resources.getDimension(R.dimen.main_text),
                                    )
                                    setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.main_black
                                        )
                                    )
                                    // Max lines, single-line mode and END ellipsizing together
                                    // keep a long reply on one line ending in an ellipsis.
                                    maxLines = 1
                                    isSingleLine = true
                                    // The text is set here for the first draw. The update block
                                    // sets it again because the factory does not run again when a
                                    // new item arrives.
                                    text = item.replyText.toChatFormatting()
                                    ellipsize = TextUtils.TruncateAt.END
                                }
                            },
                            update = { textView ->
                                textView.text = item.replyText.toChatFormatting()
                            }
                        )
                    }
                }
            }
            // This transparent divider is only a 10 dp bottom spacer, and the overlay covers it as
            // well.
            Divider(
                color = Color.Transparent,
                thickness = 10.dp
            )
        }
        // The overlay is declared after the column, so it draws on top and receives taps before
        // the text view does. It fills the outer box's full width and height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .pointerInput(Unit) {
                    // Because the pointerInput key is Unit, this detector starts once and is not
                    // restarted when the item or the callbacks change.
                    detectTapGestures(
                        onLongPress = { onLongPress?.invoke() },
                        onTap = { onReplyMessageClick?.invoke(item.messageId) },
                    )
                }
        )
    }
}
