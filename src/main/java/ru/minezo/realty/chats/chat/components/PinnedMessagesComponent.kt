/*
 * Renders a 50dp pinned-messages bar that reads only from the IPinnedMessages view model, whose
 * isPinnedListShow flag picks one of two layouts. In the collapsed layout the row shows an
 * "n/total" title and the current pinned text in an EmojiTextView. Tapping the row asks the model
 * for the next pin and hands it to nextPinClickListener. A counter chip appears when more than one
 * message is pinned, and tapping it sets the flag so the row shows a back arrow and a plural count
 * instead. The back arrow clears the flag again, and a divider closes the bar.
 */
package ru.minezo.realty.chats.chat.components

import android.text.TextUtils
import android.text.util.Linkify
import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.vanniktech.emoji.EmojiTextView
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IPinnedMessages
import ru.minezo.realty.chats.utils.toChatFormatting
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realty.core.utils.toPx
import calleren.utils.Utils

@Composable
fun PinnedMessagesComponent(
    viewModel: IPinnedMessages
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(colorResource(id = R.color.main_gray_fa))
    )
    {
        // weight(1f) inside the fixed 50dp Column gives the row whatever height is left after the
        // 1dp divider, so the divider stays visible at the bottom.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .then(
                    if (!viewModel.isPinnedListShow) {
                        Modifier.clickable {
                            viewModel.getNextPin()?.let {
                                viewModel.nextPinClickListener(it)
                            }

                        }
                    } else {
                        Modifier
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (viewModel.isPinnedListShow) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_pinned_messages_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .padding(10.dp)
                        .clickable {
                            // Clearing the flag selects the collapsed branch the next time this
                            // composable reads it.
                            viewModel.isPinnedListShow = false
                        }
                )

                // All three plural strings are resolved with totalValues as their argument, and
                // Utils.getPluralID receives the same count to choose which one is displayed.
                Text(
                    text = Utils.getPluralID(
                        viewModel.totalValues,
                        stringResource(
                            id = R.string.chat_plural_pinned_0,
                            viewModel.totalValues
                        ),
                        stringResource(
                            id = R.string.chat_plural_pinned_1,
                            viewModel.totalValues
                        ),
                        stringResource(
                            id = R.string.chat_plural_pinned_2,
                            viewModel.totalValues
                        )
                    ),
                    modifier = Modifier.padding(end = 10.dp),
                    style = TrendAgentTextStyles.textStandard
                )

            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 10.dp)
                ) {

                    Text(
                        text = if (viewModel.totalValues > 0) {
                            // A nextValue of 0 is shown as 1, so with three pins the title reads
                            // "1/3" for both 0 and 1, and "2/3" for 2. With a total of 0 the plain
                            // title below is used instead.
                            stringResource(
                                id = R.string.chat_pinned_title_one_of,
                                "${if (viewModel.nextValue == 0) 1 else viewModel.nextValue}/${viewModel.totalValues}"
                            )
                        } else {
                            stringResource(
                                id = R.string.chat_pinned_title
                            )
                        },
                        style = TrendAgentTextStyles.textStandardSmall13.copy(
                            color = colorResource(id = R.color.main_gray_99)
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // factory builds the EmojiTextView once, while update runs on later
                    // recompositions and re-applies nextValueText. Without update, the view would
                    // keep the first message's text after the model moves on.
                    AndroidView(
                        factory = { context ->
                            EmojiTextView(context).apply {
                                // The emoji size is converted from 20 to pixels. getDimension
                                // already returns pixels, which is why the text size is set with
                                // COMPLEX_UNIT_PX rather than sp.
                                setEmojiSize(20.toPx())
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.main_text))
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.main_black
                                    )
                                )
                                // toChatFormatting converts the raw text before display, and
                                // update uses the same conversion, so both paths render
                                // identically.
                                text = viewModel.nextValueText.toChatFormatting()
                                maxLines = 1
                                isSingleLine = true
                                ellipsize = TextUtils.TruncateAt.END
                                autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES
                            }
                        },
                        update = {
                            it.text = viewModel.nextValueText.toChatFormatting()

                        }
                    )
                }

                // The "all" chip is shown only when at least two messages are pinned, since a
                // single pin is already fully shown in the collapsed row.
                if (viewModel.totalValues > 1) {
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .padding(end = 10.dp)
                            .background(
                                colorResource(id = R.color.main_gray_f2),
                                shape = RoundedCornerShape(15.dp)
                            )
                            .clickable {
                                // Setting the flag switches this bar to the list layout, with the
                                // back arrow and the plural count.
                                viewModel.isPinnedListShow = true
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(
                                id = R.string.chat_pinned_all,
                                viewModel.totalValues
                            ),
                            modifier = Modifier.padding(horizontal = 10.dp),
                            style = TrendAgentTextStyles.textStandard
                        )
                    }
                }
            }
        }

        // The divider sits below the weighted row inside the same Column and takes its fixed 1dp
        // from the bar's 50dp.
        Divider(

            color = colorResource(id = R.color.main_gray_f2),
            thickness = 1.dp
        )
    }
}
