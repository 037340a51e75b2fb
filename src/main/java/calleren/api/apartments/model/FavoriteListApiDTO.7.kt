/*
 * Describes one apartment entry of a favorites list as a kotlinx.serialization data class, nested
 * inside a plain outer class that only groups it by name. Decoding fills the nested class
 * directly, along with the nested DTO types it references.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable

/**
 * Holds no state or members of its own, so callers refer to the entry type as
 * FavoriteListApiDTO.FavoriteListApartmentDTO.
 */
class FavoriteListApiDTO {

    /**
     * No property has a default value, so every key must appear in the input or decoding fails
     * with a missing-field error; this includes nullable ones unless the Json instance turns off
     * explicit nulls. The Boolean flags can never be null. Each referenced type, such as
     * GeometryDTO or StockDTO, must itself be serializable for the generated serializer to
     * compile. Numeric-looking values such as price and area stay strings, so any arithmetic needs
     * parsing first.
     */
    @Serializable
    data class FavoriteListApartmentDTO(
        val id: String?,
        val apartmentNumber: String?,
        val area: String?,
        val blockId: String?,
        val blockName: String?,
        val buildingId: String?,
        val buildingName: String?,
        val address: String?,
        val deadline: String?,
        val district: String?,
        val floor: String?,
        val geometry: GeometryDTO?,
        val maxFloor: String?,
        val price: String?,
        val isFavorite: Boolean,
        val pricePerMeter: String?,
        val priceOld: String?,
        val priceDiscount: String?,
        val mortgagePayment: String?,
        val isApartment: Boolean,
        val roomsCount: String?,
        val isStudio: Boolean,
        val isEuro: Boolean,
        val section: String?,
        val status: String?,
        val isSold: Boolean,
        val isBooked: Boolean,
        val finishingName: String?,
        val finishing: FinishingDTO?,
        val ceilingHeight: String?,
        val kitchenArea: String?,
        val livingArea: String?,
        val layoutId: String?,
        val plan: ImageDTO?,
        val planUrl: String?,
        val room: RoomDTO?,
        val developerId: String?,
        val developerName: String?,
        val regionId: String?,
        val cityId: String?,
        val url: String?,
        val stocks: List<StockDTO>?,
        val bankStocks: List<StockDTO>?,
        val metrics: List<ApartmentMetricaDTO>?,
        val hasDiscount: Boolean,
        val hasMortgage: Boolean,
        val description: String?,
        val windowView: String?,
        val bathroom: String?,
        val subways: List<SubwaysDTO>?,
        val isPremium: Boolean,
        val type: String?,
        val images: List<ImageDTO>?,
        val balcony: String?,
        val floorPlans: List<ImageDTO>?,
        val renders: List<ImageDTO>?,
        val agentComment: String?,
        val agency: DetailAgencyDTO?,
        val agent: DetailAgentDTO?,
        val phone: String?,
        val isOnline: Boolean?,
        val isCompared: Boolean,
        val shareUrl: String?
    )
}
