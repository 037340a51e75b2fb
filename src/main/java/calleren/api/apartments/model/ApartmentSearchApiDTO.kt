package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

class ApartmentSearchApiDTO {
    //Ответ сервера по запросу поиска квартир
    @Serializable
    class ApartmentSearchDTO {
        // Если "error" не пришёл, берётся значение из "errors"
        var error: JsonElement? = null
            get() = field ?: errors
        /**
         * Fallback for "error": its getter returns this value whenever "error" is null, so a
         * response carrying only "errors" still reports an error.
         */
        var errors: JsonElement? = null
        var data: ApartmentSearchDataDTO? = null
    }

    //ApartmentSearchDataDTO <- Здесь собраны данные по найденным квартирам
    @Serializable
    class ApartmentSearchDataDTO{
        /**
         * Counts default to 0 when the key is absent, so a missing count reads the same as zero.
         */
        var apartmentsCount: Int = 0 //Кол-во подходящих по запросу квартир
        var apartmentTypesCount: Int = 0 //Кол-во типов квартир
        var blocksCount: Int = 0 //Кол-во ЖК
        var blocksEmptyCount: Int = 0 //Кол-во ЖК без свободных квартир
        /**
         * Absent "results" gives an empty list rather than null.
         */
        var results: MutableList<ApartmentSearchResultDTO> = mutableListOf()
    }

    //ApartmentSearchResultDTO <- Здесь собраны данные по искомой квартире
    @Serializable
    class ApartmentSearchResultDTO{
        /**
         * These lists default to empty when the key is absent, but an explicit JSON null leaves
         * them null, so readers must handle both.
         */
        var subways: MutableList<ApatmentSearchSubwayDTO>? = mutableListOf() //метро и расстояние
        var floor: MutableList<String>? = mutableListOf()
        var price: MutableList<String>? = mutableListOf() //используется при режиме только с ценами
        var apartments: MutableList<String>? = mutableListOf() //используется при режиме только с квартирами

        var secondaryPromoTexts: MutableList<String>? = mutableListOf() //Перечисление бонусов

        var statuses: MutableList<String>? = mutableListOf() //используется при режиме только с квартирами
        var apartmentMetrica: MutableList<ApartmentSearchMetricaDTO>? = mutableListOf() //используется при режиме только с квартирами
        var secondaryFinishingImages: MutableList<ApatmentSearchImagesDTO>? = mutableListOf() //Фоточки с ремонтом
        var apartmentTypeStocks: MutableList<ApartmentSearchApartmentTypeStock>? = mutableListOf() //Дополнительные скидки (определённая квартира или типовая квартира)
        var blockImages: MutableList<ApatmentSearchImagesDTO>? = mutableListOf() //Фальшивые картинки ЖК
        var blockFinishingImages: MutableList<ApatmentSearchImagesDTO>? = mutableListOf() //Фальшивые картинки с подсветкой
        /**
         * Defaults to false when the key is absent; isFavorite behaves the same way.
         */
        var isDifferentSalesStartDate = false
        var id: String? = null
        var type: String? = null
        var buildingAddress: String? = null
        var rating: String? = null
        var blockAddress: String? = null
        var district: ApartmentSearchDistrictDTO? = null
        var builder: ApartmentSearchBuilderDTO? = null
        var blockName: String? = null
        var blockGeometry: ApartmentSearchBlockGeometryDTO? = null
        var blockGuid: String? = null
        var isFavorite: Boolean = false
        var favoriteId: String? = null
        var blockEditMode: String? = null
        /**
         * Keeps the date as the raw string; deadline is a separate property and is not derived
         * from it here.
         */
        var deadlineServer: String? = null
        var deadline: TrendLocalDate? = null
        var buildingName: String? = null
        var room: ApartmentSearchRoomDTO? = null
        var areaTotal: String? = null
        var areaGiven: String? = null
        var finishing: ApartmentSearchFinishingDTO? = null
        var buildFloors: String? = null
        var plan: ApartmentSearchPlanDTO? = null
        var view: String? = null

        var blockId: String? = null
        var buildingId: String? = null
        /**
         * Raw string form; buildingSalesStartAt is filled separately.
         */
        var buildingSalesStartAtServer: String? = null
        var buildingSalesStartAt: TrendLocalDate? = null

        var customApartmentType: String? = null

        var cheapestApartment: ApartmentSearchCheapestDTO? = null // | поле для поиска самой дешёвой квартиры при условии, что найдена только определённая квартира

        /**
         * Null here means the price was not sent, which is different from a price of 0.
         */
        var priceM2: Double? = null
        var mortgageCalc: ApartmentSearchMortgageCalcDTO? = null

        var blockStocks: MutableList<ApartmentSearchBlockStocksDTO>? = mutableListOf()
        var blockDescription: String? = null

        var priceMin: Double? = null //Конечная цена за квартиру
        var secondaryOldPrice: Double? = null
    }
}
