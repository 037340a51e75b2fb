package ru.minezo.realty.core.customview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * Image pager of the list cards (search, favourites, map card). Adds nothing to ViewPager; the
 * cards' bindings and layouts name it.
 */
open class HDViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
