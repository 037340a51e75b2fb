/*
 * Defines the row models an adapter shows for a block screen, and most of them are subclasses of
 * one sealed hierarchy that gives them AdapterItem. Most types are plain data holders. Several
 * keep var flags such as isOpen, isAuth or isSelected, so a caller can change a live instance
 * instead of copying it. Info and the building progress classes are Parcelable with hand-written
 * code, and each creator must read fields in exactly the order writeToParcel writes them. The
 * progress classes nest years, months and images, and each list is written after its element
 * count.
 */
package ru.minezo.realty.block.adapters

import android.os.Parcel
import android.os.Parcelable
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.api.apartments.model.BlockDetailApiDTO
import java.io.Serializable
import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO
import calleren.api.apartments.model.BlockBanksApiDTO
import java.util.LinkedHashMap

/**
 * Because the class is sealed, a when over BlockModel can cover the subtypes declared here without
 * an else branch. Nested types that do not extend it, such as ChipModel, GeneralInfoModel and the
 * BlockSearch classes, are outside that set.
 */
sealed class BlockModel : AdapterItem {

    /**
     * The title variants are separate classes so an adapter can tell them apart by type, even
     * though each holds only a nullable title.
     */
    data class BuilderTitleModel(val title: String?) : BlockModel()
    data class FlatPriceTitleModel(val title: String?) : BlockModel()

    data class TitleModel(val title: String? = null) : BlockModel()

    data class SubTitleModel(val subTitle: String?) : BlockModel()

    /**
     * isAuth is mutable, so the row's state can change on the same instance. The chips start
     * locked because ChipModel.isLock defaults to true.
     */
    data class ChipsModel(val chips: List<ChipModel>, var isAuth: Boolean = true) : BlockModel()


    /**
     * The default is a mutable list, but it is exposed only as List, so callers cannot add to it
     * through this type.
     */
    data class ImagesModel(
        val images: List<String> = mutableListOf()
    ) : BlockModel()

    /**
     * Equality and hashCode come from all seven constructor fields, including the mutable
     * isFavorite, favoriteId and minPrice. Changing one of them after the object is stored in a
     * hash set or map changes its hash.
     */
    data class Info(

        val id: String,

        val guid: String? = null,

        val name: String? = null,

        var isFavorite: Boolean,

        var favoriteId: String? = null,

        var isNewBuilding: Boolean,

        var minPrice: Double?,

        ): BlockModel(), Parcelable {

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes fields in a fixed order that createFromParcel mirrors. Booleans go out as 1 or 0
         * ints.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(guid)
                writeString(name)
                writeInt(if (isFavorite) 1 else 0)
                writeString(favoriteId)
                writeInt(if (isNewBuilding) 1 else 0)
                // A presence flag comes before the double because a Parcel double cannot carry
                // null. A null price writes only 0, while 2500000.0 writes 1 and then 2500000.0;
                // the reader skips the double when it sees 0.
                if (minPrice == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(minPrice!!)
                }
            }
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose it as a static field of that name,
         * which is where Android parceling looks for the creator.
         */
        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                // Reads in the write order. id uses !!, so a parcel holding null in that slot
                // throws NullPointerException, and any nonzero boolean int reads as true.
                return Info(
                    id = parcel.readString()!!,
                    guid = parcel.readString(),
                    name = parcel.readString(),
                    isFavorite = parcel.readInt() != 0,
                    favoriteId = parcel.readString(),
                    isNewBuilding = parcel.readInt() != 0,
                    minPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                )
            }

            /**
             * Creates an array of the requested length, filled with nulls.
             */
            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }

    /**
     * buildDeadline is mutable and starts null, so it can be set after the row is built from the
     * buildings list.
     */
    data class DeadlineModel(
        val buildings: List<BlockDetailApiDTO.BlockBuildingDTO>,
        var buildDeadline: TrendLocalDate? = null,
        val isNewBuilding: Boolean
    ) : BlockModel()

    /**
     * points is a var, so the list can be replaced on the same row object.
     */
    data class SubwaysModel(

        var points: List<SubwayDistancePointModel>,
    ) : BlockModel()


    data class MinPriceModel(
        val price: Double?
    ) : BlockModel()

    data class MapModel(val latitude: Double, val longitude: Double) : BlockModel()

    /**
     * ChipModel does not extend BlockModel, so it appears only inside ChipsModel and is not a row
     * on its own.
     */
    data class ChipModel(
        val link: String?,
        val name: String,
        var isLock: Boolean = true
    )

    data class AddressModel(
        val address: String? = "",
    ) : BlockModel()

    /**
     * Implements AdapterItem directly rather than extending BlockModel, so a when over BlockModel
     * does not include it. blockInfo holds other BlockModel rows.
     */
    data class GeneralInfoModel(
        val blockInfo: List<BlockModel>? = null,
        val advantages: List<AdvantageModel>? = null,
        val blockDescription: String? = "",
        var descriptionIsOpen: Boolean = false
    ) : AdapterItem

    /**
     * count starts at 0 and is a var, so the filter row can update its number in place.
     */
    data class FilterModel(var count: Int = 0) : BlockModel()

    data class AdvantageModel(
        val name: String? = "",
        val link: String? = ""
    ) : BlockModel()

    data class NearPlaceModel(
        val name: String? = "",
        val link: String? = "",
        val distance: String? = "",
        val type: String? = ""
    ) : BlockModel()

    data class NearPlacesModel(val places: List<NearPlaceModel>) : BlockModel()

    /**
     * isAuth has no default and must be given when the row is built.
     */
    data class AeropanoramModel(
        val previewLink: String? = "",
        val panoUrl: String? = "",
        var isAuth: Boolean,
        val blockName: String? = ""
    ) : BlockModel()

    // Nested models for progress months, finishings, finishing types and tags,
    // plus the building years model with its parcel support.
    data class ProgressMonthModel(
        val year: String,
        val monthName: String,
        val imageLink: String? = ""
    ) : BlockModel(), Serializable

    /**
     * Main and additional finishings are kept in separate lists, matching the two FinishingType
     * values.
     */
    data class FinishingsModel(
        val mainFinishings: List<FinishingModel>,
        val additionalFinishings: List<FinishingModel>
    ) : BlockModel()

    /**
     * finishingTypeModel and isLock are vars, so a finishing can be regrouped or unlocked in
     * place. It starts locked.
     */
    data class FinishingModel(
        val id: String,
        var finishingTypeModel: FinishingType,
        var isLock: Boolean = true,
        val name: String,
        val typeName: String,
        val tagsMain: List<FinishingTagsMain>,
        val tags: List<FinishingTag>,
        val imageLink: String? = ""
    ) : BlockModel()

    /**
     * Pairs a type with a mutable selection flag, giving one selectable entry per FinishingType.
     */
    data class FinishingTypeModel(
        val type: FinishingType,
        var isSelected: Boolean = false
    ) : BlockModel()

    /**
     * value holds the Russian display label for each type, meaning basic for MAIN and additional
     * for ADDITIONAL.
     */
    enum class FinishingType(val value: String) {
        MAIN("Базовые"),
        ADDITIONAL("Дополнительные")
    }

    /**
     * bkgrdColor is kept as the string it was given, with no parsing here.
     */
    data class FinishingTag(
        val label: String,
        val bkgrdColor: String
    ) : BlockModel()

    data class FinishingTagsMain(
        val label: String
    ) : BlockModel()

    /**
     * The parcel layout is the year count followed by each BuildingProgressDataModel record, and
     * each year writes its own nested counts.
     */
    data class BuildingYearsModel(
        val years: List<BuildingProgressDataModel>
    ) : BlockModel(), Parcelable {

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(years.size)
            for (year in years) {
                year.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<BuildingYearsModel> = Creator()
        }

        class Creator : Parcelable.Creator<BuildingYearsModel> {
            override fun createFromParcel(parcel: Parcel): BuildingYearsModel {
                val size = parcel.readInt()
                // MutableList(size) runs the lambda once per index in order, so each call consumes
                // the next year record from the parcel. A size of 2 reads two consecutive year
                // records, and a size of 0 gives an empty list.
                val years = MutableList(size) {
                    BuildingProgressDataModel.CREATOR.createFromParcel(parcel)
                }
                return BuildingYearsModel(years)
            }

            override fun newArray(size: Int): Array<BuildingYearsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Defaults exist so the creator can make an empty instance first and then assign the fields it
     * reads.
     */
    data class BuildingProgressDataModel(
        var year: Int = 0,
        var months: List<BuildingProgressMonthModel> = emptyList()
    ) : BlockModel(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is year, month count, then each month record.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(this.year)
            parcel.writeInt(this.months.size)
            this.months.forEach { model ->
                model.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BuildingProgressDataModel> = object : Parcelable.Creator<BuildingProgressDataModel> {
                override fun createFromParcel(source: Parcel): BuildingProgressDataModel {
                    val instance = BuildingProgressDataModel()
                    instance.year = source.readInt()
                    val monthsCount = source.readInt()
                    // The count must match the records that follow, since each nested read
                    // advances the shared parcel position.
                    instance.months = mutableListOf<BuildingProgressMonthModel>().apply {
                        repeat(monthsCount) {
                            add(BuildingProgressMonthModel.CREATOR.createFromParcel(source))
                        }
                    }
                    return instance
                }

                override fun newArray(size: Int): Array<BuildingProgressDataModel?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * month defaults to 1, but createFromParcel overwrites it with the stored value.
     */
    data class BuildingProgressMonthModel(
        var month: Int = 1,
        var images: List<BuildingProgressImagesModel> = emptyList(),
    ) : BlockModel(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is month, image count, then one string per image. A month with 3 images
         * writes two ints and three strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(this.month)
            parcel.writeInt(this.images.size)
            this.images.forEach { model ->
                model.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BuildingProgressMonthModel> = object : Parcelable.Creator<BuildingProgressMonthModel> {
                override fun createFromParcel(source: Parcel): BuildingProgressMonthModel {
                    // Builds a default instance, then fills month and images in the order they
                    // were written.
                    val instance = BuildingProgressMonthModel()
                    instance.month = source.readInt()
                    val imageCount = source.readInt()
                    instance.images = mutableListOf<BuildingProgressImagesModel>().apply {
                        repeat(imageCount) {
                            add(BuildingProgressImagesModel.CREATOR.createFromParcel(source))
                        }
                    }
                    return instance
                }

                override fun newArray(size: Int): Array<BuildingProgressMonthModel?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a single nullable link written as one string, and readString returns null for a null
     * that was written.
     */
    data class BuildingProgressImagesModel(
        var link: String? = null
    ) : BlockModel(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.link)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BuildingProgressImagesModel> = object : Parcelable.Creator<BuildingProgressImagesModel> {
                override fun createFromParcel(source: Parcel): BuildingProgressImagesModel {
                    val instance = BuildingProgressImagesModel()
                    instance.link = source.readString()
                    return instance
                }

                override fun newArray(size: Int): Array<BuildingProgressImagesModel?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike most selectable rows here, isSelected is a val, so selecting a year means building a
     * new instance, for example with copy.
     */
    data class YearModel(
        val year: String,
        val isSelected: Boolean = false
    ) : BlockModel()

    /**
     * editMode has no default and is required. descriptionIsOpen is the only mutable field, for
     * expanding the description in place.
     */
    data class InfoModel(
        val blockInfo: List<AboutModel>? = null,
        val advantages: List<AdvantageModel>? = null,
        val blockDescription: String? = "",
        val editMode: String,
        val blockRegion: String? = null,
        var descriptionIsOpen: Boolean = false
    ) : BlockModel()

    /**
     * type defaults to UNKNOWN, so an AboutModel built without a type still has a non-null value.
     */
    data class AboutModel(
        val type: BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.UNKNOWN,
        val value: String? = ""
    ) : BlockModel()

    /**
     * isOpen starts false and is a var that can be changed on the row.
     */
    data class BankMortgageModel(
        var isOpen: Boolean = false,
        val banks: List<BlockBanksApiDTO.BlockBanksDataDTO>
    ): BlockModel()

    /**
     * itemPos is mutable and starts at 0, so it can be updated on the same row.
     */
    data class SimilarModel(
        var itemPos: Int = 0,
        var blocks: List<BlockSearchBlockModel>
    ) : BlockModel()

    data class BestFlatsModel(
        var itemPos: Int = 0,
        var flats: List<BlockFlatModel>
    ) : BlockModel()

    /**
     * isOpenFull starts false and is a var that can be toggled on the instance.
     */
    data class BuilderModel(
        val builderName: String? = "",
        val logoLink: String? = "",
        val description: String? = "",
        val about: List<AboutBuilderModel> = listOf(),
        var isOpenFull: Boolean = false
    ): BlockModel()

    /**
     * Not a BlockModel subtype. Every field is a var with a default, so an instance can be created
     * empty and filled field by field. deadlinesServer keeps strings beside deadlines of
     * TrendLocalDate, and nothing in this class links the two.
     */
    data class BlockSearchBlockModel(
        var id: String? = null,
        var crmId: String? = null,
        var name: String? = null,
        var guid: String? = null,
        var builder: BlockSearchBuilderModel? = null,
        var empty: Boolean = false,
        var editMode: String? = null,
        var rating: String? = null,
        var deadlinesServer: List<String>? = emptyList(),
        var deadlines: List<TrendLocalDate> = emptyList(),
        var minPrice: String? = null,
        var isFavorite: Boolean = false,
        var favoriteId: String? = null,
        var apartCount: String? = null,
        var minPrices: List<BlockSearchMinPricesModel> = emptyList(),
        var minAreaTotal: List<BlockSearchAreaGivenModel> = emptyList(),
        var maxAreaTotal: List<BlockSearchAreaGivenModel> = emptyList(),
        var views: List<String> = emptyList(),
        var subways: List<BlockSearchSubwayModel> = emptyList(),
        var mortgageCalcs: BlockSearchMortgageCalcsModel? = null,
        var stocks: List<BlockSearchStockModel> = ArrayList(),
        var latitude: Double? = null,
        var longitude: Double? = null,
        var apartmentAgents: BlockSearchApartmentAgents? = null,
        var labels: List<String>? = emptyList(),
        var images: List<String>? = emptyList()
    )

    // Nested data models used for block search results: apartment agents, stock,
    // mortgage calculations and subway.
    data class BlockSearchApartmentAgents(
        var blockId: String? = null,
        var countApartmentsWithoutAgent: Int? = 0,
        var coutnActiveApartments: Int? = 0,
        var isOnlyAgentApartments: Boolean? = false
    )

    /**
     * All fields are nullable strings that default to null, including priority.
     */
    data class BlockSearchStockModel(
        var icon: String? = null,
        var color: String? = null,
        var descriptionText: String? = null,
        var priority: String? = null,
        var type: String? = null
    )

    /**
     * Pairs each server timestamp string with a TrendLocalDate field, and both start null.
     */
    data class BlockSearchMortgageCalcsModel(
        var monthPayment:   Double? = null,
        var updatedAtServer: String? = null,
        var updatedAt:       TrendLocalDate? = null,
        var calculatedAtServer: String? = null,
        var calculatedAt:    TrendLocalDate? = null,
    )

    data class BlockSearchSubwayModel(
        var id: String? = null,
        var name: String? = null,
        var lineNumber: String? = null,
        var color: String? = null,
        var guid: String? = null,
        var distanceTiming: String? = null,
        var distanceType: String? = null
    )

    /**
     * Room and area values are kept as strings, as are the room prices in the next class.
     */
    data class BlockSearchAreaGivenModel(var room: String? = null,
                                         var area: String? = null)
    data class BlockSearchMinPricesModel(var room: String? = null,
                                         var price : String? = null,
                                         var rooms : String? = null)

    data class BlockSearchBuilderModel(var guid: String? = null,
                                      var name : String? = null,
                                      var crmId: String? = null,
                                      var id: String? = null)

    /**
     * The non-null priceMin and apartmentsCount default to zero, and room defaults to an empty
     * BlockFlatRoomModel rather than null. isFavorite and favoriteId are vars, so favorite state
     * can change on the row.
     */
    data class BlockFlatModel(
        val id: String? = null,
        val type: String? = null,
        val apartmentsCount: Int = 0,
        val priceMin: Double = 0.0,
        val floorFrom: Int? = null,
        val floorTo: Int? = null,
        val deadline: String? = null,
        var deadlineTrendDate: TrendLocalDate? = null,
        val deadlineOverCheck: Boolean = false,
        val areaGiven: Double? = null,
        val areaTotal: Double? = null,
        val finishings: List<BlockFlatFinishingModel>? = null,
        val room: BlockFlatRoomModel = BlockFlatRoomModel(),
        val plan: String? = null,
        val buildingID: String? = null,
        val statuses: List<String>? = null,
        val view: Long? = null,
        val customApartmentType: String? = null,
        val cheapestApartment: BlockFlatCheapestApartmentModel? = null,
        val tags: List<BlockFlatTagModel>? = null,
        var isFavorite: Boolean = false,
        var favoriteId: String? = null
    ) : BlockModel()

    data class BlockFlatTagModel(
        val tagType: Long? = null,
        val priority: Long? = null,
        val hide: Boolean = false,
        val name: String? = null
    )

    /**
     * price is a Long here, while BlockFlatModel.priceMin is a Double.
     */
    data class BlockFlatCheapestApartmentModel(
        val id: String? = null,
        val price: Long? = null,
        val status: Long? = null,
    )

    /**
     * Extends BlockModel even though it is also used as a field of BlockFlatModel.
     */
    data class BlockFlatRoomModel(
        val nameShort: String? = null,
        val nameOne: String? = null,
        val name: String? = null,
        val crmID: String? = null,
        val priority: Long? = null,
    ) : BlockModel()

    /**
     * This row carries only a mutable auth flag.
     */
    data class Action(var isAuth: Boolean) : BlockModel()

    data class BlockFlatFinishingModel(
        val id: String? = null,
        val nameShort: String? = null,
        val name: String? = null,
        val crmID: String? = null,
        val hide: Boolean = false,
    ) : BlockModel()

    /**
     * value is an Int paired with the BlockBuilderAbout given as name.
     */
    data class AboutBuilderModel(
        val name: BlockBuilderAbout,
        val value: Int,
    ) : BlockModel()

    /**
     * developerLink defaults to an empty string rather than null.
     */
    data class DeveloperDocumentationModel(
        val developerLink: String? = ""
    ) : BlockModel()

    // Минимальные цены на комнаты
    data class MinRoomsModel(
        var items: LinkedHashMap<String, MinRoomModel> = LinkedHashMap()
    ) : BlockModel()

    /**
     * Мин цена по комнаткости
     */
    data class MinRoomModel(
        var minPrice: Double = 0.0,
        var totalCount: Int = 0,
        var crmId: String? = null,
    ) : BlockModel()

    /**
     * time and type are ints that default to 0, and color may be null. These are the points held
     * by SubwaysModel.
     */
    data class SubwayDistancePointModel(
        val color: String? = null,
        val name: String = "",
        val time: Int = 0,
        val type: Int = 0,
    ) : BlockModel()
}
