/*
 * Draws a 36 by 4 dp grey bar with rounded ends, centred in a full-width row with 8 dp of space
 * above and below it, so the row is 20 dp tall.
 */
package ru.minezo.realty.composeds.components.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.composeds.R

/**
 * The drag handle at the top of a TrendBottomSheet.
 */
@Composable
fun TrendBottomSheetTopBar() {
    // The outer box only sets the height and centres the bar; nothing here handles drags or
    // clicks.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // A 2 dp corner radius on a 4 dp tall bar makes both ends fully round.
        Box(
            modifier = Modifier
                .size(width = 36.dp, height = 4.dp)
                .background(colorResource(id = R.color.main_gray_cc), RoundedCornerShape(2.dp))
        )
    }
}
