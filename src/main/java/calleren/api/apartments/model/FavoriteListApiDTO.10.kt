/*
 * Describes one housing block from a favorites list as kotlinx.serialization classes, with
 * FavoriteListBlockDTO as the root and the nested classes as the shapes of its list and object
 * fields. Snake_case JSON keys are mapped to camelCase properties through SerialName. Prices,
 * areas, counts and coordinates are all kept as strings. The labels field is a raw JsonElement, so
 * any JSON shape there decodes without a fixed type.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The outer class has no members of its own and is not serializable; it only groups the DTOs under
 * one name.
 */
class FavoriteListApiDTO {
    // Every field is optional in the serial form, so each one has a default.
    @Suppress("ArrayInDataClass")
    @Serializable
    data class FavoriteListBlockDTO(
        @SerialName("_id") val id: String? = null,
        @SerialName("crm_id") val crmId: String? = null,
        val name: String? = null,
        val guid: String? = null,
        val builder: BuilderDTO? = null,
        val empty: Boolean = false,
        val city: String? = null,
        @SerialName("edit_mode") val editMode: String? = null,
        val rating: String? = null,
        val deadlines: List<String>? = null,
        @SerialName("min_price") val minPrice: String? = null,
        @SerialName("apart_count") val apartCount: String? = null,
        @SerialName("min_prices") val minPrices: List<MinPricesDTO>? = null,
        @SerialName("min_area_total") val minAreaTotal: List<MinAreaTotalDTO>? = null,
        @SerialName("max_area_total") val maxAreaTotal: List<MinAreaTotalDTO>? = null,
        val views: List<String>? = null,
        val subways: List<BlockSubwaysDTO>? = null,
        val stocks: List<StockDTO>? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val labels: JsonElement? = null,
        @SerialName("renderer_images") val rendererImages: List<ImageDTO>? = null,
        val description: String? = null,
        @SerialName("is_favorite") val isFavorite: Boolean? = null,
        @SerialName("favorite_id") val favoriteId: String? = null,
    ) {
        /**
         * These properties have no defaults, so kotlinx.serialization treats every key as
         * required: an explicit null decodes, but an absent key throws a MissingFieldException.
         */
        @Suppress("ArrayInDataClass")
        @Serializable
        data class BuilderDTO(
            val name: String?,
            @SerialName("short_name") val shortName: String?,
            val guid: String?,
            val logo: String?
        )

        /**
         * Every key is required here as well, even though each value may be null.
         */
        @Suppress("ArrayInDataClass")
        @Serializable
        data class StockDTO(
            val images: List<String>?,
            val sticker: String?,
            val text: String?
        )

        /**
         * Each entry pairs a room count with that group's minimum price and minimum total area.
         */
        @Suppress("ArrayInDataClass")
        @Serializable
        data class MinPricesDTO(
            val rooms: String?,
            @SerialName("min_price") val minPrice: String?,
            @SerialName("min_area_total") val minAreaTotal: String?
        )

        /**
         * Both min_area_total and max_area_total use this shape, so entries in the maximum list
         * are also read from a key named min_area_total.
         */
        @Suppress("ArrayInDataClass")
        @Serializable
        data class MinAreaTotalDTO(
            val rooms: String?,
            @SerialName("min_area_total") val minAreaTotal: String?
        )

        /**
         * One render image, given as a separate URL string for each device size.
         */
        @Suppress("ArrayInDataClass")
        @Serializable
        data class ImageDTO(
            val desktop: String?,
            val mobile: String?,
            val tablet: String?
        )

        /**
         * Each value, distance included, is decoded as text, and every key must be present.
         */
        @Suppress("ArrayInDataClass")
        @Serializable
        data class BlockSubwaysDTO(
            val color: String?,
            val distance: String?,
            val method: String?,
            val name: String?
        )
    }

}
