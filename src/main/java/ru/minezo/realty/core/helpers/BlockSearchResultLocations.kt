/*
 * Holds one residential block's search result as mutable, mostly nullable fields. It is filled
 * from a BlockARListDTO via copyToObject and given an Android Location via setLocation.
 * copyToObject sets the identity, builder, subway, price and coordinate fields and returns the
 * same instance, so it can be chained after construction. It leaves location untouched, so
 * setLocation has to be called separately, for example with the copied latitude and longitude.
 */
package ru.minezo.realty.core.helpers

import android.location.Location

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO.BlockSearchRegionDTO

import calleren.api.apartments.model.BlockARApiDTO.BlockARBuilderDTO
import calleren.api.apartments.model.BlockARApiDTO.BlockARListDTO
import calleren.api.apartments.model.BlockARApiDTO.BlockARMinPricesDTO
import calleren.api.apartments.model.BlockARApiDTO.BlockARSubwaysDTO

class BlockSearchResultLocations {
    var builder: BlockARBuilderDTO? = null
    var id: String? = null
    var crmId: String? = null
    var name: String? = null
    var address: ArrayList<String>? = null
    var guid: String? = null
    var subways: List<BlockARSubwaysDTO>? = mutableListOf()
    var image: String? = null
    var minPrice: String? = null
    var minPrices: List<BlockARMinPricesDTO>? = mutableListOf()
    var apartCount: String? = null
    var region: BlockSearchRegionDTO? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var deadline: String? = null
    var finishing: String? = null
    var location: Location? = null
    var contractTypes: ArrayList<String> = arrayListOf()
    var payment: ArrayList<String> = arrayListOf()
    var advantages: ArrayList<String> = arrayListOf()
    var view: ArrayList<String> = arrayListOf()
    var isSuite: Boolean = false
    var lastX: Float? = null
    var lastY: Float? = null

    /**
     * Always replaces location with a new object. A null lat or lng leaves that coordinate at
     * Location's default value instead of failing.
     */
    fun setLocation(lat: Double?, lng: Double?){
        location = Location("Temp").apply {
            if (lat != null) {
                latitude = lat
            }
            if (lng != null) {
                longitude = lng
            }
        }
    }

    fun copyToObject(obj: BlockARListDTO): BlockSearchResultLocations {
        builder = obj.builder
        id = obj.id
        crmId = obj.crmId
        name = obj.name
        guid = obj.guid
        subways = obj.subways
        minPrice = obj.minPrice
        apartCount = obj.apartCount
        minPrices = obj.minPrices

        latitude = obj.latitude
        longitude = obj.longitude

        return this
    }
}
