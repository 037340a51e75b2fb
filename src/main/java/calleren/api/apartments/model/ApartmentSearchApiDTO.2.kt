package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

/**
 * Not serializable itself; it only groups the nested DTO.
 */
class ApartmentSearchApiDTO {

    @Serializable
    class ApartmentSearchResultDTO {
        var id: String? = null
        var type: String? = null
        var buildingAddress: String? = null
        var rating: String? = null
        var blockAddress: String? = null
        var district: ApartmentSearchDistrictDTO? = null
        /**
         * A missing key keeps this empty list, but an explicit JSON null sets null, so readers
         * must handle both.
         */
        var subways: List<ApatmentSearchSubwayDTO>? = mutableListOf()
        var builder: ApartmentSearchBuilderDTO? = null
        var blockName: String? = null
        var blockGeometry: ApartmentSearchBlockGeometryDTO? = null
        var blockGuid: String? = null
        var isFavorite: Boolean = false
        var favoriteId: String? = null
        var blockEditMode: String? = null
        var deadlineServer: String? = null
        @Transient
        var deadline: TrendLocalDate? = null
        var buildingName: String? = null
        var room: ApartmentSearchRoomDTO? = null
        var areaTotal: String? = null
        var areaGiven: String? = null
        var finishing: ApartmentSearchFinishingDTO? = null
        var floor: List<String>? = mutableListOf()
        var price: List<String>? = mutableListOf()
        var buildFloors: String? = null
        var plan: ApartmentSearchPlanDTO? = null
        var apartments: List<String>? = mutableListOf()
        var secondaryPromoTexts: List<String>? = mutableListOf()
        var view: String? = null
        var statuses: List<String>? = mutableListOf()
        var blockId: String? = null
        var buildingId: String? = null
        var buildingSalesStartAtServer: String? = null
        /**
         * Not serialized, like deadline: decoding leaves it null, and only
         * buildingSalesStartAtServer comes from JSON.
         */
        @Transient
        var buildingSalesStartAt: TrendLocalDate? = null
        var customApartmentType: String? = null
        var cheapestApartment: ApartmentSearchCheapestDTO? = null
        var apartmentMetrica: List<ApartmentSearchMetricaDTO>? = mutableListOf()
        var secondaryFinishingImages: List<ApatmentSearchImagesDTO>? = mutableListOf()
        var priceM2: Double? = null
        var mortgageCalc: ApartmentSearchMortgageCalcDTO? = null
        /**
         * Unlike the other lists this defaults to null, so a missing key reads as null here, not
         * empty.
         */
        var blockStocks: List<ApartmentSearchBlockStocksDTO>? = null
        var apartmentTypeStocks: List<ApartmentSearchApartmentTypeStock>? = mutableListOf()
        var blockImages: List<ApatmentSearchImagesDTO>? = mutableListOf()
        var blockFinishingImages: List<ApatmentSearchImagesDTO>? = mutableListOf()
        var blockDescription: String? = null
        var priceMin: Double? = null
        /**
         * Defaults to true when the key is absent; only an explicit false clears it.
         */
        var isDifferentSalesStartDate: Boolean = true
        var secondaryOldPrice: Double? = null
    }

}
