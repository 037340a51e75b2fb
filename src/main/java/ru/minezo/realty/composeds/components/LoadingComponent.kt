/*
 * Shows a black circular progress indicator, centered in a full-width box with 10 dp vertical
 * padding, as a loading row.
 */
package ru.minezo.realty.composeds.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.minezo.realty.composeds.R

@Composable
fun LoadingComponent() {
    Box(
        modifier = Modifier
            .padding(vertical = 10.dp)
            .fillMaxWidth()
    ) {
        // Centering works because align is only available inside the Box's scope.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.main_black)
        )
    }
}
