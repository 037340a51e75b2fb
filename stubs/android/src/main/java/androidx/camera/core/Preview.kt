// Stand-in of androidx.camera.core.Preview (CameraX is served only in versions that need API 31
// resources, and the camera is a device). Keeps the surface provider it is given; there is no camera
// to stream frames, so nothing is drawn on it.
package androidx.camera.core

class Preview private constructor() : UseCase() {

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    /** Where a preview would show its frames (a PreviewView). */
    interface SurfaceProvider

    class Builder {
        fun build() = Preview()
    }
}
