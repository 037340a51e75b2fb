/*
 * Wraps the Material modal bottom sheet so its body is a white column with rounded top corners, a
 * shadow and a height cap, with TrendBottomSheetTopBar drawn above the caller's sheet content. A
 * coroutine tied to the sheet state clears focus whenever the sheet settles hidden. The caller
 * owns the state and drives showing and hiding.
 */
package ru.minezo.realty.composeds.components.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectIndexed

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrendBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
    sheetContent: @Composable () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Keyed on the state object, so passing a new state instance restarts the watcher.
    LaunchedEffect(bottomSheetState) {
        // snapshotFlow emits the starting value and then each change, so a sheet that starts
        // hidden also clears focus once.
        snapshotFlow { bottomSheetState.currentValue }.collectIndexed { _, value ->
            if (value == ModalBottomSheetValue.Hidden) {
                // Keeps a focused field inside the sheet from holding focus after the sheet
                // closes.
                focusManager.clearFocus()
            }
        }
    }

    // The layout's own sheet is transparent with zero elevation, so the visible shape and shadow
    // come from the inner Column. Its height is capped at 90% of the screen, e.g. 800dp gives
    // 720dp.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .shadow(
                        elevation = 16.dp,
                        shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
                    )
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
                    )
                    .heightIn(
                        max = (LocalConfiguration.current.screenHeightDp * 0.9).toInt().dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top bar always comes before the caller's content, inside the same capped
                // column.
                TrendBottomSheetTopBar()
                sheetContent()
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp),
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        content = content
    )
}
