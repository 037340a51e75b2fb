/*
 * Shows the status line and navigation arrows for searching messages inside one chat. During
 * composition it reads the view model's current search status and turns it into a status text. Two
 * arrow icons hand the chat id back to the view model to step to the previous or next match, and
 * the view model then updates the status this bar shows.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.ISearchMessages
import ru.minezo.realty.chats.chat.domain.usecases.SearchStatus
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
fun SearchBottomBar(chatId: String, viewModel: ISearchMessages) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(colorResource(R.color.main_gray_fa))
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {

        val imageSize = 20.dp
        // Empty gives blank text, while Loading and NotFound each map to a fixed string resource.
        val searchInfo = when (val searchStatus = viewModel.searchStatus.value) {
            SearchStatus.Empty -> ""
            is SearchStatus.FoundMessage -> {
                // A match is counted only when it has a non-blank message id or a non-zero total;
                // otherwise the text stays blank rather than showing a counter.
                if (!searchStatus.messageId.isNullOrBlank() || searchStatus.total != 0) {
                    // The index is read as zero-based and passed as current plus one, so current 0
                    // with total 5 formats with arguments 1 and 5.
                    stringResource(id = R.string.chat_found_of,
                        searchStatus.current.inc(),
                        searchStatus.total)
                } else ""
            }
            SearchStatus.Loading -> stringResource(id = R.string.chat_search_loading)
            SearchStatus.NotFound -> stringResource(id = R.string.chat_search_not_found)
        }


        // The weight lets the text take all width left over by the two icons, which keeps the
        // arrows at the end of the row.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            text = searchInfo,
            style = TrendAgentTextStyles.textStandard.copy(colorResource(R.color.main_gray_99)
            ))

        // Start padding equal to the icon size puts a 20 dp gap before each arrow; a tap asks for
        // the previous match in this chat.
        Image(
            modifier = Modifier
                .padding(start = imageSize)
                .size(imageSize)
                .clickable { viewModel.getPrevMessage(chatId) },
            imageVector = ImageVector.vectorResource(R.drawable.ic_chat_prev_search),
            contentDescription = "")
        // A tap asks for the next match in this chat.
        Image(
            modifier = Modifier
                .padding(start = imageSize)
                .size(imageSize)
                .clickable { viewModel.getNextMessage(chatId) },
            imageVector = ImageVector.vectorResource(R.drawable.ic_chat_next_search),
            contentDescription = "")

    }
}
