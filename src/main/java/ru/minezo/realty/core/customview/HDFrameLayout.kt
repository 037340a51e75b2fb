package ru.minezo.realty.core.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Page frame of the card image pagers (template_hdimagegallery, template_call_frame).
 */
class HDFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
