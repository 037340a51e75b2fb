package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class FavoriteListApiDTO {
    @Serializable
    class FavoriteListApartmentDTO {
    }

    @Serializable
    class FavoriteListBlockDTO {
        var id: String? = null
        var crmId: String? = null
        var name: String? = null
        var guid: String? = null
        var builder: BuilderDTO? = null
        var empty: Boolean = false
        var city: String? = null
        var editMode: String? = null
        var rating: String? = null

        @Suppress("unused")
        var deadlinesServer: List<String>? = null

        /**
         * список планируемых завершений строительств
         */
        @Transient
        var deadlines: MutableList<TrendLocalDate>? = null
            get() {
                // Rebuilt from deadlinesServer on every read, so values assigned to deadlines are
                // discarded. Strings that Utils.dateConverter cannot parse are skipped, and a null
                // deadlinesServer yields an empty list.
                field = mutableListOf<TrendLocalDate>()
                val response: List<String> = deadlinesServer ?: mutableListOf()
                for (dateString: String in response) {
                    val date = Utils.dateConverter(dateString)
                    if (date != null) {
                        field?.add(date)
                    }
                }
                return field
            }
        // raw values
        var minPrice: String? = null
        var apartCount: String? = null
        var minPrices: List<MinPricesDTO>? = null
        var minAreaTotal: List<MinAreaTotalDTO>? = null
        var maxAreaTotal: List<MinAreaTotalDTO>? = null
        var views: List<String>? = null
        @Suppress("unused")
        var subways: List<BlockSubwaysDTO>? = null

        // The getter always yields null, whatever was stored
        @Suppress("unused")
        var stocks: List<StockDTO>? = null
            get() {
                return null
            }

        /**
         * Coordinates are kept as strings. latitude and longitude parse them on each read and give
         * null when missing or not a number. Values assigned to those properties are ignored.
         */
        var latitudeString: String? = null
        var longitudeString: String? = null

        /**
         * Координаты
         */
        @Transient
        var latitude: Double? = null
            get() = latitudeString?.toDoubleOrNull()

        @Transient
        var longitude: Double? = null
            get() = longitudeString?.toDoubleOrNull()

        var labels: JsonElement? = null

        var rendererImages: List<ImageDTO>? = null

        var descriptionText: String? = null

        /**
         * Defaults to true when the field is absent.
         */
        var isFavorite: Boolean? = true

        var favoriteId: String? = null

    }
}
