/*
 * Shows a live back-camera preview inside a list tile through CameraX, tied to the given lifecycle
 * owner. The first bind asks for the process camera provider, and once it is ready the provider is
 * stored and a preview is bound. Later binds reuse the stored provider: they unbind all use cases
 * and bind a fresh preview. A click on the tile calls onClick.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery

import android.content.Context

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.common.util.concurrent.ListenableFuture

import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.filechooser.databinding.ViewItemCameraBinding

internal class GalleryCameraViewHolder(
    binding: ViewItemCameraBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val onClick: ()->Unit,
) : BaseViewHolder<ViewItemCameraBinding, GalleryCameraModel>(binding) {

    /**
     * The future is set on the first bind and the provider once it resolves; both are reused when this holder is bound again.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var cameraProvider : ProcessCameraProvider? = null
    override fun onBind(item: GalleryCameraModel) {
        super.onBind(item)
        val context = binding.root.context
        initCameraIfNeeded(context)

        // On the first bind the provider is still null, so this step is skipped and the initial
        // listener does the binding. On rebinds the future has already completed, so the new
        // listener is posted to the main executor right after unbindAll.
        cameraProviderFuture?.let { future ->
            cameraProvider?.let { provider ->
                provider.unbindAll()
                future.addListener(
                    { bindPreview(provider) },
                    ContextCompat.getMainExecutor(context)
                )
            }
        }

        binding.root.setOnClickListener {
            onClick()
        }
    }

    private fun initCameraIfNeeded(context: Context) {
        if (cameraProviderFuture == null) {
            val future = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture = future
            // The provider is taken once it is ready, and the first preview is bound then.
            future.addListener(
                {
                    // A failed request is absorbed by runCatching and leaves cameraProvider null,
                    // so no preview is bound and later binds skip the camera step.
                    val provider = runCatching { future.get() }.getOrNull()
                    if (provider != null) {
                        cameraProvider = provider
                        provider.unbindAll()
                        bindPreview(provider)
                    }
                },
                ContextCompat.getMainExecutor(context)
            )
        }
    }




    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.previewCamera.surfaceProvider)
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        // COMPATIBLE mode makes PreviewView draw through a TextureView, which moves and clips like
        // an ordinary view as the list scrolls.
        binding.previewCamera.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // The preview follows the lifecycle of lifecycleOwner, not of this holder, and every call
        // here follows unbindAll on the shared provider.
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview)
    }
}
