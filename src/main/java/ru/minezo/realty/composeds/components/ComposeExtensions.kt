/*
 * Helpers on LazyListState report whether the list starts at its first item and whether its final
 * item is on screen. `rememberScrollContext` combines these into a derived ScrollContext. It
 * remembers the last index it reported as the bottom, so `isBottom` is true only when a new final
 * index becomes visible.
 */
package ru.minezo.realty.composeds.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Смотрит на то, является ли первый элемент пользовательской лентой,
 * которая видна на экране
 */
fun LazyListState.isFirstItemVisible(): Boolean {
    return firstVisibleItemIndex == 0
}

/**
 * Возвращает индекс последнего элемента списка, если он виден на экране,
 * иначе null
 */
fun LazyListState.isLastItemVisible(): Int? {
    // An empty list returns null, because lastOrNull gives null and `totalItemsCount - 1` is -1.
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
    val lastItemIndex = lastVisibleItem?.index
    val totalItemsCount = layoutInfo.totalItemsCount
    // Проверяем, является ли последний видимый элемент последним элементом списка
    return if (lastItemIndex == totalItemsCount - 1) lastItemIndex else null
}

@Composable
fun rememberScrollContext(listState: LazyListState): ScrollContext {
    // This is a plain holder, not snapshot state. It survives recomposition through `remember`,
    // but writing to it never triggers recomposition.
    val lastVisibleLastIndex = remember { object { var value: Int? = null } }
    val scrollContext by remember {
        derivedStateOf {
            // With 10 items, index 9 first appears while the stored value is null, so the else
            // branch stores 9 and reports `isBottom = true`. A later recomputation with 9 still
            // visible matches the stored value and reports false.
            if (lastVisibleLastIndex.value == listState.isLastItemVisible() || listState.isLastItemVisible() == null) {
                ScrollContext(
                    isTop = listState.isFirstItemVisible(),
                    isBottom = false,
                    isShowGoToBottom = listState.firstVisibleItemIndex <= 3,
                )
            } else {
                lastVisibleLastIndex.value = listState.isLastItemVisible()
                ScrollContext(
                    isTop = listState.isFirstItemVisible(),
                    isBottom = true,
                    isShowGoToBottom = listState.firstVisibleItemIndex <= 3,
                )
            }
        }
    }
    return scrollContext
}
