/*
 * Small Kotlin extensions: a dp-to-pixel conversion using the system display density, and list
 * helpers that add only the non-null items.
 */
package ru.minezo.realty.core.helpers

import android.content.res.Resources

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

/**
 * Example: 8f.px at density 2.0 gives 16f.
 */
inline val Float.px: Float get() = (this * Resources.getSystem().displayMetrics.density)

fun <I>MutableList<I>.addNotNullList(elements: List<I?>) {
    elements.map {
        if (it != null) add(it) else null
    }
}

fun MutableList<AdapterItem>.addNotNullWithCopyList(elements: List<AdapterItem?>) {
    elements.map {
        if (it != null) add(it) else null
    }
}

fun <I>MutableList<I>.addNotNull(element: I) {
    if(element!=null) this.add(element)
}
