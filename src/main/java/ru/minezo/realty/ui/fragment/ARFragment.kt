/*
 * Shows the camera preview on one surface and draws the server's AR blocks on an overlay surface,
 * which is also fed the device location and compass angles. onResume asks for camera and
 * fine-location permission at most once per fragment instance. The permission result and every
 * later resume call startSensors, which registers the rotation-vector sensor and location updates,
 * and opens the camera if its surface already exists. Otherwise the camera opens when the preview
 * surface is created. It is released when that surface or the view is destroyed. onPause removes
 * the sensor and location listeners and pauses the overlay thread. buildingsShown is the only
 * navigation state; it is set by a building-strip answer and cleared by the close button.
 */
package ru.minezo.realty.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ru.minezo.realty.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.customview.AugmentedRealityOverlayListener
import ru.minezo.realty.databinding.FragmentArBinding
import ru.minezo.realty.helpers.BlockSearchResultLocations

/**
 * AR tab of the main screen: the camera picture with the blocks around the user drawn over it by
 * bearing and distance (AugmentedRealityOverlaySurfaceView). A tap on a block opens its card; a tap
 * on its "корпуса" strip shows the block's buildings, and the close button goes back to the blocks
 * or, from the blocks, to the search tab.
 */
class ARFragment : BaseFragment(), AugmentedRealityOverlayListener, SensorEventListener, LocationListener {
    /**
     * Null between onDestroyView and the next onCreateView. Network and sensor callbacks reach it
     * through ?. so answers that arrive after the view is gone do nothing.
     */
    private var binding: FragmentArBinding? = null
    /**
     * Non-null only while a preview runs; startCamera checks it so a second call does not open the
     * camera twice.
     */
    private var camera: Camera? = null
    /**
     * True while the overlay shows one block's buildings; the close button then clears them
     * instead of leaving the tab.
     */
    private var buildingsShown = false
    /**
     * Once set, a later resume starts the sensors with whatever was granted instead of showing the
     * system dialog again. It lives in this instance only, so a new fragment asks again.
     */
    private var permissionsAsked = false

    /**
     * Runs startSensors whatever the user chose; startSensors and startCamera check each
     * permission themselves.
     */
    private val permissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        startSensors()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentArBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.augmentedSurface.setListener(this)
        b.btnCloseAR.setOnClickListener {
            if (buildingsShown) {
                buildingsShown = false
                // Nulls and zero coordinates clear the building layer, so the overlay shows the
                // blocks again.
                b.augmentedSurface.setBuildItems(null, null, 0f, 0f)
                b.txtTitle.text = ""
            } else {
                // Leaves AR by clicking the activity's search tab button, if the activity has that
                // view; otherwise nothing happens.
                activity?.findViewById<View>(R.id.btnBottomMenuSearch)?.performClick()
            }
        }
        // Ties the camera to the preview surface: it opens when the surface exists and is released
        // when the surface goes.
        b.cameraSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = startCamera()
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) = stopCamera()
        })
        // Blocks are loaded once per view; onResume does not reload them.
        loadBlocks()
    }

    override fun onResume() {
        super.onResume()
        // Only permissions not yet granted are requested; for example, with the camera already
        // allowed, only ACCESS_FINE_LOCATION goes into the dialog.
        val missing = arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
            .filter { !granted(it) }
        // Asked once: the system dialog itself pauses and resumes the screen.
        if (missing.isEmpty() || permissionsAsked) startSensors() else {
            permissionsAsked = true
            permissions.launch(missing.toTypedArray())
        }
        // The overlay thread resumes in both branches, including while the permission dialog is
        // still open.
        binding?.augmentedSurface?.resumeThread()
    }

    /**
     * Both listeners are removed on every pause, so the next resume can register them again
     * without duplicates.
     */
    override fun onPause() {
        (requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        binding?.augmentedSurface?.pauseThread()
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the camera even if surfaceDestroyed has not run; stopCamera does nothing when
        // camera is already null.
        stopCamera()
        binding = null
        super.onDestroyView()
    }

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    private fun loadBlocks() {
        binding?.progressBar?.visibility = View.VISIBLE
        // The block list comes back filtered by the current search filters, because getBlocksForAr
        // adds them. A null answer or list gives an empty overlay.
        addDisposable(ta.apartments.getBlocksForAr({ data ->
            binding?.progressBar?.visibility = View.GONE
            val blocks = data?.list.orEmpty().map {
                // Each block is copied into a BlockSearchResultLocations and then given a location
                // from the copy's own latitude and longitude.
                BlockSearchResultLocations().copyToObject(it).apply { setLocation(latitude, longitude) }
            }
            binding?.augmentedSurface?.setBlockItems(blocks)
        }, {
            binding?.progressBar?.visibility = View.GONE
            // Retry in the error dialog repeats the whole load, including showing the progress
            // bar.
            networkError(it, Runnable { loadBlocks() })
        }))
    }

    @SuppressLint("MissingPermission")
    private fun startSensors() {
        // The permission callback can arrive after the fragment is detached, and requireContext
        // would throw then.
        if (!isAdded) return
        val sensors = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Devices without a rotation-vector sensor simply get no compass data.
        sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensors.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
        // Location is only requested with fine-location permission. Each provider the device has
        // first reports its last known fix through onLocationChanged, then sends updates every
        // 1000 ms or 1 m.
        if (granted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            val locations = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { locations.allProviders.contains(it) }
                .forEach { provider ->
                    locations.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
                    locations.requestLocationUpdates(provider, 1000L, 1f, this)
                }
        }
        // Covers a surface that was created while the camera permission was still missing, when
        // startCamera returned early.
        if (binding?.cameraSurface?.holder?.surface?.isValid == true) startCamera()
    }

    @Suppress("DEPRECATION")
    private fun startCamera() {
        // Returns early when the camera is already open, the fragment is detached or the camera
        // permission is missing, so repeated calls from surfaceCreated and startSensors do no
        // harm.
        if (camera != null || !isAdded || !granted(Manifest.permission.CAMERA)) return
        val holder = binding?.cameraSurface?.holder ?: return
        camera = try {
            Camera.open()?.apply {
                // If any setup step fails, the opened camera is released before the exception is
                // rethrown, so no half-configured device is kept open.
                try {
                    setDisplayOrientation(90)
                    setPreviewDisplay(holder)
                    startPreview()
                } catch (e: Exception) {
                    release()
                    throw e
                }
            }
        } catch (e: Exception) {
            // Camera.open() returns null when there is no back-facing camera. In that case, or
            // after any failure, camera stays null and a later surface callback or resume tries
            // again.
            null
        }
    }

    @Suppress("DEPRECATION")
    private fun stopCamera() {
        // Stops the preview before releasing the camera; camera is then cleared so startCamera can
        // open it again.
        camera?.apply {
            stopPreview()
            release()
        }
        camera = null
    }

    override fun onLocationChanged(location: Location) {
        binding?.augmentedSurface?.setLocation(location)
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    /**
     * The heading of the phone's back camera held upright, in degrees from north, becomes the
     * overlay's compass value.
     */
    override fun onSensorChanged(event: SensorEvent) {
        // Only the rotation-vector sensor is registered; this check ignores any other event type.
        if (event.sensor.type != Sensor.TYPE_ROTATION_VECTOR) return
        val rotation = FloatArray(9)
        val remapped = FloatArray(9)
        val orientation = FloatArray(3)
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        // Remapping to X and Z gives angles for a phone held upright and looking through the
        // camera, rather than lying flat.
        SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped)
        SensorManager.getOrientation(remapped, orientation)
        // getOrientation gives the azimuth in radians from -π to π. Converting to degrees, adding
        // 360 and taking the remainder maps it to 0–360; for example, -30° becomes 330° and 45°
        // stays 45°.
        val azimuth = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f
        // Pitch and roll are passed in degrees without being shifted, so they can be negative.
        binding?.augmentedSurface?.setCompassData(
            azimuth,
            Math.toDegrees(orientation[1].toDouble()).toFloat(),
            Math.toDegrees(orientation[2].toDouble()).toFloat()
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onElementClick(idBlock: String) {
        openBlock(idBlock)
    }

    override fun onBlockBuildingsClick(idBlock: String, nameBlock: String, x: Float, y: Float) {
        // The buildings come back filtered by the current filters. buildingsShown and the title
        // change only when the answer arrives, so a failed request leaves the blocks view as it
        // was.
        addDisposable(ta.apartments.getBuildsForMap(listOf(idBlock), { data ->
            buildingsShown = true
            binding?.txtTitle?.text = nameBlock
            // x and y are passed to the overlay exactly as the overlay reported them.
            binding?.augmentedSurface?.setBuildItems(data.list, idBlock, x, y)
        }, {
            // Retry repeats the same call with the same block, name and position.
            networkError(it, Runnable { onBlockBuildingsClick(idBlock, nameBlock, x, y) })
        }))
    }

    /**
     * A building tap opens the whole block's card; the building id, queue and deadline are not
     * used here.
     */
    override fun onBuildingClick(idBlock: String, nameBlock: String, idBuild: String, buildQueue: String, buildDeadline: String) {
        openBlock(idBlock)
    }

    /**
     * The block id is sent both as BLOCK_ID and under the fragment's mTARGET key.
     */
    private fun openBlock(blockId: String) {
        startActivity(Intent(requireContext(), BlockContainerActivity::class.java).apply {
            putExtra(BlockContainerActivity.BLOCK_ID, blockId)
            putExtra(mTARGET, blockId)
        })
    }
}
