// Stand-in of androidx.camera.lifecycle.ProcessCameraProvider (CameraX is served only in versions that
// need API 31 resources, and the camera is a device). One provider per process, handed out through an
// already completed future. It keeps which use cases are bound to which lifecycle and unbinds them
// when that lifecycle is destroyed, as the real one does; there is no camera behind it, so no frames
// are produced.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {

    private val bound = LinkedHashMap<UseCase, LifecycleOwner>()

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        useCases.forEach { bound[it] = lifecycleOwner }
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    bound.entries.removeAll { it.value === source }
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun isBound(useCase: UseCase): Boolean = bound.containsKey(useCase)

    fun unbindAll() {
        bound.clear()
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
