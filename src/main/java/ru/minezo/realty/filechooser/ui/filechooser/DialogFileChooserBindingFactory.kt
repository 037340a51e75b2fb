/*
 * Builds the dialog's view binding by binding to the fragment's existing root view, so it must
 * only be called after that view exists, since requireView throws otherwise.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import ru.minezo.realty.filechooser.databinding.DialogFileChooserBinding

class DialogFileChooserBindingFactory : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        return DialogFileChooserBinding.bind(fragment.requireView())
    }
}
