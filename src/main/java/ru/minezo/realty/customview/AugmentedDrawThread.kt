/*
 * Draws distance-tiered information cards for nearby places onto a SurfaceHolder from its own
 * thread, placing each card horizontally by the compass direction from the observer to the place.
 * Callers push data in through the update methods: observer coordinates, compass heading, layer
 * size, and either block items or building items. The run loop then clears and redraws the surface
 * about every 16 ms. While buildingItems is non-null it draws buildings, otherwise blocks. Each
 * draw pass filters visible items in the distance range, sorts them, sorts them into four size
 * tiers by distance, divides the free height between the tiers, and eases each item's stored lastY
 * toward its target row.
 */
package ru.minezo.realty.customview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Location
import android.os.Build
import android.text.TextPaint
import android.text.TextUtils
import android.view.SurfaceHolder

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import java.util.Collections
import java.util.Locale

import ru.minezo.realty.R
import ru.minezo.realty.comparators.DistanceBlocksComparator
import ru.minezo.realty.comparators.DistanceBuildingsComparator
import ru.minezo.realty.helpers.BlockSearchResultLocations

import calleren.api.apartments.model.BuildsMapApiDTO

/**
 * A Thread subclass that owns rendering for one surface. The holder is locked and posted from run,
 * the context supplies colours and the drawable, and resources supplies every dimension used for
 * card sizes, paddings and text sizes.
 */
class AugmentedDrawThread(
    var surfaceHolder: SurfaceHolder,
    var context: Context,
    var resources: Resources
) :
    Thread() {
    /**
     * Layer size in pixels, zero until updateLayerSize is called. Both draw methods return without
     * drawing while either value is zero. layerWidth is also the screen width used to turn a
     * bearing difference into an x coordinate.
     */
    var layerWidth = 0
    var layerHeight = 0
    /**
     * A one-shot flag set by updateBuildItems, even when the new list is null. drawBuilds clears
     * it at the first tier-1 building it draws. That item's stored lastX and lastY are then
     * replaced by the start point below.
     */
    private var animateBuilds = false
    /**
     * Start point handed in with the last updateBuildItems call. It is copied into a single item
     * when animateBuilds is consumed.
     */
    private var animateBuildsStartX = 0f
    private var animateBuildsStartY = 0f
    /**
     * Last compass x value from updateCompassData, also written into location's bearing. It is
     * treated as the heading in degrees when cards are projected.
     */
    var axisX = 0f

    /**
     * Wall-clock time in milliseconds at the start of the previous frame. run compares it with the
     * current time to decide how long to sleep.
     */
    @Volatile
    var lastTime: Long = 0

    /**
     * Loop condition of run. It must be true before start() is called, otherwise run exits at
     * once. The thread clears it itself when a drawing error other than one from drawBlocks
     * occurs, and again when the loop ends.
     */
    @Volatile
    var runFlag = false
    /**
     * Observer position and heading. Every distance and bearing is measured from this object, and
     * run holds its monitor for the whole draw pass. The constructor string is only the provider
     * label.
     */
    var location: Location = Location("AppListener")
    /**
     * Distance window in meters, inclusive at both ends; items outside it are not drawn. Tier
     * thresholds are measured from nearDistance, not from the observer. For example, with
     * nearDistance 1 an item 1500 m away gives 1499, which falls in tier 2.
     */
    var nearDistance: Double = 1.toDouble()
    var farDistance: Double = 1000.toDouble()
    /**
     * Horizontal field of view in degrees that is spread across the full layerWidth in the center
     * calculation. A smaller value spreads the same angles over more pixels.
     */
    var camViewAngleHorizontal = 45f
    var camViewAngleVertical = 45f
    /**
     * Block list drawn by drawBlocks. It is the same list object the caller passed to
     * updateblockItems, so the caller's later changes to that list show up on screen.
     */
    var blockItems = mutableListOf<BlockSearchResultLocations>()
    /**
     * Building list. Any non-null value, including an empty list, makes run call drawBuilds
     * instead of drawBlocks, and an empty list then draws nothing.
     */
    var buildingItems: List<BuildsMapApiDTO.BuildsListDTO>? = null
    /**
     * Converts density-independent units to pixels with the system display density, not the passed
     * resources. For example, 10f at density 3.0 gives 30f. It is used for corner radii, text
     * sizes and small offsets.
     */
    fun getPx(px: Float): Float {
        return px * Resources.getSystem().displayMetrics.density
    }

    /**
     * Replaces only latitude and longitude. The bearing set by updateCompassData is kept, so both
     * kinds of update can arrive in any order.
     */
    fun updateLocation(lat: Double, lng: Double) {
        location.latitude = lat
        location.longitude = lng
    }

    /**
     * Sorts the caller's list in place with a comparator bound to the current location, then keeps
     * that same list. drawBlocks sorts its filtered copy again on each frame, so later location
     * changes are still reflected in the draw order.
     */
    fun updateblockItems(newBlocks: MutableList<BlockSearchResultLocations>) {
        Collections.sort(newBlocks, DistanceBlocksComparator(location))
        blockItems = newBlocks
    }

    /**
     * Replaces the building list and arms the one-shot start-point jump. Passing null sends the
     * next frames back to drawBlocks.
     */
    fun updateBuildItems(
        newBuild: MutableList<BuildsMapApiDTO.BuildsListDTO>?,
        lastX: Float,
        lastY: Float
    ) {
        // Sorting is skipped for null, which is stored as-is and means there are no buildings.
        if (newBuild != null) {
            Collections.sort(newBuild, DistanceBuildingsComparator(location))
        }
        animateBuilds = true
        buildingItems = newBuild
        animateBuildsStartX = lastX
        animateBuildsStartY = lastY
    }

    /**
     * Only x is used; y and z are ignored. x becomes the heading in degrees that getBlockCenter
     * and getBuildingCenter subtract from each target's azimuth.
     */
    fun updateCompassData(x: Float, y: Float, z: Float) {
        axisX = x
        location.setBearing(axisX)
    }

    /**
     * Must be called with non-zero values before anything is drawn, since both draw methods bail
     * out on a zero width or height.
     */
    fun updateLayerSize(width: Int, height: Int) {
        layerWidth = width
        layerHeight = height
    }


    /**
     * White text paint at 14 dp, configured in init.
     */
    val infoTextPaint: Paint = Paint()


    /**
     * Card paints. The shadow is a semi-transparent blurred fill drawn first, the white fill is
     * drawn over it at the same rectangle, and the blue paint fills the right-hand panel of tier-1
     * block cards.
     */
    val blockShadowPaint = Paint()
    val blockPaint = Paint()
    val blockBluePaint = Paint()

    /**
     * Tier-1 text styles: name, distance, price line, and the white label inside the blue panel.
     */
    val block1NameTextPaint = TextPaint()
    val block1DistanceTextPaint = TextPaint()
    val block1FlatsTextPaint = TextPaint()
    val block1WhiteTextPaint = TextPaint()


    /**
     * Tier-2 text styles, set up in init with the same sizes as tier 1 except that there is no
     * white label.
     */
    val block2NameTextPaint = TextPaint()
    val block2DistanceTextPaint = TextPaint()
    val block2FlatsTextPaint = TextPaint()

    /**
     * Tier-3 text styles, smaller than tiers 1 and 2.
     */
    val block3NameTextPaint = TextPaint()
    val block3DistanceTextPaint = TextPaint()
    val block3FlatsTextPaint = TextPaint()

    /**
     * Tier-4 text styles; both take their size from the block_4_black_text_size dimension.
     */
    val block4NameTextPaint = TextPaint()
    val block4DistanceTextPaint = TextPaint()

    /**
     * Black 14 dp text paint configured in init.
     */
    val blockInfoPaint = TextPaint()



    /**
     * Current card size in pixels. Both draw loops overwrite these fields for every item from the
     * tier's dimension resources, so the initial values matter only before the first draw.
     */
    var BLOCK_WIDTH = 240
    var BLOCK_HEIGHT = 56
    val BLOCK_MARGIN = 12
    /**
     * Replaced in init by the map_size dimension plus half the tier-1 card height. It is
     * subtracted from the canvas height so the bottom strip stays free of cards.
     */
    var BOTTOM_PADDING = 1



    /**
     * Draws one frame of block cards in two passes. The first pass keeps items whose card would
     * overlap the layer horizontally and whose distance lies within [nearDistance, farDistance].
     * The second pass counts items per tier, splits the free height between the tiers, and then
     * draws each card at an eased row. It is called from run with the location monitor held.
     */
    private fun drawBlocks(canvas: Canvas) {
        // Checked before anything else, because the projection and the height split need real
        // layer dimensions.
        if (layerWidth == 0 || layerHeight == 0) {
            return
        }
        // Collects the blocks that pass both the horizontal overlap test and the distance window
        // for this frame.
        val filteredBlockItems = mutableListOf<BlockSearchResultLocations>()
        if (blockItems.size == 0) {
            return
        }
        // Assigns a tier width only to decide visibility. The same distance-minus-nearDistance
        // thresholds of 1000 and 3000 are used again when counting and drawing.
        for (item in blockItems) {
            val center = getBlockCenter(item)
            val blockWidth = if ((item.location!!.distanceTo(location) - nearDistance) <= 1000) {
                resources.getDimensionPixelSize(R.dimen.block_1_width)
            } else if ((item.location!!.distanceTo(location) - nearDistance) > 1000 && (item.location!!.distanceTo(
                    location
                ) - nearDistance) <= 3000
            ) {
                resources.getDimensionPixelSize(R.dimen.block_2_width)
            } else if ((item.location!!.distanceTo(location) - nearDistance) > 3000
            ) {
                resources.getDimensionPixelSize(R.dimen.block_3_width)
            } else {
                240
            }
            // Keeps a card if any part of its span [center - w/2, center + w/2] overlaps [0,
            // layerWidth]. For example, with layerWidth 1080 and w 600, a center of -250 gives a
            // right edge of 50, so the card is kept even though its center is off-screen.
            if (((center + blockWidth / 2) > 0) && (center - blockWidth / 2) < layerWidth) {
                // The window is inclusive at both ends and uses the raw distance, not the value
                // offset by nearDistance.
                if (item.location!!.distanceTo(location) <= farDistance && item.location!!.distanceTo(
                        location
                    ) >= nearDistance
                ) {
                    filteredBlockItems.add(item)
                }
            }
        }

        // The order set here fixes each item's 1-based index within its tier, and that index picks
        // its row.
        Collections.sort(
            filteredBlockItems,
            DistanceBlocksComparator(location)
        )
        // The free layer height is split between the size groups in proportion to their block heights
        val heightLayer = canvas.height - BOTTOM_PADDING - resources.getDimensionPixelSize(R.dimen.block_1_height)
        // Each ratio is a tier's card height over the tier-1 card height, used as that tier's
        // weight in the split. For example, 80 px over 100 px gives 0.8. A block_1_height of zero
        // would make these ratios infinite or NaN.
        val block2Coef =  resources.getDimensionPixelSize(R.dimen.block_2_height).toFloat()/resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block3Coef =  resources.getDimensionPixelSize(R.dimen.block_3_height).toFloat()/resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block4Coef =  resources.getDimensionPixelSize(R.dimen.block_4_height).toFloat()/resources.getDimensionPixelSize(R.dimen.block_1_height)
        // Items per tier among the filtered items, computed with the same thresholds as the
        // drawing branches so that the per-tier row divisions match.
        var countBlock1 = 0
        var countBlock2 = 0
        var countBlock3 = 0
        var countBlock4 = 0
        for (item in filteredBlockItems) {
            if (item.location!!.distanceTo(location) - nearDistance <= 1000) {
                countBlock1++
            } else if (item.location!!.distanceTo(location) - nearDistance > 1000 && item.location!!.distanceTo(
                    location
                ) - nearDistance <= 3000
            ) {
                countBlock2++
            } else if (item.location!!.distanceTo(location) - nearDistance > 3000
            ) {
                countBlock3++
            } else {
                countBlock4++
            }
        }
        // Weighted item count. A tier-1 item counts 1 and other items count their height ratio. If
        // nothing is filtered the sum is 0, but then the drawing loop below has no items to
        // process.
        val sum = countBlock1 * 1f + countBlock2 * block2Coef + countBlock3 * block3Coef + countBlock4 * block4Coef
        var heightBlock1 = 0
        var heightBlock2 = 0
        var heightBlock3 = 0
        var heightBlock4 = 0
        // Each non-empty tier gets heightLayer times its weighted share. For example, heightLayer
        // 1000 with two tier-1 items and one tier-2 item at ratio 0.8 gives a sum of 2.8, so
        // heightBlock1 = 714 and heightBlock2 = 285. Empty tiers stay at 0.
        if (countBlock1>0) {
            heightBlock1 = (heightLayer*(1f*countBlock1/sum)).toInt()
        }
        if (countBlock2>0) {
            heightBlock2 = (heightLayer*(1f*countBlock2*block2Coef/sum)).toInt()
        }
        if (countBlock3>0) {
            heightBlock3 = (heightLayer*(1f*countBlock3*block3Coef/sum)).toInt()
        }
        if (countBlock4>0) {
            heightBlock4 = (heightLayer*(1f*countBlock4*block4Coef/sum)).toInt()
        }
        // Running 1-based position of the current item within its tier. It is incremented before
        // the row is computed, so the first item in a tier uses index 1.
        var curBlock1 = 0
        var curBlock2 = 0
        var curBlock3 = 0
        var curBlock4 = 0
        // Drawing pass. Every branch sets BLOCK_WIDTH and BLOCK_HEIGHT for its tier first, because
        // all later rectangles and text offsets read those fields.
        for (item in filteredBlockItems) {
            val center = getBlockCenter(item)
            if (item.location!!.distanceTo(location) - nearDistance <= 1000 && countBlock1 > 0) {
                BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_1_width)
                BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_1_height)
                // Caps the tier-1 band at one card height per item so nearby cards stack tightly
                // instead of spreading over the whole band. For example, 2 items of 100 px cap 714
                // to 200. The cap changes heightBlock1 for the rest of this pass.
                if (heightBlock1 > countBlock1*BLOCK_HEIGHT) {
                    heightBlock1 = countBlock1*BLOCK_HEIGHT
                }
                // The target row that follows is BLOCK_HEIGHT plus the integer step
                // heightBlock1/countBlock1 times the index, pushed down by the combined height of
                // all other tiers. Continuing the example above with tier 2 at 285, the rows are
                // 100+100+285 = 485 and then 585, so tier 1 sits at the bottom.
                curBlock1++
                var yStart =  BLOCK_HEIGHT + heightBlock1/countBlock1*curBlock1+heightBlock2+heightBlock3+heightBlock4

                // A newly seen item snaps straight to its row, so no easing happens on its first
                // frame.
                if (item.lastY == null) {
                    item.lastY = yStart.toFloat()
                }
                // Moves a tenth of the remaining gap per frame and never overshoots. For example,
                // lastY 600 toward 500 gives 590, then 581, and so on. lastY is stored on the
                // item, so the motion continues across frames and list updates that reuse the same
                // objects.
                if (item.lastY!! > yStart) {
                    item.lastY = item.lastY!! - (item.lastY!! - yStart) / 10f
                }
                if (item.lastY!! < yStart) {
                    item.lastY = item.lastY!! + (yStart - item.lastY!!) / 10f
                }
                // Horizontal position is not eased; it follows the heading directly each frame.
                item.lastX = center.toFloat()

                // The shadow is drawn first so the white card painted over the same rounded
                // rectangle covers it. Only the blurred edge shows around the card. Corner radius
                // is 10 dp.
                canvas.drawRoundRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    getPx(10f),
                    getPx(10f),
                    blockShadowPaint
                )
                canvas.drawRoundRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    getPx(10f),
                    getPx(10f),
                    blockPaint
                )


                // The name's width allowance excludes the left padding and a square of
                // BLOCK_HEIGHT on the right, where the blue panel goes. Longer names are cut with
                // an ellipsis at the end.
                val name = TextUtils.ellipsize(
                    item.name,
                    block1NameTextPaint,
                    (BLOCK_WIDTH - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)- BLOCK_HEIGHT).toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
                val nameBounds = Rect()
                // Measuring the shown text lets the baseline sit one text height below the top
                // padding, so the glyphs start at the padding line.
                block1NameTextPaint.getTextBounds(name, 0, name.length, nameBounds)
                canvas.drawText(
                    name,
                    item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding) + nameBounds.height(),
                    block1NameTextPaint
                )

                // Location.distanceTo returns meters as a Float. toInt drops the fraction, so
                // 812.9 is shown as 812 followed by the suffix.
                val distance = item.location!!.distanceTo(location).toInt().toString() + " м"
                val distanceBounds = Rect()
                block1DistanceTextPaint.getTextBounds(
                    distance,
                    0,
                    distance.length,
                    distanceBounds
                )
                // Right-aligns the distance so it ends one horizontal padding left of the blue
                // panel, whose width equals block_1_height. Its baseline sits one vertical padding
                // above the card bottom.
                canvas.drawText(
                    distance,
                    item.lastX!! + (BLOCK_WIDTH / 2) - distanceBounds.width() - resources.getDimensionPixelSize(R.dimen.block_1_height)-resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding),
                    item.lastY!! + (BLOCK_HEIGHT / 2) - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding)
                    ,
                    block1DistanceTextPaint
                )
                // Takes only the first price entry. If it is missing, empty, not a number, or not
                // above zero, the fixed text in the else branch is drawn instead.
                if (item.minPrices!=null&&(item.minPrices?.firstOrNull()?.price?.toDoubleOrNull() ?: 0.0)>0.0) {
                    // Divides by 1,000,000 and prints one decimal with the device locale's decimal
                    // separator. For example, "5200000" becomes 5.2, shown as "5.2" or "5,2"
                    // depending on locale.
                    val minPrice = "от " + (String.format(
                        Locale.getDefault(),
                        "%.1f",
                        (item.minPrices?.firstOrNull()?.price?.toFloatOrNull() ?: 1000000f) / 1000000f
                    )) + " млн ₽";
                    val minPriceBounds = Rect()
                    block1FlatsTextPaint.getTextBounds(
                        minPrice,
                        0,
                        minPrice.length,
                        minPriceBounds
                    )
                    // Drawn bottom-left, on the same baseline as the distance text.
                    canvas.drawText(
                        minPrice,
                        item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding),
                        block1FlatsTextPaint
                    )
                } else {
                    val minPriceBounds = Rect()
                    // Fixed text shown when no positive price is found. It is drawn with the same
                    // paint and position as the price.
                    val text = "Все квартиры проданы"
                    block1FlatsTextPaint.getTextBounds(
                        text,
                        0,
                        text.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        text,
                        item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding),
                        block1FlatsTextPaint
                    )
                }

                // The blue panel is a rounded rectangle block_1_height wide at the card's right
                // edge.
                canvas.drawRoundRect(
                    item.lastX!! + (BLOCK_WIDTH / 2) - resources.getDimensionPixelSize(R.dimen.block_1_height),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    getPx(10f),
                    getPx(10f),
                    blockBluePaint
                )
                // This plain rectangle covers the panel's left 15 dp so that side meets the white
                // area with square corners, while the right corners stay rounded.
                canvas.drawRect(
                    item.lastX!! + (BLOCK_WIDTH / 2) - resources.getDimensionPixelSize(R.dimen.block_1_height),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2) - resources.getDimensionPixelSize(R.dimen.block_1_height) + getPx(15f),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockBluePaint
                )
                val plusBounds = Rect()
                // The label is centered horizontally in the blue panel using its measured width,
                // with its baseline one vertical padding above the card bottom.
                val textDecor = "корпуса"
                block1WhiteTextPaint.getTextBounds(textDecor, 0, 7, plusBounds)
                canvas.drawText(
                    textDecor,
                    item.lastX!! + (BLOCK_WIDTH / 2) - resources.getDimensionPixelSize(R.dimen.block_1_height)/2-plusBounds.width()/2,
                    item.lastY!! + (BLOCK_HEIGHT / 2) - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding),
                    block1WhiteTextPaint
                )
                // The vector icon is rasterized on each call and centered horizontally in the
                // panel, with its top one vertical padding below the card top.
                val dpBitmap = getBitmapFromVectorDrawable(context, R.drawable.ic_build)
                canvas.drawBitmap(
                    dpBitmap,
                    item.lastX!! + (BLOCK_WIDTH / 2) - resources.getDimensionPixelSize(R.dimen.block_1_height)/2-dpBitmap.width/2,
                    item.lastY!! - (BLOCK_HEIGHT / 2) + resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding),
                    null
                )
            } else if (item.location!!.distanceTo(location) - nearDistance > 1000 && item.location!!.distanceTo(
                    location
                ) - nearDistance <= 3000 && countBlock2 > 0
            ) {
                // Tier 2 covers distances more than 1000 and up to 3000 beyond nearDistance. Its
                // cards keep the rounded shape but have no blue panel.
                BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_2_height)
                BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_2_width)
                // The target row that follows is the height of tiers 3 and 4, plus the index step,
                // minus half a card height. For example, heightBlock2 285 with one item and a
                // height of 80 gives 245, which puts this band above tier 1.
                curBlock2++
                var yStart = heightBlock3+heightBlock4+heightBlock2/countBlock2*curBlock2-BLOCK_HEIGHT/2

                if (item.lastY == null) {
                    item.lastY = yStart.toFloat()
                }
                if (item.lastY!! > yStart) {
                    item.lastY = item.lastY!! - (item.lastY!! - yStart) / 10f
                }
                if (item.lastY!! < yStart) {
                    item.lastY = item.lastY!! + (yStart - item.lastY!!) / 10f
                }
                item.lastX = center.toFloat()

                canvas.drawRoundRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    getPx(10f),
                    getPx(10f),
                    blockShadowPaint
                )
                canvas.drawRoundRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    getPx(10f),
                    getPx(10f),
                    blockPaint
                )


                // The name may use the whole card width less 20 dp. Its baseline sits 8 dp plus
                // one text height below the top edge.
                val name = TextUtils.ellipsize(
                    item.name,
                    block2NameTextPaint,
                    (BLOCK_WIDTH - getPx(20f)).toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
                val nameBounds = Rect()
                block2NameTextPaint.getTextBounds(name, 0, name.length, nameBounds)
                canvas.drawText(
                    name,
                    item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + getPx(8f) + nameBounds.height(),
                    block2NameTextPaint
                )

                val distance = item.location!!.distanceTo(location).toInt().toString() + " м"
                val distanceBounds = Rect()
                block2DistanceTextPaint.getTextBounds(
                    distance,
                    0,
                    distance.length,
                    distanceBounds
                )
                // The distance is right-aligned and the price is left-aligned, both on a baseline
                // 12 dp above the card bottom.
                canvas.drawText(
                    distance,
                    item.lastX!! + (BLOCK_WIDTH / 2) - distanceBounds.width() - resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                    item.lastY!! + (BLOCK_HEIGHT / 2) - getPx(12f),
                    block2DistanceTextPaint
                )
                // Same first-entry price test and million formatting as tier 1, with the fixed
                // text as the fallback.
                if (item.minPrices!=null&&(item.minPrices?.firstOrNull()?.price?.toDoubleOrNull() ?: 0.0)>0.0) {
                    val minPrice = "от " + (String.format(
                        Locale.getDefault(),
                        "%.1f",
                        (item.minPrices?.firstOrNull()?.price?.toFloatOrNull() ?: 1000000f) / 1000000f
                    )) + " млн ₽";
                    val minPriceBounds = Rect()
                    block2FlatsTextPaint.getTextBounds(
                        minPrice,
                        0,
                        minPrice.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        minPrice,
                        item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - getPx(12f),
                        block2FlatsTextPaint
                    )
                } else {
                    val minPriceBounds = Rect()
                    val text = "Все квартиры проданы"
                    block2FlatsTextPaint.getTextBounds(
                        text,
                        0,
                        text.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        text,
                        item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - getPx(12f),
                        block2FlatsTextPaint
                    )
                }
            } else if ((item.location!!.distanceTo(location) - nearDistance) > 3000
                && countBlock3 > 0
            ) {
                // Tier 3 covers distances more than 3000 beyond nearDistance. Text positions use
                // tier-2 horizontal padding and a baseline 8 dp above the bottom.
                BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_3_height)
                BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_3_width)
                // The target row that follows is the tier-4 height plus the index step within the
                // tier-3 band, minus half a card height, which places this band above tier 2.
                curBlock3++
                var yStart = heightBlock4+heightBlock3/countBlock3*curBlock3-BLOCK_HEIGHT/2

                if (item.lastY == null) {
                    item.lastY = yStart.toFloat()
                }
                if (item.lastY!! > yStart) {
                    item.lastY = item.lastY!! - (item.lastY!! - yStart) / 10f
                }
                if (item.lastY!! < yStart) {
                    item.lastY = item.lastY!! + (yStart - item.lastY!!) / 10f
                }
                item.lastX = center.toFloat()

                canvas.drawRoundRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    getPx(10f),
                    getPx(10f),
                    blockShadowPaint
                )
                canvas.drawRoundRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    getPx(10f),
                    getPx(10f),
                    blockPaint
                )
                // As in tier 2, the name width allowance is the card width less 20 dp.
                val name = TextUtils.ellipsize(
                    item.name,
                    block3NameTextPaint,
                    (BLOCK_WIDTH - getPx(20f)).toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
                val nameBounds = Rect()
                block3NameTextPaint.getTextBounds(name, 0, name.length, nameBounds)
                canvas.drawText(
                    name,
                    item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + getPx(8f) + nameBounds.height(),
                    block3NameTextPaint
                )

                val distance = item.location!!.distanceTo(location).toInt().toString() + " м"
                val distanceBounds = Rect()
                block3DistanceTextPaint.getTextBounds(
                    distance,
                    0,
                    distance.length,
                    distanceBounds
                )
                canvas.drawText(
                    distance,
                    item.lastX!! + (BLOCK_WIDTH / 2) - distanceBounds.width() - resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                    item.lastY!! + (BLOCK_HEIGHT / 2) - getPx(8f),
                    block3DistanceTextPaint
                )
                // Same price rule as the other tiers, drawn with the smaller tier-3 price paint.
                if (item.minPrices!=null&&(item.minPrices?.firstOrNull()?.price?.toDoubleOrNull() ?: 0.0)>0.0) {
                    val minPrice = "от " + (String.format(
                        Locale.getDefault(),
                        "%.1f",
                        (item.minPrices?.firstOrNull()?.price?.toFloatOrNull() ?: 1000000f) / 1000000f
                    )) + " млн ₽";
                    val minPriceBounds = Rect()
                    block3FlatsTextPaint.getTextBounds(
                        minPrice,
                        0,
                        minPrice.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        minPrice,
                        item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - getPx(8f),
                        block3FlatsTextPaint
                    )
                } else {
                    val minPriceBounds = Rect()
                    val text = "Все квартиры проданы"
                    block3FlatsTextPaint.getTextBounds(
                        text,
                        0,
                        text.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        text,
                        item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - getPx(8f),
                        block3FlatsTextPaint
                    )
                }

            } else if (countBlock4 > 0) {
                // Tier 4 is reached only when distance minus nearDistance fits none of the three
                // ranges above and countBlock4 is positive. It uses plain rectangles without
                // rounded corners.
                BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_4_height)
                BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_4_width)
                // The target row that follows is the index step plus half a card height, which
                // puts tier 4 nearest the top.
                curBlock4++
                var yStart = heightBlock4/countBlock4*curBlock4+(BLOCK_HEIGHT/2)

                if (item.lastY == null) {
                    item.lastY = yStart.toFloat()
                }
                if (item.lastY!! > yStart) {
                    item.lastY = item.lastY!! - (item.lastY!! - yStart) / 10f
                }
                if (item.lastY!! < yStart) {
                    item.lastY = item.lastY!! + (yStart - item.lastY!!) / 10f
                }
                item.lastX = center.toFloat()

                canvas.drawRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockShadowPaint
                )
                canvas.drawRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockPaint
                )
                // The name is limited to two thirds of the card width less padding, leaving the
                // right third for the distance.
                val name = TextUtils.ellipsize(
                    item.name,
                    block4NameTextPaint,
                    (2*(BLOCK_WIDTH/3) - resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding)).toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
                val nameBounds = Rect()
                block4NameTextPaint.getTextBounds(name, 0, name.length, nameBounds)
                canvas.drawText(
                    name,
                    item.lastX!! - (BLOCK_WIDTH / 2)+ resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + resources.getDimensionPixelSize(R.dimen.block_4_vertical_padding) + nameBounds.height(),
                    block4NameTextPaint
                )

                val distance = item.location!!.distanceTo(location).toInt().toString() + " м"
                val distanceBounds = Rect()
                block4DistanceTextPaint.getTextBounds(
                    distance,
                    0,
                    distance.length,
                    distanceBounds
                )
                // The distance baseline sits half a text height above the card's vertical center.
                canvas.drawText(
                    distance,
                    item.lastX!! + (BLOCK_WIDTH / 2) - distanceBounds.width()- resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding),
                    item.lastY!! - distanceBounds.height()/2,
                    block4DistanceTextPaint
                )

            }
        }
    }

    /**
     * Builds the same tiered layout as drawBlocks from building DTOs. There are three differences:
     * positions come from each DTO's geometryCenter, labels use a fixed prefix before
     * buildingName, and prices come from a numeric minPrice. It also consumes the animateBuilds
     * start point for the first tier-1 building drawn.
     */
    private fun drawBuilds(canvas: Canvas) {
        if (layerWidth == 0 || layerHeight == 0) {
            return
        }
        val filteredBuildItems = mutableListOf<BuildsMapApiDTO.BuildsListDTO>()
        if (buildingItems == null || buildingItems?.size == 0) {
            return
        }

        // A Location is rebuilt from geometryCenter in every pass. A missing center or coordinate
        // becomes 0.0, so such an item is measured as if it were at latitude 0 and longitude 0.
        for (item in buildingItems!!) {
            val loc = Location("")
            loc.latitude = item.geometryCenter?.lat ?: 0.0
            loc.longitude = item.geometryCenter?.lng ?: 0.0

            val center = getBuildingCenter(loc)
            val blockWidth = if ((loc.distanceTo(location) - nearDistance) <= 1000) {
                resources.getDimensionPixelSize(R.dimen.block_1_width)
            } else if ((loc.distanceTo(location) - nearDistance) > 1000
                && (loc.distanceTo(location) - nearDistance) <= 3000
            ) {
                resources.getDimensionPixelSize(R.dimen.block_2_width)
            } else if ((loc.distanceTo(location) - nearDistance) > 3000
            ) {
                resources.getDimensionPixelSize(R.dimen.block_3_width)
            } else {
                240
            }
            // Uses the same overlap test as drawBlocks. The distance window is written the other
            // way round but is still inclusive at both ends.
            if (((center + blockWidth / 2) > 0) && (center - blockWidth / 2) < layerWidth) {
                if (nearDistance <= loc.distanceTo(location) && loc.distanceTo(
                        location
                    ) <= farDistance
                ) {
                    filteredBuildItems.add(item)
                }
            }
        }

        // The filtered buildings are sorted here, and the resulting order sets each building's
        // index within its tier.
        Collections.sort(
            filteredBuildItems,
            DistanceBuildingsComparator(location)
        )
        // The free layer height is split between the size groups in proportion to their block heights
        val heightLayer = canvas.height - BOTTOM_PADDING - resources.getDimensionPixelSize(R.dimen.block_1_height)
        // Same height-ratio weights as in drawBlocks, read from the same dimension resources.
        val block2Coef =  resources.getDimensionPixelSize(R.dimen.block_2_height).toFloat()/resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block3Coef =  resources.getDimensionPixelSize(R.dimen.block_3_height).toFloat()/resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block4Coef =  resources.getDimensionPixelSize(R.dimen.block_4_height).toFloat()/resources.getDimensionPixelSize(R.dimen.block_1_height)
        var countBlock1 = 0
        var countBlock2 = 0
        var countBlock3 = 0
        var countBlock4 = 0
        // Counts per tier with the same thresholds, recomputing each building's Location.
        for (item in filteredBuildItems) {
            val loc = Location("")
            loc.latitude = item.geometryCenter?.lat ?: 0.0
            loc.longitude = item.geometryCenter?.lng ?: 0.0
            if (loc.distanceTo(location) - nearDistance <= 1000) {
                countBlock1++
            } else if (loc.distanceTo(location) - nearDistance > 1000 && loc.distanceTo(
                    location
                ) - nearDistance <= 3000
            ) {
                countBlock2++
            } else if (loc.distanceTo(location) - nearDistance > 3000
            ) {
                countBlock3++
            } else {
                countBlock4++
            }
        }
        // Weighted sum and band heights are computed exactly as in drawBlocks. For example, one
        // tier-1 and one tier-3 building at ratio 0.6 split heightLayer in the ratio 1 to 0.6.
        val sum = countBlock1 * 1f + countBlock2 * block2Coef + countBlock3 * block3Coef + countBlock4 * block4Coef
        var heightBlock1 = 0
        var heightBlock2 = 0
        var heightBlock3 = 0
        var heightBlock4 = 0
        if (countBlock1>0) {
            heightBlock1 = (heightLayer*(1f*countBlock1/sum)).toInt()
        }
        if (countBlock2>0) {
            heightBlock2 = (heightLayer*(1f*countBlock2*block2Coef/sum)).toInt()
        }
        if (countBlock3>0) {
            heightBlock3 = (heightLayer*(1f*countBlock3*block3Coef/sum)).toInt()
        }
        if (countBlock4>0) {
            heightBlock4 = (heightLayer*(1f*countBlock4*block4Coef/sum)).toInt()
        }
        var curBlock1 = 0
        var curBlock2 = 0
        var curBlock3 = 0
        var curBlock4 = 0
        // In the drawing pass, each branch sets the tier's size fields before its rows and
        // rectangles are computed.
        for (item in filteredBuildItems) {
            val loc = Location("")
            loc.latitude = item.geometryCenter?.lat ?: 0.0
            loc.longitude = item.geometryCenter?.lng ?: 0.0
            val center = getBuildingCenter(loc)
            if (loc.distanceTo(location) - nearDistance <= 1000 && countBlock1 > 0) {
                BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_1_width)
                BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_1_height)
                // Same tier-1 cap of one card height per item, so close buildings stack at
                // one-height spacing.
                if (heightBlock1 > countBlock1*BLOCK_HEIGHT) {
                    heightBlock1 = countBlock1*BLOCK_HEIGHT
                }
                curBlock1++
                var yStart =  BLOCK_HEIGHT + heightBlock1/countBlock1*curBlock1+heightBlock2+heightBlock3+heightBlock4

                if (item.lastY == null) {
                    item.lastY = yStart.toFloat()
                }
                if (item.lastY!! > yStart) {
                    item.lastY = item.lastY!! - (item.lastY!! - yStart) / 10f
                }
                if (item.lastY!! < yStart) {
                    item.lastY = item.lastY!! + (yStart - item.lastY!!) / 10f
                }
                item.lastX = center.toFloat()
                // Runs at most once per updateBuildItems call. The first tier-1 building reached
                // has its stored lastX and lastY set to the start point and the flag is cleared.
                // Later frames ease that item's lastY from the start point to its row.
                if (animateBuilds) {
                    animateBuilds = false
                    item.lastX = animateBuildsStartX
                    item.lastY = animateBuildsStartY
                }

                // Tier-1 building cards take their horizontal position straight from center, and
                // only the vertical position comes from lastY.
                canvas.drawRect(
                    center - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    center + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockShadowPaint
                )
                canvas.drawRect(
                    center - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    center + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockPaint
                )


                // The prefixed building name is limited to half the card width less padding,
                // leaving the right half for the distance and price.
                val name = TextUtils.ellipsize(
                    "Корп. ${item.buildingName}",
                    block1NameTextPaint,
                    (BLOCK_WIDTH/2 - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
                val nameBounds = Rect()
                block1NameTextPaint.getTextBounds(name, 0, name.length, nameBounds)
                canvas.drawText(
                    name,
                    center - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding) + nameBounds.height(),
                    block1NameTextPaint
                )

                val distance = loc.distanceTo(location).toInt().toString() + " м"
                val distanceBounds = Rect()
                block1DistanceTextPaint.getTextBounds(
                    distance,
                    0,
                    distance.length,
                    distanceBounds
                )
                // The distance is right-aligned at the top, on the same baseline rule as the name.
                canvas.drawText(
                    distance,
                    center + (BLOCK_WIDTH / 2) - distanceBounds.width() - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding)+distanceBounds.height(),
                    block1DistanceTextPaint
                )
                // Any non-null minPrice is shown bottom-right, in millions with one decimal. A
                // null value shows the fixed text bottom-left instead.
                if (item.minPrice!=null) {
                    // For example, 7450000 becomes 7.45, which the formatter prints with one
                    // decimal in the device locale.
                    val minPrice = "от " + (String.format(
                        Locale.getDefault(),
                        "%.1f",
                        item.minPrice!! / 1000000f
                    )) + " млн";
                    val minPriceBounds = Rect()
                    block1FlatsTextPaint.getTextBounds(
                        minPrice,
                        0,
                        minPrice.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        minPrice,
                        center + (BLOCK_WIDTH / 2)- minPriceBounds.width() - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding),
                        block1FlatsTextPaint
                    )
                } else {
                    val minPriceBounds = Rect()
                    val text = "Все квартиры проданы"
                    block1FlatsTextPaint.getTextBounds(
                        text,
                        0,
                        text.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        text,
                        center - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding),
                        block1FlatsTextPaint
                    )
                }

            } else if (loc.distanceTo(location) - nearDistance > 1000 && loc.distanceTo(
                    location
                ) - nearDistance <= 3000 && countBlock2 > 0
            ) {
                // Tier-2 buildings use the same row formula as tier-2 blocks, but with plain
                // rectangles.
                BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_2_height)
                BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_2_width)
                curBlock2++
                var yStart = heightBlock3 + heightBlock4 + heightBlock2 / countBlock2 * curBlock2 - BLOCK_HEIGHT / 2

                if (item.lastY == null) {
                    item.lastY = yStart.toFloat()
                }
                if (item.lastY!! > yStart) {
                    item.lastY = item.lastY!! - (item.lastY!! - yStart) / 10f
                }
                if (item.lastY!! < yStart) {
                    item.lastY = item.lastY!! + (yStart - item.lastY!!) / 10f
                }
                item.lastX = center.toFloat()

                canvas.drawRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockShadowPaint
                )
                canvas.drawRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockPaint
                )


                // The name is limited to two thirds of the card width less padding, and the
                // distance shares the top line, right-aligned.
                val name = TextUtils.ellipsize(
                    "Корп. ${item.buildingName}",
                    block2NameTextPaint,
                    (BLOCK_WIDTH / 3 * 2 - resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
                val nameBounds = Rect()
                block2NameTextPaint.getTextBounds(name, 0, name.length, nameBounds)
                canvas.drawText(
                    name,
                    item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + resources.getDimensionPixelSize(R.dimen.block_2_vertical_padding) + nameBounds.height(),
                    block2NameTextPaint
                )

                val distance = loc.distanceTo(location).toInt().toString() + " м"
                val distanceBounds = Rect()
                block2DistanceTextPaint.getTextBounds(
                    distance,
                    0,
                    distance.length,
                    distanceBounds
                )
                canvas.drawText(
                    distance,
                    item.lastX!! + (BLOCK_WIDTH / 2) - distanceBounds.width() - resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + resources.getDimensionPixelSize(R.dimen.block_2_vertical_padding) + distanceBounds.height(),
                    block2DistanceTextPaint
                )
                // The price is right-aligned at the bottom. The fixed text for a null price is
                // left-aligned on the same baseline.
                if (item.minPrice!=null) {
                    val minPrice = "от " + (String.format(
                        Locale.getDefault(),
                        "%.1f",
                        item.minPrice!! / 1000000f
                    )) + " млн";
                    val minPriceBounds = Rect()
                    block2FlatsTextPaint.getTextBounds(
                        minPrice,
                        0,
                        minPrice.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        minPrice,
                        item.lastX!! + (BLOCK_WIDTH / 2)- (minPriceBounds.width() + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - resources.getDimensionPixelSize(R.dimen.block_2_vertical_padding),
                        block2FlatsTextPaint
                    )
                } else {
                    val minPriceBounds = Rect()
                    val text = "Все квартиры проданы"
                    block2FlatsTextPaint.getTextBounds(
                        text,
                        0,
                        text.length,
                        minPriceBounds
                    )
                    canvas.drawText(
                        text,
                        item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding),
                        item.lastY!! + (BLOCK_HEIGHT / 2) - resources.getDimensionPixelSize(R.dimen.block_2_vertical_padding),
                        block2FlatsTextPaint
                    )
                }
            } else if ((loc.distanceTo(location) - nearDistance) > 3000
                && countBlock3 > 0
            ) {
                // Tier-3 buildings show only the name and distance, with no price line.
                BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_3_height)
                BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_3_width)
                curBlock3++
                var yStart = heightBlock4 + heightBlock3 / countBlock3 * curBlock3 - BLOCK_HEIGHT / 2

                if (item.lastY == null) {
                    item.lastY = yStart.toFloat()
                }
                if (item.lastY!! > yStart) {
                    item.lastY = item.lastY!! - (item.lastY!! - yStart) / 10f
                }
                if (item.lastY!! < yStart) {
                    item.lastY = item.lastY!! + (yStart - item.lastY!!) / 10f
                }
                item.lastX = center.toFloat()

                canvas.drawRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockShadowPaint
                )
                canvas.drawRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockPaint
                )
                // The name baseline sits half a text height below the card's top edge. The
                // distance baseline sits half a text height below the card's vertical center.
                val name = TextUtils.ellipsize(
                    "Корп. ${item.buildingName}",
                    block3NameTextPaint,
                    (BLOCK_WIDTH / 3 * 2 - resources.getDimensionPixelSize(R.dimen.block_3_horizontal_padding)).toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
                val nameBounds = Rect()
                block3NameTextPaint.getTextBounds(name, 0, name.length, nameBounds)
                canvas.drawText(
                    name,
                    item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_3_horizontal_padding),
                    item.lastY!! - (BLOCK_HEIGHT / 2) + nameBounds.height()/2,
                    block3NameTextPaint
                )
                val distance = loc.distanceTo(location).toInt().toString() + " м"
                val distanceBounds = Rect()
                block3DistanceTextPaint.getTextBounds(
                    distance,
                    0,
                    distance.length,
                    distanceBounds
                )
                canvas.drawText(
                    distance,
                    item.lastX!! + (BLOCK_WIDTH / 2) - distanceBounds.width() - resources.getDimensionPixelSize(R.dimen.block_3_horizontal_padding),
                    item.lastY!! + (distanceBounds.height()/2),
                    block3DistanceTextPaint
                )

            } else if (countBlock4 > 0) {
                // Tier-4 buildings use the same top band as tier-4 blocks.
                BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_4_height)
                BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_4_width)
                curBlock4++
                var yStart = heightBlock4 / countBlock4 * curBlock4 + (BLOCK_HEIGHT / 2)

                if (item.lastY == null) {
                    item.lastY = yStart.toFloat()
                }
                if (item.lastY!! > yStart) {
                    item.lastY = item.lastY!! - (item.lastY!! - yStart) / 10f
                }
                if (item.lastY!! < yStart) {
                    item.lastY = item.lastY!! + (yStart - item.lastY!!) / 10f
                }
                item.lastX = center.toFloat()

                canvas.drawRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockShadowPaint
                )
                canvas.drawRect(
                    item.lastX!! - (BLOCK_WIDTH / 2),
                    item.lastY!! - (BLOCK_HEIGHT / 2),
                    item.lastX!! + (BLOCK_WIDTH / 2),
                    item.lastY!! + (BLOCK_HEIGHT / 2),
                    blockPaint
                )
                // The name is left-aligned and the distance right-aligned, both with baselines
                // half a text height above the card center.
                val name = TextUtils.ellipsize(
                    "Корп. ${item.buildingName}",
                    block4NameTextPaint,
                    (BLOCK_WIDTH / 3 * 2 - resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding)).toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
                val nameBounds = Rect()
                block4NameTextPaint.getTextBounds(name, 0, name.length, nameBounds)
                canvas.drawText(
                    name,
                    item.lastX!! - (BLOCK_WIDTH / 2) + resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding),
                    item.lastY!! - (nameBounds.height()/2),
                    block4NameTextPaint
                )

                val distance = loc.distanceTo(location).toInt().toString() + " м"
                val distanceBounds = Rect()
                block4DistanceTextPaint.getTextBounds(
                    distance,
                    0,
                    distance.length,
                    distanceBounds
                )
                canvas.drawText(
                    distance,
                    item.lastX!! + (BLOCK_WIDTH / 2) - distanceBounds.width() - resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding),
                    item.lastY!! - (distanceBounds.height()/2),
                    block4DistanceTextPaint
                )

            }
        }
    }

    // Maps the bearing difference to the target onto the horizontal camera field of view
    private fun getBlockCenter(item: BlockSearchResultLocations): Float {
        // bearingTo gives the compass direction from the observer to the target in degrees, from
        // -180 to 180. An item without a location is measured against a blank Location, which sits
        // at latitude 0 and longitude 0.
        var azimuth = location.bearingTo(item.location ?: Location(""))
        // Moves the azimuth into the 0 to 360 range used for the heading.
        if (azimuth < 0) {
            azimuth += 360
        }
        // Chooses between the direct difference and a wrapped one, and the two checks below fold
        // the result into -180 to 180. For example, heading 350 and azimuth 10 give -340, which
        // becomes 20, so the item is 20 degrees to the right. Heading 10 and azimuth 350 give -20,
        // so the item is to the left.
        var byLeft =
            if (Math.abs(azimuth - location.bearing) < Math.abs(location.bearing + 360 - azimuth)) {
                azimuth - location.bearing
            } else {
                -(location.bearing + 360 - azimuth)
            }
        if (byLeft < -180) {
            byLeft += 360
        }
        if (byLeft > 180) {
            byLeft -= 360
        }
        // Scales degrees to pixels across the field of view. For example, 20 degrees with a width
        // of 1080 and a 45 degree view gives 480, so the center is 540 + 480 = 1020. Items more
        // than half the view angle off-heading land outside the layer.
        val cameraLeftRightOffset = byLeft * layerWidth / camViewAngleHorizontal
        return cameraLeftRightOffset + layerWidth / 2f
    }

    private fun getBuildingCenter(item: Location): Float {
        // The same projection as getBlockCenter, applied to a Location built from a building's
        // geometry center.
        var azimuth = location.bearingTo(item)
        if (azimuth < 0) {
            azimuth += 360
        }
        var byLeft =
            if (Math.abs(azimuth - location.bearing) < Math.abs(location.bearing + 360 - azimuth)) {
                azimuth - location.bearing
            } else {
                -(location.bearing + 360 - azimuth)
            }
        if (byLeft < -180) {
            byLeft += 360
        }
        if (byLeft > 180) {
            byLeft -= 360
        }
        // Negative results or results beyond layerWidth are possible. Callers use them only
        // through the overlap test and as card centers.
        val cameraLeftRightOffset = byLeft * layerWidth / camViewAngleHorizontal
        return cameraLeftRightOffset + layerWidth / 2f
    }



    /**
     * Kotlin runs property initializers and init blocks in textual order. This block therefore
     * runs after every paint and size field above exists, and it configures them using the
     * constructor's context and resources.
     */
    init {
        blockPaint.isAntiAlias = true
        blockPaint.color = Color.WHITE
        blockPaint.style = Paint.Style.FILL_AND_STROKE
        blockShadowPaint.isAntiAlias = true
        blockShadowPaint.color = ContextCompat.getColor(context,R.color.ar_black_25)
        // A 20 px normal blur spreads the shadow past the card's edges, which is what keeps it
        // visible around the white card drawn on top.
        blockShadowPaint.maskFilter =
            BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)


        infoTextPaint.setColor(Color.WHITE)
        infoTextPaint.isAntiAlias = true
        infoTextPaint.textSize = dpToPx(14).toFloat()

        blockBluePaint.isAntiAlias = true
        blockBluePaint.color = ContextCompat.getColor(context,R.color.main_primary)
        blockBluePaint.style = Paint.Style.FILL

        block1NameTextPaint.isAntiAlias = true
        block1NameTextPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        // Typefaces are created from family names. If a family is not available, the system
        // supplies a fallback.
        block1NameTextPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        block1NameTextPaint.textSize = getPx(15f)

        block1DistanceTextPaint.isAntiAlias = true
        block1DistanceTextPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        block1DistanceTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block1DistanceTextPaint.textSize = getPx(11f)

        block1FlatsTextPaint.isAntiAlias = true
        block1FlatsTextPaint.color = ContextCompat.getColor(context,R.color.ar_gray_9b)
        block1FlatsTextPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        block1FlatsTextPaint.textSize = getPx(13f)

        block1WhiteTextPaint.isAntiAlias = true
        block1WhiteTextPaint.color = Color.WHITE
        block1WhiteTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block1WhiteTextPaint.textSize = getPx(13f)



        block2NameTextPaint.isAntiAlias = true
        block2NameTextPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        block2NameTextPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        block2NameTextPaint.textSize = getPx(15f)


        block2DistanceTextPaint.isAntiAlias = true
        block2DistanceTextPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        block2DistanceTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block2DistanceTextPaint.textSize = getPx(11f)

        block2FlatsTextPaint.isAntiAlias = true
        block2FlatsTextPaint.color = ContextCompat.getColor(context,R.color.ar_gray_9b)
        block2FlatsTextPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        block2FlatsTextPaint.textSize = getPx(13f)


        block3NameTextPaint.isAntiAlias = true
        block3NameTextPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        block3NameTextPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        block3NameTextPaint.textSize = getPx(13f)

        block3DistanceTextPaint.isAntiAlias = true
        block3DistanceTextPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        block3DistanceTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block3DistanceTextPaint.textSize = getPx(11f)

        block3FlatsTextPaint.isAntiAlias = true
        block3FlatsTextPaint.color = ContextCompat.getColor(context,R.color.ar_gray_9b)
        block3FlatsTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block3FlatsTextPaint.textSize = getPx(11f)

        block4NameTextPaint.isAntiAlias = true
        block4NameTextPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        block4NameTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // Tier-4 text sizes come from a dimension resource and are already in pixels, so getPx is
        // not applied.
        block4NameTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.block_4_black_text_size).toFloat()

        block4DistanceTextPaint.isAntiAlias = true
        block4DistanceTextPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        block4DistanceTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block4DistanceTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.block_4_black_text_size).toFloat()

        blockInfoPaint.isAntiAlias = true
        blockInfoPaint.color = ContextCompat.getColor(context,R.color.ar_black)
        blockInfoPaint.textSize = dpToPx(14).toFloat()

        // Reserves the map area plus half a tier-1 card at the bottom. The draw methods subtract
        // this value and a full tier-1 height from the canvas height.
        BOTTOM_PADDING = resources.getDimensionPixelSize(R.dimen.map_size) + resources.getDimensionPixelSize(R.dimen.block_1_height)/2
    }

    /**
     * The frame loop: pace, lock the canvas, clear it, draw buildings or blocks while holding the
     * location monitor, and post. It keeps repeating while runFlag stays true.
     */
    override fun run() {
        // Declared outside the loop, so the finally block posts whatever canvas the current pass
        // obtained.
        var c: Canvas? = null
        while (runFlag) {
            try {
                // Limit drawing to roughly 60 frames per second
                if (System.currentTimeMillis() - lastTime < 16) {
                    // Sleeps for the rest of the 16 ms slot. For example, if the last frame
                    // started 10 ms ago, the thread sleeps for 6 ms.
                    val delay = 16 - ((System.currentTimeMillis() - lastTime))
                    if (delay > 0) {
                        sleep(delay)
                    }
                }
                // The timestamp is taken before locking, so pacing runs from one frame start to
                // the next. A frame that takes 20 ms leads to no sleep.
                lastTime = System.currentTimeMillis()
                // lockCanvas returns null when the surface is not available. The c!! below then
                // throws inside the inner try, and the loop stops.
                c = surfaceHolder.lockCanvas()
                synchronized(surfaceHolder) {
                    try {
                        // Clear mode zeroes every pixel, including alpha, so the previous frame's
                        // cards disappear and whatever is behind the surface shows through.
                        c!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        // Holding location's monitor keeps location-based reads consistent for any
                        // other code that also synchronizes on this object.
                        synchronized(location) {
                            if (buildingItems != null) {
                                drawBuilds(c)
                            } else {
                                // Errors from drawBlocks are only printed, so block rendering
                                // keeps running. Errors from drawBuilds or from clearing reach the
                                // outer catch and stop the loop.
                                try {
                                    drawBlocks(c)
                                }
                                catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runFlag = false
                    }
                }
            } finally {
                // The canvas is posted even after an exception, which keeps the surface unlocked
                // for the next lock. Any error from posting is ignored.
                if (c != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(c)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        // Leaves the flag false after the loop ends, so it shows that the thread has finished.
        runFlag = false
    }

    /**
     * Rounds dp times the system density to the nearest pixel. For example, 14 at density 2.75
     * gives 38.5, which rounds to 39.
     */
    private fun dpToPx(dp: Int): Int {
        return Math.round(dp * Resources.getSystem().displayMetrics.density)
    }

    /**
     * Renders a drawable resource into a new ARGB bitmap at its intrinsic size. The !! throws if
     * the resource cannot be loaded, and createBitmap throws IllegalArgumentException if the
     * intrinsic width or height is not positive.
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        var drawable = ContextCompat.getDrawable(context, drawableId)!!
        // Below API 21 the drawable is wrapped by the compat library and mutated before it is
        // drawn.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate()
        }

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds cover the whole bitmap, so the drawable is drawn at exactly its intrinsic
        // size.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


}
