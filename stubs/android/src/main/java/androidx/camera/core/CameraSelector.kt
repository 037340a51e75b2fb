// Stand-in of androidx.camera.core.CameraSelector (CameraX is served only in versions that need API 31
// resources, and the camera is a device). Keeps the lens facing it asks for.
package androidx.camera.core

class CameraSelector private constructor(private val lensFacing: Int?) {

    class Builder {
        private var lensFacing: Int? = null

        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }

        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}
