package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class ApartmentSearchApiDTO() {
    @Serializable
    class ApartmentSearchResultDTO {

        var id: String? = null
        var type: String? = null
        var buildingAddress: String? = null
        var rating: String? = null
        var blockAddress: String? = null
        var district: ApartmentSearchDistrictDTO? = null
        /**
         * Non-null type: a JSON null here fails decoding unless the Json instance coerces input
         * values.
         */
        var subways: List<ApatmentSearchSubwayDTO> = ArrayList()
        var builder: ApartmentSearchBuilderDTO? = null
        var blockName: String? = null
        var blockGeometry: ApartmentSearchBlockGeometryDTO? = null
        var blockGuid: String? = null
        var isFavorite: Boolean = false
        var favoriteId: String? = null
        var blockEditMode: String? = null
        var deadlineServer: String? = null

        // Not serialized; always derived from deadlineServer when read.
        @Transient
        var deadline: TrendLocalDate? = null
            get() = Utils.dateConverter(deadlineServer)

        var buildingName: String? = null
        var room: ApartmentSearchRoomDTO? = null
        var areaTotal: String? = null
        var areaGiven: String? = null
        var finishing: ApartmentSearchFinishingDTO? = null
        var floor: List<String> = ArrayList()
        var price: List<String> = ArrayList()
        var buildFloors: String? = null
        var plan: ApartmentSearchPlanDTO? = null
        /**
         * A missing key gives an empty list, but an explicit null gives null, so readers must
         * handle both.
         */
        var apartments: List<String>? = ArrayList()
        var secondaryPromoTexts: List<String>? = ArrayList()
        var view: String? = null
        var statuses: List<String>? = ArrayList()
        var blockId: String? = null
        var buildingId: String? = null
        var buildingSalesStartAtServer: String? = null
        var customApartmentType: String? = null
        var cheapestApartment: ApartmentSearchCheapestDTO? = null
        var apartmentMetrica: List<ApartmentSearchMetricaDTO>? = ArrayList()
        var secondaryFinishingImages: List<ApatmentSearchImagesDTO>? = ArrayList()
        var priceM2: Double? = null

        var mortgageCalc: ApartmentSearchMortgageCalcDTO? = null
        var blockImages: List<ApatmentSearchImagesDTO>? = ArrayList()
        var blockFinishingImages: List<ApatmentSearchImagesDTO>? = ArrayList()
        var blockDescription: String? = null
        var priceMin: Double? = null
        /**
         * Defaults to true, so a payload without this key reads as having differing sales start
         * dates.
         */
        var isDifferentSalesStartDate: Boolean = true
        var secondaryOldPrice: Double? = null
    }


}
