/*
 * Updates the permission placeholder for the camera permission state. When it is granted, the
 * placeholder shows the gallery-only text and a use-camera button; otherwise it shows the
 * gallery-and-camera text and an allow-camera button.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import androidx.core.view.isVisible

import kotlinx.coroutines.flow.FlowCollector

import ru.minezo.realty.filechooser.R

internal class PermissionCameraStateCollector(
    private val fragment: FileChooserDialogFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val isGrantedPermissions: Boolean = value
        with(fragment.binding.permissionLayout) {
            // Emissions that arrive while the placeholder is hidden are skipped, not deferred.
            if (root.isVisible) {
                tvPermissions.text = if (isGrantedPermissions) {
                    fragment.getString(R.string.permissions_gallery)
                } else {
                    fragment.getString(R.string.permissions_gallery_camera)
                }
                btnAllowPermissionCamera.isVisible = !isGrantedPermissions
                btnUseCamera.isVisible = isGrantedPermissions

                // The listener is only set when permission is granted; on denial the button is
                // just hidden and keeps any earlier listener.
                if (isGrantedPermissions) {
                    btnUseCamera.setOnClickListener {
                        fragment.onCameraClicked()
                    }
                }
            }
        }
    }
}
