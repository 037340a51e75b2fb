/*
 * Builds the chat toolbar shown during message search: a back button and a search field, both
 * working on the shared search view model. The field is bound to the view model's current search
 * text. Submitting a query starts the search and steps to the next match, whose status
 * SearchBottomBar displays.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.ISearchMessages
import ru.minezo.realty.chats.chat.domain.usecases.SearchStatus
import ru.minezo.realty.composeds.components.BackButton
import ru.minezo.realty.composeds.components.SearchLine
import ru.minezo.realty.composeds.modifiers.TrendAgentModifiers

@Composable
fun SearchToolbar(chatId: String, viewModel: ISearchMessages) {

    Row(
        modifier = TrendAgentModifiers.chatToolbarModifier().padding(end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        BackButton {
            // Clearing the text to null and the status to Empty leaves SearchBottomBar with blank
            // status text.
            viewModel.currentSearchText.value = null
            viewModel.searchStatus.value = SearchStatus.Empty
        }

        SearchLine(
            true,
            viewModel.currentSearchText,
            stringResource(id = R.string.chat_search_at_chat),
            true,
        ) { searchText ->
            viewModel.prepareSearchResult()
            // On submit, the result is prepared first, then the next message is requested for this
            // chat, and only after that is the submitted text logged for metrics.
            viewModel.getNextMessage(chatId)
            viewModel.logSearchMetricsEvent(searchText)
        }
    }
}
