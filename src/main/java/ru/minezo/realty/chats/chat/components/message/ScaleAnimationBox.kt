/*
 * Wraps content for any receiver in AnimatedVisibility so it scales in when first composed,
 * handing the receiver back to the content lambda.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.animation.ExperimentalAnimationApi

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun <T> T.ScaleAnimationBox(
    enter: EnterTransition = scaleIn(),
    exit: ExitTransition = scaleOut(),
    content: @Composable (T) -> Unit
) {
    // Starts hidden and immediately targets visible so the enter animation plays on first composition
    val visibleState = remember {
        // remember keeps this state across recompositions, so the enter animation runs once each
        // time the box enters composition.
        MutableTransitionState(false).apply { targetState = true }
    }
    // By default these are scaleIn and scaleOut, but callers may pass any transitions.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = enter,
        exit = exit
    ) {
        // Passing the receiver lets callers use the item they called this on inside the lambda.
        content(this@ScaleAnimationBox)
    }
}
