// Stand-in of androidx.compose.animation.graphics.vector.AnimatedImageVector: animation-graphics is
// served only from 1.8.0, which does not fit the app's Compose 1.2.1. Holds the animated vector's
// static drawable (its android:drawable <vector>); the animation itself is not played.
package androidx.compose.animation.graphics.vector

import androidx.compose.ui.graphics.vector.ImageVector

class AnimatedImageVector internal constructor(val imageVector: ImageVector) {
    companion object
}
