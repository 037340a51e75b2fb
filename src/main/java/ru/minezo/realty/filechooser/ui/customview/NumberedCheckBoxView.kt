/*
 * Shows a checkbox with a counter label. Any positive number checks it and prints the number, and
 * 0 unchecks it and blanks the label. This matches the form of getFileQueuePosition, where 0 means
 * not queued.
 */
package ru.minezo.realty.filechooser.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.minezo.realty.core.utils.getDrawableByRes
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.databinding.ViewCounterCheckboxBinding

internal class NumberedCheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The two-argument binding inflate is generated for a merge root, so the children attach
     * straight to this FrameLayout.
     */
    private val binding = ViewCounterCheckboxBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    var value: Int = 0
        private set

    init {
        setupAttributes(attrs)
    }

    fun checkWithNumber(number: Int) {
        // Negative numbers are ignored and leave the previous value and display unchanged.
        if (number < 0) return
        value = number
        with(binding) {
            checkbox.isChecked = number > 0
            txtCounter.text = if (number > 0) number.toString() else ""
        }
    }

    fun unselect() = checkWithNumber(0)

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NumberedCheckBoxView, 0, 0)

        // If the layout sets no background attribute, the white radio-button selector is used
        // instead.
        val backgroundId = typedArray.getDrawable(R.styleable.NumberedCheckBoxView_background)
            ?: context.getDrawableByRes(R.drawable.selector_radiobtn_white)

        backgroundId?.let { binding.checkbox.background = it }
    }
}
