/*
 * Renders one tab of a tab row from a TabComponentModel, showing its label in black when selected
 * and gray otherwise, plus an optional red dot.
 */
package ru.minezo.realty.composeds.components.trendtab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.composeds.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

/**
 * Holds no state of its own: selection and click handling both come from the model the caller
 * supplies.
 */
@Composable
fun TrendTab(
    tabModel: TabComponentModel
) {
    // The top-corner clip bounds the tab's press feedback to an 18dp rounded top edge, and clicks
    // are forwarded to the model's callback.
    Tab(
        selected = tabModel.selected,
        onClick = { tabModel.onClick() },
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 18.dp,
                    topEnd = 18.dp
                )
            ),
        text = {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The label color is set explicitly in the style, so it overrides the white
                // content colors passed to Tab below.
                Text(
                    text = tabModel.text,
                    style = TrendAgentTextStyles.textStandard.copy(
                        color = if (tabModel.selected)
                            colorResource(R.color.main_black)
                        else
                            colorResource(R.color.main_gray_99)
                    )
                )

                if (tabModel.hasBadge) {
                    // The Box sizes to the label, so this 5dp dot aligned TopEnd overlaps the
                    // label's top-right corner rather than sitting beside it.
                    Box(
                        modifier = Modifier
                            .size(5.dp)
                            .background(
                                shape = CircleShape,
                                color = colorResource(R.color.main_red)
                            )
                            .align(Alignment.TopEnd)
                    )
                }
            }
        },
        selectedContentColor = colorResource(R.color.main_white),
        unselectedContentColor = colorResource(R.color.main_white)
    )

}
