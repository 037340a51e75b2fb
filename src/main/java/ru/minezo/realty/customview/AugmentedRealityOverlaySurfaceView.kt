/*
 * Draws nothing itself: this transparent SurfaceView overlays markers for blocks and buildings,
 * hands location, compass, size, distance and item data to an AugmentedDrawThread that renders
 * them, and hit-tests taps against the marker positions last recorded on each item. Every setter
 * caches its value in a field and pushes it to the current thread if one exists, so that
 * surfaceCreated can replay the cached state into a freshly built thread. The thread's life is
 * driven by runFlag: surfaceCreated builds a thread and calls resumeThread to start it,
 * pauseThread only clears the flag, and surfaceDestroyed clears it and joins.
 */
package ru.minezo.realty.customview

import android.content.Context
import android.content.res.Resources
import android.graphics.PixelFormat
import android.location.Location
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView

import java.util.ArrayList

import ru.minezo.realty.R
import ru.minezo.realty.helpers.BlockSearchResultLocations

import calleren.api.apartments.model.BuildsMapApiDTO

class AugmentedRealityOverlaySurfaceView : SurfaceView, SurfaceHolder.Callback {
    private var drawThread: AugmentedDrawThread? = null
    private var location: Location? = null
    /**
     * Compass values are cached for replay; surfaceCreated replays them only when axisX is set,
     * and it then requires axisY and axisZ to be non-null as well.
     */
    private var axisX: Float? = null
    private var axisY: Float? = null
    private var axisZ: Float? = null
    private var blocks: MutableList<BlockSearchResultLocations>? = null
    private var buildings: ArrayList<BuildsMapApiDTO.BuildsListDTO>? = null
    /**
     * Both distances are in metres, like Location.distanceTo. nearDistance is subtracted from each
     * distance before choosing a marker size band, and farDistance drops blocks from tap
     * hit-testing.
     */
    private var nearDistance: Double = 1.0
    private var farDistance: Double = 1000.0
    private var listener: AugmentedRealityOverlayListener? = null
    /**
     * Zero means the view has not been measured yet, so the size is not forwarded to the thread.
     */
    private var layerWidth: Int? = 0
    private var layerHeight: Int? = 0
    /**
     * Kept only so that surfaceCreated can pass the same coordinates again along with the building
     * list.
     */
    private var buildX: Float = 0f
    private var buildY: Float = 0f

    /**
     * Each constructor makes the surface transparent so views underneath show through, and
     * registers this view as its own holder callback.
     */
    constructor(context: Context) : super(context) {
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

        holder.addCallback(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

        holder.addCallback(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

        holder.addCallback(this)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The loop repeats join after an InterruptedException, so this method returns only once
        // the draw thread has actually terminated.
        if (drawThread == null) return
        drawThread!!.runFlag = false
        var retry = true
        while (retry) {
            try {
                drawThread?.join()
                retry = false
            } catch (e: InterruptedException) { }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The old thread is only told to stop, not joined, before a new thread is built on the new
        // holder.
        drawThread?.runFlag = false
        drawThread = AugmentedDrawThread(holder, context, resources)
        drawThread!!.nearDistance = nearDistance
        drawThread?.farDistance = farDistance

        if (blocks != null) drawThread?.updateblockItems(blocks!!)
        if (buildings != null) drawThread?.updateBuildItems(buildings, buildX, buildY)
        if (location != null)
            drawThread?.updateLocation(location!!.latitude, location!!.longitude)
        if (axisX != null) drawThread?.updateCompassData(axisX!!, axisY!!, axisZ!!)
        if (layerWidth != 0) drawThread?.updateLayerSize(layerWidth!!, layerHeight!!)

        // The new thread is started only if its runFlag reads false at this point.
        resumeThread()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        layerWidth = w
        layerHeight = h

        // The size is forwarded only when w is nonzero, matching the replay rule in
        // surfaceCreated.
        if (layerWidth != 0) drawThread?.updateLayerSize(layerWidth!!, layerHeight!!)
    }

    /**
     * Every event is consumed, and only ACTION_UP is acted on. When a building list is set it is
     * searched instead of the blocks, and the first marker whose last drawn point lies strictly
     * inside a w by h box centred on the tap wins. The box size depends on distance minus
     * nearDistance: up to 1000 gives block_1, over 1000 and up to 3000 gives block_2, and over
     * 3000 gives block_3. For example, with nearDistance 1, a distance of 2500 gives 2499 and so
     * block_2.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true
        if (location == null) return true
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            if (buildings != null){
                for (building in buildings!!) {
                    var location1 = Location("").apply {
                        // A building's geometry centre and both of its coordinates must be
                        // non-null, or the tap throws.
                        latitude = building.geometryCenter!!.lat!!
                        longitude = building.geometryCenter!!.lng!!
                    }
                    var location2 = location ?: Location("")

                     var w = 10
                     var h = 10

                    if (location1.distanceTo(location2) - nearDistance <= 1000) {
                        w = resources.getDimensionPixelSize(R.dimen.block_1_width)
                        h = resources.getDimensionPixelSize(R.dimen.block_1_height)
                    }

                    if ((location1.distanceTo(location ?: Location("")) - nearDistance <= 3000)
                            && (location1.distanceTo(location ?: Location("")) - nearDistance > 1000)) {

                        w = resources.getDimensionPixelSize(R.dimen.block_2_width)
                        h = resources.getDimensionPixelSize(R.dimen.block_2_height)
                    }

                    if (location1.distanceTo(location ?: Location("")) - nearDistance > 3000) {
                        w = resources.getDimensionPixelSize(R.dimen.block_3_width)
                        h = resources.getDimensionPixelSize(R.dimen.block_3_height)
                    }

                    // Items with no recorded screen position are skipped, since there is nothing
                    // to hit.
                    if (building.lastX == null || building.lastY == null) continue

                    if (building.lastX!! > event.x - (w /2) && building.lastX!! < event.x + (w /2)
                            && building.lastY!! > event.y - (h/2) && building.lastY!! < event.y + (h/2)) {
                       listener?.onBuildingClick(building.blockId!!, building.buildingName!!, building.id!!, building.buildingQueue!!, "")
                        return true
                    }
                }
            } else {
                if (blocks == null) return true
                for (block in blocks!!) {
                    var blockLocation: Location? = null
                    if (block.latitude != null && block.longitude != null) {
                        blockLocation = Location("Temp").apply {
                            latitude = block.latitude!!
                            longitude = block.longitude!!
                        }
                    }
                    // A block without a location is skipped.
                    if (block.location == null) continue

                    var w = 10
                    var h = 10

                    if (block.location!!.distanceTo(location ?: Location("")) - nearDistance <= 1000) {
                        w = resources.getDimensionPixelSize(R.dimen.block_1_width)
                        h = resources.getDimensionPixelSize(R.dimen.block_1_height)
                    }

                    if ((block.location!!.distanceTo(location ?: Location("")) - nearDistance <= 3000)
                            && (block.location!!.distanceTo(location ?: Location("")) - nearDistance > 1000)) {

                        w = resources.getDimensionPixelSize(R.dimen.block_2_width)
                        h = resources.getDimensionPixelSize(R.dimen.block_2_height)
                    }

                    if (block.location!!.distanceTo(location ?: Location("")) - nearDistance > 3000) {
                        w = resources.getDimensionPixelSize(R.dimen.block_3_width)
                        h = resources.getDimensionPixelSize(R.dimen.block_3_height)
                    }


                    if (block.lastX == null || block.lastY == null) continue

                    // This cutoff compares the raw distance, without subtracting nearDistance.
                    if (block.location!!.distanceTo(location ?: Location("")) > farDistance) continue

                    if (block.lastX!! > event.x - (w /2) && block.lastX!! < event.x + (w /2)
                            && block.lastY!! > event.y - (h/2) && block.lastY!! < event.y + (h/2)) {

                        // Only for near blocks, a tap in the right-hand strip of the box that is
                        // block_1_height wide opens the block's buildings. For example, with lastX
                        // 200, w 100 and block_1_height 40, the box spans x from 150 to 250 and
                        // the strip spans 210 to 250; taps elsewhere in the box fall through to
                        // onElementClick.
                        if ((block.location!!.distanceTo(location ?: Location("")) - nearDistance <= 1000)
                                && block.lastX!! + (w /2) - resources.getDimensionPixelSize(R.dimen.block_1_height) < event.x && event.x < block.lastX!! + (w /2)) {
                            listener?.onBlockBuildingsClick(block.id!!, block.name!!, event.x, event.y)
                            return true
                        }

                        listener?.onElementClick(block.id!!)
                        return true
                    }
                }
            }
        }
        return true
    }

    /**
     * Only the flag is cleared; the thread is not joined, so it may still be running when this
     * returns.
     */
    fun pauseThread () {
        if(drawThread != null) drawThread?.runFlag = false
    }

    fun resumeThread () {

        // Nothing happens while the flag is true. join returns at once for a thread that was never
        // started and waits for a stopped one.
        if (drawThread?.runFlag == false) {
            drawThread?.join()
            drawThread?.runFlag = true
            if (drawThread?.state == Thread.State.NEW) {
                drawThread?.start()
            } else if (drawThread?.state == Thread.State.TERMINATED) {
                var tempdrawThread = AugmentedDrawThread(drawThread?.surfaceHolder!!, drawThread?.context!!, drawThread?.resources!!)
                tempdrawThread.axisX = drawThread?.axisX!!
               tempdrawThread.location = drawThread?.location!!
               tempdrawThread.camViewAngleVertical = drawThread?.camViewAngleVertical!!
               tempdrawThread.layerWidth = drawThread?.layerWidth!!
               tempdrawThread.layerHeight = drawThread?.layerHeight!!
               tempdrawThread.blockItems = drawThread?.blockItems!!
               tempdrawThread.buildingItems = drawThread?.buildingItems
               tempdrawThread.nearDistance = drawThread?.nearDistance!!
               tempdrawThread.farDistance = drawThread?.farDistance!!

                drawThread = tempdrawThread
                drawThread?.runFlag = true
                drawThread?.start()
            }
        }
    }

    fun setBlockItems (blocks: List<BlockSearchResultLocations>?) {
        // The list is copied; a null argument clears the cache but leaves the thread's current
        // blocks untouched.
        this.blocks = blocks?.toMutableList()
        this.blocks?.let { drawThread?.updateblockItems(it) }
    }

    /**
     * Unlike setBlockItems, a null list is forwarded to the thread as well.
     */
    fun setBuildItems (buildings: List<BuildsMapApiDTO.BuildsListDTO>?, blockId: String?, x: Float, y: Float) {
        this.buildings = if (buildings != null) {
             ArrayList(buildings)
        } else {
            null
        }

        buildX = x
        buildY = y
        drawThread?.updateBuildItems(this.buildings, x, y)
    }

    fun setLocation (location: Location?) {
        // The reference itself is stored, so later bearing writes in setCompassData change the
        // caller's Location object.
        this.location = location
        if (location != null) {
            if (drawThread != null) {
                // A null location is cached, but the thread keeps the last coordinates it was
                // given.
                drawThread?.updateLocation(this.location?.latitude!!, this.location?.longitude!!)
            }
        }
    }

    private fun generateNearBuild () {
        if (location == null) return
        if (blocks == null) return
        if (blocks!!.size == 0) return


        var nearBlock: BlockSearchResultLocations? = null


        // Only a strictly smaller distance replaces the current candidate, so on ties the earlier
        // block is kept.
        for (index in blocks!!.indices) {
            if (nearBlock == null || location!!.distanceTo(blocks?.get(index)!!.location ?: Location("")) < location!!.distanceTo(nearBlock.location ?: Location(""))) {
                nearBlock = blocks?.get(index)!!
            }

            if (index == blocks!!.indices.last) return
        }
    }

    fun setCompassData (axisX: Float?, axisY: Float?, axisZ: Float?) {
        this.axisX = axisX
        this.axisY = axisY
        this.axisZ = axisZ

        // Data is forwarded only when axisX is non-null and a thread exists, and axisY and axisZ
        // must then be non-null.
        if (axisX != null) if (drawThread != null) {
            drawThread?.updateCompassData(axisX, this.axisY!!, this.axisZ!!)

            val camAngle = axisX

            // The heading is written as the bearing of the cached Location, and only when a draw
            // thread exists.
            location?.bearing = axisX
        }
    }

    private fun dpToPx(dp: Int): Int {
        // System display metrics are used rather than this view's resources; for example, 10 dp at
        // density 2.0 gives 20 px.
        val metrics = Resources.getSystem().displayMetrics
        return (dp * metrics.density).toInt()
    }

    fun setListener(listener: AugmentedRealityOverlayListener?) {
        this.listener = listener
    }

    /**
     * The values are cached for later threads and for tap sizing, and they also reach the running
     * thread right away.
     */
    fun setDistance(nearDistance: Double, farDistance: Double) {
        this.nearDistance = nearDistance
        this.farDistance = farDistance
        drawThread?.nearDistance = nearDistance
        drawThread?.farDistance = this.farDistance
    }
}
