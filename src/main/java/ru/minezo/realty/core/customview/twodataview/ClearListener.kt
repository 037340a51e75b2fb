/*
 * Callback that TwoDataView calls when its clear button is tapped.
 */
package ru.minezo.realty.core.customview.twodataview

interface ClearListener {
    fun clear()
}
