package calleren.api.apartments.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Holder with no members of its own; it only groups ApartmentSearchResultDTO under one outer name.
 */
class ApartmentSearchApiDTO {
    /**
     * The serializer is bound explicitly to the nested `$serializer` object, so
     * ApartmentSearchResultDTO.serializer() resolves to it. Each element index used there follows
     * the order of the constructor parameters below, so reordering, inserting or removing a
     * parameter means renumbering every index, every mask bit and the argument list of the final
     * constructor call.
     */
    @Serializable(with = ApartmentSearchResultDTO.`$serializer`::class)
    class ApartmentSearchResultDTO(
        @SerialName("title")
        val title: String?,

        @SerialName("text")
        val text: String?,

        @SerialName("btn_1")
        val btn_1: String?,

        @SerialName("btn_2")
        val btn_2: String?,

        @SerialName("txt_description")
        val txt_description: String?,

        @SerialName("district")
        val district: ApartmentSearchDistrictDTO?,

        @SerialName("metro")
        val metro: List<ApatmentSearchSubwayDTO>,

        @SerialName("object_founded_real")
        val object_founded_real: ApartmentSearchBuilderDTO?,

        @SerialName("ky_object_apartament_id")
        val ky_object_apartament_id: String?,

        @SerialName("block_list")
        val block_list: ApartmentSearchBlockGeometryDTO?,

        @SerialName("block_id")
        val block_id: String?,

        @SerialName("block_show_btn")
        val block_show_btn: Boolean,

        @SerialName("txt_address")
        val txt_address: String?,

        @SerialName("txt_address_gmap_latt")
        val txt_address_gmap_latt: String?,

        @SerialName("txt_address_gmap_long")
        val txt_address_gmap_long: String?,

        @SerialName("txt_compl_id")
        val txt_compl_id: String?,

        @SerialName("txt_address_gmap_json")
        val txt_address_gmap_json: ApartmentSearchRoomDTO?,

        @SerialName("txt_compl_selitba")
        val txt_compl_selitba: String?,

        @SerialName("url_329_1")
        val url_329_1: String?,

        @SerialName("type_finishing")
        val type_finishing: ApartmentSearchFinishingDTO?,

        @SerialName("plans_list")
        val plans_list: List<String>,

        @SerialName("pic_360")
        val pic_360: List<String>,

        @SerialName("url_329_2")
        val url_329_2: String?,

        @SerialName("pic_360360")
        val pic_360360: ApartmentSearchPlanDTO?,

        @SerialName("ky_map_position")
        val ky_map_position: List<String>?,

        @SerialName("pic_60")
        val pic_60: List<String>?,

        @SerialName("all_block_int")
        val all_block_int: String?,

        @SerialName("pic_TT")
        val pic_TT: List<String>?,

        @SerialName("tracker_block_text")
        val tracker_block_text: String?,

        @SerialName("track_block")
        val track_block: String?,

        @SerialName("name_amb")
        val name_amb: String?,

        @SerialName("id_object")
        val id_object: String?,

        @SerialName("cheapest")
        val cheapest: ApartmentSearchCheapestDTO?,

        @SerialName("txt_address_gmap_icon")
        val txt_address_gmap_icon: List<ApartmentSearchMetricaDTO>?,

        @SerialName("pic_current_60")
        val pic_current_60: List<ApatmentSearchImagesDTO>?,

        @SerialName("tracker_cost")
        val tracker_cost: Double?,

        @SerialName("pic_current")
        val pic_current: ApartmentSearchMortgageCalcDTO?,

        @SerialName("block_stocks_and_pres")
        val block_stocks_and_pres: List<ApartmentSearchBlockStocksDTO>?,

        @SerialName("name_object_to_search")
        val name_object_to_search: List<ApartmentSearchApartmentTypeStock>,

        @SerialName("int_stage")
        val int_stage: List<ApatmentSearchImagesDTO>?,

        @SerialName("int_stage_pic")
        val int_stage_pic: List<ApatmentSearchImagesDTO>?,

        @SerialName("name_object")
        val name_object: String?,

        @SerialName("min_cost_stock")
        val min_cost_stock: Double?,

        @SerialName("show_txt_compl_id")
        val show_txt_compl_id: Boolean,

        @SerialName("min_cost")
        val min_cost: Double?,

        ) {

        // Decodes the 45 elements either in order or by index, recording the elements
        // that were present in two bit masks passed on to the constructor.
        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        object `$serializer` : GeneratedSerializer<ApartmentSearchResultDTO> {
            /**
             * Elements 0 to 44 map to parameters in declaration order. Indices 0 to 31 are tracked
             * in bitMask0 and 32 to 44 in bitMask1, because one Int holds only 32 bits.
             */
            override fun deserialize(decoder: Decoder): ApartmentSearchResultDTO {
                // The block's last expression, the constructor call, becomes the result; the
                // structure is closed only after the block returns.
                return decoder.decodeStructure(descriptor) {
                    // A set bit means the element was read, even when its decoded value was null,
                    // so the masks tell an explicit null apart from an absent key. Both start at
                    // 0, meaning nothing was read yet.
                    var bitMask0 = 0
                    var bitMask1 = 0
                    var title: String? = null
                    var text: String? = null
                    var btn_1: String? = null
                    var btn_2: String? = null
                    var txt_description: String? = null
                    var district: ApartmentSearchDistrictDTO? = null

                    // Nullable here although the property is non-null: it stays null until index 6
                    // is read, and only bit 6 of bitMask0 tells the constructor whether it was.
                    var metro: List<ApatmentSearchSubwayDTO>? = null

                    var object_founded_real: ApartmentSearchBuilderDTO? = null
                    var ky_object_apartament_id: String? = null
                    var block_list: ApartmentSearchBlockGeometryDTO? = null
                    var block_id: String? = null
                    // False is only a placeholder; an absent key leaves it false, and only bit 11
                    // of bitMask0 shows that it was never read.
                    var block_show_btn: Boolean = false
                    var txt_address: String? = null
                    var txt_address_gmap_latt: String? = null
                    var txt_address_gmap_long: String? = null
                    var txt_compl_id: String? = null
                    var txt_address_gmap_json: ApartmentSearchRoomDTO? = null
                    var txt_compl_selitba: String? = null
                    var url_329_1: String? = null
                    var type_finishing: ApartmentSearchFinishingDTO? = null
                    // Like metro, this and pic_360 are non-null properties held in nullable locals
                    // until their elements are read.
                    var plans_list: List<String>? = null
                    var pic_360: List<String>? = null
                    var url_329_2: String? = null
                    var pic_360360: ApartmentSearchPlanDTO? = null
                    var ky_map_position: List<String>? = null
                    var pic_60: List<String>? = null
                    var all_block_int: String? = null
                    var pic_TT: List<String>? = null
                    var tracker_block_text: String? = null
                    var track_block: String? = null
                    var name_amb: String? = null
                    var id_object: String? = null
                    var cheapest: ApartmentSearchCheapestDTO? = null
                    var txt_address_gmap_icon: List<ApartmentSearchMetricaDTO>? = null
                    var pic_current_60: List<ApatmentSearchImagesDTO>? = null
                    var tracker_cost: Double? = null
                    var pic_current: ApartmentSearchMortgageCalcDTO? = null
                    var block_stocks_and_pres: List<ApartmentSearchBlockStocksDTO>? = null
                    // Non-null property held in a nullable local; bit 6 of bitMask1 records
                    // whether it was read.
                    var name_object_to_search: List<ApartmentSearchApartmentTypeStock>? = null
                    var int_stage: List<ApatmentSearchImagesDTO>? = null
                    var int_stage_pic: List<ApatmentSearchImagesDTO>? = null
                    var name_object: String? = null
                    var min_cost_stock: Double? = null
                    // Placeholder like block_show_btn; bit 11 of bitMask1 records whether it was
                    // read.
                    var show_txt_compl_id: Boolean = false
                    var min_cost: Double? = null


                    // This branch is taken only when the decoder reports that every element
                    // arrives in declared order with none skipped. Decoders that read by key
                    // return false and use the loop below.
                    if (decodeSequentially()) { // sequential decoding protocol
                        title = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                        text = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                        btn_1 = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                        btn_2 = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                        txt_description = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                        district = decodeNullableSerializableElement(descriptor, 5, ApartmentSearchDistrictDTO.serializer(), null)
                        // Nothing was read before in this branch, so every previous value passed
                        // is null.
                        metro = decodeSerializableElement(descriptor, 6, ListSerializer(ApatmentSearchSubwayDTO.serializer()), null)
                        object_founded_real = decodeNullableSerializableElement(descriptor, 7, ApartmentSearchBuilderDTO.serializer(), null)
                        ky_object_apartament_id = decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
                        block_list = decodeNullableSerializableElement(descriptor, 9, ApartmentSearchBlockGeometryDTO.serializer(), null)
                        block_id = decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
                        // decodeBooleanElement takes no previous value; the primitive is read as
                        // is.
                        block_show_btn = decodeBooleanElement(descriptor, 11)
                        txt_address = decodeNullableSerializableElement(descriptor, 12, String.serializer(), null)
                        txt_address_gmap_latt = decodeNullableSerializableElement(descriptor, 13, String.serializer(), null)
                        txt_address_gmap_long = decodeNullableSerializableElement(descriptor, 14, String.serializer(), null)
                        txt_compl_id = decodeNullableSerializableElement(descriptor, 15, String.serializer(), null)
                        txt_address_gmap_json = decodeNullableSerializableElement(descriptor, 16, ApartmentSearchRoomDTO.serializer(), null)
                        txt_compl_selitba = decodeNullableSerializableElement(descriptor, 17, String.serializer(), null)
                        url_329_1 = decodeNullableSerializableElement(descriptor, 18, String.serializer(), null)
                        type_finishing = decodeNullableSerializableElement(descriptor, 19, ApartmentSearchFinishingDTO.serializer(), null)
                        plans_list = decodeSerializableElement(descriptor, 20, ListSerializer(String.serializer()), null)
                        pic_360 = decodeSerializableElement(descriptor, 21, ListSerializer(String.serializer()), null)
                        url_329_2 = decodeNullableSerializableElement(descriptor, 22, String.serializer(), null)
                        pic_360360 = decodeNullableSerializableElement(descriptor, 23, ApartmentSearchPlanDTO.serializer(), null)
                        ky_map_position = decodeNullableSerializableElement(descriptor, 24, ListSerializer(String.serializer()), null)
                        pic_60 = decodeNullableSerializableElement(descriptor, 25, ListSerializer(String.serializer()), null)
                        all_block_int = decodeNullableSerializableElement(descriptor, 26, String.serializer(), null)
                        pic_TT = decodeNullableSerializableElement(descriptor, 27, ListSerializer(String.serializer()), null)
                        tracker_block_text = decodeNullableSerializableElement(descriptor, 28, String.serializer(), null)
                        track_block = decodeNullableSerializableElement(descriptor, 29, String.serializer(), null)
                        name_amb = decodeNullableSerializableElement(descriptor, 30, String.serializer(), null)
                        id_object = decodeNullableSerializableElement(descriptor, 31, String.serializer(), null)
                        cheapest = decodeNullableSerializableElement(descriptor, 32, ApartmentSearchCheapestDTO.serializer(), null)
                        txt_address_gmap_icon = decodeNullableSerializableElement(descriptor, 33, ListSerializer(ApartmentSearchMetricaDTO.serializer()), null)
                        pic_current_60 = decodeNullableSerializableElement(descriptor, 34, ListSerializer(ApatmentSearchImagesDTO.serializer()), null)
                        tracker_cost = decodeNullableSerializableElement(descriptor, 35, Double.serializer(), null)
                        pic_current = decodeNullableSerializableElement(descriptor, 36, ApartmentSearchMortgageCalcDTO.serializer(), null)
                        block_stocks_and_pres = decodeNullableSerializableElement(descriptor, 37, ListSerializer(ApartmentSearchBlockStocksDTO.serializer()), null)
                        name_object_to_search = decodeSerializableElement(descriptor, 38, ListSerializer(ApartmentSearchApartmentTypeStock.serializer()), null)
                        int_stage = decodeNullableSerializableElement(descriptor, 39, ListSerializer(ApatmentSearchImagesDTO.serializer()), null)
                        int_stage_pic = decodeNullableSerializableElement(descriptor, 40, ListSerializer(ApatmentSearchImagesDTO.serializer()), null)
                        name_object = decodeNullableSerializableElement(descriptor, 41, String.serializer(), null)
                        min_cost_stock = decodeNullableSerializableElement(descriptor, 42, Double.serializer(), null)
                        show_txt_compl_id = decodeBooleanElement(descriptor, 43)
                        min_cost = decodeNullableSerializableElement(descriptor, 44, Double.serializer(), null)
                        // All 32 bits set marks indices 0 to 31 as read.
                        bitMask0 = -1
                        // Thirteen low bits set, 0x1FFF or 8191, mark indices 32 to 44 as read.
                        // Adding a 46th element means widening this to fourteen bits, and a 65th
                        // would need a third mask.
                        bitMask1 = 0b0001111111111111
                    } else loop@ while (true) {
                        // Indices arrive in whatever order the input holds them. Any index other
                        // than 0 to 44 and DECODE_DONE falls to the else branch and throws
                        // UnknownFieldException.
                        when (val index = decodeElementIndex(descriptor)) {
                            // Elements never seen keep their initial values, and their mask bits
                            // stay clear.
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> {
                                // The current value is passed as the previous value, so if the
                                // same key appears again, the element serializer decides how it
                                // combines with the earlier result. This holds for every branch
                                // below except the two Boolean ones.
                                title = decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                                // Bit n of bitMask0 marks index n; for example, index 5 sets
                                // 0b100000, which is 32.
                                bitMask0 = bitMask0 or 0b1
                            }
                            1 -> {
                                text = decodeNullableSerializableElement(descriptor, 1, String.serializer(), text)
                                bitMask0 = bitMask0 or 0b10
                            }
                            2 -> {
                                btn_1 = decodeNullableSerializableElement(descriptor, 2, String.serializer(), btn_1)
                                bitMask0 = bitMask0 or 0b100
                            }
                            3 -> {
                                btn_2 = decodeNullableSerializableElement(descriptor, 3, String.serializer(), btn_2)
                                bitMask0 = bitMask0 or 0b1000
                            }
                            4 -> {
                                txt_description = decodeNullableSerializableElement(descriptor, 4, String.serializer(), txt_description)
                                bitMask0 = bitMask0 or 0b10000
                            }
                            5 -> {
                                district = decodeNullableSerializableElement(descriptor, 5, ApartmentSearchDistrictDTO.serializer(), district)
                                bitMask0 = bitMask0 or 0b100000
                            }
                            6 -> {
                                metro = decodeSerializableElement(descriptor, 6, ListSerializer(ApatmentSearchSubwayDTO.serializer()), metro)
                                bitMask0 = bitMask0 or 0b1000000
                            }
                            7 -> {
                                object_founded_real = decodeNullableSerializableElement(descriptor, 7, ApartmentSearchBuilderDTO.serializer(), object_founded_real)
                                bitMask0 = bitMask0 or 0b10000000
                            }
                            8 -> {
                                ky_object_apartament_id = decodeNullableSerializableElement(descriptor, 8, String.serializer(), ky_object_apartament_id)
                                bitMask0 = bitMask0 or 0b100000000
                            }
                            9 -> {
                                block_list = decodeNullableSerializableElement(descriptor, 9, ApartmentSearchBlockGeometryDTO.serializer(), block_list)
                                bitMask0 = bitMask0 or 0b1000000000
                            }
                            10 -> {
                                block_id = decodeNullableSerializableElement(descriptor, 10, String.serializer(), block_id)
                                bitMask0 = bitMask0 or 0b10000000000
                            }
                            11 -> {
                                // No previous value is passed here, so if the key repeats, the
                                // last value read wins.
                                block_show_btn = decodeBooleanElement(descriptor, 11)
                                bitMask0 = bitMask0 or 0b100000000000
                            }
                            12 -> {
                                txt_address = decodeNullableSerializableElement(descriptor, 12, String.serializer(), txt_address)
                                bitMask0 = bitMask0 or 0b1000000000000
                            }
                            13 -> {
                                txt_address_gmap_latt = decodeNullableSerializableElement(descriptor, 13, String.serializer(), txt_address_gmap_latt)
                                bitMask0 = bitMask0 or 0b10000000000000
                            }
                            14 -> {
                                txt_address_gmap_long = decodeNullableSerializableElement(descriptor, 14, String.serializer(), txt_address_gmap_long)
                                bitMask0 = bitMask0 or 0b100000000000000
                            }
                            15 -> {
                                txt_compl_id = decodeNullableSerializableElement(descriptor, 15, String.serializer(), txt_compl_id)
                                bitMask0 = bitMask0 or 0b1000000000000000
                            }
                            16 -> {
                                txt_address_gmap_json = decodeNullableSerializableElement(descriptor, 16, ApartmentSearchRoomDTO.serializer(), txt_address_gmap_json)
                                bitMask0 = bitMask0 or 0b10000000000000000
                            }
                            17 -> {
                                txt_compl_selitba = decodeNullableSerializableElement(descriptor, 17, String.serializer(), txt_compl_selitba)
                                bitMask0 = bitMask0 or 0b100000000000000000
                            }
                            18 -> {
                                url_329_1 = decodeNullableSerializableElement(descriptor, 18, String.serializer(), url_329_1)
                                bitMask0 = bitMask0 or 0b1000000000000000000
                            }
                            19 -> {
                                type_finishing = decodeNullableSerializableElement(descriptor, 19, ApartmentSearchFinishingDTO.serializer(), type_finishing)
                                bitMask0 = bitMask0 or 0b10000000000000000000
                            }
                            20 -> {
                                plans_list = decodeSerializableElement(descriptor, 20, ListSerializer(String.serializer()), plans_list)
                                bitMask0 = bitMask0 or 0b100000000000000000000
                            }
                            21 -> {
                                pic_360 = decodeSerializableElement(descriptor, 21, ListSerializer(String.serializer()), pic_360)
                                bitMask0 = bitMask0 or 0b1000000000000000000000
                            }
                            22 -> {
                                url_329_2 = decodeNullableSerializableElement(descriptor, 22, String.serializer(), url_329_2)
                                bitMask0 = bitMask0 or 0b10000000000000000000000
                            }
                            23 -> {
                                pic_360360 = decodeNullableSerializableElement(descriptor, 23, ApartmentSearchPlanDTO.serializer(), pic_360360)
                                bitMask0 = bitMask0 or 0b100000000000000000000000
                            }
                            24 -> {
                                ky_map_position = decodeNullableSerializableElement(descriptor, 24, ListSerializer(String.serializer()), ky_map_position)
                                bitMask0 = bitMask0 or 0b1000000000000000000000000
                            }
                            25 -> {
                                pic_60 = decodeNullableSerializableElement(descriptor, 25, ListSerializer(String.serializer()), pic_60)
                                bitMask0 = bitMask0 or 0b10000000000000000000000000
                            }
                            26 -> {
                                all_block_int = decodeNullableSerializableElement(descriptor, 26, String.serializer(), all_block_int)
                                bitMask0 = bitMask0 or 0b100000000000000000000000000
                            }
                            27 -> {
                                pic_TT = decodeNullableSerializableElement(descriptor, 27, ListSerializer(String.serializer()), pic_TT)
                                bitMask0 = bitMask0 or 0b1000000000000000000000000000
                            }
                            28 -> {
                                tracker_block_text = decodeNullableSerializableElement(descriptor, 28, String.serializer(), tracker_block_text)
                                bitMask0 = bitMask0 or 0b10000000000000000000000000000
                            }
                            29 -> {
                                track_block = decodeNullableSerializableElement(descriptor, 29, String.serializer(), track_block)
                                bitMask0 = bitMask0 or 0b100000000000000000000000000000
                            }
                            30 -> {
                                name_amb = decodeNullableSerializableElement(descriptor, 30, String.serializer(), name_amb)
                                bitMask0 = bitMask0 or 0b1000000000000000000000000000000
                            }
                            31 -> {
                                id_object = decodeNullableSerializableElement(descriptor, 31, String.serializer(), id_object)
                                // Bit 31 is the sign bit: 1 shl 31 is -2147483648. A 32-digit
                                // binary literal for 2^31 would exceed Int.MAX_VALUE and would not
                                // be an Int, so the shift is used instead.
                                bitMask0 = bitMask0 or (1 shl 31)
                            }
                            32 -> {
                                cheapest = decodeNullableSerializableElement(descriptor, 32, ApartmentSearchCheapestDTO.serializer(), cheapest)
                                // Bit numbering restarts here: index n sets bit n - 32 of
                                // bitMask1. For example, index 32 sets 0b1, which is 1, and index
                                // 44 sets bit 12, 0b1000000000000, which is 4096.
                                bitMask1 = bitMask1 or 0b1
                            }
                            33 -> {
                                txt_address_gmap_icon = decodeNullableSerializableElement(descriptor, 33, ListSerializer(ApartmentSearchMetricaDTO.serializer()), txt_address_gmap_icon)
                                bitMask1 = bitMask1 or 0b10
                            }
                            34 -> {
                                pic_current_60 = decodeNullableSerializableElement(descriptor, 34, ListSerializer(ApatmentSearchImagesDTO.serializer()), pic_current_60)
                                bitMask1 = bitMask1 or 0b100
                            }
                            35 -> {
                                tracker_cost = decodeNullableSerializableElement(descriptor, 35, Double.serializer(), tracker_cost)
                                bitMask1 = bitMask1 or 0b1000
                            }
                            36 -> {
                                pic_current = decodeNullableSerializableElement(descriptor, 36, ApartmentSearchMortgageCalcDTO.serializer(), pic_current)
                                bitMask1 = bitMask1 or 0b10000
                            }
                            37 -> {
                                block_stocks_and_pres = decodeNullableSerializableElement(descriptor, 37, ListSerializer(ApartmentSearchBlockStocksDTO.serializer()), block_stocks_and_pres)
                                bitMask1 = bitMask1 or 0b100000
                            }
                            38 -> {
                                name_object_to_search = decodeSerializableElement(descriptor, 38, ListSerializer(ApartmentSearchApartmentTypeStock.serializer()), name_object_to_search)
                                bitMask1 = bitMask1 or 0b1000000
                            }
                            39 -> {
                                int_stage = decodeNullableSerializableElement(descriptor, 39, ListSerializer(ApatmentSearchImagesDTO.serializer()), int_stage)
                                bitMask1 = bitMask1 or 0b10000000
                            }
                            40 -> {
                                int_stage_pic = decodeNullableSerializableElement(descriptor, 40, ListSerializer(ApatmentSearchImagesDTO.serializer()), int_stage_pic)
                                bitMask1 = bitMask1 or 0b100000000
                            }
                            41 -> {
                                name_object = decodeNullableSerializableElement(descriptor, 41, String.serializer(), name_object)
                                bitMask1 = bitMask1 or 0b1000000000
                            }
                            42 -> {
                                min_cost_stock = decodeNullableSerializableElement(descriptor, 42, Double.serializer(), min_cost_stock)
                                bitMask1 = bitMask1 or 0b10000000000
                            }
                            43 -> {
                                // Like block_show_btn, a repeated key keeps the last value read.
                                show_txt_compl_id = decodeBooleanElement(descriptor, 43)
                                bitMask1 = bitMask1 or 0b100000000000
                            }
                            44 -> {
                                min_cost = decodeNullableSerializableElement(descriptor, 44, Double.serializer(), min_cost)
                                bitMask1 = bitMask1 or 0b1000000000000
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }

                    // The masks come first, then one argument per element in index order, then a
                    // trailing null. Argument order has to match the constructor exactly, since
                    // several neighbouring parameters share the same type and a swap would still
                    // compile.
                    ApartmentSearchResultDTO(bitMask0, bitMask1, title, text, btn_1, btn_2, txt_description, district, metro, object_founded_real, ky_object_apartament_id, block_list, block_id, block_show_btn, txt_address, txt_address_gmap_latt, txt_address_gmap_long, txt_compl_id, txt_address_gmap_json, txt_compl_selitba, url_329_1, type_finishing, plans_list, pic_360, url_329_2, pic_360360, ky_map_position, pic_60, all_block_int, pic_TT, tracker_block_text, track_block, name_amb, id_object, cheapest, txt_address_gmap_icon, pic_current_60, tracker_cost, pic_current, block_stocks_and_pres, name_object_to_search, int_stage, int_stage_pic, name_object, min_cost_stock, show_txt_compl_id, min_cost, null
                    )
                }
            }
        }
    }
}
