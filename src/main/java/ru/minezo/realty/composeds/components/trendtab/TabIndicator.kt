/*
 * Draws the selection indicator for a tab row: a thin dark bar that tabIndicatorOffset places
 * under the given tab's position and width.
 */
package ru.minezo.realty.composeds.components.trendtab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.composeds.R

@Composable
fun TabIndicator(tabPosition: TabPosition) {
    // Padding comes before background, so the bar is inset 15dp on each side; a 120dp tab gets a
    // 90dp bar with only its top corners rounded.
    Box(
        modifier = Modifier
            .tabIndicatorOffset(tabPosition)
            .height(2.dp)
            .padding(
                horizontal = 15.dp
            )
            .background(
                shape = RoundedCornerShape(2.dp, 2.dp),
                color = colorResource(R.color.main_black)
            )
    )
}
