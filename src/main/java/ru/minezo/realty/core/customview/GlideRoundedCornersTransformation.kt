/*
 * Glide bitmap transformation that returns a pooled ARGB_8888 bitmap the same size as the source,
 * with rounded corners. Pixels within margin of any edge are left transparent. The picture is
 * painted through a BitmapShader into a rounded rectangle; for TOP and LEFT, a plain rectangle is
 * then painted over the corners that should stay square. key() joins the class name and the three
 * settings and drives the disk-cache key, equals and hashCode.
 */
package ru.minezo.realty.core.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that rounds the corners named by cornerType with cornerRadius pixels,
 * drawing the picture margin pixels in from every edge. The context is taken for the callers' form
 * and not needed.
 */
open class GlideRoundedCornersTransformation(
    @Suppress("UNUSED_PARAMETER") context: Context?,
    private val cornerRadius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL
) : BitmapTransformation() {

    enum class CornerType { ALL, TOP, LEFT }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Alpha must be on so the area outside the rounded shape counts as transparent.
        bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLAMP with no shader matrix leaves each source pixel in place, so the shapes below cut
        // the picture rather than scale it.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(bitmap)
        val left = margin.toFloat()
        val right = (width - margin).toFloat()
        val bottom = (height - margin).toFloat()
        val radius = cornerRadius.toFloat()
        canvas.drawRoundRect(RectF(left, left, right, bottom), radius, radius, paint)
        // The corners outside cornerType are squared again by painting over them.
        when (cornerType) {
            CornerType.ALL -> {}
            // Squares the two bottom corners. For example, with radius 16 and margin 0 on a 100 by
            // 100 image, y 16 to 100 is repainted and only the top corners stay round.
            CornerType.TOP -> canvas.drawRect(RectF(left, left + radius, right, bottom), paint)
            // Repaints from radius pixels right of the left edge, which squares the two right
            // corners.
            CornerType.LEFT -> canvas.drawRect(RectF(left + radius, left, right, bottom), paint)
        }
        return bitmap
    }

    /**
     * The key covers every setting that changes the output; otherwise cached results would be
     * shared between different shapes.
     */
    private fun key() = "${javaClass.name}(radius=$cornerRadius, margin=$margin, cornerType=${cornerType.name})"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(CHARSET))
    }

    /**
     * The key includes the runtime class name, so subclasses with equal settings are not equal to
     * each other.
     */
    override fun equals(other: Any?): Boolean =
        other is GlideRoundedCornersTransformation && other.key() == key()

    override fun hashCode(): Int = key().hashCode()
}
