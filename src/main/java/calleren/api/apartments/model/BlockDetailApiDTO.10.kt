package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class BlockDetailApiDTO {

    @Serializable
    class BlockStockDTO {
        @SerialName("icon") var iconName: String? = null

        // Serialized and read back through the color converter
        @SerialName("color") var color: String? = null
            get() {
                return Utils.colorConverter(field)
            }
            set(value) {
                // The raw value is stored unchanged and conversion happens only on read, so
                // repeated reads never convert twice.
                field = value
            }

        @SerialName("description") var descriptionText: String? = null

        @SerialName("type") var type: String? = null
    }

    @Serializable
    class BlockFlatDTO {
        /**
         * The private setters block writes from outside the class, while the generated
         * deserializer can still fill these fields.
         */
        var id: String? = null
            private set
        var type: String? = null
            private set
        var apartmentsCount: Long = 0
            private set
        var priceMin: Long = 0
            private set
        var floorFrom: Long? = null
            private set
        var floorTo: Long? = null
            private set
        var deadline: String? = null
            private set

        // Always derived from deadline; the stored value is never read
        @Transient
        var deadlineTrendDate: TrendLocalDate? = null
            get() {
                // The date is parsed again on every access.
                return Utils.dateConverter(deadline)
            }

        var deadlineOverCheck: Boolean = false
            private set
        var areaGiven: Double? = null
            private set
        var areaTotal: Double? = null
            private set
        var finishings: List<BlockFlatFinishingDTO>? = null
            private set
        val room: BlockFlatRoomDTO = BlockFlatRoomDTO()
        /**
         * Private fields with no getter still take part in encoding and decoding, so they must
         * keep their serial names even though no code outside reads them.
         */
        private var plan: BlockUniversalImagesDTO? = null
        private var buildingID: String? = null
        private var statuses: List<Long>? = null
        private var view: Long? = null
        private var customApartmentType: String? = null
        private var cheapestApartment: BlockFlatCheapestApartmentDTO? = null
        private var tags: List<BlockFlatTagDTO>? = null
        private var isFavorite: Boolean = false
        private var favoriteId: String? = null
    }

}
