package ru.minezo.realty.block.adapters

import android.os.Parcel
import android.os.Parcelable
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.api.apartments.model.BlockDetailApiDTO

sealed class BlockModel : AdapterItem {

    data class BuilderTitleModel(val title: String?) : BlockModel()
    data class FlatPriceTitleModel(val title: String?) : BlockModel()

    data class TitleModel(val title: String? = null) : BlockModel()

    data class SubTitleModel(val subTitle: String?) : BlockModel()

    data class ChipsModel(val chips: List<ChipModel>, var isAuth: Boolean = true) : BlockModel()


    data class ImagesModel(
        val images: List<String> = mutableListOf()
    ) : BlockModel()

    data class Info(

        val id: String,

        val guid: String? = null,

        val name: String? = null,

        var isFavorite: Boolean,

        var favoriteId: String? = null,

        var isNewBuilding: Boolean,

        var minPrice: Double?,

        ): BlockModel(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here must match createFromParcel exactly; a Parcel carries no field names,
         * so reordering either side shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(guid)
                writeString(name)
                // Booleans are written as ints; the reader treats any nonzero value as true.
                writeInt(if (isFavorite) 1 else 0)
                writeString(favoriteId)
                writeInt(if (isNewBuilding) 1 else 0)
                // A leading int flag marks presence: 0 means null with no double after it, 1 means
                // a double follows.
                if (minPrice == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(minPrice!!)
                }
            }
        }

        /**
         * Android finds this creator through the CREATOR name when it unparcels an Info.
         */
        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                // id is read with !!, so a parcel whose first string is null throws here;
                // writeToParcel always writes the non-null id first.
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

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }

    data class DeadlineModel(
        val buildings: List<BlockDetailApiDTO.BlockBuildingDTO>,
        var buildDeadline: TrendLocalDate? = null,
        val isNewBuilding: Boolean
    ) : BlockModel()

    data class SubwaysModel(

        var points: List<SubwayDistancePointModel>,
    ) : BlockModel()


    data class MinPriceModel(
        val price: Double?
    ) : BlockModel()
}
