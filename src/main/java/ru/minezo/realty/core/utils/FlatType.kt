/*
 * Holds one string key for a flat identifier, declared as a plain val rather than const.
 */
package ru.minezo.realty.core.utils

class FlatType {
    companion object {
        val FLAT_ID = "FLAT_ID"
    }
}
