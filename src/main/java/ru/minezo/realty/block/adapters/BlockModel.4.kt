package ru.minezo.realty.block.adapters

import android.os.Parcel
import android.os.Parcelable
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO

/**
 * Item types shown by the block adapters; the building-progress models are also Parcelable.
 */
sealed class BlockModel : AdapterItem {

    data class BuildingProgressDataModel(
        var year: Int = 0,
        var months: List<BuildingProgressMonthModel> = emptyList()
    ) : BlockModel(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is year, month count, then each month; createFromParcel reads in the same
         * order, so any change here must be mirrored there or later fields are misread.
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
                    // The count comes before the items, so an empty list writes 0 and reads back
                    // as an empty list.
                    val monthsCount = source.readInt()
                    instance.months = mutableListOf<BuildingProgressMonthModel>().apply {
                        repeat(monthsCount) {
                            // Each month is read through the month CREATOR, so this loop depends
                            // on the month model's own write layout staying in step.
                            add(BuildingProgressMonthModel.CREATOR.createFromParcel(source))
                        }
                    }
                    return instance
                }

                override fun newArray(size: Int): Array<BuildingProgressDataModel?> = arrayOfNulls(size)
            }
        }
    }

    data class BuildingProgressMonthModel(
        var month: Int = 1,
        var images: List<BuildingProgressImagesModel> = emptyList(),
    ) : BlockModel(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is month, image count, then each image, matching the read order in
         * createFromParcel below.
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

    data class BuildingProgressImagesModel(
        var link: String? = null
    ) : BlockModel(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null link is written as null and readString gives null back, so the nullable field
            // round-trips.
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

    data class YearModel(
        val year: String,
        val isSelected: Boolean = false
    ) : BlockModel()

    data class InfoModel(
        val blockInfo: List<AboutModel>? = null,
        val advantages: List<AdvantageModel>? = null,
        val blockDescription: String? = "",
        val editMode: String,
        val blockRegion: String? = null,
        var descriptionIsOpen: Boolean = false
    ) : BlockModel()

    data class AboutModel(
        val type: BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.UNKNOWN,
        val value: String? = ""
    ) : BlockModel()
}
