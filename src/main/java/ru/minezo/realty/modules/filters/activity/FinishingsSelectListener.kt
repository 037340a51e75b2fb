package ru.minezo.realty.modules.filters.activity

/**
 * No-op: item and selected are ignored, so no filter changes.
 */
object FinishingsSelectListener : (Pair<String, *>, Boolean) -> Unit {

    override fun invoke(item: Pair<String, *>, selected: Boolean) {}
}
