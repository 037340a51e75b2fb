/*
 * Two-argument selection callback taking an option pair and an added flag; invoking it changes no
 * state.
 */
package ru.minezo.realty.modules.filters.activity

object FlatCountSelection : (Pair<String, Any>, Boolean) -> Unit {
    override fun invoke(it: Pair<String, Any>, added: Boolean) {
    }
}
