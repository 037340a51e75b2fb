/*
 * Single-select option listener that does nothing with the item.
 */
package ru.minezo.realty.modules.filters.activity

object CitySelectListener : (Pair<String, *>) -> Unit {

    override fun invoke(item: Pair<String, *>) {}
}
