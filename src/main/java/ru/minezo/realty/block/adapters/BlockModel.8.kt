package ru.minezo.realty.block.adapters

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

abstract class BlockModel : AdapterItem {
    /**
     * Nested classes here don't extend BlockModel, so they aren't AdapterItem instances.
     */
    data class BlockSearchAreaGivenModel(var room: String? = null,
                                         var area: String? = null)
    data class BlockSearchMinPricesModel(var room: String? = null,
                                         var price : String? = null,
                                         var rooms : String? = null)

    /**
     * Every field defaults to null; equals and hashCode compare all four.
     */
    data class BlockSearchBuilderModel(var guid: String? = null,
                                      var name : String? = null,
                                      var crmId: String? = null,
                                      var id: String? = null)

}
