/*
 * Asks whether to abandon an upload. Cancel posts a fragment result and then closes. Resume only
 * closes, so a listener learns of cancellation only through that result.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.minezo.realty.filechooser.databinding.ViewDialogCancelBinding

class CancelDialogFragment : DialogFragment() {
    private var _binding: ViewDialogCancelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewDialogCancelBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            // On a 1080-pixel-wide screen this gives a 972-pixel dialog. The transparent window
            // background lets the layout's own shape show.
            val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        with(binding) {
            btnCancelUpload.setOnClickListener {
                // The request key and the bundle key are the same string. The result reaches a
                // listener registered under it on the parent FragmentManager.
                setFragmentResult("FRAGMENT_RESULT_DISMISS", bundleOf("FRAGMENT_RESULT_DISMISS" to true))
                dismiss()
            }
            btnResumeUpload.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not hold them after its view is destroyed.
        _binding = null
    }
}
