package ru.minezo.realty.block.adapters

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

// Nested models for progress months, finishings, finishing types and tags,
// plus the building years model with its parcel support.
abstract class BlockModel : AdapterItem {
    /**
     * When imageLink is omitted it defaults to an empty string, not null. Null can still be passed
     * explicitly.
     */
    data class ProgressMonthModel(
        val year: String,
        val monthName: String,
        val imageLink: String? = ""
    ) : BlockModel(), Serializable

    data class FinishingsModel(
        val mainFinishings: List<FinishingModel>,
        val additionalFinishings: List<FinishingModel>
    ) : BlockModel()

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

    data class FinishingTypeModel(
        val type: FinishingType,
        var isSelected: Boolean = false
    ) : BlockModel()

    enum class FinishingType(val value: String) {
        MAIN("Базовые"),
        ADDITIONAL("Дополнительные")
    }

    data class FinishingTag(
        val label: String,
        val bkgrdColor: String
    ) : BlockModel()

    data class FinishingTagsMain(
        val label: String
    ) : BlockModel()

    data class BuildingYearsModel(
        val years: List<BuildingProgressDataModel>
    ) : BlockModel(), Parcelable {

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count is written first so createFromParcel knows how many entries follow. The
            // order of writes here must match the order of reads in Creator.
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
                // MutableList runs the initializer in index order, so the entries are read back in
                // the order they were written.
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
}
