/*
 * Holds one housing block search result as a mutable set of mostly nullable fields, filled field
 * by field or in bulk by copyToObject from a list DTO. Coordinates are kept twice: as the latitude
 * and longitude doubles copied from the DTO, and as an android Location built by setLocation,
 * which copyToObject does not call, so callers needing location must call setLocation themselves.
 */
package ru.minezo.realty.helpers

import android.location.Location
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import calleren.api.apartments.model.BlockARApiDTO

class BlockSearchResultLocations {
    var builder: BlockARApiDTO.BlockARBuilderDTO? = null
    var location: Location? = null
    var address: ArrayList<String>? = null
    var apartCount: String? = null
    var crmId: String? = null
    var deadline: String? = null
    var finishing: String? = null
    var guid: String? = null
    var id: String? = null
    var image: String? = null
    var isSuite: Boolean = false
    var lastX: Float? = null
    var lastY: Float? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var minPrice: String? = null
    var contractTypes: ArrayList<String> = arrayListOf()
    var payment: ArrayList<String> = arrayListOf()
    var advantages: ArrayList<String> = arrayListOf()
    var view: ArrayList<String> = arrayListOf()
    var name: String? = null
    var region: BlockSearchApiDTO.BlockSearchRegionDTO? = null
    var subways: List<BlockARApiDTO.BlockARSubwaysDTO>? = arrayListOf()
    var minPrices: List<BlockARApiDTO.BlockARMinPricesDTO>? = arrayListOf()

    /**
     * Replaces any existing Location on each call; a null coordinate is skipped and stays at the
     * new Location's default of 0.0.
     */
    fun setLocation(lat: Double?, lng: Double?) {
        this.location = Location("Temp")
        lat?.toDouble()?.let { location?.latitude = it }
        lng?.toDouble()?.let { location?.longitude = it }
    }

    /**
     * Copies only eleven fields and returns this for chaining; fields not listed, such as address,
     * region or location, keep whatever they held before.
     */
    fun copyToObject(obj: BlockARApiDTO.BlockARListDTO): BlockSearchResultLocations {
        this.builder = obj.builder
        this.id = obj.id
        this.crmId = obj.crmId
        this.name = obj.name
        this.guid = obj.guid
        this.subways = obj.subways
        this.minPrice = obj.minPrice
        this.apartCount = obj.apartCount
        this.minPrices = obj.minPrices
        this.latitude = obj.latitude
        this.longitude = obj.longitude
        return this
    }
}
