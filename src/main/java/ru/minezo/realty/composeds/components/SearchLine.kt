/*
 * Draws a rounded single-line search field whose text lives in a caller-supplied
 * MutableState<String?> and is reported through onValueChange. Each edit is written into that
 * state and then either passed straight to the callback or, when lagChange is set and the text is
 * not blank, passed after a 500 ms coroutine delay. The Job for that delay is kept so the next
 * edit or the clear button can cancel it. While the delay runs, a spinner replaces the search
 * icon. Focus can be requested once, after the first composition.
 */
package ru.minezo.realty.composeds.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.minezo.realty.composeds.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

/**
 * Строка поиска, в которую вводится поисковый запрос
 *
 * @param requestFocusOnShow нужно ли фокусировать веденный ввод при отображении поисковой линии
 * @param searchState MutableState, в которой содержится поисковый запрос
 * @param onValueChange лямбда, в которой содержится логика выполнения поиска
 */
@Composable
fun SearchLine(
    requestFocusOnShow: Boolean = false,
    searchState: MutableState<String?>,
    placeholder: String,
    lagChange: Boolean = false,
    onValueChange: (String) -> Unit
) {
    // Used only for the single focus request. Jobs in scopes from rememberCoroutineScope are
    // cancelled when this call leaves composition, so a pending delayed search also stops then.
    val focusScope = rememberCoroutineScope()
    // Состояние, переданное при первой композиции, сохраняется между перекомпозициями
    val searchText = remember {
        searchState
    }
    // True only while a delayed search job is waiting out its delay; it switches the leading icon
    // to a spinner.
    val lagSearchVisibleState = remember {
        mutableStateOf(false)
    }
    // Holds the most recent delayed search so any later edit or a clear can cancel it; it stays
    // null until the first delayed launch.
    val lagSearchJobState = remember {
        mutableStateOf<Job?>(null)
    }
    val coroutineScope = rememberCoroutineScope()
    val focusManagerState = LocalFocusManager.current
    // Remembered so that the LaunchedEffect below requests focus on the same requester the text
    // field is bound to.
    val focusRequester = remember {
        FocusRequester()
    }

    /*
        Основной контейнер строки
     */
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .height(40.dp)
            .background(colorResource(id = R.color.main_gray_f2))
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spinner needs both lagChange and a waiting job; otherwise the tinted search icon is
        // shown.
        if (lagChange && lagSearchVisibleState.value){
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = colorResource(R.color.main_black),
                strokeWidth = 2.dp
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_search_black),
                contentDescription = "Search",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = R.color.main_gray_8a)
                ),
            )
        }
        /*
            Текстовое поле
         */
        BasicTextField(
            value = searchText.value.orEmpty(),
            onValueChange = {
                searchText.value = it
                    lagSearchJobState.value?.cancel()
                    if (it.isNotBlank() && lagChange){
                        // Each edit starts a new job after the previous one was cancelled, so only
                        // the last edit in a burst survives.
                        lagSearchJobState.value = coroutineScope.launch {
                            lagSearchVisibleState.value = true
                            // A cancel() from a newer edit interrupts the job here, so older text
                            // never reaches the callback; typing "ab" and then "abc" 200 ms later
                            // delivers only "abc", 500 ms after the last keystroke.
                            delay(500)
                            lagSearchVisibleState.value = false
                            onValueChange(it)
                        }
                    } else {
                        // Blank text, or lagChange turned off, skips the delay entirely. The flag
                        // is reset because a job cancelled mid-delay leaves it true.
                        lagSearchVisibleState.value = false
                        onValueChange(it)
                    }
            },
            /*
                Фокусировка на поле ввода
             */
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(Color.Transparent)
                .focusRequester(focusRequester),
            /*
                Текстовый стиль
             */
            textStyle = TrendAgentTextStyles.textStandard,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    focusManagerState.clearFocus()
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder shows for null and for whitespace-only text such as "   ";
                    // innerTextField is drawn after it, so typed text sits on top.
                    if (searchText.value.isNullOrBlank()) {
                        Text(
                            text = placeholder,
                            style = TrendAgentTextStyles.textStandard.copy(
                                color = colorResource(R.color.main_gray_99)
                            )
                        )
                    }
                    innerTextField()
                }
            }
        )
        // The clear icon appears only while the text has a non-whitespace character, matching the
        // placeholder condition in reverse.
        if (!searchText.value.isNullOrBlank()){
            Image(
                painter = painterResource(id = R.drawable.ic_clear_tsd),
                contentDescription = "Clear",
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        // Cancelling first stops a pending delayed search for the old text from
                        // firing after the field is cleared; the empty string is then delivered at
                        // once, with no delay.
                        lagSearchJobState.value?.cancel()
                        lagSearchVisibleState.value = false
                        searchText.value = ""
                        onValueChange("")
                    }
            )
        }
    }

    /**
     * Фокусировка на поисковое поле при отображении поисковика
     */
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once per entry into composition, so changing
        // requestFocusOnShow later does not move focus.
        if (requestFocusOnShow) {
            focusScope.launch {
                focusRequester.requestFocus()
            }
        }
    }
}
