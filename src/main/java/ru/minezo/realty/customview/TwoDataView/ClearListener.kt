/*
 * Single-method callback contract for reacting to a clear action.
 */
package ru.minezo.realty.customview.TwoDataView

interface ClearListener {
    fun clear()
}
