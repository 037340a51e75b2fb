/*
 * Block chips, each holding its fixed Russian display label in value.
 */
package ru.minezo.realty.block.adapters

enum class BlockChipValue(val value: String) {
    AERO_PANO("Аэропанорама"),
    BLOCK_PLAN("План комплекса"),
    FINISHING("Отделка"),
    BUILDING_STEPS("Ход строительства")
}
