/*
 * Shows a reply-or-edit banner above the chat input whenever the view model's
 * messageReplyEditState holds a message, and draws nothing when it is null. The banner is a row
 * with a thin black accent bar, a text column and a cancel icon. The column has a one-line gray
 * title and a one-line subtitle shown in an EmojiTextView embedded through AndroidView, with chat
 * formatting applied. The cancel icon only calls the caller's onCancelClick.
 */
package ru.minezo.realty.chats.chat.components

import android.text.TextUtils
import android.text.util.Linkify
import android.util.TypedValue
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.vanniktech.emoji.EmojiTextView
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IPopupMessage
import ru.minezo.realty.chats.utils.toChatFormatting
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realty.core.utils.toPx

@Composable
fun MessageReplyEditComponent(modifier: Modifier, viewModel: IPopupMessage, onCancelClick: () -> Unit) {
    // The banner's content is read once per composition, and a null value means no message is
    // being replied to or edited.
    val messageRepliedOrEdit = viewModel.messageReplyEditState.value
    if (messageRepliedOrEdit != null) {
        // animateContentSize smooths size changes of this column.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .animateContentSize()) {
            // IntrinsicSize.Max bounds the row to its tallest child, so the accent bar's
            // fillMaxHeight matches the text height instead of stretching to whatever height the
            // parent allows.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .padding(start = 42.dp)
            ) {
                // A 2dp-wide accent bar with a 10dp gap before the text.
                Box(
                    Modifier
                        .padding(end = 10.dp)
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(Color.Black, RoundedCornerShape(1.dp))
                )
                // weight(1f) gives the text column only the width left after the bar and the 18dp
                // icon with its padding, so long titles ellipsize rather than pushing the cancel
                // icon off screen.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = messageRepliedOrEdit.messageTitle,
                        modifier = Modifier
                            .padding(bottom = 2.dp),
                        style = TrendAgentTextStyles.textStandardSmall.copy(
                            color = colorResource(id = R.color.main_gray_99),
                            fontSize = 11.sp
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // factory builds the classic view only once, and update runs on later
                    // recompositions, so text must be set in both places.
                    AndroidView(
                        modifier = Modifier,
                        factory = { context ->
                            val emojiView = EmojiTextView(context).apply {
                                // getDimension already returns pixels, which is why the text size
                                // is passed with COMPLEX_UNIT_PX rather than as sp.
                                setEmojiSize(20.toPx())
                                setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    context.resources.getDimension(R.dimen.main_text)
                                )
                                setTextColor(ContextCompat.getColor(context, R.color.main_black))
                                // This sets the initial text. Because the factory does not rerun,
                                // a newly chosen message reaches the view only through the update
                                // lambda below.
                                text = messageRepliedOrEdit.messageSubtitle.toChatFormatting()
                                maxLines = 1
                                // Together with maxLines and END ellipsize, this keeps the preview
                                // on a single truncated line.
                                isSingleLine = true
                                ellipsize = TextUtils.TruncateAt.END
                                // Matches on email addresses and web URLs in the subtitle are
                                // turned into links.
                                autoLinkMask =
                                    (Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS)
                            }
                            emojiView
                        },
                        update = {
                            it.text = messageRepliedOrEdit.messageSubtitle.toChatFormatting()
                        }
                    )
                }
                // The cancel icon is vertically centred in the row and given 15dp padding around
                // its 18dp size to widen the touch area.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_chat_cancel),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(15.dp)
                        .size(18.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The banner does not change messageReplyEditState itself, so the
                            // callback must clear it for the banner to disappear.
                            onCancelClick()
                        }
                )
            }
        }
    }
}
