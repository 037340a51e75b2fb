package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

internal class ApartmentDetailApiDTO {
    @Serializable
    class ApartmentDetailDTO {
        /** Ошибка; если не пришла, берётся значение errors */
        @SerialName("error")
        var error: JsonElement? = null
            get() = field ?: errors

        /**
         * Read through the error getter when "error" is missing or null, so callers see one value;
         * if both keys are absent, error is null.
         */
        @SerialName("errors")
        var errors: JsonElement? = null

        /**
         * Stays null when "data" is missing, so callers must handle a null body alongside an
         * error.
         */
        @SerialName("data")
        var data: ApartmentDetailDataDTO? = null
    }

    @Serializable
    class ApartmentDetailDataDTO {
        /** Нужно ли рисовать раздутый прогресс-бар, да/нет */
        private var buildingDeadlineOvercheck: Boolean? = false

        /** Является вторичкой, да/нет */
        private var secondaryMortgage: Boolean? = false

        /** Список станций метро */
        private var subways: List<ApartmentDetailSubwayDTO> = ArrayList()

        /** Список рендеров комплекса */
        private var blockRendererImages: List<ApartmentDetailImageDTO> = ArrayList()

        /** Список рендеров дома */
        private var buildingRendererImages: List<ApartmentDetailImageDTO> = ArrayList()

        /** Список рендеров отделки */
        private var finishingImages: List<ApartmentDetailImageDTO> = ArrayList()

        /** Сторон света, в которые выходит квартира/окна */
        private var cardinals: List<Double> = listOf()

        /** Список санузлов */
        private var wc: List<ApartmentDetailWcDTO> = ArrayList()

        /** Список балконов */
        private var balcony: List<ApartmentDetailBalconyDTO> = ArrayList()

        /** Список тегов */
        private var tags: List<ApartmentDetailTagDTO> = ArrayList()

        /** Забронирована ли эта квартира */
        private var isReserved: Boolean? = false

        /** Сьют-квартира */
        private var isSuite: Boolean? = false

        /** Цвет фона внизу в табе с информацией */
        private var apartmentTypeBackgroundColor: String? =
            "#F4F4FA"

        /** Цвет иконок внизу в табе с информацией */
        private var apartmentTypeIconColor: String? =
            "#844AFF"

        /** Идентификатор квартиры */
        var id: String? = null

        /** Площадь балкона */
        private var areaBalcony: String? = null

        /** Относят ли квартиру к area_rooms или area_rooms_total */
        var areaGiven: String? = null

        /** Площадь кухни */
        var areaKitchen: String? = null

        /** Площадь комнат (гостиная, спальня) */
        var areaRooms: String? = null

        /** Площадь комнат (гостиная, спальни + площади остальных комнат) */
        var areaRoomsTotal: String? = null

        /** Общая площадь */
        var areaTotal: String? = null

        /** Адрес */
        var blockAddress: String? = null

        /** Наименование застройщика (короткое) */
        var blockBuilder: String? = null

        /** Наименование застройщика */
        var blockBuilderName: String? = null

        var blockCity: String? = null

        /**
         * Non-nullable, so a missing key gives false, but an explicit JSON null fails decoding
         * unless the Json instance coerces input values.
         */
        private var blockHidden: Boolean = false

        private var blockEditMode: String? = null

        private var blockGeometry: ApartmentDetailGeometryDTO? = null

        var blockGuid: String? = null

        private var blockId: String? = null

        var blockIsCity: Boolean? = null

        var blockLevel: String? = null

        private var blockName: String? = null

        /** Адрес */
        var buildingAddress: String? = null

        private var buildingDeadlineServer: String? = null

        /**
         * Decoded from its own key, apart from buildingDeadlineServer; nothing in this class fills
         * one from the other.
         */
        private var buildingDeadline: TrendLocalDate? = null

        private var buildingId: String? = null

        private var buildingInstallment: Boolean? = null

        var buildingMortgage: Boolean? = null

        private var buildingName: String? = null

        var buildingQueue: String? = null

        /** Отметка начала продаж */
        private var buildingSalesStartAtServer: String? = null

        private var buildingSalesStartAt: TrendLocalDate? = null

        /** Отметка про субсидию */
        private var buildingSubsidy: Boolean? = null

        private var buildingType: ApartmentDetailBuildingTypeDTO? = null

        var militaryMortgage: Boolean? = null

        private var crmId: String? = null

        private var finishing: ApartmentDetailFinishingDTO? = null

        private var floor: String? = null

        var floors: String? = null

        var height: String? = null

        var number: String? = null

        var plan: ApartmentDetailImageDTO? = null

        private var price: String? = null

        var secondaryOldPrice: String? = null

        /** Цена квартиры, если дисконт отсутствует */
        var priceBase: String? = null

        var room: ApartmentDetailRoomDTO? = null

        private var status: String? = null

        private var trueStatus: String? = null

        private var view: String? = null

        /**
         * Unlike subways or tags, a missing key leaves this null rather than an empty list, so
         * callers must check for null.
         */
        var blockStocks: List<ApartmentDetailStocksDTO>? = null

        private var apartmentTypeStocks: List<ApartmentDetailStocksDTO>? =
            null

        private var apartmentMetrica:
                List<ApartmentDetailMetricaDTO>? = null

        private var mortgageCalc: ApartmentDetailMortgageDTO? = null

        private var secondaryPromoText: String? = null

        var apartmentTypeId: String? = null

        var customApartmentType: String? = null

        /**
         * Non-nullable like blockHidden: a missing key means false, and an explicit null fails
         * unless input values are coerced.
         */
        var isFavorite: Boolean = false

        var favoriteId: String? = null

        private var blockDescription: String? = null

        var priceM2: String? = null

        var priceBaseM2: String? = null

        var agency: ApartmentDetailAgencyDTO? =
            null

        var agent: ApartmentDetailAgentDTO? = null

        var contactPhone: String? = null

        var priorityPhone: String? = null

        /**
         * A missing key gives false; an explicit null fails unless input values are coerced.
         */
        var isDifferentSalesStartDate: Boolean = false

        private var buildingGeometry:
                UniversalGeometryPathDTO? = null

        private var createdAtServer: String? = null

        private var createdAt: TrendLocalDate? = null

        private var updatedAtServer: String? = null

        private var updatedAt: TrendLocalDate? = null

        private var actualizedAtServer: String? = null

        var actualizedAt: TrendLocalDate? = null

        private var apartmentGeometryCenter: ApartmentDetailGeometryDTO? =
            null

        /**
         * The key is this exact spelling, so it must not be changed.
         */
        var militaryMortgageBestProgramm:
                ApartmentDetailMilitaryMortgageBestProgrammDTO? = null

        var apartmentTypeDescription: ApartmentTypeDescriptionDTO? = null

        private var apartmentTypeTitle: String? = null
    }

}
