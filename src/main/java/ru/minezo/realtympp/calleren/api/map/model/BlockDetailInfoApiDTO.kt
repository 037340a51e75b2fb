/*
 * Models the JSON reply for a residential complex's detail screen as kotlinx-serialization data
 * classes nested in one holder class. The reply wraps an optional error and a data object, which
 * holds the complex's builder, buildings, images and passport map. Getters without backing fields
 * derive display strings from those fields on every read: the address, the handover range and the
 * passport rows. Because they have no backing fields, they are not serialized. A field missing
 * from the JSON takes the default declared on its property.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.garvitia.quarter
import ru.minezo.realtympp.calleren.api.universal.UniversalAddressDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalCityDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalLocationDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalPointDistanceDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalRegionDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO
import calleren.api.apartments.model.TrueError

/**
 * Holder with no state of its own; it only groups the DTOs below.
 */
class BlockDetailInfoApiDTO {

    /**
     * The data property defaults to an empty data object, so a reply that carries only an error
     * still decodes with non-null data.
     */
    @Serializable
    data class BlockDetailInfoDTO(
        val error: TrueError? = null,
        val data: BlockDetailInfoDataDTO = BlockDetailInfoDataDTO()
    )

    /**
     * The unmapped address getter joins the region name and ", " with the first building's full
     * address when editMode is 2, or with the server address otherwise. Nulls become empty text,
     * so region "A" with no address gives "A, ".
     */
    @Serializable
    data class BlockDetailInfoDataDTO(
        @SerialName("_id") val id: String? = null,
        val status: Int = 0, //1 новостройка, 2  вторичка
        val geometry: UniversalGeometryPointDTO? = null, //точка на карте
        @SerialName("advantage") val advantages: String?= null, //преимущества
        val infrastructure: String? = null, //инфраструктура
        val type: Int = 0,//многоквартная/таунхаус
        val guid: String? = null,//Guid объекта
        @SerialName("description") val descriptionText: String? = null,
        val name: String? = null,
        @SerialName("crm_id") val crmId: String? = null,
        val plan: List<UniversalImageDTO> = listOf(),//картинки в галереи | на экране ЖК (план)
        val renderer: List<UniversalImageDTO> = listOf(),
        @SerialName("pano_url") val pano: String? = null,
        @SerialName("edit_mode") val editMode: Int = 1,//1 - жк многие дома,2 - один дом
        val builder: BlockBuilderInfoDTO? = null,//застройщик
        val city: UniversalCityDTO? = null,
        @SerialName("district") val region: UniversalRegionDTO? = null,//регион
        val location: UniversalLocationDTO? = null,//локация, самый верхний уровень
        @SerialName("address") val addressServer: String? = null,//адрес для многоквартрного дома
        val subways: List<UniversalSubwayDTO> = listOf(),
        @SerialName("point_distance") val pointDistance: List<UniversalPointDistanceDTO> = listOf(),
        val buildings: List<BlockBuildingInfoDTO> = listOf(),
        @SerialName("passport") val passportServer: LinkedHashMap<String, BlockPassportDTO> = linkedMapOf(),
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
    ){
        // не маппится
        val address: String
        get() = if (editMode == 2)
            (region?.name ?: "") + ", " + (buildings.firstOrNull()?.address?.fullAddress ?: "")
            else (region?.name ?: "") + ", " + (addressServer ?: "") // Текущий адрес дом/улица

        // Builds the handover text from the buildings' deadlines measured against the current UTC
        // time, for example "Сдан – <quarter> кв. <year>".
        val deadlineString: String
            get(){
                var deadlineMin: Long? = null
                var deadlineMax: Long? = null

                for(build in buildings){
                    // A building flagged as over deadline sets the range start to 0 ("Сдан").
                    // Later positive epochs never beat 0 in the minimum check, so the start stays
                    // 0.
                    if (build.deadlineOvercheck) {
                        deadlineMin = 0.toLong()
                        continue
                    }
                    build.deadline?.let{
                        // Deadline text is parsed with parseLocalDateTime and read as UTC, so
                        // every epoch is on the same scale as timeNow.
                        val epoch =
                            it.parseLocalDateTime().toInstant(TimeZone.UTC).epochSeconds
                        if(deadlineMin == null || deadlineMin > epoch)
                            deadlineMin = epoch
                        if(deadlineMax == null || deadlineMax < epoch)
                            deadlineMax = epoch
                    }
                }

                val timeNow = Clock.System.now().epochSeconds
                // Elvis binds tighter than <, so a null or already-passed bound is reset to 0,
                // which prints as "Сдан".
                if (deadlineMin ?: 0 < timeNow) deadlineMin = 0
                if (deadlineMax ?: 0 < timeNow) deadlineMax = 0

                return if (deadlineMin == null && deadlineMax == null) "" else
                {
                    val builderString = StringBuilder("")
                    // A non-zero start means the earliest deadline is still ahead. The !! cannot
                    // throw, because a null start was replaced with 0 above.
                    if (deadlineMin != 0.toLong()) {

                        val dt =
                            Instant.fromEpochSeconds(deadlineMin!!).toLocalDateTime(TimeZone.UTC)
                        // The text is the quarter() result of the UTC date, then " кв. ", then the
                        // year.
                        builderString.append(dt.quarter() + " кв. " + dt.year)
                    } else {
                        builderString.append("Сдан")
                    }
                    // The second part is added only when the bounds differ. Equal deadlines, or
                    // both bounds reset to 0, print a single part. An earliest deadline in the
                    // past and a latest one ahead give "Сдан – <quarter> кв. <year>".
                    if (deadlineMax != deadlineMin) {
                        val dt =
                            Instant.fromEpochSeconds(deadlineMax!!).toLocalDateTime(TimeZone.UTC)
                        builderString.append(" – " + dt.quarter() + " кв. " + dt.year)
                    }
                    builderString.toString()
                }
            }

        //Ключ + значение
        val passport: List<Pair<String,String>>
            get(){
                val pass = mutableListOf<Pair<String,String>>()
                // Map keys are ignored. Iteration follows the LinkedHashMap's insertion order, so
                // the rows keep the order in which they were decoded.
                for (key in passportServer.entries) {
                    // Если подпись и значение элемента не null и не пусты, добавляем их в список
                    if (!key.value.label.isNullOrBlank() && !key.value.value.isNullOrBlank()){
                        // The !! cannot throw here, because the check above already rejected null
                        // or blank labels and values.
                        pass.add(Pair(key.value.label!!, key.value.value!!))
                    }
                }
                // toList returns a copy, so a caller cannot modify the list built here.
                return pass.toList()
            }
    }

    @Serializable
    data class BlockBuilderInfoDTO(
        @SerialName("_id") val id: String? = null,
        val name: String? = null,
        @SerialName("crm_id") val crmId: String? = null
    )

    /**
     * One building (corpus) of the complex. Its deadline, deadlineOvercheck and address fields
     * feed the complex-level getters above.
     */
    @Serializable
    data class BlockBuildingInfoDTO(
        @SerialName("_id") val id: String? = null,
        @SerialName("name") val nameServer: String? = null,
        val queue: String? = null,
        val deadline: String? = null,
        @SerialName("deadline_over_check") val deadlineOvercheck: Boolean = false,
        val escrow: Boolean = false,
        @SerialName("deadline_key") val deadlineKey: String? = null,
        val geometry: UniversalGeometryPathDTO = UniversalGeometryPathDTO("Polygon", null),
        val address: UniversalAddressDTO = UniversalAddressDTO(null, null, null),
        val renderer: List<UniversalImageDTO> = listOf(),//отрисовка корпуса (внутри полигона)
        @SerialName("building_type") val buildingType: BlockDefaultParamDTO? = null,
        @SerialName("facade_type") val facadeType: BlockDefaultParamDTO? = null,//тип фасада
        val elevator: BlockDefaultParamDTO? = null,
        val parking: List<String> = listOf(),
        val finishing: List<String> = listOf(),//отделка
        val contract: List<String> = listOf(),//тип договора, ДДУ и тд
        @SerialName("apartment_count") val apartmentCount: Int = 0,//количество квартир в корпусе
        val subsidy: Boolean = false,//субсидирование
        val installment: Boolean = false,
        val mortgage: Boolean = false,//ипотека для корпуса доступна
        @SerialName("mortgage_secondary") val mortgageSecondary: Boolean = false,//вторичная ипотека для корпуса доступна
        @SerialName("mortgage_voen") val mortgageMilitary: Boolean = false,//военная ипотека для корпуса доступна
        val payment: List<String> = listOf(),//способы оплаты
    ){
        // Example: queue "2" and nameServer "5" give "2 очередь  ·  Корпус 5". Nulls become empty
        // text, so both null give " очередь  ·  Корпус ".
        val name : String
            get() = StringBuilder().append(queue ?: "").append(" очередь  ·  Корпус ").append((nameServer ?: "")).toString()
    }



    /**
     * Unlike the other fields, crmId has no default, so under default Json settings the key must
     * be present in the JSON, even if its value is null.
     */
    @Serializable
    data class BlockDefaultParamDTO(
        @SerialName("_id") val id: String? = null,
        @SerialName("name_short") val nameShort: String? = null,
        val name: String? = null,
        @SerialName("crm_id") val crmId: String?,
    )

    /**
     * One passport row. The passport getter shows it only when both label and value are non-blank.
     */
    @Serializable
    data class BlockPassportDTO(
        val label: String? = null,
        val value: String? = null
    )
}
