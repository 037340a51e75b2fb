// Stand-in of androidx.camera.view.PreviewView (CameraX is served only in versions that need API 31
// resources, and the camera is a device). A plain FrameLayout, inflatable from XML, that offers a
// surface provider and keeps its implementation mode; no camera frames reach it, so it draws nothing.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var implementationMode: ImplementationMode = ImplementationMode.PERFORMANCE

    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}

    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }
}
