/*
 * Diff callback for DefaultAdapter, built on BaseDiffUtilCallbacks from the adapter's element
 * list.
 */
package ru.minezo.realty.core.recyclerviewadapter

class DefaultDiffUtil(elements: List<ItemElement<*, *>>) : BaseDiffUtilCallbacks(elements)
