// Stand-in of androidx.compose.animation.graphics.res (animatedVectorResource,
// rememberAnimatedVectorPainter): animation-graphics is served only from 1.8.0, which does not fit the
// app's Compose 1.2.1. Loads the <vector> that an <animated-vector> resource names in android:drawable
// (or the resource itself when it is a plain <vector>) and paints it still; atEnd changes nothing.
package androidx.compose.animation.graphics.res

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import org.xmlpull.v1.XmlPullParser

private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(@DrawableRes id: Int): AnimatedImageVector {
    val context = LocalContext.current
    return remember(id) { AnimatedImageVector(staticVector(context.theme, context.resources, id)) }
}

@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter =
    rememberVectorPainter(animatedImageVector.imageVector)

private fun staticVector(theme: Resources.Theme, resources: Resources, id: Int): ImageVector {
    val parser = resources.getXml(id)
    val drawableId = try {
        while (parser.next() != XmlPullParser.START_TAG && parser.eventType != XmlPullParser.END_DOCUMENT) {
        }
        when (parser.name) {
            "vector" -> id
            "animated-vector" -> parser.getAttributeResourceValue(ANDROID_NS, "drawable", 0)
            else -> 0
        }
    } finally {
        parser.close()
    }
    if (drawableId == 0) {
        return ImageVector.Builder(defaultWidth = 0.dp, defaultHeight = 0.dp, viewportWidth = 1f, viewportHeight = 1f).build()
    }
    return ImageVector.vectorResource(theme, resources, drawableId)
}
