package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Only a container for the nested DTO; the outer class itself is not serializable.
 */
class ApartmentSearchApiDTO {

    // Объект данных для поиска апартаментов
    @Serializable
    class ApartmentSearchResultDTO {
        @SerialName("floors")
        var buildFloors: String? = null // Этажность здания

        @SerialName("plan")
        var plan: ApartmentSearchPlanDTO? = null // План квартиры

        @SerialName("apartments")
        var apartments : List<String>? = null // Апартаменты

        @SerialName("secondary_promo_texts")
        var secondaryPromoTexts: List<String>? = null // Текст промо-акции вторичного фонда

        @SerialName("view")
        var view: String? = null // Вид

        @SerialName("statuses")
        var statuses: List<String>? = null // Статусы

        @SerialName("block_id")
        var blockId: String? = null // Идентификатор блока

        @SerialName("building_id")
        var buildingId: String? = null // Идентификатор здания

        /**
         * Raw date string as sent by the server; read it through buildingSalesStartAt to get a
         * TrendLocalDate.
         */
        @SerialName("building_sales_start_at")
        var buildingSalesStartAtServer: String? = null // Дата начала продаж здания

        /**
         * Not serialized; every read re-parses buildingSalesStartAtServer with
         * Utils.dateConverter, so the date always follows the raw server string.
         */
        @Transient
        var buildingSalesStartAt: TrendLocalDate? = null // Дата начала продаж здания

            get() = Utils.dateConverter(buildingSalesStartAtServer)

        @SerialName("custom_apartment_type")
        var customApartmentType: String? = null // Пользовательский тип квартиры

        @SerialName("cheapest_apartment")
        var cheapestApartment: ApartmentSearchCheapestDTO? = null // Самый дешевый апартамент

        @SerialName("apartment_metrica")
        var apartmentMetrica: List<ApartmentSearchMetricaDTO>? = null // метрика апартамента

        @SerialName("secondary_finishing_images")
        var secondaryFinishingImages: List<ApatmentSearchImagesDTO>? = null // Изображения вторичного фонда

        @SerialName("price_m2")
        var priceM2: Double? = null // Цена за квадратный метр

        @SerialName("mortgage_calc")
        var mortgageCalc: ApartmentSearchMortgageCalcDTO? = null // Калькулятор ипотеки

        @SerialName("block_stocks")
        var blockStocks: List<ApartmentSearchBlockStocksDTO>? = null // Акции блока

        get() = null

        @SerialName("apartment_type_stocks")
        var apartmentTypeStocks: List<ApartmentSearchApartmentTypeStock> = ArrayList<ApartmentSearchApartmentTypeStock>()

        get() = ArrayList()

        @SerialName("block_renderer_images")
        var blockImages: List<ApatmentSearchImagesDTO>? = null // Изображения блока

        @SerialName("block_finishing_images")
        var blockFinishingImages: List<ApatmentSearchImagesDTO>? = null

        @SerialName("block_description")
        var blockDescription: String? = null // Описание блока

        @SerialName("price_min")
        var priceMin: Double? = null // Минимальная цена

        /**
         * Non-null with a default, so a response without this key decodes as false instead of
         * failing.
         */
        @SerialName("is_different_sales_start_date")
        var isDifferentSalesStartDate: Boolean = false // Разные даты продаж

        @SerialName("secondary_old_price")
        var secondaryOldPrice: Double? = null // Старая цена вторичного фонда
    }
}
