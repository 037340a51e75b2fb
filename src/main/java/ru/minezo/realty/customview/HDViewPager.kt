package ru.minezo.realty.customview

import android.content.Context
import android.util.AttributeSet

/**
 * The same pager under the name the search block card's layout uses.
 */
class HDViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ru.minezo.realty.core.customview.HDViewPager(context, attrs)
