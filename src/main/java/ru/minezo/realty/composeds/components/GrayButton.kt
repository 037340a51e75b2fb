/*
 * Renders a flat gray Material button, 40 dp high with 10 dp rounded corners, whose content is an
 * optional 18 dp vector icon followed by a text label, styled with the app's color resources and
 * standard text style.
 */
package ru.minezo.realty.composeds.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.minezo.realty.composeds.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
fun GrayButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes imageVector: Int? = null,
    text: String? = null,
    onClick: () -> Unit = {}
) {
    // Default elevation is set to zero so the button draws flat, and only the disabled content
    // color is overridden, so the disabled background still comes from ButtonDefaults.
    Button(
        modifier = modifier
            .height(40.dp),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.main_gray_f2),
            contentColor = colorResource(R.color.main_black),
            disabledContentColor = colorResource(R.color.main_gray_99)
        ),
        enabled = enabled,
        onClick = onClick,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
    ) {
        // The icon is composed only when a drawable resource id is passed; its 11 dp end padding
        // spaces it from the label.
        if (imageVector != null)
            Image(
                modifier = Modifier
                    .padding(end = 11.dp)
                    .size(18.dp),
                imageVector = ImageVector.vectorResource(imageVector),
                contentDescription = ""
            )

        // A null text becomes an empty string, so the Text is composed even for icon-only buttons.
        Text(text = text.orEmpty(), style = TrendAgentTextStyles.textStandard)
    }
}
