/*
 * Declares five dealing view constants, all but VIEWS prefixed VIEW_.
 */
package ru.minezo.realty.deeplinkgenerator.links

enum class DealingDeeplinkValues {
    VIEWS,
    VIEW_COMPARASIONS,
    VIEW_PRESENTATIONS,
    VIEW_FILES,
    VIEW_MORTGAGES,
}
