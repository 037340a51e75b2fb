/*
 * Reacts to the gallery permission state by showing or hiding the add button, the list and the
 * permission placeholder. When permission is granted, it loads gallery items, positions the sticky
 * button and, if the first tab is selected, sets up the gallery list. The placeholder shows only
 * when permission is denied while the first tab is selected.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import kotlinx.coroutines.flow.FlowCollector

private const val FIRST_TAB_POSITION = 0

internal class PermissionGalleryStateCollector(
    private val fragment: FileChooserDialogFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val isGrantedPermissions = value
        fragment.binding.layoutBtnAdd.isVisible = isGrantedPermissions

        if (isGrantedPermissions) {
            fragment.galleryViewModel.loadGalleryAdapterItems()
            fragment.setStickyBtnStartPosition()
            if (fragment.binding.tabLayout.selectedTabPosition == FIRST_TAB_POSITION) {
                fragment.setGalleryRecyclerView()
            }
        }
        fragment.binding.recyclerView.isVisible = isGrantedPermissions
        // Double negation: the placeholder is invisible unless permission is denied on tab 0. For
        // example, denied on tab 0 gives isInvisible=false, so it shows; denied on tab 1 gives
        // true.
        fragment.binding.permissionLayout.root.isInvisible =
            !(!isGrantedPermissions && fragment.binding.tabLayout.selectedTabPosition == FIRST_TAB_POSITION)

        // The permission buttons get listeners only while the placeholder is visible.
        if (fragment.binding.permissionLayout.root.isVisible) {
            fragment.binding.permissionLayout.btnAllowPermissionGallery.setOnClickListener {
                fragment.requestPermissionGallery()
            }
            fragment.binding.permissionLayout.btnAllowPermissionCamera.setOnClickListener {
                fragment.requestPermissionCamera()
            }
        }
    }
}
