/*
 * Shows an image loaded from a URL with Glide and lets the user pinch to zoom and drag to move it.
 * The bitmap, total scale and total pan offset live in remembered Compose state. The gesture
 * handler updates scale and offset, and the Glide callback fills in the bitmap. Each state write
 * causes a recomposition that redraws the image through a graphics layer.
 */
package ru.minezo.realty.imageviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
fun ZoomableImage(imageUrl: String) {
    val context = LocalContext.current
    // This stays null until Glide delivers the image, and while it is null the Box is empty.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val scale = remember { mutableStateOf(1f) }
    val position = remember { mutableStateOf(Offset.Zero) }

    loadBitmap(context, imageUrl, bitmap)
    val modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 6.dp)
        .pointerInput(Unit) {
            // Zoom factors multiply into scale, so pinches of 2x and then 1.5x give 3. Pan deltas
            // add to position.
            detectTransformGestures { centroid, pan, zoom, rotation ->
                scale.value *= zoom
                position.value += pan.rotateBy(-0f)
            }
        }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        bitmap.value?.let {
            // Scale is clamped only at draw time, to 0.5..3, so a stored 4 draws as 3. With angle
            // 0, cos is 1 and sin is 0, so the offset passes through unchanged.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer(
                        scaleX = max(0.5f, min(3f, scale.value)),
                        scaleY = max(0.5f, min(3f, scale.value)),
                        translationX = (position.value.x * kotlin.math.cos(Math.toRadians(0.0)) -
                                position.value.y * kotlin.math.sin(Math.toRadians(0.0))).toFloat(),
                        translationY = (position.value.y * kotlin.math.cos(Math.toRadians(0.0)) +
                                position.value.x * kotlin.math.sin(Math.toRadians(0.0))).toFloat(),
                        rotationZ = 0f
                    )
            )
        }
    }
}

/**
 * Glide delivers the bitmap into the given state, and it reaches the screen only through that
 * write.
 */
private fun loadBitmap(
    context: Context,
    imageUrl: String,
    bitmap: MutableState<Bitmap?>
) = Glide
    .with(context)
    .asBitmap()
    .load(imageUrl)
    .into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            bitmap.value = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    })

/**
 * Rotates counterclockwise about the origin by the angle in degrees, so 90 maps (1,0) to about
 * (0,1).
 */
private fun Offset.rotateBy(angle: Float): Offset {
    val angleInRadians = angle * PI / 180
    return Offset(
        (x * cos(angleInRadians) - y * sin(angleInRadians)).toFloat(),
        (x * sin(angleInRadians) + y * cos(angleInRadians)).toFloat()
    )
}
