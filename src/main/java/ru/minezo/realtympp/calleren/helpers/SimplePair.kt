package ru.minezo.realtympp.calleren.helpers

/**
 * A code and its shown name, e.g. ("10foot", "10 минут пешком") for the subway-distance filter.
 */
class SimplePair(var value: String?, var name: String?) {
    fun clone(): SimplePair = SimplePair(value, name)
}
