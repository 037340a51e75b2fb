package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

@kotlinx.serialization.Serializable
class BlockSearchApiDTO(
) {
    var rooms: Int? = null
    var price: Double? = null
    var area: Double? = null
    var floor: Int? = null
    var type: String? = null
    var changed: UTCDate?=null
    var lastUpdate: UTCDate?=null
    var turbo: Double? = null
    var floorMax: Int? = null

    /**
     * Reads fall back to lastUpdate's createdAt when no value was set or decoded, and give null
     * only if both are missing.
     */
    var takenAt: String? = null
        get() = field?:lastUpdate?.createdAt
    var priceOld: Double?=null

    @kotlinx.serialization.Serializable
    class BlockSearchApartmentTypeStock(){
        @SerialName(value = "_id")
        var id: String? = null

        @SerialName(value = "apartment_type_id")
        var apartmentTypeId: String? = null

        var type: String? = null
        @SerialName(value = "block_id")
        var blockId: String? = null
        @SerialName(value = "building_id")
        var buildingId: String? = null

        /**
         * Every read passes the stored value through Utils.colorConverter.
         */
        var color:String? =  null
            get() = Utils.colorConverter(field)

        @SerialName(value = "created_at")
        var createdAtServer:String? = null

        /**
         * Left out of serialization and recomputed from createdAtServer on every read, so
         * assigning this property has no effect.
         */
        @kotlinx.serialization.Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        var deleted: Boolean = false

        @SerialName(value = "description")
        var descriptionText: String? = null

        // The server sends a "disabled" flag; the getter inverts it.
        @SerialName(value = "disabled")
        var enabled: Boolean = false
            get() = !field

        var icon: String? = null
        var priority: String?=  null

        @SerialName(value = "updated_at")
        var updatedAtServer:String? = null

        /**
         * Like createdAt, this is always derived from updatedAtServer, and assignments are
         * ignored.
         */
        @kotlinx.serialization.Transient
        var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)
    }
}
