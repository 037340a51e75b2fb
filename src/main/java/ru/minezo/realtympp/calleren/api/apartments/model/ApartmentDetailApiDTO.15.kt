/*
 * Describes the JSON shape of one apartment's detail record for kotlinx.serialization, with nested
 * types for its finishing and building type. Property names match the JSON keys directly, except
 * the nested ids, short names and CRM ids, which are mapped through @SerialName.
 */
package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, a property without a default, such as price, photos or title, must
 * appear in the input or decoding fails. A nullable one without a default must still appear, even
 * as null. Properties with a default may be omitted.
 */
@Serializable
data class ApartmentDetailApiDTO(
    val id: String,
    val external_id: String,
    val title: String?,
    val area: String?,
    val complex_name: String?,
    val city_id: String,
    val building_type: ApartmentDetailBuildingTypeDTO? = null,
    val apartment_type: ApartmentDetailApartmentTypeApi? = null,
    val finishing: ApartmentDetailFinishingDTO? = null,
    val floor_display: String?,
    val floor: String,
    val rooms_number: Int?,
    val studio: Boolean,
    val views: Int?,
    val photos: List<String>,
    val floor_plan: String? = null,
    val price: Long,
    val price_diff: Long,
    val price_summary: Long?,
    val price_diff_percent: Int?,
    val price_square_meter: Long,
    val general_area: Float,
    val living_area: Float?,
    val kitchen_area: Float?,
    val rehab_year: Int?,
    val max_seats: Int?,
    val street: String?,
    val repair_price_square_meter: Long?,
    val location: LatLngApi?,
    val is_commercial: Boolean,
    // Детальные характеристики
    val active: Boolean? = null,
    val can_block_for: Long? = null,
    val tags: List<String> = emptyList(),
    val project_url: String? = null,
    val live_complex: ApartmentDetailLiveComplexDTO? = null,
) {
    /**
     * The localizedName getter ignores its backing field, so assigning a value has no visible
     * effect. A null or unlisted crmId, for example "3", falls back to "Без отделки", the same
     * text as "0".
     */
    @Serializable
    class ApartmentDetailFinishingDTO(
        @SerialName("_id") var id: String? = null,
        @SerialName("name_short") var nameShort: String? = null,
        var name: String? = null,
        @SerialName("crm_id") var crmId: String? = null,
    ) {
        // Not serialized; the display name is always derived from crmId
        @kotlinx.serialization.Transient
        var localizedName: String? = null
            get() {
                // Используем только числовой crm_id
                return when (crmId) {
                    "0" -> "Без отделки"
                    "1" -> "Чистовая"
                    "2" -> "Подчистовая"
                    "4" -> "С мебелью"
                    "10" -> "С ремонтом"
                    "20" -> "Без стен"
                    else -> "Без отделки"
                }
            }
    }

    /**
     * Uses the same four keys as the finishing DTO but has no derived display name.
     */
    @Serializable
    class ApartmentDetailBuildingTypeDTO(
        @SerialName("_id") var id: String? = null,
        @SerialName("name_short") var nameShort: String? = null,
        var name: String? = null,
        @SerialName("crm_id") var crmId: String? = null,
    ) {
        /**
         * Declared in the body rather than the constructor, but it has a backing field, so it is
         * still serialized under "hide". A missing key decodes as false, and an explicit null is
         * accepted.
         */
        var hide: Boolean? = false
    }
}
