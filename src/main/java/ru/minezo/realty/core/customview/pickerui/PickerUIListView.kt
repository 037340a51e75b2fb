package ru.minezo.realty.core.customview.pickerui

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * The list of values inside the picker panel (layout pickerui).
 */
class PickerUIListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListView(context, attrs)
