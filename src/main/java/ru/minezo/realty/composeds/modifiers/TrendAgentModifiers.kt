/*
 * Holds a shared chat toolbar Modifier in a companion object, so callers can use
 * TrendAgentModifiers.chatToolbarModifier() without an instance.
 */
package ru.minezo.realty.composeds.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.composeds.R

class TrendAgentModifiers {

    companion object {

        /**
         * Must run in composition because colorResource reads the current resources. Each call
         * builds a new chain: full width and a fixed 60 dp height.
         */
        @Composable
        fun chatToolbarModifier(): Modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colorResource(id = R.color.main_white))
    }
}
