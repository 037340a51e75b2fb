/*
 * A transparent SurfaceView overlay that caches the latest POI blocks, building list, device
 * location, compass axes, view size and near/far distances, and forwards each one to an
 * AugmentedDrawThread that does the actual rendering. Setters write the value to a field first and
 * then push it to the current thread, so surfaceCreated can build a fresh thread and replay the
 * cached state into it. pauseThread and resumeThread toggle the thread's runFlag, and resumeThread
 * recreates the thread when the old one has already terminated. Touch handling hit-tests an
 * ACTION_UP against each item's stored lastX/lastY position, with a hit box sized by the item's
 * distance band, and reports the tap to the listener.
 */
package ru.minezo.realty.core.customview

import android.content.Context
import android.content.res.Resources
import android.graphics.PixelFormat
import android.location.Location
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView

import ru.minezo.realty.core.R
import ru.minezo.realty.core.helpers.BlockSearchResultLocations

import calleren.api.apartments.model.BuildsMapApiDTO

/**
 * Surfaceview that draws the augmentedreality POI's
 */

class AugmentedRealityOverlaySurfaceView : SurfaceView, SurfaceHolder.Callback {

    /**
     * Thread for drawing augmentedrealityview
     */
    private var drawThread: AugmentedDrawThread? = null

    /**
     * The POI's to be shown
     */
    private var blocks: List<BlockSearchResultLocations>? = null

    /**
     * Holds its own copy made in setBuildItems; while it is non-null, touch handling tests only
     * buildings and never looks at blocks.
     */
    private var buildings: ArrayList<BuildsMapApiDTO.BuildsListDTO>? = null

    /**
     * Point passed with the buildings, kept so a new draw thread receives it too.
     */
    private var buildX: Float = 0f
    private var buildY: Float = 0f

    /**
     * Receives building and block taps; while it is null, taps are still consumed but nothing is
     * reported.
     */
    private var listener: AugmentedRealityOverlayListener? = null

    /**
     * X-axis of compass data
     */
    private var axisX: Float? = null

    /**
     * Y-axis of compass data
     */
    private var axisY: Float? = null

    /**
     * Z-axis of compass data
     */
    private var axisZ: Float? = null

    /**
     * Location of the device
     */
    private var location: Location? = null

    /**
     * Width of the view
     */
    private var layerWidth: Int? = 0

    /**
     * Height of the view
     */
    private var layerHeight: Int? = 0

    /**
     * nearDistance is subtracted from each item's distance before the 1000 and 3000 metre size
     * bands are chosen, and farDistance limits which blocks can be tapped; both are also pushed to
     * the draw thread.
     */
    private var nearDistance: Double = 1.0
    private var farDistance: Double = 1000.0


    /**
     * A transparent pixel format lets whatever sits behind the overlay show through, and
     * registering this view as the holder callback ties the draw thread's lifecycle to the
     * surface.
     */
    constructor(context: Context) : super(context) {
        this.holder.setFormat(PixelFormat.TRANSPARENT)
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        holder.addCallback(this)
    }

    /**
     * Same holder setup as the other constructors; a change here must be made in all three.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.holder.setFormat(PixelFormat.TRANSPARENT)
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        holder.addCallback(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.holder.setFormat(PixelFormat.TRANSPARENT)
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        holder.addCallback(this)
    }

    /**
     * Size changes are picked up through onSizeChanged instead.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * Stops the draw thread and blocks until it exits, so nothing draws after the surface is
     * released; an interrupted join is simply retried.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {

        if (drawThread == null) {
            return
        }

        drawThread!!.runFlag = false
        var retry = true
        while (retry) {
            try {
                if (drawThread != null)
                    drawThread!!.join()
                retry = false
            } catch (e: InterruptedException) {
            }

        }

    }

    /**
     * Each new surface gets a new draw thread bound to this holder, and every cached value that
     * has been set is replayed into it before resumeThread decides whether to start it.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        // The old thread is only told to stop here and is not joined.
        drawThread?.runFlag = false
        drawThread =
            AugmentedDrawThread(holder, this.context, this.resources).let {
                it.nearDistance = this.nearDistance
                it
            }

        drawThread?.farDistance = this.farDistance

        if (blocks != null)
            drawThread?.updateblockItems(blocks!!)

        if (buildings != null)
            drawThread?.updateBuildItems(buildings, buildX, buildY)

        if (location != null)
            if (drawThread != null)
                drawThread!!.updateLocation(location!!.latitude, location!!.longitude)

        if (axisX != null)
            if (drawThread != null)
                drawThread!!.updateCompassData(axisX!!, axisY!!, axisZ!!)

        // layerWidth starts at 0 and changes only in onSizeChanged, so the size is forwarded only
        // once the view has been measured.
        if (layerWidth == null || layerWidth != 0)
            if (drawThread != null)
                drawThread!!.updateLayerSize(layerWidth!!, layerHeight!!)


        resumeThread()
    }

    /**
     * Records the size for threads created later and pushes it to the current one.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        this.layerWidth = w
        this.layerHeight = h

        if (layerWidth == null || layerWidth != 0)
            if (drawThread != null)
                drawThread!!.updateLayerSize(layerWidth!!, layerHeight!!)
    }

    /**
     * Every event is consumed (returns true); work is done only on a finger lift while a device
     * location is known.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (event == null)
            return true

        if (location == null)
            return true

        val action = event.action

        // Masking strips the pointer index bits, so only a plain ACTION_UP matches.
        if (action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {

            // Buildings take precedence: if the list is non-null, blocks are skipped even when no
            // building is hit.
            if (buildings != null) {

                for (build in buildings!!) {

                    // The building's geometry centre becomes a Location so distanceTo can give its
                    // distance in metres.
                    var def1 = Location("")
                    def1.setLatitude(build.geometryCenter!!.lat!!);
                    def1.setLongitude(build.geometryCenter!!.lng!!);

                    var locationOfBuilding = location ?: Location("")

                    // The 10 px default is replaced by one of three size bands; for example a
                    // building 2500 m away with nearDistance 1.0 gives 2499, which falls in the
                    // block_2 band.
                    var itemWidth = 10
                    var itemHeight = 10

                    if ((def1!!.distanceTo(locationOfBuilding) - nearDistance) <= 1000) {
                        itemWidth = resources.getDimensionPixelSize(R.dimen.block_1_width)
                        itemHeight = resources.getDimensionPixelSize(R.dimen.block_1_height)
                    }

                    if ((def1!!.distanceTo(locationOfBuilding) - nearDistance) > 1000)
                        if ((def1!!.distanceTo(locationOfBuilding) - nearDistance) <= 3000) {
                            itemWidth = resources.getDimensionPixelSize(R.dimen.block_2_width)
                            itemHeight = resources.getDimensionPixelSize(R.dimen.block_2_height)
                        }

                    if ((def1!!.distanceTo(locationOfBuilding) - nearDistance) > 3000) {
                        itemWidth = resources.getDimensionPixelSize(R.dimen.block_3_width)
                        itemHeight = resources.getDimensionPixelSize(R.dimen.block_3_height)
                    }

                    // Half sizes make a box centred on the touch point; with itemWidth 80,
                    // iconWidth is 40, so lastX 500 and a tap at x 470 give 430 < 500 < 510, a
                    // hit.
                    val iconWidth = itemWidth / 2
                    val iconHeight = itemHeight / 2

                    if (build.lastX != null && build.lastY != null) {


                        if ((build.lastX!! > (event.x - iconWidth))
                            && ((build.lastX!! < (event.x + iconWidth)))
                            && ((build.lastY!! > (event.y - iconHeight)))
                            && (build.lastY!! < (event.y + iconHeight))
                        )
                        {
                            // The first building in list order whose box contains the tap wins,
                            // and an empty string is passed as the last argument.
                            listener?.onBuildingClick(
                                build.blockId!!,
                                build.buildingName!!,
                                build.id!!,
                                build.buildingQueue!!,
                                ""
                            )

                            return true
                        }
                    }
                }

            }
            else {

                if (blocks != null) {

                    for (locations in blocks!!) {
                        // def1 stays null when coordinates are missing, and the distance checks
                        // then measure against an empty Location.
                        var def1: Location? = null

                        if (locations.latitude != null && locations.longitude != null) {
                            def1 = Location("Temp")
                            def1.setLatitude(locations.latitude!!);
                            def1.setLongitude(locations.longitude!!);
                        }

                        // Blocks without a location are skipped, even though distances below use
                        // latitude and longitude.
                        if (locations.location == null) {
                            continue
                        }


                        var itemWidth = 10
                        var itemHeight = 10

                        if ((location!!.distanceTo(def1 ?: Location("")) - nearDistance) <= 1000) {
                            itemWidth = resources.getDimensionPixelSize(R.dimen.block_1_width)
                            itemHeight = resources.getDimensionPixelSize(R.dimen.block_1_height)
                        }

                        if ((location!!.distanceTo(def1 ?: Location("")) - nearDistance) > 1000)
                            if ((location!!.distanceTo(def1 ?: Location("")) - nearDistance) <= 3000) {
                                itemWidth = resources.getDimensionPixelSize(R.dimen.block_2_width)
                                itemHeight = resources.getDimensionPixelSize(R.dimen.block_2_height)
                            }

                        if ((location!!.distanceTo(def1 ?: Location("")) - nearDistance) > 3000) {
                            itemWidth = resources.getDimensionPixelSize(R.dimen.block_3_width)
                            itemHeight = resources.getDimensionPixelSize(R.dimen.block_3_height)
                        }

                        val iconWidth = itemWidth / 2
                        val iconHeight = itemHeight / 2

                        if (locations.lastX != null && locations.lastY != null) {


                            // The far limit uses the raw distance without subtracting nearDistance
                            // and applies only to blocks, not to buildings.
                            if (location!!.distanceTo(def1 ?: Location("")) <= farDistance) {


                                if ((locations.lastX!! > (event.x - iconWidth))
                                    && ((locations.lastX!! < (event.x + iconWidth)))
                                    && ((locations.lastY!! > (event.y - iconHeight)))
                                    && (locations.lastY!! < (event.y + iconHeight))
                                )
                                {
                                    // In the nearest band, a tap in a strip block_1_height wide at
                                    // the right edge of the box opens the block's buildings; for
                                    // example lastX 500, iconWidth 60 and block_1_height 40 give a
                                    // strip from 520 to 560, and a tap at 540 falls in it.
                                    if ((location!!.distanceTo(def1 ?: Location("")) - nearDistance) <= 1000) {

                                        if (((locations.lastX!! + iconWidth) - resources.getDimensionPixelSize(
                                                R.dimen.block_1_height
                                            )) < event.x && (event.x < locations.lastX!! + iconWidth)
                                        ) {
                                            listener?.onBlockBuildingsClick(
                                                locations.id!!,
                                                locations.name!!,
                                                event.x,
                                                event.y
                                            )
                                        } else {
                                            listener?.onElementClick(locations.id!!)
                                        }
                                    } else {
                                        listener?.onElementClick(locations.id!!)
                                    }


                                    return true
                                }
                            }
                        }
                    }


                }
            }

        }

        return true
    }


    /**
     * Method to pause the drawthread
     */
    fun pauseThread() {
        if (drawThread == null) {
            return
        }

        drawThread!!.runFlag = false
    }

    /**
     * Method to resume the drawthread
     */
    fun resumeThread() {
        if(drawThread == null){
            return
        }

        // A thread that is already running is left alone.
        if (drawThread!!.runFlag)
            return

        // A paused thread is let finish first, so it is either NEW or TERMINATED below.
        drawThread!!.join()
        // runFlag is set before start so the thread's loop sees it from its first pass.
        drawThread!!.runFlag = true
        if (drawThread!!.state == Thread.State.NEW) {
            drawThread!!.start()
        } else if (drawThread!!.state == Thread.State.TERMINATED) {

            // A terminated Java thread cannot be started again, so a new one is built and the
            // listed state is copied over from the old one.
            val tmpThread: AugmentedDrawThread =
                AugmentedDrawThread(
                    drawThread!!.surfaceHolder,
                    drawThread!!.context,
                   drawThread!!.resources
                )

            tmpThread.axisX = drawThread!!.axisX
            tmpThread.location = drawThread!!.location
            tmpThread.camViewAngleVertical = drawThread!!.camViewAngleVertical
            tmpThread.layerWidth = drawThread!!.layerWidth
            tmpThread.layerHeight = drawThread!!.layerHeight
            tmpThread.blockItems = drawThread!!.blockItems
            tmpThread.buildingItems = drawThread!!.buildingItems;
            tmpThread.nearDistance = drawThread!!.nearDistance
            tmpThread.farDistance = drawThread!!.farDistance

            drawThread = tmpThread
            drawThread!!.runFlag = true
            drawThread!!.start()
        }
    }

    /**
     * Keeps the caller's list reference for later threads and forwards it to the current one when
     * it is non-null.
     */
    fun setBlockItems(blocks: List<BlockSearchResultLocations>?) {
        this.blocks = blocks
        if (this.blocks != null)
            drawThread?.updateblockItems(blocks!!)
    }

    /**
     * Copies the list so later changes to the caller's list do not alter hit-testing, stores x and
     * y for replay in surfaceCreated, and passes the caller's list to the thread.
     */
    fun setBuildItems(
        buildings: List<BuildsMapApiDTO.BuildsListDTO>?,
        blockId: String?,
        x: Float,
        y: Float
    ) {

        if (buildings != null) {
            this.buildings = ArrayList<BuildsMapApiDTO.BuildsListDTO>(buildings)
        } else {
            this.buildings = null
        }
        this.buildX = x
        this.buildY = y
        drawThread?.updateBuildItems(buildings, x, y)
    }

    /**
     * A null location is cached, which disables tap handling, but it is not forwarded to the
     * thread.
     */
    fun setLocation(location: Location?) {

        this.location = location

        if (location == null)
            return

        if (drawThread != null) {
            drawThread?.updateLocation(this.location!!.latitude, this.location!!.longitude)
        }
    }


    /**
     * A linear scan keeps the block whose location is closest to the device; blocks with a null
     * location are measured against an empty Location, and the result is kept only in a local
     * variable.
     */
    private fun generateNearBuild() {

        if (location == null)
            return

        if (blocks == null || blocks!!.size == 0)
            return

        var nearestBlock: BlockSearchResultLocations? = null;

        for (i in blocks!!.indices) {
            if (nearestBlock != null) {
                if (location!!.distanceTo(blocks?.get(i)?.location ?: Location("")) < location!!.distanceTo(
                        nearestBlock?.location ?: Location("")
                    )
                ) {
                    nearestBlock = blocks?.get(i)
                }
            } else {
                nearestBlock = blocks?.get(i)
            }
        }
    }

    /**
     * All three axes are cached, including nulls, but they are forwarded only when axisX is set
     * and a thread exists; axisX is then also written into the cached Location's bearing.
     */
    fun setCompassData(axisX: Float?, axisY: Float?, axisZ: Float?) {

        this.axisX = axisX
        this.axisY = axisY
        this.axisZ = axisZ

        if (axisX == null)
            return

        if (drawThread == null)
            return

        drawThread!!.updateCompassData(axisX!!, axisY!!, axisZ!!)

        val degrees = axisX!!
        location?.bearing = degrees as Float
    }

    /**
     * Multiplies by the system display density and truncates; for example 10 dp at density 2.75
     * gives 27.5, returned as 27.
     */
    private fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        val px = dp * displayMetrics.density
        return px.toInt()
    }

    fun setListener(listener: AugmentedRealityOverlayListener?) {
        this.listener = listener
    }

    /**
     * Caches both limits for later threads and pushes them to the current one; surfaceCreated and
     * resumeThread carry them over when they create new threads.
     */
    fun setDistance(nearDistance: Double, farDistance: Double) {
        this.nearDistance = nearDistance
        this.farDistance = farDistance

        drawThread?.nearDistance = this.nearDistance
        drawThread?.farDistance = this.farDistance
    }
}
