package ru.minezo.realty.customview.pickerui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.minezo.realty.databinding.PickeruiBinding

/**
 * Picker panel of the AR screen: the pickerui layout (its lines and value list) inside a vertical
 * LinearLayout.
 */
class PickerUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        PickeruiBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
