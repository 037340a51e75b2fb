package ru.minezo.realty.composeds.components.lazycolumn

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.math.abs

/**
 * Fling of a long list with its start speed capped at maxVelocity px/s, so one swipe does not
 * throw the list far through loaded pages.
 */
@Composable
fun maxScrollFlingBehavior(maxVelocity: Float = 8000f): FlingBehavior {
    val decay = rememberSplineBasedDecay<Float>()
    return remember(decay, maxVelocity) { MaxScrollFlingBehavior(decay, maxVelocity) }
}

private class MaxScrollFlingBehavior(
    private val decay: DecayAnimationSpec<Float>,
    private val maxVelocity: Float
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        val velocity = initialVelocity.coerceIn(-maxVelocity, maxVelocity)
        if (abs(velocity) <= 1f) return velocity
        var velocityLeft = velocity
        var lastValue = 0f
        AnimationState(initialValue = 0f, initialVelocity = velocity).animateDecay(decay) {
            val delta = value - lastValue
            val consumed = scrollBy(delta)
            lastValue = value
            velocityLeft = this.velocity
            // The list reached its end: the rest of the fling is dropped.
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }
        return velocityLeft
    }
}
