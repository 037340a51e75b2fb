package ru.minezo.realty.map.adapters

/**
 * Holds the single flag InfrastructureAdapter uses to show its change indicator.
 */
data class InfrastructureItemModel(
    val filtersApplied: Boolean
)
