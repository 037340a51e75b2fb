/*
 * Wraps the fragment's camera action as a no-argument click callback.
 */
package ru.minezo.realty.filechooser.ui.filechooser

internal class GalleryCameraClickHandler(
    private val fragment: FileChooserDialogFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onCameraClicked()
    }
}
