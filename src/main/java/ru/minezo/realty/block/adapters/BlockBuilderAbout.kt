/*
 * Builder facts, each carrying a fixed Russian label in value.
 */
package ru.minezo.realty.block.adapters

enum class BlockBuilderAbout(val value: String) {
    YEAR_ON_MARKET("год на рынке"),
    BUILDING_FINISHED("сданных объектов"),
    BUILDING_BUILD("объектов строится")
}
