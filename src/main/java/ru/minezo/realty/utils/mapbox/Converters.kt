package ru.minezo.realty.utils.mapbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.mapbox.mapboxsdk.annotations.Icon
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * An object holder of functions, converting different type
 */
class Converters private constructor() {
    /**
     * Equatorial radius in meters; the calculation treats Earth as a sphere of this radius.
     */
    private val RADIUS_EARTH_METERS = 6378137
    private val DEG2RAD = Math.PI / 180

    /**
     * Converts degrees/meters to next coordinates
     *
     * @param startPoint - start points of position
     * @param aDistanceInMeters - distance in meters in relation to start point
     * @param aBearingInDegrees - degrees in relation to start point
     */
    fun getDestinationPoint(
        startPoint: LatLng,
        aDistanceInMeters: Double,
        aBearingInDegrees: Double
    ): LatLng {
        // проверить правильность расчета координат

        val distRatio = aDistanceInMeters / RADIUS_EARTH_METERS
        val distRatioSine = Math.sin(distRatio)
        val distRatioCosine = Math.cos(distRatio)

        val startLatRad = startPoint.latitude * DEG2RAD
        val startLonRad = startPoint.longitude * DEG2RAD

        val startLatCos = Math.cos(startLatRad)
        val startLatSin = Math.sin(startLatRad)

        // Great-circle destination on a sphere, bearing clockwise from north; e.g. from (0,0),
        // bearing 0 and 111319 m give about (1,0).
        val endLatRads = Math.asin(startLatSin * distRatioCosine + startLatCos * distRatioSine * Math.cos(aBearingInDegrees * DEG2RAD))

        val endLonRads = startLonRad +
                Math.atan2(
            Math.sin(aBearingInDegrees * DEG2RAD) * distRatioSine * startLatCos,
            distRatioCosine - startLatSin * Math.sin(endLatRads)
        )

        return LatLng(endLatRads / DEG2RAD, endLonRads / DEG2RAD)
    }

    /**
     * Converts Drawable object to Icon
     */
    fun drawableToIcon(context: Context, id: Int): Icon {
        val vectorDrawable = ResourcesCompat.getDrawable(context.resources, id, context.theme)

        // Throws if the id resolves to no drawable, or if its intrinsic size is zero or negative.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable!!.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return IconFactory.getInstance(context).fromBitmap(bitmap)
    }

    /**
     * Check string to matcher hex color and returns checked hex color
     */
    fun colorChecker(color: String?): String? {
        return if (color == null) {
            null
        } else if (color.length == 4) {
            // A 4-character value keeps the first character and doubles each of the last three,
            // e.g. "#abc" becomes "#aabbcc"; it is not passed through parseColor.
            val strForAdd = color.substring(1).map { "$it$it" }.joinToString("")

            color.substring(0, 1) + strForAdd

        } else if (color.length == 7) {

            // parseColor throws on an invalid value, which yields null; any length other than 4 or
            // 7 also yields null.
            try {
                Color.parseColor(color)
                color
            } catch (iae: Exception) {
                null
            }
        } else {
            null
        }

    }

    private object Holder {
        val instance = Converters()
    }

    companion object {

        // Lazily created single shared instance
        val instance: Converters by lazy { Holder.instance}
    }
}
