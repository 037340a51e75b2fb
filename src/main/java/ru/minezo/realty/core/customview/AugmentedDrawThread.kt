/*
 * Runs a background render loop that draws info boxes onto the surface of a SurfaceHolder: one per
 * BlockSearchResultLocations item, or one per BuildsListDTO while buildingItems is non-null.
 * Callers push the device position, compass heading, layer size and item lists through the update
 * methods, and run() repaints in a loop paced to 16 ms frames from that shared state. Each box
 * gets its x from its bearing relative to the heading, its tier from its distance, and its y from
 * a share of the free height, reached gradually through lastY stored on the item. Drawing happens
 * while holding locks on surfaceHolder and location.
 */
package ru.minezo.realty.core.customview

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
import java.util.LinkedList
import java.util.Locale

import kotlin.math.abs

import ru.minezo.realty.core.R
import ru.minezo.realty.core.comparators.DistanceBlocksComparator
import ru.minezo.realty.core.comparators.DistanceBuildingsComparator
import ru.minezo.realty.core.helpers.BlockSearchResultLocations

import calleren.api.apartments.model.BuildsMapApiDTO.BuildsListDTO

/**
 * Thread that owns the drawing. Set runFlag to true before start(), because run() exits as soon as
 * it reads false; set it to false to stop the loop. context and resources supply the colors,
 * dimensions and drawable used in every frame.
 */
class AugmentedDrawThread(var surfaceHolder: SurfaceHolder, var context: Context, var resources: Resources) : Thread() {
    /**
     * Pixel size of the drawing layer, set by updateLayerSize. While either value is 0, both draw
     * methods return without drawing. layerWidth also scales the bearing-to-x mapping.
     */
    var layerWidth = 0
    var layerHeight = 0

    /**
     * Read by run() on every pass of its loop and written from other threads, hence volatile.
     * run() also clears it when a drawing error reaches its outer catch, and again on exit.
     */
    @Volatile
    var runFlag = false

    /**
     * Device position and heading. updateLocation sets its coordinates and updateCompassData its
     * bearing, and every distance, bearing and sort in this class is measured from it. run() also
     * locks on this object while drawing.
     */
    var location = Location("TrendListener")
    /**
     * Distance window in meters, as returned by Location.distanceTo. Items closer than
     * nearDistance or farther than farDistance are dropped before layout. Tier thresholds subtract
     * nearDistance, so tier 2 starts above 1_001 m. With farDistance at 1_000, only tier 1 is
     * filled until farDistance is raised.
     */
    var nearDistance = 1.0
    var farDistance = 1_000.0

    /**
     * Horizontal field of view in degrees. An item whose relative bearing equals this angle lands
     * one full layerWidth right of center, so the visible span is ±22.5° around the heading.
     */
    var camViewAngleHorizontal = 45f
    var camViewAngleVertical = 45f
    /**
     * Last compass value passed to updateCompassData. The drawing code reads location.bearing,
     * which receives the same value.
     */
    var axisX = 0f

    /**
     * Block list drawn while buildingItems is null. updateblockItems replaces it with the caller's
     * own list after sorting that list.
     */
    var blockItems: MutableList<BlockSearchResultLocations> = mutableListOf()
    /**
     * Building list. Any non-null value, even an empty list, makes run() call drawBuilds instead
     * of drawBlocks. Passing null to updateBuildItems returns drawing to blocks.
     */
    var buildingItems: MutableList<BuildsListDTO>? = null

    /**
     * Paints are built once in init and reused each frame. The blockN text paints serve the tier
     * with the same number in both drawBlocks and drawBuilds.
     */
    val infoTextPaint: Paint
    /**
     * Blurred fill in ar_black_25, drawn under each box with the same rectangle. The 20 px blur
     * spreads past the box edge as a soft shadow.
     */
    val blockShadowPaint: Paint
    val blockPaint: Paint
    /**
     * Primary-color fill for the side panel of tier-1 block boxes.
     */
    val blockBluePaint: Paint
    val block1NameTextPaint: TextPaint
    val block1DistanceTextPaint: TextPaint
    val block1FlatsTextPaint: TextPaint
    val block1WhiteTextPaint: TextPaint
    val block2NameTextPaint: TextPaint
    val block2DistanceTextPaint: TextPaint
    val block2FlatsTextPaint: TextPaint
    val block3NameTextPaint: TextPaint
    val block3DistanceTextPaint: TextPaint
    val block3FlatsTextPaint: TextPaint
    val block4NameTextPaint: TextPaint
    val block4DistanceTextPaint: TextPaint
    val blockInfoPaint: TextPaint

    /**
     * Size of the box being drawn. Both draw methods overwrite these with the tier's dimension
     * resources before computing that box's slot, so the initial values matter only until the
     * first box is placed. They are Ints, so BLOCK_WIDTH / 2 truncates; for example, 241 gives
     * 120.
     */
    var BLOCK_WIDTH = 240
    var BLOCK_HEIGHT = 56
    val BLOCK_MARGIN = 12


    /**
     * Space kept free at the bottom of the canvas, in pixels. init sets it to map_size plus half
     * of block_1_height, and the layout subtracts it together with one more block_1_height from
     * the canvas height.
     */
    var BOTTOM_PADDING = 1

    /**
     * Runs after the constructor properties are assigned, so context and resources are usable
     * here. Text sizes come from getPx, dpToPx or dimension resources.
     */
    init {
        // Opaque white (-0x1 is 0xFFFFFFFF), filled and stroked, forming the box body drawn over
        // the shadow.
        blockPaint = Paint()
        blockPaint.isAntiAlias = true
        blockPaint.color = -0x1
        blockPaint.style = Paint.Style.FILL_AND_STROKE

        blockShadowPaint = Paint()
        blockShadowPaint.isAntiAlias = true
        blockShadowPaint.color = ContextCompat.getColor(context, R.color.ar_black_25)
        blockShadowPaint.maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)

        infoTextPaint = Paint()
        infoTextPaint.color = -0x1
        infoTextPaint.isAntiAlias = true
        infoTextPaint.textSize = dpToPx(14).toFloat()

        blockBluePaint = Paint()
        blockBluePaint.isAntiAlias = true
        blockBluePaint.color = ContextCompat.getColor(context, R.color.main_primary)
        blockBluePaint.style = Paint.Style.FILL

        // Tier-1 text uses a medium-weight black name, a small black distance, a gray price line,
        // and a white label inside the blue side panel.
        block1NameTextPaint = TextPaint()
        block1NameTextPaint.isAntiAlias = true
        block1NameTextPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        block1NameTextPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        block1NameTextPaint.textSize = getPx(15f)

        block1DistanceTextPaint = TextPaint()
        block1DistanceTextPaint.isAntiAlias = true
        block1DistanceTextPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        block1DistanceTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block1DistanceTextPaint.textSize = getPx(11f)

        block1FlatsTextPaint = TextPaint()
        block1FlatsTextPaint.isAntiAlias = true
        block1FlatsTextPaint.color = ContextCompat.getColor(context, R.color.ar_gray_9b)
        block1FlatsTextPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        block1FlatsTextPaint.textSize = getPx(13f)

        block1WhiteTextPaint = TextPaint()
        block1WhiteTextPaint.isAntiAlias = true
        block1WhiteTextPaint.color = -0x1
        block1WhiteTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block1WhiteTextPaint.textSize = getPx(13f)

        block2NameTextPaint = TextPaint()
        block2NameTextPaint.isAntiAlias = true
        block2NameTextPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        block2NameTextPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        block2NameTextPaint.textSize = getPx(15f)

        block2DistanceTextPaint = TextPaint()
        block2DistanceTextPaint.isAntiAlias = true
        block2DistanceTextPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        block2DistanceTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block2DistanceTextPaint.textSize = getPx(11f)

        block2FlatsTextPaint = TextPaint()
        block2FlatsTextPaint.isAntiAlias = true
        block2FlatsTextPaint.color = ContextCompat.getColor(context, R.color.ar_gray_9b)
        block2FlatsTextPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        block2FlatsTextPaint.textSize = getPx(13f)

        block3NameTextPaint = TextPaint()
        block3NameTextPaint.isAntiAlias = true
        block3NameTextPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        block3NameTextPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // Tier 3 uses a smaller name size (13) and price size (11) than tiers 1 and 2, which use
        // 15 and 13.
        block3NameTextPaint.textSize = getPx(13f)

        block3DistanceTextPaint = TextPaint()
        block3DistanceTextPaint.isAntiAlias = true
        block3DistanceTextPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        block3DistanceTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block3DistanceTextPaint.textSize = getPx(11f)

        block3FlatsTextPaint = TextPaint()
        block3FlatsTextPaint.isAntiAlias = true
        block3FlatsTextPaint.color = ContextCompat.getColor(context, R.color.ar_gray_9b)
        block3FlatsTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block3FlatsTextPaint.textSize = getPx(11f)

        block4NameTextPaint = TextPaint()
        block4NameTextPaint.isAntiAlias = true
        block4NameTextPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        block4NameTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // Tier-4 name and distance take their size from a dimension resource rather than a dp
        // value, and the name is bold.
        block4NameTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.block_4_black_text_size).toFloat()

        block4DistanceTextPaint = TextPaint()
        block4DistanceTextPaint.isAntiAlias = true
        block4DistanceTextPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        block4DistanceTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        block4DistanceTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.block_4_black_text_size).toFloat()

        blockInfoPaint = TextPaint()
        blockInfoPaint.isAntiAlias = true
        blockInfoPaint.color = ContextCompat.getColor(context, R.color.ar_black)
        blockInfoPaint.textSize = dpToPx(14).toFloat()

        BOTTOM_PADDING = resources.getDimensionPixelSize(R.dimen.map_size) + resources.getDimensionPixelSize(R.dimen.block_1_height) / 2
    }

    /**
     * Converts dp to pixels without rounding, using the system display metrics rather than those
     * of context. For example, 10 dp at density 2.75 gives 27.5 px. dpToPx does the same but
     * rounds to an Int.
     */
    fun getPx(dp: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        return dp * metrics.density
    }

    /**
     * Changes the latitude and longitude of the shared location in place and leaves its bearing
     * untouched. The next frame measures all distances and bearings from the new point.
     */
    fun updateLocation(lat: Double, lng: Double) {
        location.latitude = lat
        location.longitude = lng
    }

    /**
     * Sorts the caller's list in place with DistanceBlocksComparator against the current location,
     * then keeps that same list object. Later changes the caller makes to the list therefore show
     * up in drawing. drawBlocks re-sorts its filtered copy every frame, so this order matters only
     * until the next frame.
     */
    fun updateblockItems(newBlocks: MutableList<BlockSearchResultLocations>) {
        Collections.sort(newBlocks, DistanceBlocksComparator(location))
        this.blockItems = newBlocks
    }

    /**
     * State for the entry animation of a new building list. updateBuildItems raises the flag, and
     * the first tier-1 building drawn clears it; that building then starts from the given x,y.
     */
    private var animateBuilds = false
    private var animateBuildsStartX = 0f
    private var animateBuildsStartY = 0f

    /**
     * Accepts null to go back to drawing blocks. A non-null list is sorted in place by distance
     * from the current location. The start point is recorded even for null, and the flag stays
     * raised until drawBuilds draws a tier-1 building.
     */
    fun updateBuildItems(newBuild: MutableList<BuildsListDTO>?, x: Float, y: Float) {
        if (newBuild != null)
            Collections.sort(newBuild, DistanceBuildingsComparator(location))
        animateBuilds = true
        this.buildingItems = newBuild
        animateBuildsStartX = x
        animateBuildsStartY = y
    }

    /**
     * Only axisX is used. It becomes the heading in degrees that getBlockCenter and
     * getBuildingCenter subtract from each item's bearing.
     */
    fun updateCompassData(axisX: Float, axisY: Float, axisZ: Float) {
        this.axisX = axisX
        location.bearing = axisX
    }

    /**
     * Start time of the last frame in ms, used by run() to pace frames.
     */
    @Volatile
    var lastTime: Long = 0

    /**
     * Must be called with non-zero sizes before anything is drawn. The vertical layout uses the
     * canvas height, not layerHeight.
     */
    fun updateLayerSize(width: Int, height: Int) {
        layerWidth = width
        layerHeight = height
    }

    /**
     * Draws one frame of block boxes in three passes: filter the visible items within the distance
     * window, count them per distance tier, then give each tier a share of the free height and
     * draw each item in its slot. The tier comes from distance minus nearDistance: up to 1_000 m
     * is tier 1, up to 3_000 m is tier 2, and beyond that is tier 3. The tier is recomputed from
     * distanceTo in each pass rather than stored.
     */
    private fun drawBlocks(canvas: Canvas) {
        if (layerWidth == 0 || layerHeight == 0) return
        val sortedRightBlockItems = LinkedList<BlockSearchResultLocations>()
        // An empty block list draws nothing, leaving the frame cleared. Items without a location
        // are skipped below.
        if (blockItems.size == 0) return
        blockItems.forEach {
            if (it.location == null) return@forEach
            // The visibility test uses the box width of the item's tier. A box is kept while any
            // part of it, centerX ± w/2, overlaps 0..layerWidth. For example, with layerWidth 1080
            // and w 600, centerX -250 is kept because its right edge is at 50.
            val centerX = getBlockCenter(it)
            val w = when {
                it.location!!.distanceTo(location) - nearDistance <= 1_000 -> resources.getDimensionPixelSize(R.dimen.block_1_width)
                it.location!!.distanceTo(location) - nearDistance > 1_000 && it.location!!.distanceTo(location) - nearDistance <= 3_000 -> resources.getDimensionPixelSize(R.dimen.block_2_width)
                it.location!!.distanceTo(location) - nearDistance > 3_000 -> resources.getDimensionPixelSize(R.dimen.block_3_width)
                else -> 240
            }
            if (centerX + w / 2 > 0 && centerX - w / 2 < layerWidth) {
                // Both bounds keep the item when equal, so a distance of exactly nearDistance or
                // farDistance still passes.
                if (it.location!!.distanceTo(location) > farDistance || it.location!!.distanceTo(location) < nearDistance) {
                    return@forEach
                }
                sortedRightBlockItems.add(it)
            }
        }
        // Orders the drawable subset by distance from the device, which fixes the order in which
        // slots are handed out within each tier.
        Collections.sort(sortedRightBlockItems, DistanceBlocksComparator(location))
        // Free height for all tiers: canvas height less BOTTOM_PADDING and one block_1_height.
        // Each factor is a tier's box height relative to tier 1, so a count of boxes becomes a
        // height in tier-1 units.
        val anableHeight = canvas.height - BOTTOM_PADDING - resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block2Factor = resources.getDimensionPixelSize(R.dimen.block_2_height).toFloat() / resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block3Factor = resources.getDimensionPixelSize(R.dimen.block_3_height).toFloat() / resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block4Factor = resources.getDimensionPixelSize(R.dimen.block_4_height).toFloat() / resources.getDimensionPixelSize(R.dimen.block_1_height)

        var block1Count = 0
        var block2Count = 0
        var block3Count = 0
        var block4Count = 0

        // Counting pass. The counts decide the height shares and also the guards that keep an
        // empty tier from dividing by zero.
        sortedRightBlockItems.forEach {
            when {
                it.location!!.distanceTo(location) - nearDistance <= 1_000 -> block1Count++
                it.location!!.distanceTo(location) - nearDistance > 1_000 && it.location!!.distanceTo(location) - nearDistance <= 3_000 -> block2Count++
                it.location!!.distanceTo(location) - nearDistance > 3_000 -> block3Count++
                else -> block4Count++
            }
        }

        // Share of the available height taken by each block size, weighted by the block height
        val block1Weight = block1Count * 1f
        val block2Weight = block2Count * block2Factor
        val block3Weight = block3Count * block3Factor
        val block4Weight = block4Count * block4Factor

        // Total weight. It is 0 only when nothing is visible; then every count is 0, so the guards
        // below skip the division instead of producing NaN. Worked example: 2 tier-1 items, 1
        // tier-2 item, factor 0.75 and 1100 px free give weights 2 and 0.75 and a total of 2.75,
        // so tier 1 gets 800 px and tier 2 gets 300 px.
        val block1FullHeight = block1Weight + block2Weight + block3Weight + block4Weight

        var block1Height = if (block1Count > 0) (block1Weight / block1FullHeight * anableHeight).toInt() else 0
        val block2Height = if (block2Count > 0) (block2Weight / block1FullHeight * anableHeight).toInt() else 0
        val block3Height = if (block3Count > 0) (block3Weight / block1FullHeight * anableHeight).toInt() else 0
        val block4Height = if (block4Count > 0) (block4Weight / block1FullHeight * anableHeight).toInt() else 0

        var block1Loop = 0
        var block2Loop = 0
        var block3Loop = 0
        var block4Loop = 0

        // Drawing pass. Each branch sets BLOCK_WIDTH and BLOCK_HEIGHT for its tier, advances that
        // tier's loop counter, computes the target y, eases lastY towards it and draws the box.
        // Tiers stack upward from the bottom: tier 1 sits below the space of tiers 2–4, tier 2
        // below tiers 3–4, and tier 4 is topmost, so nearer items appear lower on screen.
        sortedRightBlockItems.forEach {
            val centerX = getBlockCenter(it)
            when {
                it.location!!.distanceTo(location) - nearDistance <= 1_000 && block1Count > 0 -> {
                    BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_1_width)
                    BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_1_height)
                    // Caps tier 1 at one box height per item, so a few near items are not spread
                    // over the whole free height. The cap applies on the first tier-1 item and
                    // holds for the rest of the frame. Continuing the example with a 168 px box,
                    // 800 is cut to 336.
                    if (block1Height > block1Count * BLOCK_HEIGHT) {
                        block1Height = block1Count * BLOCK_HEIGHT
                    }

                    // Slot y for the n-th tier-1 item is BLOCK_HEIGHT plus n shares of
                    // block1Height plus the heights of all other tiers. Example: 168 + 336/2·1 +
                    // 300 = 636 for the first item and 804 for the second. The share uses Int
                    // division, so 335/2 is 167.
                    block1Loop++
                    val anableY = BLOCK_HEIGHT + block1Height / block1Count * block1Loop + block2Height + block3Height + block4Height

                    // Move a tenth of the way towards the target position each frame
                    if (it.lastY == null) it.lastY = anableY.toFloat()
                    // For example, lastY 500 moving towards 600 gives 510, then 519, then 527.1,
                    // so a box slides over many frames when the layout changes. A null lastY means
                    // the item has not been placed yet, and it appears at its slot directly.
                    if (it.lastY!! > anableY) it.lastY = it.lastY!! - ((it.lastY!! - anableY) / 10)
                    if (it.lastY!! < anableY) it.lastY = it.lastY!! + ((anableY - it.lastY!!) / 10)

                    // Only y is eased. The box itself is drawn at centerX, and lastX just records
                    // that value on the item.
                    it.lastX = centerX

                    // The shadow and the body share one rectangle with 10 dp corners. The shadow
                    // is drawn first, so the white body covers its center and only the blurred rim
                    // shows.
                    canvas.drawRoundRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, getPx(10f), getPx(10f), blockShadowPaint)
                    canvas.drawRoundRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, getPx(10f), getPx(10f), blockPaint)

                    // The name width leaves room for the left padding and the blue side panel,
                    // which is BLOCK_HEIGHT wide in tier 1. Longer names end with an ellipsis.
                    val name = TextUtils.ellipsize(it.name, block1NameTextPaint, (BLOCK_WIDTH - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding) - BLOCK_HEIGHT).toFloat(), TextUtils.TruncateAt.END).toString()
                    val boundsText = Rect()
                    block1NameTextPaint.getTextBounds(name, 0, name.length, boundsText)
                    // drawText takes a baseline, so adding the measured text height to the top
                    // padding places the top of the glyphs at about the padding line.
                    canvas.drawText(name, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding) + boundsText.height(), block1NameTextPaint)

                    // Distance in whole meters, truncated. It is right-aligned against the side
                    // panel, with its baseline one vertical padding above the box bottom.
                    val distance = "${it.location!!.distanceTo(location).toInt()} м"
                    val bounds = Rect()
                    block1DistanceTextPaint.getTextBounds(distance, 0, distance.length, bounds)
                    canvas.drawText(distance, (centerX + BLOCK_WIDTH / 2 - bounds.width() - resources.getDimensionPixelSize(R.dimen.block_1_height) - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding), block1DistanceTextPaint)

                    // Elvis binds tighter than >, so a missing list, a missing entry or an
                    // unparseable price becomes 0.0 and takes the sold-out branch. A positive
                    // price is shown in millions with one decimal in the default locale. For
                    // example, "4500000" gives 4.5, printed as 4,5 where the locale uses a comma.
                    if (it.minPrices?.firstOrNull()?.price?.toDoubleOrNull() ?: 0.0 > 0) {
                        val flats = "от ${String.format(Locale.getDefault(), "%.1f", (it.minPrices?.firstOrNull()?.price?.toFloatOrNull()
                                        ?: 1_000_000f) / 1_000_000f)} млн ₽"
                        val boundsFlats = Rect()
                        block1FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding), block1FlatsTextPaint)
                    } else {
                        val flats = "Все квартиры проданы"
                        val boundsFlats = Rect()
                        block1FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding), block1FlatsTextPaint)

                    }

                    // Side panel: a rounded rect as wide as block_1_height at the right end, plus
                    // a plain rect 15 dp wide over its left edge. The plain rect squares off the
                    // left corners where the panel meets the white body.
                    canvas.drawRoundRect(centerX + BLOCK_WIDTH / 2 - resources.getDimensionPixelSize(R.dimen.block_1_height).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, getPx(10f), getPx(10f), blockBluePaint)
                    canvas.drawRect(centerX + BLOCK_WIDTH / 2 - resources.getDimensionPixelSize(R.dimen.block_1_height).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2 - resources.getDimensionPixelSize(R.dimen.block_1_height).toFloat() + getPx(15f), it.lastY!! + BLOCK_HEIGHT / 2, blockBluePaint)

                    val building = "корпуса"
                    val boundsBuilding = Rect()
                    block1WhiteTextPaint.getTextBounds(building, 0, building.length, boundsBuilding)
                    // The label and the icon are both centered horizontally in the panel. The
                    // label sits on the bottom baseline line, and the icon hangs from the top
                    // padding.
                    canvas.drawText(building, (centerX + BLOCK_WIDTH / 2 - resources.getDimensionPixelSize(R.dimen.block_1_height) / 2 - boundsBuilding.width() / 2).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding), block1WhiteTextPaint)

                    // A new bitmap is rasterized from the vector drawable for each tier-1 box on
                    // each frame.
                    val bucketBack = getBitmapFromVectorDrawable(context, R.drawable.ic_build)
                    canvas.drawBitmap(bucketBack, (centerX + BLOCK_WIDTH / 2 - resources.getDimensionPixelSize(R.dimen.block_1_height) / 2 - bucketBack.width / 2).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding), null)
                }
                // Tier 2: the slot is the n-th share of block2Height, raised by half a box and
                // placed above tiers 3 and 4. With block2Height 300, one item and a 126 px box,
                // the target is 300 - 63 = 237. Vertical text offsets here use dp values rather
                // than padding resources.
                it.location!!.distanceTo(location) - nearDistance > 1_000 && it.location!!.distanceTo(location) - nearDistance <= 3_000 && block2Count > 0 -> {
                    BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_2_height)
                    BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_2_width)

                    block2Loop++
                    val anableY = block2Height / block2Count * block2Loop - BLOCK_HEIGHT / 2 + block3Height + block4Height

                    if (it.lastY == null) it.lastY = anableY.toFloat()
                    if (it.lastY!! > anableY) it.lastY = it.lastY!! - ((it.lastY!! - anableY) / 10)
                    if (it.lastY!! < anableY) it.lastY = it.lastY!! + ((anableY - it.lastY!!) / 10)

                    it.lastX = centerX

                    canvas.drawRoundRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, getPx(10f), getPx(10f), blockShadowPaint)
                    canvas.drawRoundRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, getPx(10f), getPx(10f), blockPaint)

                    // The name may use the whole width less 20 dp, because tier-2 boxes have no
                    // side panel.
                    val name = TextUtils.ellipsize(it.name, block2NameTextPaint, BLOCK_WIDTH - getPx(20f), TextUtils.TruncateAt.END).toString()
                    val boundsText = Rect()
                    block2NameTextPaint.getTextBounds(name, 0, name.length, boundsText)
                    canvas.drawText(name, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + getPx(8f) + boundsText.height(), block2NameTextPaint)

                    val distance = "${it.location!!.distanceTo(location).toInt()} м"
                    val bounds = Rect()
                    block2DistanceTextPaint.getTextBounds(distance, 0, distance.length, bounds)
                    canvas.drawText(distance, (centerX + BLOCK_WIDTH / 2 - bounds.width() - resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - getPx(12f), block2DistanceTextPaint)

                    if (it.minPrices?.firstOrNull()?.price?.toDoubleOrNull() ?: 0.0 > 0) {
                        val flats = "от ${String.format(Locale.getDefault(), "%.1f", (it.minPrices?.firstOrNull()?.price?.toFloatOrNull()
                                        ?: 1_000_000f) / 1_000_000f)} млн ₽"
                        val boundsFlats = Rect()
                        block2FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - getPx(12f), block2FlatsTextPaint)
                    } else {
                        val flats = "Все квартиры проданы"
                        val boundsFlats = Rect()
                        block2FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - getPx(12f), block2FlatsTextPaint)
                    }

                }
                // Tier 3 is laid out like tier 2, above the space of tier 4, and reuses the tier-2
                // horizontal padding.
                it.location!!.distanceTo(location) - nearDistance > 3_000 && block3Count > 0 -> {
                    BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_3_height)
                    BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_3_width)
                    block3Loop++
                    val anableY = block3Height / block3Count * block3Loop - BLOCK_HEIGHT / 2 + block4Height

                    if (it.lastY == null) it.lastY = anableY.toFloat()
                    if (it.lastY!! > anableY) it.lastY = it.lastY!! - ((it.lastY!! - anableY) / 10)
                    if (it.lastY!! < anableY) it.lastY = it.lastY!! + ((anableY - it.lastY!!) / 10)

                    it.lastX = centerX

                    canvas.drawRoundRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, getPx(10f), getPx(10f), blockShadowPaint)
                    canvas.drawRoundRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, getPx(10f), getPx(10f), blockPaint)

                    val name = TextUtils.ellipsize(it.name, block3NameTextPaint, BLOCK_WIDTH - getPx(20f), TextUtils.TruncateAt.END).toString()
                    val boundsText = Rect()
                    block3NameTextPaint.getTextBounds(name, 0, name.length, boundsText)
                    canvas.drawText(name, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + getPx(8f) + boundsText.height(), block3NameTextPaint)

                    val distance = "${it.location!!.distanceTo(location).toInt()} м"
                    val bounds = Rect()
                    block3DistanceTextPaint.getTextBounds(distance, 0, distance.length, bounds)
                    canvas.drawText(distance, (centerX + BLOCK_WIDTH / 2 - bounds.width() - resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - getPx(8f), block3DistanceTextPaint)

                    if (it.minPrices?.firstOrNull()?.price?.toDoubleOrNull() ?: 0.0 > 0) {
                        val flats = "от ${String.format(Locale.getDefault(), "%.1f", (it.minPrices?.firstOrNull()?.price?.toFloatOrNull()
                                        ?: 1_000_000f) / 1_000_000f)} млн ₽"
                        val boundsFlats = Rect()
                        block3FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - getPx(8f), block3FlatsTextPaint)
                    } else {
                        val flats = "Все квартиры проданы"
                        val boundsFlats = Rect()
                        block3FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - getPx(8f), block3FlatsTextPaint)
                    }
                }
                // Taken for an item that matched none of the tier tests above while tier-4 items
                // were counted. It draws square-cornered boxes with the name and distance only.
                block4Count > 0 -> {
                    BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_4_height)
                    BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_4_width)

                    // Tier-4 slots start half a box from the top and step down by block4Height /
                    // block4Count.
                    block4Loop++
                    val anableY = BLOCK_HEIGHT / 2 + block4Height / block4Count * block4Loop

                    if (it.lastY == null) it.lastY = anableY.toFloat()
                    if (it.lastY!! > anableY) it.lastY = it.lastY!! - ((it.lastY!! - anableY) / 10)
                    if (it.lastY!! < anableY) it.lastY = it.lastY!! + ((anableY - it.lastY!!) / 10)
                    it.lastX = centerX

                    // Tier 4 uses plain rectangles, unlike the rounded boxes of tiers 1–3.
                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockShadowPaint)
                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockPaint)

                    // The name is limited to two thirds of the box width minus padding, leaving
                    // the right third for the distance. The distance baseline sits half a text
                    // height above the box center.
                    val name = TextUtils.ellipsize(it.name, block4NameTextPaint, (BLOCK_WIDTH / 3 * 2 - resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding)).toFloat(), TextUtils.TruncateAt.END).toString()
                    val boundsText = Rect()
                    block4NameTextPaint.getTextBounds(name, 0, name.length, boundsText)
                    canvas.drawText(name, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + resources.getDimensionPixelSize(R.dimen.block_4_vertical_padding) + boundsText.height(), block4NameTextPaint)

                    val distance = "${it.location!!.distanceTo(location).toInt()} м"
                    val bounds = Rect()
                    block4DistanceTextPaint.getTextBounds(distance, 0, distance.length, bounds)
                    canvas.drawText(distance, (centerX + BLOCK_WIDTH / 2 - bounds.width() - resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding)).toFloat(), it.lastY!! - bounds.height() / 2, block4DistanceTextPaint)
                }
            }
        }
    }

    /**
     * Draws one frame of buildings with the same filter, count and tier layout as drawBlocks; only
     * the source of positions and the box contents differ. A building's point is its
     * geometryCenter, with 0.0 for a missing lat or lng. Every tier uses square-cornered boxes,
     * names get the building prefix, and prices come from minPrice.
     */
    private fun drawBuilds(canvas: Canvas) {
        if (layerWidth == 0 || layerHeight == 0) return
        val sortedRightBlockItems = LinkedList<BuildsListDTO>()
        // One scratch Location is reset to each building's coordinates before every measurement.
        // It shadows the device location, which is therefore written this.location throughout.
        // Each pass below must set latitude and longitude first; otherwise it would measure the
        // previous building.
        val location = Location("")
        if (buildingItems.isNullOrEmpty()) return

        buildingItems?.forEach {
            location.latitude = it.geometryCenter?.lat ?: 0.0
            location.longitude = it.geometryCenter?.lng ?: 0.0
            // Same visibility rule as drawBlocks; getBuildingCenter gives the x position.
            val centerX = getBuildingCenter(location)
            val w = when {
                location.distanceTo(this.location) - nearDistance <= 1_000 -> resources.getDimensionPixelSize(R.dimen.block_1_width)
                location.distanceTo(this.location) - nearDistance > 1_000 && location.distanceTo(this.location) - nearDistance <= 3_000 -> resources.getDimensionPixelSize(R.dimen.block_2_width)
                location.distanceTo(this.location) - nearDistance > 3_000 -> resources.getDimensionPixelSize(R.dimen.block_3_width)
                else -> 240
            }

            if (centerX + w / 2 > 0 && centerX - w / 2 < layerWidth) {
                if (nearDistance > location.distanceTo(this.location) || location.distanceTo(this.location) > farDistance) return@forEach
                sortedRightBlockItems.add(it)
            }
        }
        // Sorts the visible buildings by distance from the device, which sets the slot order
        // within each tier.
        Collections.sort(sortedRightBlockItems, DistanceBuildingsComparator(this.location))
        val anableHeight = canvas.height - BOTTOM_PADDING - resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block2Factor = resources.getDimensionPixelSize(R.dimen.block_2_height).toFloat() / resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block3Factor = resources.getDimensionPixelSize(R.dimen.block_3_height).toFloat() / resources.getDimensionPixelSize(R.dimen.block_1_height)
        val block4Factor = resources.getDimensionPixelSize(R.dimen.block_4_height).toFloat() / resources.getDimensionPixelSize(R.dimen.block_1_height)
        var block1Count = 0
        var block2Count = 0
        var block3Count = 0
        var block4Count = 0

        // Counting pass, again resetting the scratch location for each building.
        sortedRightBlockItems.forEach {
            location.latitude = it.geometryCenter?.lat ?: 0.0
            location.longitude = it.geometryCenter?.lng ?: 0.0
            when {
                location.distanceTo(this.location) - nearDistance <= 1_000 -> block1Count++
                location.distanceTo(this.location) - nearDistance > 1_000 && location.distanceTo(this.location) - nearDistance <= 3_000 -> block2Count++
                location.distanceTo(this.location) - nearDistance > 3_000 -> block3Count++
                else -> block4Count++
            }
        }

        // Share of the available height taken by each block size, weighted by the block height
        val block1Weight = block1Count * 1f
        val block2Weight = block2Count * block2Factor
        val block3Weight = block3Count * block3Factor
        val block4Weight = block4Count * block4Factor

        val block1FullHeight = block1Weight + block2Weight + block3Weight + block4Weight

        var block1Height = if (block1Count > 0) (block1Weight / block1FullHeight * anableHeight).toInt() else 0
        val block2Height = if (block2Count > 0) (block2Weight / block1FullHeight * anableHeight).toInt() else 0
        val block3Height = if (block3Count > 0) (block3Weight / block1FullHeight * anableHeight).toInt() else 0
        val block4Height = if (block4Count > 0) (block4Weight / block1FullHeight * anableHeight).toInt() else 0

        var block1Loop = 0
        var block2Loop = 0
        var block3Loop = 0
        var block4Loop = 0

        sortedRightBlockItems.forEach {
            location.latitude = it.geometryCenter?.lat ?: 0.0
            location.longitude = it.geometryCenter?.lng ?: 0.0
            val centerX = getBuildingCenter(location)

            when {
                location.distanceTo(this.location) - nearDistance <= 1_000 && block1Count > 0 -> {
                    BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_1_width)
                    BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_1_height)
                    // Tier-1 buildings keep the block layout, including the cap of one box height
                    // per item.
                    if (block1Height > block1Count * BLOCK_HEIGHT) {
                        block1Height = block1Count * BLOCK_HEIGHT
                    }

                    block1Loop++
                    val anableY = BLOCK_HEIGHT + block1Height / block1Count * block1Loop + block2Height + block3Height + block4Height

                    // Move a tenth of the way towards the target position each frame
                    if (it.lastY == null) it.lastY = anableY.toFloat()
                    if (it.lastY!! > anableY) it.lastY = it.lastY!! - ((it.lastY!! - anableY) / 10)
                    if (it.lastY!! < anableY) it.lastY = it.lastY!! + ((anableY - it.lastY!!) / 10)

                    it.lastX = centerX

                    // The first drawn item starts from the point passed to updateBuildItems
                    if (animateBuilds) {
                        // Lowering the flag here means only one building per updateBuildItems call
                        // gets the entry jump. Its lastY is overwritten after easing, so this
                        // frame draws it at animateBuildsStartY and later frames ease it back to
                        // its slot. Buildings in other tiers never clear the flag.
                        animateBuilds = false
                        it.lastX = animateBuildsStartX
                        it.lastY = animateBuildsStartY
                    }

                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockShadowPaint)
                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockPaint)

                    // The tier-1 building name gets only half the box width. The distance goes at
                    // the top right and the price at the bottom right.
                    val name = TextUtils.ellipsize("Корп. ${it.buildingName}", block1NameTextPaint, (BLOCK_WIDTH / 2 - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), TextUtils.TruncateAt.END).toString()
                    val boundsText = Rect()
                    block1NameTextPaint.getTextBounds(name, 0, name.length, boundsText)
                    canvas.drawText(name, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding) + boundsText.height(), block1NameTextPaint)

                    val distance = "${location.distanceTo(this.location).toInt()} м"
                    val bounds = Rect()
                    block1DistanceTextPaint.getTextBounds(distance, 0, distance.length, bounds)
                    canvas.drawText(distance, (centerX + BLOCK_WIDTH / 2 - bounds.width() - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding) + bounds.height(), block1DistanceTextPaint)

                    // A null minPrice shows the sold-out text at the left. Otherwise the price in
                    // millions with one decimal is right-aligned; for example, 12300000 gives
                    // 12.3.
                    if (it.minPrice != null) {
                        val flats = "от ${String.format(Locale.getDefault(), "%.1f", it.minPrice!! / 1_000_000f)} млн"
                        val boundsFlats = Rect()
                        block1FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX + BLOCK_WIDTH / 2 - boundsFlats.width() - resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding), block1FlatsTextPaint)
                    } else {
                        val flats = "Все квартиры проданы"
                        val boundsFlats = Rect()
                        block1FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_1_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - resources.getDimensionPixelSize(R.dimen.block_1_vertical_padding), block1FlatsTextPaint)
                    }
                }
                // Tier-2 buildings use the same slot formula as tier-2 blocks, with padding
                // resources for text placement and the price right-aligned.
                location.distanceTo(this.location) - nearDistance > 1_000 && location.distanceTo(this.location) - nearDistance <= 3_000 && block2Count > 0 -> {
                    BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_2_height)
                    BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_2_width)

                    block2Loop++
                    val anableY = block2Height / block2Count * block2Loop - BLOCK_HEIGHT / 2 + block3Height + block4Height

                    if (it.lastY == null) it.lastY = anableY.toFloat()
                    if (it.lastY!! > anableY) it.lastY = it.lastY!! - ((it.lastY!! - anableY) / 10)
                    if (it.lastY!! < anableY) it.lastY = it.lastY!! + ((anableY - it.lastY!!) / 10)

                    it.lastX = centerX

                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockShadowPaint)
                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockPaint)

                    val name = TextUtils.ellipsize("Корп. ${it.buildingName}", block2NameTextPaint, (BLOCK_WIDTH / 3 * 2 - resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), TextUtils.TruncateAt.END).toString()
                    val boundsText = Rect()
                    block2NameTextPaint.getTextBounds(name, 0, name.length, boundsText)
                    canvas.drawText(name, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + resources.getDimensionPixelSize(R.dimen.block_2_vertical_padding) + boundsText.height(), block2NameTextPaint)

                    val distance = "${location.distanceTo(this.location).toInt()} м"
                    val bounds = Rect()
                    block2DistanceTextPaint.getTextBounds(distance, 0, distance.length, bounds)
                    canvas.drawText(distance, (centerX + BLOCK_WIDTH / 2 - bounds.width() - resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + resources.getDimensionPixelSize(R.dimen.block_2_vertical_padding) + bounds.height(), block2DistanceTextPaint)

                    if (it.minPrice != null) {
                        val flats = "от ${String.format(Locale.getDefault(), "%.1f", it.minPrice!! / 1_000_000f)} млн"
                        val boundsFlats = Rect()
                        block2FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX + BLOCK_WIDTH / 2 - (boundsFlats.width() + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding))).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - resources.getDimensionPixelSize(R.dimen.block_2_vertical_padding), block2FlatsTextPaint)
                    } else {
                        val flats = "Все квартиры проданы"
                        val boundsFlats = Rect()
                        block2FlatsTextPaint.getTextBounds(flats, 0, flats.length, boundsFlats)
                        canvas.drawText(flats, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_2_horizontal_padding)).toFloat(), it.lastY!! + BLOCK_HEIGHT / 2 - resources.getDimensionPixelSize(R.dimen.block_2_vertical_padding), block2FlatsTextPaint)
                    }
                }
                // Tier-3 buildings show the name and distance only. The name baseline sits half a
                // text height below the top edge, and the distance baseline half a text height
                // below the center.
                location.distanceTo(this.location) - nearDistance > 3_000 && block3Count > 0 -> {
                    BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_3_height)
                    BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_3_width)
                    block3Loop++
                    val anableY = block3Height / block3Count * block3Loop - BLOCK_HEIGHT / 2 + block4Height

                    if (it.lastY == null) it.lastY = anableY.toFloat()
                    if (it.lastY!! > anableY) it.lastY = it.lastY!! - ((it.lastY!! - anableY) / 10)
                    if (it.lastY!! < anableY) it.lastY = it.lastY!! + ((anableY - it.lastY!!) / 10)
                    it.lastX = centerX

                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockShadowPaint)
                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockPaint)

                    val name = TextUtils.ellipsize("Корп. ${it.buildingName}", block3NameTextPaint, (BLOCK_WIDTH / 3 * 2 - resources.getDimensionPixelSize(R.dimen.block_3_horizontal_padding)).toFloat(), TextUtils.TruncateAt.END).toString()
                    val boundsText = Rect()
                    block3NameTextPaint.getTextBounds(name, 0, name.length, boundsText)
                    canvas.drawText(name, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_3_horizontal_padding)).toFloat(), it.lastY!! - BLOCK_HEIGHT / 2 + boundsText.height() / 2, block3NameTextPaint)

                    val distance = "${location.distanceTo(this.location).toInt()} м"
                    val bounds = Rect()
                    block3DistanceTextPaint.getTextBounds(distance, 0, distance.length, bounds)
                    canvas.drawText(distance, (centerX + BLOCK_WIDTH / 2 - bounds.width() - resources.getDimensionPixelSize(R.dimen.block_3_horizontal_padding)).toFloat(), it.lastY!! + bounds.height() / 2, block3DistanceTextPaint)
                }
                // Tier-4 buildings show the name at the left and the distance at the right, both
                // with their baseline half a text height above the center.
                block4Count > 0 -> {
                    BLOCK_HEIGHT = resources.getDimensionPixelSize(R.dimen.block_4_height)
                    BLOCK_WIDTH = resources.getDimensionPixelSize(R.dimen.block_4_width)

                    block4Loop++
                    val anableY = BLOCK_HEIGHT / 2 + block4Height / block4Count * block4Loop

                    if (it.lastY == null) it.lastY = anableY.toFloat()
                    if (it.lastY!! > anableY) it.lastY = it.lastY!! - ((it.lastY!! - anableY) / 10)
                    if (it.lastY!! < anableY) it.lastY = it.lastY!! + ((anableY - it.lastY!!) / 10)

                    it.lastX = centerX

                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockShadowPaint)
                    canvas.drawRect(centerX - BLOCK_WIDTH / 2, it.lastY!! - BLOCK_HEIGHT / 2, centerX + BLOCK_WIDTH / 2, it.lastY!! + BLOCK_HEIGHT / 2, blockPaint)

                    val name = TextUtils.ellipsize("Корп. ${it.buildingName}", block4NameTextPaint, (BLOCK_WIDTH / 3 * 2 - resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding)).toFloat(), TextUtils.TruncateAt.END).toString()
                    val boundsText = Rect()
                    block4NameTextPaint.getTextBounds(name, 0, name.length, boundsText)
                    canvas.drawText(name, (centerX - BLOCK_WIDTH / 2 + resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding)).toFloat(), it.lastY!! - boundsText.height() / 2, block4NameTextPaint)

                    val distance = "${location.distanceTo(this.location).toInt()} м"
                    val bounds = Rect()
                    block4DistanceTextPaint.getTextBounds(distance, 0, distance.length, bounds)
                    canvas.drawText(distance, (centerX + BLOCK_WIDTH / 2 - bounds.width() - resources.getDimensionPixelSize(R.dimen.block_4_horizontal_padding)).toFloat(), it.lastY!! - bounds.height() / 2, block4DistanceTextPaint)
                }
            }

        }
    }

    // Maps the bearing to the item, relative to the device heading, onto the horizontal screen position
    private fun getBlockCenter(item: BlockSearchResultLocations): Float {
        // An item without a location is measured against a new Location, whose coordinates are
        // 0,0. drawBlocks skips such items before calling this.
        var bearingTo = location.bearingTo(item.location ?: Location(""))
        // bearingTo returns -180..180 degrees. Adding 360 to a negative value maps it to 0..360 to
        // match the compass bearing.
        if (bearingTo < 0f) bearingTo += 360f

        // Picks the signed difference that does not wrap past north, and the checks below fold it
        // into -180..180. Example: heading 350 and item at 10 gives 10 - 350 = -340, folded to
        // +20. Heading 20 and item at 350 gives -(20 + 360 - 350) = -30.
        var temp = if (abs(bearingTo - location.bearing) < abs(location.bearing + 360 - bearingTo)) {
            bearingTo - location.bearing
        } else {
            -(location.bearing + 360f - bearingTo)
        }
        if (temp < -180f) temp += 360f
        if (temp > 180f) temp -= 360f
        // Scales degrees to pixels: x = layerWidth/2 + angle·layerWidth/camViewAngleHorizontal.
        // With layerWidth 1080, +20° gives 540 + 480 = 1020, and -30° gives -180, left of the
        // screen.
        temp *= layerWidth

        return layerWidth / 2f + temp / camViewAngleHorizontal
    }

    /**
     * Same mapping as getBlockCenter, but for a plain Location; drawBuilds passes its scratch
     * location.
     */
    private fun getBuildingCenter(item: Location): Float {
        var bearingTo = location.bearingTo(item)
        if (bearingTo < 0f) bearingTo += 360f

        var temp = if (abs(bearingTo - location.bearing) < abs(location.bearing + 360 - bearingTo)) {
            bearingTo - location.bearing
        } else {
            -(location.bearing + 360f - bearingTo)
        }
        if (temp < -180f) temp += 360f
        if (temp > 180f) temp -= 360f
        temp *= layerWidth

        return layerWidth / 2f + temp / camViewAngleHorizontal
    }

    /**
     * Frame loop: pace to 16 ms, lock the canvas, clear it, and draw under the surfaceHolder and
     * location locks. The canvas is posted in finally, so every locked canvas is handed back even
     * when drawing throws.
     */
    override fun run() {
        var canvas: Canvas? = null

        while (runFlag) {
            try {
                // Keep at most one frame per 16 ms
                if (System.currentTimeMillis() - lastTime < 16) {
                    // Sleeps for the rest of the 16 ms since the previous frame start; 10 ms
                    // elapsed gives a 6 ms sleep. An interrupt here throws out of run() through
                    // the finally block, ending the thread.
                    val sleepTime = 16 - (System.currentTimeMillis() - lastTime)
                    if (sleepTime > 0) sleep(sleepTime)
                }
                // Stamped before drawing, so the interval runs from frame start to frame start and
                // drawing time counts toward the 16 ms.
                lastTime = System.currentTimeMillis()

                canvas = surfaceHolder.lockCanvas()

                synchronized(surfaceHolder) {
                    try {
                        // CLEAR mode sets every pixel to transparent, so boxes from the previous
                        // frame do not remain and whatever lies behind the surface shows through.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        // Held while either list is drawn, so any code that also synchronizes on
                        // location waits for the frame to finish.
                        synchronized(location) {

                            // A non-null buildingItems takes precedence. An exception from
                            // drawBlocks is printed and the loop continues, while one from
                            // drawBuilds reaches the outer catch and stops the loop.
                            if (buildingItems != null)
                                drawBuilds(canvas)
                            else
                                try {
                                    drawBlocks(canvas)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                        }
                    } catch (e: Exception) {
                        // A drawing failure that reaches this catch ends the loop once this frame
                        // has been posted.
                        e.printStackTrace()
                        runFlag = false
                    }

                }
            } finally {
                if (canvas != null) {
                    try {
                        // Posting failures are ignored, so the loop keeps running.
                        surfaceHolder.unlockCanvasAndPost(canvas)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Leaves the flag false however the loop ended, so a stopped thread reads as not running.
        runFlag = false
    }


    //Utils
    private fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel; for example, 14 dp at density 2.75 is 38.5, which rounds to
        // 39.
        val displayMetrics = Resources.getSystem().displayMetrics
        val px = Math.round(dp * displayMetrics.density)
        return px
    }

    /**
     * Rasterizes a drawable at its intrinsic size into a new ARGB_8888 bitmap. The !! throws if
     * the id resolves to no drawable. Below Lollipop, the drawable is wrapped and mutated through
     * DrawableCompat before drawing.
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmap: Bitmap

        val wrappedDrawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.wrap(drawable).mutate()
        } else {
            drawable
        }
        bitmap = Bitmap.createBitmap(wrappedDrawable.intrinsicWidth,
                wrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A drawable paints into its bounds, so they are set to the full bitmap before draw().
        wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
        wrappedDrawable.draw(canvas)

        return bitmap
    }

}
