package ru.minezo.realty.block.adapters

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

// Nested data models used for block search results: apartment agents, stock,
// mortgage calculations and subway.
abstract class BlockModel : AdapterItem {

    /**
     * The counts default to 0 and the flag to false, yet all stay nullable, so readers must handle
     * both null and these defaults.
     */
    data class BlockSearchApartmentAgents(
        var blockId: String? = null,
        var countApartmentsWithoutAgent: Int? = 0,
        var coutnActiveApartments: Int? = 0,
        var isOnlyAgentApartments: Boolean? = false
    )

    data class BlockSearchStockModel(
        var icon: String? = null,
        var color: String? = null,
        var descriptionText: String? = null,
        var priority: String? = null,
        var type: String? = null
    )

    /**
     * Each date is held twice, as the server string and as a TrendLocalDate. Every field,
     * monthPayment included, defaults to null.
     */
    data class BlockSearchMortgageCalcsModel(
        var monthPayment:   Double? = null,
        var updatedAtServer: String? = null,
        var updatedAt:       TrendLocalDate? = null,
        var calculatedAtServer: String? = null,
        var calculatedAt:    TrendLocalDate? = null,
    )

    /**
     * lineNumber and distanceTiming are kept as nullable strings.
     */
    data class BlockSearchSubwayModel(
        var id: String? = null,
        var name: String? = null,
        var lineNumber: String? = null,
        var color: String? = null,
        var guid: String? = null,
        var distanceTiming: String? = null,
        var distanceType: String? = null
    )
}
