/*
 * Single-argument selection callback taking an option pair; invoking it changes no state.
 */
package ru.minezo.realty.modules.filters.activity

object DeadlineItemSelection : (Pair<String, Any>) -> Unit {
    override fun invoke(item: Pair<String, Any>) {
    }
}
