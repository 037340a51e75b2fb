/*
 * Draws one row of the message popup, with a label on the left and an icon on the right, both
 * tinted by the same color resource. A divider can be drawn under the row. The caller's modifier
 * goes on the outer Column, so a clickable passed in covers the label, the icon and the divider.
 */
package ru.minezo.realty.chats.chat.components.messagePopup

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
fun MessagePopupLineComponent(modifier: Modifier,
                                  @StringRes text: Int,
                                  @DrawableRes icon: Int,
                                  hasDivider: Boolean,
                                  @ColorRes color: Int) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so the whole column,
    // divider included, receives the caller's click handling.
    Column(modifier.fillMaxWidth()) {
        // The row has a fixed height of 45dp, and the label and the icon are both centered
        // vertically in it.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(45.dp),
            ) {
            // With weight(1f), the label takes the width the icon leaves over. The icon uses 20dp
            // plus 14dp of padding on each side, which is 48dp. On a 360dp row the label gets
            // 312dp.
            Text(
                text = stringResource(text),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .padding(start = 18.dp)
                    .weight(1f),
                style = TrendAgentTextStyles.textStandard.copy(color = colorResource(color)),
            )
            // The icon uses the same color resource as the label, so one color argument sets the
            // tint of the whole row.
            Image(ImageVector.vectorResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(14.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically), colorFilter = ColorFilter.tint(colorResource(color)))
        }
        // When shown, the divider sits inside the Column below the row, which makes the item 46dp
        // tall instead of 45dp.
        if(hasDivider)
        Divider(color = colorResource(R.color.main_gray_e5), thickness = 1.dp)
    }
}
